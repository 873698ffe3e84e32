package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.CommonResult;
import com.quatelix.simidar.util.StringUtils;

public class CommonResultParser extends Parser {
	
	@Override
	public BaseResponse parse(String source) {
		return parseCommonResult(source);
	}

	public CommonResult parseCommonResult(String argString) {
		CommonResult response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}
		
		if (html != null) {
			 response = JSON.parseObject(html, CommonResult.class);
		}
		
		return response;
	}

}
