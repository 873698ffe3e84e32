/*
 * Turns a JSON string into a StartupResponse with fastjson. parse forwards to parseStartup so
 * callers holding a Parser get the result as a BaseResponse.
 */
package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.StartupResponse;
import com.quatelix.simidar.util.StringUtils;

public class StartupParser extends Parser {
	
	@Override
	public BaseResponse parse(String source) {
		return parseStartup(source);
	}

	public StartupResponse parseStartup(String source) {
		StartupResponse response = null;
		String json = null;

		// Rejected input leaves json null, so the method returns null.
		if (StringUtils.isValid(source)) {
			json = source;
		}
		
		if (json != null) {
			 response = JSON.parseObject(json, StartupResponse.class);
		}
		
		return response;
	}

}
