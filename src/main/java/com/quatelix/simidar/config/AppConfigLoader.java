/*
 * Reads the AppConfig.json asset into a new AppConfig, copying each required string field from the
 * JSON and taking the version name from the running application. loadAppConfig opens the asset and
 * hands the stream to parseAppConfig, which also keeps the result in the static config field.
 */
package com.quatelix.simidar.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.quatelix.simidar.application.SoftApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/*********************************
 * 读取 assets / AppConfig.json
 * 将信息读入内存
 *************************************/
public final class AppConfigLoader {

	/**
	 * 最近一次读取的应用配置
	 */
	private static AppConfig config = null;

	/**
	 * Returns null when the asset is missing or any listed key is absent, since every exception is
	 * caught and only printed.
	 */
	public static AppConfig loadAppConfig(Context context) {
		AppConfig actConfig = null;
		AssetManager am = context.getAssets();

		try {

			InputStream is = am.open("AppConfig.json");

			actConfig = parseAppConfig(is);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return actConfig;
	}

	private static AppConfig parseAppConfig(InputStream is) throws IOException,
			JSONException {

		config = new AppConfig();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int tmp;
		// Copies byte by byte until read returns -1, so the whole file is in memory before JSON
		// parsing starts.
		while ((tmp = is.read()) != -1) {
			baos.write(tmp);
		}

		String jstr = baos.toString();
		JSONObject jo = new JSONObject(jstr);

		config.serverAddress = jo.getString("server_address");
		config.os = jo.getString("os");
		config.crc = jo.getString("crc");
		config.appKey = jo.getString("app_key");
		config.sourceId = jo.getString("source_id");
		config.ver = jo.getString("ver");
		config.uid = jo.getString("uid");
		config.versionName = SoftApplication.softApplication.getAppVersionName();
		config.uplatform = jo.getString("uplatform");

		baos.close();
		is.close();

		return config;
	}

}
