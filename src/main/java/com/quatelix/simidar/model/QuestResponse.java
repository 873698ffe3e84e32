/*
 * Carries a list of Quest items as quests, with a message, a success flag and a status, produced
 * by QuestParser from JSON. quests is null until the JSON or the four-argument constructor
 * supplies it.
 */
package com.quatelix.simidar.model;

import com.quatelix.simidar.been.Quest;

import java.util.List;

public class QuestResponse extends BaseResponse {

	private static final long serialVersionUID = 4072432319365077090L;
	public List<Quest> quests;
	public String msg;
	public boolean success;
	public int status;

	public QuestResponse() {
		super();
	}

	public QuestResponse(List<Quest> quests, String msg, boolean success,
			int status) {
		super();
		this.quests = quests;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "QuestResponse [quests=" + quests + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

}
