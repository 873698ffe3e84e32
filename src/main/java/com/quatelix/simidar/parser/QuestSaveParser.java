/*
 * Turns a JSON string into a QuestSaveResponse with fastjson. parse forwards to parseQuestSave,
 * which returns null when StringUtils.isValid rejects the source.
 */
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

	public QuestSaveResponse parseQuestSave(String source) {
		QuestSaveResponse response = null;
		String json = null;

		if (StringUtils.isValid(source)) {
			json = source;
		}
		
		if (json != null) {
			 // Any exception from JSON.parseObject goes to the caller.
			 response = JSON.parseObject(json, QuestSaveResponse.class);
		}
		
		return response;
	}

}
