/*
 * Carries the registered user's id and nickname with a message, a success flag, a status and a
 * text code, and RegistParser fills it from JSON.
 */
package com.quatelix.simidar.model;

public class RegistResponse extends BaseResponse {

	private static final long serialVersionUID = -2012669747667833802L;
	public int userId;
	public String msg;
	public boolean success;
	public int status;
	/**
	 * This String code hides the inherited int code, so the base value of -10000 is reachable only
	 * through a BaseResponse reference.
	 */
	public String code;
	public String nickname;

	public RegistResponse() {
		super();
	}

	public RegistResponse(int userId, String msg, boolean success, int status,
			String code, String nickname) {
		super();
		this.userId = userId;
		this.msg = msg;
		this.success = success;
		this.status = status;
		this.code = code;
		this.nickname = nickname;
	}

	@Override
	public String toString() {
		return "RegistResponse [userId=" + userId + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + ", code="
				+ code + ", nickname=" + nickname + "]";
	}

}
