/*
 * Carries an integer iresult with a message, a success flag and a status, produced by ReNameParser
 * from JSON. iresult is 0 when the JSON lacks it or when the no-argument constructor is used.
 */
package com.quatelix.simidar.model;

public class ReNameResponse extends BaseResponse {

	private static final long serialVersionUID = 3067952294042689564L;
	public int iresult;
	public String msg;
	public boolean success;
	public int status;

	public ReNameResponse() {
		super();
	}

	public ReNameResponse(int iresult, String msg, boolean success, int status) {
		super();
		this.iresult = iresult;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "ReNameResponse [iresult=" + iresult + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

}
