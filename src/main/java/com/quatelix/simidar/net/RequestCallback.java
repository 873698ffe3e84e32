/*
 * HttpClient.request calls onStart, then either onSuccess or onFailure on the main thread.
 */
package com.quatelix.simidar.net;

import com.lidroid.xutils.exception.HttpException;

public interface RequestCallback {

	void onStart();

	/** result：解析器的结果；未指定解析器时为响应正文字符串 */
	void onSuccess(Object result);

	void onFailure(HttpException error, String msg);
}
