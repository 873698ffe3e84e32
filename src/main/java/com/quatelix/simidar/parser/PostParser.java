/*
 * Turns a JSON string into a PostResponse with fastjson. parse forwards to parsePost, which
 * returns null for input StringUtils.isValid rejects.
 */
package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.PostResponse;
import com.quatelix.simidar.util.StringUtils;

public class PostParser extends Parser {
	private static String TAG = "PostParser";
	@Override
	public BaseResponse parse(String source) {
		return parsePost(source);
	}

	public PostResponse parsePost(String source) {
		PostResponse response = null;
		String json = null;
		if (StringUtils.isValid(source)) {
			json = source;
		}
		if (json != null) {
			// Exceptions from JSON.parseObject are not caught and reach the caller.
			response = JSON.parseObject(json, PostResponse.class);
		}

		return response;
	}

}
