/*
 * Holds a document's title and content with a message, a success flag and a status. ContentParser
 * fills it from JSON, or the five-argument constructor sets every field; toString prints these
 * five but not the inherited code.
 */
package com.quatelix.simidar.model;

public class ContentResponse extends BaseResponse {

	private static final long serialVersionUID = -6703037352369409843L;
	public String docTitle;
	public String docContent;
	/**
	 * This msg hides BaseResponse.msg, so a value set here is not seen through a BaseResponse
	 * reference.
	 */
	public String msg;
	public boolean success;
	public int status;

	public ContentResponse() {
		super();
	}

	public ContentResponse(String docTitle, String docContent, String msg,
			boolean success, int status) {
		super();
		this.docTitle = docTitle;
		this.docContent = docContent;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "ContentResponse [docTitle=" + docTitle + ", docContent="
				+ docContent + ", msg=" + msg + ", success=" + success
				+ ", status=" + status + "]";
	}

}
