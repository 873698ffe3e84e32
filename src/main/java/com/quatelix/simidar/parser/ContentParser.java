/*
 * Turns a JSON string into a ContentResponse with fastjson. parse delegates to parseContent, which
 * returns null when StringUtils.isValid rejects the source.
 */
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

	public ContentResponse parseContent(String source) {
		ContentResponse response = null;
		String json = null;

		if (StringUtils.isValid(source)) {
			json = source;
		}

		if (json != null) {
			// Any exception from JSON.parseObject reaches the caller, since nothing here catches
			// it.
			response = JSON.parseObject(json, ContentResponse.class);
		}

		return response;
	}

}
