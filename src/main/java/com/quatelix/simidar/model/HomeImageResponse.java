/*
 * Carries the HomePagerImage list adverts with a message, a success flag and a status, and
 * HomeImageParser fills it from JSON. The no-argument constructor leaves adverts null, so callers
 * check it before iterating when the JSON may lack it.
 */
package com.quatelix.simidar.model;

import com.quatelix.simidar.been.HomePagerImage;

import java.util.List;

public class HomeImageResponse extends BaseResponse {

	private static final long serialVersionUID = -6639275257440620764L;
	public List<HomePagerImage> adverts;
	public String msg;
	public boolean success;
	public int status;

	public HomeImageResponse() {
		super();
	}

	public HomeImageResponse(List<HomePagerImage> adverts, String msg,
			boolean success, int status) {
		super();
		this.adverts = adverts;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "HomeImageResponse [adverts=" + adverts + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}


}
