/*
 * Turns a JSON string into a MyCollectsResponse with fastjson. parse forwards to parseMyCollects,
 * which returns null when StringUtils.isValid rejects the source.
 */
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

	public MyCollectsResponse parseMyCollects(String source) {
		MyCollectsResponse response = null;
		String json = null;

		if (StringUtils.isValid(source)) {
			json = source;
		}
		
		if (json != null) {
			 // Any exception from JSON.parseObject reaches the caller.
			 response = JSON.parseObject(json, MyCollectsResponse.class);
		}
		
		return response;
	}

}
