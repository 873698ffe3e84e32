package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.ContentResponse;
import com.quatelix.simidar.util.StringUtils;

public class ContentParser extends Parser {

	@Override
	public BaseResponse parse(String source) {
		return parseContent(source);
	}

	public ContentResponse parseContent(String argString) {
		ContentResponse response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}

		if (html != null) {
			response = JSON.parseObject(html, ContentResponse.class);
		}

		return response;
	}

}
