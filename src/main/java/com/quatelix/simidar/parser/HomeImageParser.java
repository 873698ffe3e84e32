/*
 * Turns a JSON string into a HomeImageResponse with fastjson. parse forwards to parseHomeImage,
 * which returns null for input StringUtils.isValid rejects.
 */
package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.HomeImageResponse;
import com.quatelix.simidar.util.StringUtils;

public class HomeImageParser extends Parser {
private static String TAG = "HomeImageParser";
	@Override
	public BaseResponse parse(String source) {
		return parseHomeImage(source);
	}

	public HomeImageResponse parseHomeImage(String source) {
		HomeImageResponse response = null;
        String json = null;

		if(StringUtils.isValid(source)){
			json = source;
		}
        if(json != null){
			// An exception from JSON.parseObject is not caught here and goes to the caller.
			response = JSON.parseObject(json,HomeImageResponse.class);
        }
		return response;
	}

}
