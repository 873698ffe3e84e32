package com.quatelix.simidar.parser;

import com.alibaba.fastjson.JSON;
import com.quatelix.simidar.model.BaseResponse;
import com.quatelix.simidar.model.DocStatuResponse;
import com.quatelix.simidar.util.StringUtils;

public class DocStatuParser extends Parser {
	private static String TAG = "DocStatuParser";

	@Override
	public BaseResponse parse(String source) {
		return parseDocStatu(source);
	}

	public DocStatuResponse parseDocStatu(String argString) {
		DocStatuResponse response = null;
		String html = null;

		if (StringUtils.isValid(argString)) {
			String jsStr = argString;
			html = jsStr.toString();
		}

		if (html != null) {
			 response = JSON.parseObject(html, DocStatuResponse.class);
		}

		return response;
	}

}
