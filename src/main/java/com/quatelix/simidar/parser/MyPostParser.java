/*
 * Turns a JSON string into a MyPostResponse with fastjson. parse forwards to parseMyPost so
 * callers holding a Parser receive the result as a BaseResponse.
 */
package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.MyPostResponse;
import com.quatelix.simidar.util.StringUtils;

public class MyPostParser extends Parser {
	 
    @Override
    public BaseResponse parse(String source) {
            return parseMyPost(source);
    }

    public MyPostResponse parseMyPost(String source) {
        MyPostResponse response = null;
        String json = null;
 
        // When StringUtils.isValid rejects source, json stays null and the method returns null.
        if(StringUtils.isValid(source)){
            json = source;
        }
        if(json != null){
        	response = JSON.parseObject(json,MyPostResponse.class);
        }

        return response;
    }

}
