/*
 * Carries OnePost entries in an ArrayList with a message and a success flag, and PostResponse is
 * produced by PostParser. status is a String here rather than the int used by most sibling models,
 * so a JSON status arrives as text.
 */
package com.quatelix.simidar.model;

import com.quatelix.simidar.been.OnePost;

import java.util.ArrayList;

public class PostResponse extends BaseResponse {

	private static final long serialVersionUID = -5363909450873672116L;
	public ArrayList<OnePost> posts;
	public String msg;
	public boolean success;
	public String status;

	public PostResponse() {
		super();
	}

	public PostResponse(ArrayList<OnePost> posts, String msg, boolean success,
			String status) {
		super();
		this.posts = posts;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "PostResponse [posts=" + posts + ", msg=" + msg + ", success="
				+ success + ", status=" + status + "]";
	}

}
