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

	public HomeImageResponse parseHomeImage(String argString) {
		HomeImageResponse response = null;
        String html = null;

		if(StringUtils.isValid(argString)){
			String jsStr = argString;
			html = jsStr.toString();
		}
        if(html != null){
			response = JSON.parseObject(html,HomeImageResponse.class);
        }
		return response;
	}

}
