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

	public PostResponse parsePost(String argString) {
		PostResponse response = null;
		String html = null;
		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		if (html != null) {
			response = JSON.parseObject(html, PostResponse.class);
		}

		return response;
	}

}
