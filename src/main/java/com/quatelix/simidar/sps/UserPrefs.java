/*
 * Wraps one private SharedPreferences file as a lazily created singleton holding account data and
 * app settings. login writes phone, autoLogin and userId in one commit. Logged-in status is simply
 * whether userId exists, so removing it in logout ends the session while settings such as
 * firstLaunch, newVersion and the salt remain. Passwords are stored only as PBKDF2 hashes with a
 * per-install salt. Many getters and setters are aliases of one another.
 */
package com.quatelix.simidar.sps;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 用户信息与设置的本地存储
 */
public class UserPrefs {
	private static UserPrefs instance;
	private final SharedPreferences sp;

	private UserPrefs(Context context) {
		// Uses the application context, so the singleton holds no reference to an activity.
		sp = context.getApplicationContext().getSharedPreferences("simidar_user", Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized, so simultaneous first calls create only one instance; only the first caller's
	 * context is ever used.
	 */
	public static synchronized UserPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new UserPrefs(context);
		}
		return instance;
	}

	private void put(String key, String value) {
		// commit writes synchronously before returning.
		sp.edit().putString(key, value).commit();
	}

	private void put(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	/** 登录：保存手机号、用户ID及是否自动登录 */
	public void login(String phone, boolean autoLogin, String userId) {
		// A single editor, so all three keys are committed together.
		sp.edit().putString("phone", phone).putBoolean("autoLogin", autoLogin)
				.putString("userId", userId).commit();
	}

	/** 退出登录：清除账户信息，保留应用设置 */
	public void logout() {
		// salt, firstLaunch and newVersion are not removed, so a later password save reuses the
		// same salt.
		sp.edit().remove("phone").remove("autoLogin").remove("userId").remove("nickname")
				.remove("password").remove("avatar").remove("bannedToPost")
				.remove("portraitPath").commit();
	}

	public String getUserId() {
		// Defaults to "0" when absent; hasUserId tells a missing user apart from a stored id of
		// "0".
		return sp.getString("userId", "0");
	}

	public boolean hasUserId() {
		return sp.contains("userId");
	}

	public boolean isLogin() {
		// Logged in means a userId key is stored, whatever autoLogin holds.
		return hasUserId();
	}

	public boolean isAutoLogin() {
		return sp.getBoolean("autoLogin", false);
	}

	public String getPhone() {
		return sp.getString("phone", "");
	}

	public String getPhoneNumber() {
		return getPhone();
	}

	public String getNickname() {
		return sp.getString("nickname", "");
	}

	public String getUserName() {
		return getNickname();
	}

	public void saveNickname(String nickname) {
		put("nickname", nickname);
	}

	public void setNickname(String nickname) {
		saveNickname(nickname);
	}

	/** 保存的密码散列（见 digest），未保存时为空串 */
	public String getPassword() {
		return sp.getString("password", "");
	}

	public void savePassword(String password) {
		// The password is hashed before storing, and the plain text is never written.
		put("password", digest(password));
	}

	/** 密码不以明文保存：本机随机盐的 PBKDF2 散列 */
	public String digest(String password) {
		// The salt is created on the first hash and kept, so the same password always gives the
		// same hash on this install.
		String salt = sp.getString("salt", null);
		if (salt == null) {
			// 16 random bytes, stored as Base64 without line breaks.
			byte[] bytes = new byte[16];
			new SecureRandom().nextBytes(bytes);
			salt = Base64.encodeToString(bytes, Base64.NO_WRAP);
			put("salt", salt);
		}
		try {
			// 10000 iterations with 256-bit output; the 32-byte hash becomes a 44-character Base64
			// string.
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.decode(salt, Base64.NO_WRAP), 10000, 256);
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
			return Base64.encodeToString(hash, Base64.NO_WRAP);
		} catch (Exception e) {
			// Wrapped as unchecked so callers need no try block, for example when the platform
			// lacks PBKDF2WithHmacSHA1.
			throw new IllegalStateException(e);
		}
	}

	public void setPassword(String password) {
		savePassword(password);
	}

	public String getAvatar() {
		// Null when none is saved, unlike phone and nickname, which default to empty strings.
		return sp.getString("avatar", null);
	}

	public String getAvatarUrl() {
		return getAvatar();
	}

	public String getPortraitUrl() {
		return getAvatar();
	}

	public void saveAvatar(String avatar) {
		put("avatar", avatar);
	}

	public void setUserAvatar(String avatar) {
		saveAvatar(avatar);
	}

	public boolean isMuted() {
		return sp.getBoolean("bannedToPost", false);
	}

	public void saveBannedToPost(boolean banned) {
		put("bannedToPost", banned);
	}

	public void setBannedToPost(boolean banned) {
		saveBannedToPost(banned);
	}

	public String getPortraitPath() {
		return sp.getString("portraitPath", null);
	}

	public void setPortraitPath(String path) {
		put("portraitPath", path);
	}

	public boolean isFirstLaunch() {
		// Defaults to true until setFirstLaunch stores a value.
		return sp.getBoolean("firstLaunch", true);
	}

	public void setFirstLaunch(boolean firstLaunch) {
		put("firstLaunch", firstLaunch);
	}

	public boolean hasNewVersion() {
		return sp.getBoolean("newVersion", false);
	}

	public void setNewVersion(boolean newVersion) {
		put("newVersion", newVersion);
	}
}
