/*
 * Data holder for a note: qId, cname, crole, question text and answer text.
 */
package com.quatelix.simidar.been;

public class Note {

	public int qId;
	public String cname;
	public String crole;
	public String qcontent;
	public String acontent;

	public Note() {
	}
}
