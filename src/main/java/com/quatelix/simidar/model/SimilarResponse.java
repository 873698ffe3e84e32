/*
 * Carries a list of Note entries as notes, with a message, a success flag and a status, produced
 * by SimilarParser from JSON. notes is null until the JSON or the four-argument constructor sets
 * it.
 */
package com.quatelix.simidar.model;

import com.quatelix.simidar.been.Note;

import java.util.List;

public class SimilarResponse extends BaseResponse {

	private static final long serialVersionUID = 1038927149342641513L;
	public List<Note> notes;
	public String msg;
	public boolean success;
	public int status;

	public SimilarResponse() {
		super();
	}

	public SimilarResponse(List<Note> notes, String msg, boolean success,
			int status) {
		super();
		this.notes = notes;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "SimilarResponse [notes=" + notes + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

}
