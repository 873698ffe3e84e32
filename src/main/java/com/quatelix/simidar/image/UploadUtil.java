/*
 * Sends one multipart/form-data POST: every text field first, then every file part with its header
 * and full file bytes, then the closing boundary. It returns true for any 2xx status and false for
 * any other status or an IOException. The connection is disconnected in every case.
 */
package com.quatelix.simidar.image;

import com.quatelix.simidar.been.FormFile;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public class UploadUtil {

	private static final String BOUNDARY = "----SimidarFormBoundary7MA4YWxkTrZu0gW";

	/** 以 multipart/form-data 上传字段与文件，服务器返回 2xx 时为 true */
	public static boolean upload(String url, Map<String, String> params, List<FormFile> files) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			// A null params map or files list is skipped, so neither kind of part is required.
			if (params != null) {
				for (Map.Entry<String, String> param : params.entrySet()) {
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
							+ param.getKey() + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
			if (files != null) {
				for (FormFile file : files) {
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
							+ file.parameterName + "\"; filename=\"" + file.filename
							+ "\"\r\nContent-Type: " + file.contentType + "\r\n\r\n").getBytes("UTF-8"));
					// The whole file is read into memory before it is written, so heap use grows
					// with file size.
					out.write(Files.readAllBytes(file.file.toPath()));
					out.write("\r\n".getBytes("UTF-8"));
				}
			}
			// The multipart body ends only with this delimiter, the boundary followed by a
			// trailing --.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			// Integer division groups the status codes: 204/100 is 2 and counts as success, while
			// 302/100 is 3 and does not.
			return conn.getResponseCode() / 100 == 2;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// conn stays null only if building the URL or opening the connection threw.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
