package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.MyCollectsResponse;
import com.quatelix.simidar.util.StringUtils;

public class MyCollectsParser extends Parser {
	
	@Override
	public BaseResponse parse(String source) {
		return parseMyCollects(source);
	}

	public MyCollectsResponse parseMyCollects(String argString) {
		MyCollectsResponse response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		
		if (html != null) {
			 response = JSON.parseObject(html, MyCollectsResponse.class);
		}
		
		return response;
	}

}
