package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.StartupResponse;
import com.quatelix.simidar.util.StringUtils;

public class StartupParser extends Parser {
	
	@Override
	public BaseResponse parse(String source) {
		return parseStartup(source);
	}

	public StartupResponse parseStartup(String argString) {
		StartupResponse response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		
		if (html != null) {
			 response = JSON.parseObject(html, StartupResponse.class);
		}
		
		return response;
	}

}
