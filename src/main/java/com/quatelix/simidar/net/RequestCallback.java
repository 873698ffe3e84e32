package com.quatelix.simidar.net;

import com.lidroid.xutils.exception.HttpException;

public interface RequestCallback {

	void onStart();

	/** result: the parser's answer, or the response body as a String when no parser is given */
	void onSuccess(Object result);

	void onFailure(HttpException error, String msg);
}
