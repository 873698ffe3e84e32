/*
 * Assembles request argument objects: each builder creates a new f, calls its a method with a key
 * string and a value string in a fixed order, and returns it, so no two calls share an object. The
 * only state kept is the lazily created singleton and the appInfo cache. Builders that send the
 * imei or other device fields fill that cache from SoftApplication on first need. Caller values go
 * out as given, apart from the page int in buildPageFolder; device details and a few fixed strings
 * are added by the builders themselves, and nothing is validated or checked for null.
 */
package com.quatelix.simidar.net;

import com.lidroid.xutils.d.f;
import com.quatelix.simidar.application.SoftApplication;
import com.quatelix.simidar.config.AppConfig;
import com.quatelix.simidar.util.LogUtil;

public class RequestParams {

	/**
	 * getInstance creates it only while the field is null.
	 */
	public static RequestParams instance;
	/**
	 * Fetched from SoftApplication the first time a builder needs the imei or other device
	 * details, then kept for the life of the instance; later builders reuse it without asking
	 * again.
	 */
	private AppConfig appInfo;

	public static RequestParams getInstance() {
		if (instance == null) {
			instance = new RequestParams();
		}
		return instance;
	}

	public f buildPageFolder(int page, String folderId) {
		f params = new f();
		// The int page is turned into text, so page 3 is passed as "3"; other builders take page
		// as a string already.
		params.a("page", String.valueOf(page));
		params.a("folderId", folderId);
		return params;
	}

	public f buildPhone(String phone) {
		f params = new f();
		params.a("phone", phone);
		return params;
	}

	/**
	 * The password goes into the returned object as given; no hashing happens in this class.
	 */
	public f buildLogin(String phone, String password) {
		f params = new f();
		params.a("phone", phone);
		params.a("password", password);
		return params;
	}

	/**
	 * The old and new passwords are both passed as plain strings, under oldPwd and newPwd.
	 */
	public f buildChangePassword(String userId, String oldPwd, String newPwd) {
		f params = new f();
		params.a("userId", userId);
		params.a("oldPwd", oldPwd);
		params.a("newPwd", newPwd);
		return params;
	}

	public f buildRegister(String userId, String phone, String password,
			String activation) {
		// The log masks password and activation with asterisks but writes userId and phone as
		// given.
		LogUtil.debug(
				"进来注册的参数",
				userId + "  " + phone + "  " + "******" + "  "
						+ "******");
		f params = new f();
		params.a("userId", userId);
		params.a("phone", phone);
		params.a("password", password);
		params.a("activation", activation);
		return params;
	}

	public f buildSearch(String userId, String q, String page, String folderId,
			String searchFlag) {
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		f params = new f();
		// The lazy fetch above must come first; on the very first builder call, appInfo would
		// otherwise still be null here.
		params.a("userId", userId);
		params.a("imei", appInfo.imei);
		params.a("q", q);
		params.a("page", page);
		params.a("folderId", folderId);
		// Keys are literal names, so the searchFlag argument goes out under the lowercase key
		// searchflag.
		params.a("searchflag", searchFlag);
		return params;
	}

	public f buildDeviceInfo(String marketId, String appVersionId,
			String lat, String lon, String cityName, String userId) {
		// Combines caller values, live values from the SoftApplication instance (operator name,
		// phone model) and cached appInfo fields (imei, osVersion), plus a fixed phonetype of "1".
		f params = new f();
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		params.a("marketid", marketId);
		params.a("appversionid", appVersionId);
		params.a("carrieroperatorid",
				SoftApplication.softApplication.getOperatorName());
		params.a("imei", appInfo.imei);
		params.a("phonemodel",
				SoftApplication.softApplication.phoneModel());
		params.a("osversion", appInfo.osVersion);
		params.a("lat", lat);
		params.a("lon", lon);
		params.a("phonetype", "1");
		params.a("cityname", cityName);
		params.a("userId", userId);
		return params;
	}

	/**
	 * Returns a new f without this class calling a on it.
	 */
	public f buildEmpty() {
		return new f();
	}

	public f buildPhoneCheck(String phone) {
		f params = new f();
		params.a("phone", phone);
		return params;
	}

	public f buildPhoneCodeType(String phone,
			String ctype) {
		f params = new f();
		params.a("phone", phone);
		params.a("ctype", ctype);
		return params;
	}

	public f buildResetPassword(String phone,
			String password, String code) {
		f params = new f();
		params.a("phone", phone);
		params.a("password", password);
		params.a("code", code);
		return params;
	}

	/**
	 * parentId is passed alongside docId exactly as given; this builder does not check it.
	 */
	public f buildReplyPost(String userId, String docId,
			String parentId, String postText) {
		f params = new f();
		params.a("userId", userId);
		params.a("docId", docId);
		params.a("parentId", parentId);
		params.a("postText", postText);
		return params;
	}

	/**
	 * success is a string like the other values, so the caller decides its encoding.
	 */
	public f buildShare(String userId, String docId,
			String content, String platform, String success) {
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		f params = new f();
		params.a("imei", appInfo.imei);
		params.a("userId", userId);
		params.a("docId", docId);
		params.a("content", content);
		params.a("platform", platform);
		params.a("success", success);
		return params;
	}

	public f buildUserDevice(String userId) {
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		f params = new f();
		params.a("userId", userId);
		params.a("imei", appInfo.imei);
		return params;
	}

	public f buildNickname(String userId, String nickname) {
		f params = new f();
		params.a("userId", userId);
		params.a("nickname", nickname);
		return params;
	}

	/**
	 * Same keys as buildReplyPost, minus parentId.
	 */
	public f buildDocPost(String userId, String docId,
			String postText) {
		f params = new f();
		params.a("userId", userId);
		params.a("docId", docId);
		params.a("postText", postText);
		return params;
	}

	public f buildNoteSearch(String userId, String q, String page,
			String folderId) {
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		f params = new f();
		params.a("userId", userId);
		params.a("imei", appInfo.imei);
		params.a("q", q);
		params.a("page", page);
		params.a("folderId", folderId);
		// Unlike the other builders, this one sends a fixed version string and system name rather
		// than values from appInfo.
		params.a("version", "1.0.3");
		params.a("system", "android");
		return params;
	}

	public f buildPageRequest(String page) {
		f params = new f();
		params.a("page", page);
		// Sends the same fixed phonetype value as buildDeviceInfo.
		params.a("phonetype", "1");
		return params;
	}

	public f buildUserPage(String userId, String page) {
		f params = new f();
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		params.a("userId", userId);
		params.a("imei", appInfo.imei);
		params.a("page", page);
		return params;
	}

	public f buildDocPage(String userId, String docId,
			String page) {
		f params = new f();
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		params.a("userId", userId);
		params.a("docId", docId);
		params.a("page", page);
		params.a("imei", appInfo.imei);
		return params;
	}

	/**
	 * startTime and duration go out exactly as the caller formatted them; no parsing or unit
	 * conversion happens here.
	 */
	public f buildReadTime(String userId, String startTime,
			String docId, String duration) {
		f params = new f();
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		params.a("userId", userId);
		params.a("imei", appInfo.imei);
		params.a("starttime", startTime);
		params.a("docId", docId);
		params.a("duration", duration);
		return params;
	}

	public f buildDocId(String docId) {
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		f params = new f();
		params.a("docId", docId);
		return params;
	}

	public f buildMyQuests(String userId, String page) {
		f params = new f();
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		params.a("userId", userId);
		params.a("imei", appInfo.imei);
		params.a("page", page);
		return params;
	}

	/**
	 * The flag argument is passed last, even though it comes before docId in the signature.
	 */
	public f buildDocFlag(String userId, String flag,
			String docId) {
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		f params = new f();
		params.a("userId", userId);
		params.a("imei", appInfo.imei);
		params.a("docId", docId);
		params.a("flag", flag);
		return params;
	}

	public f buildQuestionTime(String userId, String startTime,
			String qid, String duration) {
		f params = new f();
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		params.a("userId", userId);
		params.a("imei", appInfo.imei);
		params.a("starttime", startTime);
		params.a("qid", qid);
		params.a("duration", duration);
		return params;
	}

	public f buildUserDoc(String userId, String docId) {
		f params = new f();
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		params.a("userId", userId);
		params.a("imei", appInfo.imei);
		params.a("docId", docId);
		return params;
	}

	/**
	 * No imei here: only the three caller values are passed.
	 */
	public f buildUserContent(String userId, String uname,
			String content) {
		f params = new f();
		params.a("userId", userId);
		params.a("uname", uname);
		params.a("content", content);
		return params;
	}

	public f buildUserDocId(String userId, String docId) {
		f params = new f();
		params.a("userId", userId);
		params.a("docId", docId);
		return params;
	}

	/**
	 * Same timing pair as buildReadTime, but without a docId.
	 */
	public f buildUserStartDuration(String userId, String startTime,
			String duration) {
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		f params = new f();
		params.a("userId", userId);
		params.a("starttime", startTime);
		params.a("imei", appInfo.imei);
		params.a("duration", duration);
		return params;
	}

	public f buildPostId(String userId, String postId) {
		f params = new f();
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		params.a("imei", appInfo.imei);
		params.a("userId", userId);
		params.a("postId", postId);
		return params;
	}

	public f buildMyCollects(String userId, String page) {
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		f params = new f();
		params.a("userId", userId);
		params.a("imei", appInfo.imei);
		params.a("page", page);
		return params;
	}

	public f buildMyCollectsNote(String userId, String page) {
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		f params = new f();
		params.a("userId", userId);
		params.a("imei", appInfo.imei);
		params.a("page", page);
		return params;
	}

	/**
	 * Same pairs as buildQuestionId below, in the same order.
	 */
	public f buildQid(String userId, String qid) {
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		f params = new f();
		params.a("userId", userId);
		params.a("imei", appInfo.imei);
		params.a("qid", qid);
		return params;
	}

	public f buildQuestionContent(String userId,
			String qcontent) {
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		f params = new f();
		params.a("userId", userId);
		params.a("imei", appInfo.imei);
		params.a("qcontent", qcontent);
		return params;
	}

	/**
	 * Only the userId is sent, with no device details.
	 */
	public f buildHotWords(String userId) {
		f params = new f();
		params.a("userId", userId);
		return params;
	}

	public f buildQuestionId(String userId, String qid) {
		if (appInfo == null) {
			appInfo = SoftApplication.getAppInfo();
		}
		f params = new f();
		params.a("userId", userId);
		params.a("imei", appInfo.imei);
		params.a("qid", qid);
		return params;
	}

}
