/*
 * Public settings fields; SoftApplication.getAppInfo fills imei, osVersion and defaultNickname
 * after the rest are loaded.
 */
package com.quatelix.simidar.config;

/**
 * 应用配置，由 assets/AppConfig.json 读入
 */
public class AppConfig {
	public String serverAddress;
	public String os;
	public String crc;
	public String appKey;
	public String sourceId;
	public String ver;
	public String uid;
	public String versionName;
	public String uplatform;
	public String imei;
	public String osVersion;
	public String defaultNickname;
}
