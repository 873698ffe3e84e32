/*
 * Turns a JSON string into a NoteSearchResponse with fastjson. parse forwards to parseNoteSearch
 * so the result is usable through the Parser base type.
 */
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

	public NoteSearchResponse parseNoteSearch(String source) {
		NoteSearchResponse response = null;
		String json = null;

		// Rejected input yields null here, not the empty-list response the no-argument constructor
		// would give.
		if (StringUtils.isValid(source)) {
			json = source;
		}
		if (json != null) {
			response = JSON.parseObject(json, NoteSearchResponse.class);
		}

		return response;
	}

}
