/*
 * Turns a JSON string into a RecommendAppResponse with fastjson. parse forwards to
 * parseRecommendApp so callers holding a Parser get the result as a BaseResponse.
 */
package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.RecommendAppResponse;
import com.quatelix.simidar.util.StringUtils;

public class RecommendAppParser extends Parser {
	
	@Override
	public BaseResponse parse(String source) {
		return parseRecommendApp(source);
	}

	public RecommendAppResponse parseRecommendApp(String source) {
		RecommendAppResponse response = null;
		String json = null;

		// Rejected input leaves json null and yields a null response.
		if (StringUtils.isValid(source)) {
			json = source;
		}
		
		if (json != null) {
			 response = JSON.parseObject(json, RecommendAppResponse.class);
		}
		
		return response;
	}

}
