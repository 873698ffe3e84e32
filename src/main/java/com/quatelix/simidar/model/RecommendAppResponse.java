/*
 * Carries a list of App entries as apps, with a message, a success flag and a status, produced by
 * RecommendAppParser from JSON. apps is null until the JSON or the constructor sets it.
 */
package com.quatelix.simidar.model;

import com.quatelix.simidar.been.App;

import java.util.List;

public class RecommendAppResponse extends BaseResponse {

	private static final long serialVersionUID = -1631767391864835406L;
	public List<App> apps;
	public String msg;
	public boolean success;
	public int status;

	public RecommendAppResponse() {
		super();
	}

	public RecommendAppResponse(List<App> apps, String msg, boolean success,
			int status) {
		super();
		this.apps = apps;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "RecommendAppResponse [apps=" + apps + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

}
