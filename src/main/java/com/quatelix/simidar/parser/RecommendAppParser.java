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

	public RecommendAppResponse parseRecommendApp(String argString) {
		RecommendAppResponse response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		
		if (html != null) {
			 response = JSON.parseObject(html, RecommendAppResponse.class);
		}
		
		return response;
	}

}
