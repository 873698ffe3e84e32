/*
 * Carries a list of CollectDoc entries as docs, with a message, a success flag and a status,
 * produced by MyCollectsParser from JSON. toString prints these four fields but not the inherited
 * code.
 */
package com.quatelix.simidar.model;

import com.quatelix.simidar.been.CollectDoc;

import java.util.List;

public class MyCollectsResponse extends BaseResponse {

	private static final long serialVersionUID = -1690508582988107366L;
	public List<CollectDoc> docs;
	public String msg;
	public boolean success;
	public int status;

	public MyCollectsResponse() {
		super();
	}

	public MyCollectsResponse(List<CollectDoc> docs, String msg,
			boolean success, int status) {
		super();
		this.docs = docs;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "MyCollectsResponse [docs=" + docs + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

}
