/*
 * Turns a JSON string into a SimilarResponse with fastjson. parse forwards to parseSimilar so the
 * result is usable through the Parser base type.
 */
package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.SimilarResponse;
import com.quatelix.simidar.util.StringUtils;

public class SimilarParser extends Parser {
	
	@Override
	public BaseResponse parse(String source) {
		return parseSimilar(source);
	}

	public SimilarResponse parseSimilar(String source) {
		SimilarResponse response = null;
		String json = null;

		// If StringUtils.isValid rejects source, null is returned without parsing.
		if (StringUtils.isValid(source)) {
			json = source;
		}
		
		if (json != null) {
			 response = JSON.parseObject(json, SimilarResponse.class);
		}
		
		return response;
	}

}
