package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.QuestResponse;
import com.quatelix.simidar.util.StringUtils;

public class QuestParser extends Parser {
	
	@Override
	public BaseResponse parse(String source) {
		return parseQuest(source);
	}

	public QuestResponse parseQuest(String argString) {
		QuestResponse response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		
		if (html != null) {
			 response = JSON.parseObject(html, QuestResponse.class);
		}
		
		return response;
	}

}
