package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.LoginResponse;
import com.quatelix.simidar.util.StringUtils;

public class LoginParser extends Parser {
	
	@Override
	public BaseResponse parse(String source) {
		return parseLogin(source);
	}

	public LoginResponse parseLogin(String argString) {
		LoginResponse response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		
		if (html != null) {
			 response = JSON.parseObject(html, LoginResponse.class);
		}
		
		return response;
	}

}
