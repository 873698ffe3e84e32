/*
 * Turns a JSON string into a RegistResponse with fastjson. parse forwards to parseRegist, which
 * returns null for input StringUtils.isValid rejects.
 */
package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.RegistResponse;
import com.quatelix.simidar.util.StringUtils;

public class RegistParser extends Parser {
	
	@Override
	public BaseResponse parse(String source) {
		return parseRegist(source);
	}

	public RegistResponse parseRegist(String source) {
		RegistResponse response = null;
		String json = null;

		if (StringUtils.isValid(source)) {
			json = source;
		}
		
		if (json != null) {
			 // Exceptions from JSON.parseObject propagate to the caller.
			 response = JSON.parseObject(json, RegistResponse.class);
		}
		
		return response;
	}

}
