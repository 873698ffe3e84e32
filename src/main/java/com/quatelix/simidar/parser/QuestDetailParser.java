/*
 * Turns a JSON string into a QuestionDetailResponse with fastjson. parse forwards to
 * parseQuestDetail so callers holding a Parser get the result as a BaseResponse.
 */
package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.QuestionDetailResponse;
import com.quatelix.simidar.util.StringUtils;

public class QuestDetailParser extends Parser {
private static String TAG = "QuestDetailParser";
	@Override
	public BaseResponse parse(String source) {
		return parseQuestDetail(source);
	}

	public QuestionDetailResponse parseQuestDetail(String source) {
		QuestionDetailResponse response = null;
		String json = null;

		// If StringUtils.isValid rejects source, json stays null and null is returned without
		// parsing.
		if (StringUtils.isValid(source)) {
			json = source;
		}
		if (json != null) {
			 response = JSON.parseObject(json, QuestionDetailResponse.class);
		}

		return response;
	}

}
