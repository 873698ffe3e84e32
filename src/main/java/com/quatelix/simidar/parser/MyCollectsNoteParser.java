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

	public MyCollectsNoteResponse parseMyCollectsNote(String argString) {
		MyCollectsNoteResponse response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		
		if (html != null) {
			 response = JSON.parseObject(html, MyCollectsNoteResponse.class);
		}
		
		return response;
	}

}
