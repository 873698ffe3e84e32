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

    public MyPostResponse parseMyPost(String argString) {
        MyPostResponse response = null;
        String html = null;
 
        if(StringUtils.isValid(argString)){
            String jsStr = argString;
            html = jsStr.toString();
        }
        if(html != null){
        	response = JSON.parseObject(html,MyPostResponse.class);
        }

        return response;
    }

}
