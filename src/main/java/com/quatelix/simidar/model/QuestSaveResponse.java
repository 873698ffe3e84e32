/*
 * Carries the saved flag reported after storing a quest, with a message, a success flag and a
 * status, and QuestSaveParser fills it from JSON. saved is false when absent.
 */
package com.quatelix.simidar.model;

public class QuestSaveResponse extends BaseResponse {

	private static final long serialVersionUID = -6703037352369409843L;
	public boolean saved;
	public String msg;
	public boolean success;
	public int status;

	public QuestSaveResponse() {
		super();
	}

	public QuestSaveResponse(boolean saved, String msg, boolean success,
			int status) {
		super();
		this.saved = saved;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "QuestSaveResponse [saved=" + saved + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

}
