/*
 * Carries the user's collected CollectQuest items as quests, with a message, a success flag and a
 * status. MyCollectsNoteParser builds it from JSON, and quests stays null when the no-argument
 * constructor is used and nothing sets it.
 */
package com.quatelix.simidar.model;

import com.quatelix.simidar.been.CollectQuest;

import java.util.List;

public class MyCollectsNoteResponse extends BaseResponse {

	private static final long serialVersionUID = -4844614070826651104L;
	public List<CollectQuest> quests;
	public String msg;
	public boolean success;
	public int status;

	public MyCollectsNoteResponse() {
		super();
	}

	public MyCollectsNoteResponse(List<CollectQuest> quests, String msg,
			boolean success, int status) {
		super();
		this.quests = quests;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "MyCollectsNoteResponse [quests=" + quests + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

}
