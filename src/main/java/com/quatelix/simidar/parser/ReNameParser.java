package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.ReNameResponse;
import com.quatelix.simidar.util.StringUtils;

public class ReNameParser extends Parser {
	
	@Override
	public BaseResponse parse(String source) {
		return parseReName(source);
	}

	public ReNameResponse parseReName(String argString) {
		ReNameResponse response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		
		if (html != null) {
			 response = JSON.parseObject(html, ReNameResponse.class);
		}
		
		return response;
	}

}
