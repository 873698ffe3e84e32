/*
 * Turns a JSON string into a HotWordsResponse with fastjson. parse forwards to parseHotWords so
 * the result is usable through the Parser base type.
 */
package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.HotWordsResponse;
import com.quatelix.simidar.util.StringUtils;

public class HotWordsParser extends Parser {
private static String TAG = "HotWordsParser";
	@Override
	public BaseResponse parse(String source) {
		return parseHotWords(source);
	}

	public HotWordsResponse parseHotWords(String source) {
		HotWordsResponse response = null;
		String json = null;
		// When StringUtils.isValid rejects source, json stays null and null is returned.
		if (StringUtils.isValid(source)) {
			json = source;
		}
		
		if (json != null) {
			response = JSON.parseObject(json, HotWordsResponse.class);
		}
		
		return response;
	}

}
