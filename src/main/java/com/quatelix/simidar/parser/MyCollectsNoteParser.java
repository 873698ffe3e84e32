/*
 * Turns a JSON string into a MyCollectsNoteResponse with fastjson. parse forwards to
 * parseMyCollectsNote so the result is usable through the Parser base type.
 */
package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.MyCollectsNoteResponse;
import com.quatelix.simidar.util.StringUtils;

public class MyCollectsNoteParser extends Parser {
	
	@Override
	public BaseResponse parse(String source) {
		return parseMyCollectsNote(source);
	}

	public MyCollectsNoteResponse parseMyCollectsNote(String source) {
		MyCollectsNoteResponse response = null;
		String json = null;

		// Rejected input leaves json null, so the method returns null.
		if (StringUtils.isValid(source)) {
			json = source;
		}
		
		if (json != null) {
			 response = JSON.parseObject(json, MyCollectsNoteResponse.class);
		}
		
		return response;
	}

}
