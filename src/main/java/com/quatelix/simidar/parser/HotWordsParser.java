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

	public HotWordsResponse parseHotWords(String argString) {
		HotWordsResponse response = null;
		String html = null;
		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		
		if (html != null) {
			response = JSON.parseObject(html, HotWordsResponse.class);
		}
		
		return response;
	}

}
