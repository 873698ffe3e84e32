/*
 * Carries the logged-in user's id, nickname, active and posting-ban flags, phone and avatar, plus
 * a message, a success flag and a status. LoginParser fills it from JSON, and the nine-argument
 * constructor sets each field in the order they are declared.
 */
package com.quatelix.simidar.model;

public class LoginResponse extends BaseResponse {

	private static final long serialVersionUID = 1401556949313713923L;
	
	public int userId;
	public String nickname;
	public boolean userActive;
	public String phone;
	public boolean bannedToPost;
	public String userAvatar;
	/**
	 * Declaring msg again hides BaseResponse.msg, so a value stored here is not visible through a
	 * BaseResponse reference.
	 */
	public String msg;
	public boolean success;
	public int status;

	public LoginResponse() {
		super();
	}

	public LoginResponse(int userId, String nickname, boolean userActive,
			String phone, boolean bannedToPost, String userAvatar, String msg,
			boolean success, int status) {
		super();
		this.userId = userId;
		this.nickname = nickname;
		this.userActive = userActive;
		this.phone = phone;
		this.bannedToPost = bannedToPost;
		this.userAvatar = userAvatar;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "LoginResponse [userId=" + userId + ", nickname=" + nickname
				+ ", userActive=" + userActive + ", phone=" + phone
				+ ", bannedToPost=" + bannedToPost + ", userAvatar="
				+ userAvatar + ", msg=" + msg + ", success=" + success
				+ ", status=" + status + "]";
	}

}
