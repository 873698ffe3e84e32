/*
 * Carries the detail of a single question, with a message, a success flag and a status, produced
 * by QuestDetailParser. Here quests holds one QuestionQuest object, not a list, so JSON for this
 * field must be an object.
 */
package com.quatelix.simidar.model;

import com.quatelix.simidar.been.QuestionQuest;

public class QuestionDetailResponse extends BaseResponse {

	private static final long serialVersionUID = 7071582428885981619L;
	public QuestionQuest quests;
	public String msg;
	public boolean success;
	public int status;

	public QuestionDetailResponse() {
		super();
	}

	public QuestionDetailResponse(QuestionQuest quests, String msg,
			boolean success, int status) {
		super();
		this.quests = quests;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "QuestionDetailResponse [quests=" + quests + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

}
