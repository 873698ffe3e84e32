/*
 * Carries MyPost entries with a message, a success flag and a status, produced by MyPostParser
 * from JSON. posts is declared as a concrete ArrayList, so the constructor takes an ArrayList
 * rather than any List.
 */
package com.quatelix.simidar.model;

import com.quatelix.simidar.been.MyPost;

import java.util.ArrayList;

public class MyPostResponse extends BaseResponse {

	private static final long serialVersionUID = -5395741100030265821L;
	public ArrayList<MyPost> posts;
	public String msg;
	public boolean success;
	public int status;

	public MyPostResponse() {
		super();
	}

	public MyPostResponse(ArrayList<MyPost> posts, String msg, boolean success,
			int status) {
		super();
		this.posts = posts;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "MyPostResponse [posts=" + posts + ", msg=" + msg + ", success="
				+ success + ", status=" + status + "]";
	}

	
}
