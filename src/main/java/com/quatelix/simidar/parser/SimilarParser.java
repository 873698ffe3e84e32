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

	public SimilarResponse parseSimilar(String argString) {
		SimilarResponse response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		
		if (html != null) {
			 response = JSON.parseObject(html, SimilarResponse.class);
		}
		
		return response;
	}

}
