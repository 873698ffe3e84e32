/*
 * Response type that adds msg, success and status to BaseResponse.
 */
package com.quatelix.simidar.model;

public class CommonResult extends BaseResponse {

	private static final long serialVersionUID = 4418375212406379121L;
	public String msg;
	public boolean success;
	public int status;

	public CommonResult() {
		super();
	}

}
