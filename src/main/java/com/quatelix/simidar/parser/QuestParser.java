/*
 * Turns a JSON string into a QuestResponse with fastjson. parse forwards to parseQuest so the
 * result is usable through the Parser base type.
 */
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

	public QuestResponse parseQuest(String source) {
		QuestResponse response = null;
		String json = null;

		// Rejected input leaves json null, so the method returns null.
		if (StringUtils.isValid(source)) {
			json = source;
		}
		
		if (json != null) {
			 response = JSON.parseObject(json, QuestResponse.class);
		}
		
		return response;
	}

}
