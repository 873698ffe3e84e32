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

	public QuestionDetailResponse parseQuestDetail(String argString) {
		QuestionDetailResponse response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		if (html != null) {
			 response = JSON.parseObject(html, QuestionDetailResponse.class);
		}

		return response;
	}

}
