package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.QuestSaveResponse;
import com.quatelix.simidar.util.StringUtils;

public class QuestSaveParser extends Parser {
	
	@Override
	public BaseResponse parse(String source) {
		return parseQuestSave(source);
	}

	public QuestSaveResponse parseQuestSave(String argString) {
		QuestSaveResponse response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		
		if (html != null) {
			 response = JSON.parseObject(html, QuestSaveResponse.class);
		}
		
		return response;
	}

}
