/*
 * Turns a JSON string into a LoginResponse with fastjson. parse forwards to parseLogin, which
 * returns null for input StringUtils.isValid rejects.
 */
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

	public LoginResponse parseLogin(String source) {
		LoginResponse response = null;
		String json = null;

		if (StringUtils.isValid(source)) {
			json = source;
		}
		
		if (json != null) {
			 // Exceptions from JSON.parseObject propagate, since nothing here catches them.
			 response = JSON.parseObject(json, LoginResponse.class);
		}
		
		return response;
	}

}
