package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.RegistResponse;
import com.quatelix.simidar.util.StringUtils;

public class RegistParser extends Parser {
	
	@Override
	public BaseResponse parse(String source) {
		return parseRegist(source);
	}

	public RegistResponse parseRegist(String argString) {
		RegistResponse response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		
		if (html != null) {
			 response = JSON.parseObject(html, RegistResponse.class);
		}
		
		return response;
	}

}
