/*
 * Turns a JSON string into a ReNameResponse with fastjson. parse forwards to parseReName so the
 * result is usable through the Parser base type.
 */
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

	public ReNameResponse parseReName(String source) {
		ReNameResponse response = null;
		String json = null;

		// When source is rejected, json stays null and the method returns null.
		if (StringUtils.isValid(source)) {
			json = source;
		}
		
		if (json != null) {
			 response = JSON.parseObject(json, ReNameResponse.class);
		}
		
		return response;
	}

}
