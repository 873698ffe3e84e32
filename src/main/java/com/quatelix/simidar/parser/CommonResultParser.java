/*
 * Turns a JSON string into a CommonResult with fastjson, and parse wraps parseCommonResult so a
 * caller holding a Parser gets the result as a BaseResponse.
 */
package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.CommonResult;
import com.quatelix.simidar.util.StringUtils;

public class CommonResultParser extends Parser {
	
	@Override
	public BaseResponse parse(String source) {
		return parseCommonResult(source);
	}

	public CommonResult parseCommonResult(String source) {
		CommonResult response = null;
		String json = null;

		// Input that StringUtils.isValid rejects leaves json null, so the method returns null
		// instead of parsing.
		if (StringUtils.isValid(source)) {
			json = source;
		}
		
		if (json != null) {
			 response = JSON.parseObject(json, CommonResult.class);
		}
		
		return response;
	}

}
