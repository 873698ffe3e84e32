/*
 * Carries SearchNote results as notes, with a message, a success flag and a status, and
 * NoteSearchParser fills it from JSON.
 */
package com.quatelix.simidar.model;

import com.quatelix.simidar.been.SearchNote;

import java.util.ArrayList;
import java.util.List;

public class NoteSearchResponse extends BaseResponse {

	private static final long serialVersionUID = 7119947081500495406L;
	public List<SearchNote> notes;
	public String msg;
	public boolean success;
	public int status;

	public NoteSearchResponse() {
		super();
		// An empty list here means callers can loop over notes even when the JSON has none; the
		// four-argument constructor keeps whatever list it receives, null included.
		this.notes = new ArrayList<SearchNote>();
	}

	public NoteSearchResponse(List<SearchNote> notes, String msg,
			boolean success, int status) {
		super();
		this.notes = notes;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "NoteSearchResponse [notes=" + notes + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

}
