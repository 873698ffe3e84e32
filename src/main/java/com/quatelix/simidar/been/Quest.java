/*
 * Data holder for a question with id, content, qtype, date and an atype flag.
 */
package com.quatelix.simidar.been;

public class Quest {

	public int qId;
	public String qcontent;
	public String qtype;
	public String cDate;
	public boolean atype;

	public Quest() {
	}
}
