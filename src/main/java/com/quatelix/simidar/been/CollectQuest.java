/*
 * Data holder for a collected question with id, content text and date string.
 */
package com.quatelix.simidar.been;

public class CollectQuest {

	public int qid;
	public String qcontent;
	public String cDate;

	public CollectQuest() {
	}
}
