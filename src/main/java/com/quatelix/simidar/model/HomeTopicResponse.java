/*
 * Carries a list of HomeTopic docs together with totalCount, a message, a success flag and a
 * status, built by HomeTopicParser from JSON. totalCount is a separate field, not derived from
 * docs.size(), and docs stays null unless the JSON or the constructor supplies it.
 */
package com.quatelix.simidar.model;

import com.quatelix.simidar.been.HomeTopic;

import java.util.List;

public class HomeTopicResponse extends BaseResponse {

	private static final long serialVersionUID = 4660089189186110779L;
	public int totalCount;
	public List<HomeTopic> docs;
	public String msg;
	public boolean success;
	public int status;

	public HomeTopicResponse() {
		super();
	}

	public HomeTopicResponse(int totalCount, List<HomeTopic> docs, String msg,
			boolean success, int status) {
		super();
		this.totalCount = totalCount;
		this.docs = docs;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "HomeTopicResponse [totalCount=" + totalCount + ", docs="
				+ docs + ", msg=" + msg + ", success=" + success + ", status="
				+ status + "]";
	}

}
