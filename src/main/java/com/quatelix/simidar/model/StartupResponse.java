/*
 * Carries what the client gets at startup: a Version object, the posting-ban flag and the avatar,
 * plus a message, a success flag and a status. StartupParser fills it from JSON, and the
 * six-argument constructor sets each field in order.
 */
package com.quatelix.simidar.model;

import com.quatelix.simidar.been.Version;

public class StartupResponse extends BaseResponse {

	private static final long serialVersionUID = -830988536900324454L;
	public Version version;
	public boolean bannedToPost;
	public String userAvatar;
	public String msg;
	public boolean success;
	public int status;

	public StartupResponse() {
		super();
	}

	public StartupResponse(Version version, boolean bannedToPost,
			String userAvatar, String msg, boolean success, int status) {
		super();
		this.version = version;
		this.bannedToPost = bannedToPost;
		this.userAvatar = userAvatar;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "StartupResponse [version=" + version + ", bannedToPost="
				+ bannedToPost + ", userAvatar=" + userAvatar + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

}
