package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.NoteSearchResponse;
import com.quatelix.simidar.util.StringUtils;

public class NoteSearchParser extends Parser {
private static String TAG = "NoteSearchParser";

	@Override
	public BaseResponse parse(String source) {
		return parseNoteSearch(source);
	}

	public NoteSearchResponse parseNoteSearch(String argString) {
		NoteSearchResponse response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		if (html != null) {
			response = JSON.parseObject(html, NoteSearchResponse.class);
		}

		return response;
	}

}
