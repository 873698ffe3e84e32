/*
 * Turns a JSON string into a DocStatuResponse with fastjson. parse delegates to parseDocStatu so
 * the result is usable through the Parser base type.
 */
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

	public DocStatuResponse parseDocStatu(String source) {
		DocStatuResponse response = null;
		String json = null;

		// Rejected input leaves json null, and the method then returns null rather than an empty
		// response.
		if (StringUtils.isValid(source)) {
			json = source;
		}

		if (json != null) {
			 response = JSON.parseObject(json, DocStatuResponse.class);
		}

		return response;
	}

}
