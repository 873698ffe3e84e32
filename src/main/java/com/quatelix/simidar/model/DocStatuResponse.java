/*
 * Carries whether a document was saved and a post count, with a message, success and status, and
 * DocStatuParser fills it from JSON. Unlike most sibling models, success and status are strings
 * here, so those JSON values arrive as text.
 */
package com.quatelix.simidar.model;

public class DocStatuResponse extends BaseResponse {

	private static final long serialVersionUID = -7494416027103189821L;
	
	public boolean saved;
	public int postcount;
	public String msg;
	public String success;
	public String status;

	public DocStatuResponse() {
		super();
	}

	public DocStatuResponse(boolean saved, int postcount, String msg,
			String success, String status) {
		super();
		this.saved = saved;
		this.postcount = postcount;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "DocStatu [saved=" + saved + ", postcount=" + postcount
				+ ", msg=" + msg + ", success=" + success + ", status="
				+ status + "]";
	}

}
