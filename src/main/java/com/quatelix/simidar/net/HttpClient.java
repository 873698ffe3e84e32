/*
 * Runs a form POST on a new thread and delivers the outcome on the main looper. request calls
 * onStart on the caller's thread. post then builds a URL-encoded body, sends it and returns the
 * response text, which the parser turns into the result when one is given. Any exception reaches
 * onFailure as an HttpException; otherwise onSuccess receives the result.
 */
package com.quatelix.simidar.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.d.f;
import com.lidroid.xutils.exception.HttpException;
import com.quatelix.simidar.parser.Parser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 在工作线程中以表单 POST 参数，回调在主线程执行
 */
public class HttpClient {

	public static void request(Context context, final String url, final f params,
			final Parser parser, final RequestCallback callback) {
		// Bound to the main looper, so the callbacks run on the UI thread no matter which thread
		// called request.
		final Handler handler = new Handler(Looper.getMainLooper());
		// onStart runs synchronously, before the worker thread starts.
		callback.onStart();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object result;
				HttpException error = null;
				try {
					String body = post(url, params);
					// Without a parser, the raw body string is the result.
					result = parser == null ? body : parser.parse(body);
				} catch (Exception e) {
					result = null;
					// Exceptions from post or from the parser are wrapped so that onFailure always
					// receives an HttpException, and its message becomes msg.
					error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
				}
				// Copied into final locals so the posted Runnable can capture them.
				final Object data = result;
				final HttpException failure = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) {
							callback.onSuccess(data);
						} else {
							callback.onFailure(failure, failure.getMessage());
						}
					}
				});
			}
		}).start();
	}

	private static String post(String url, f params) throws Exception {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> param : params.getParams()) {
				// & goes only between pairs; for example, a=1 and b="x y" give a=1&b=x+y.
				if (form.length() > 0) {
					form.append('&');
				}
				// A null value is sent as an empty string.
				form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			// A non-2xx response throws with its code and reason, for example "404 Not Found", and
			// that text becomes the failure message.
			if (code / 100 != 2) {
				throw new HttpException(code + " " + conn.getResponseMessage());
			}
			return new String(conn.getInputStream().readAllBytes(), "UTF-8");
		} finally {
			// Disconnects on both success and failure.
			conn.disconnect();
		}
	}
}
