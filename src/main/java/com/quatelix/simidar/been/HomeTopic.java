/*
 * Data holder for a home topic with ids, title, brief, date and a readed flag; the empty
 * constructor leaves readed false.
 */
package com.quatelix.simidar.been;

public class HomeTopic {

	public int docId;
	public int folderId;
	public String docTitle;
	public String docBrief;
	public String cDate;
	public boolean readed;

	public HomeTopic() {
	}

	public HomeTopic(int docId, int folderId, String docTitle,
			String docBrief, String cDate, boolean readed) {
		this.docId = docId;
		this.folderId = folderId;
		this.docTitle = docTitle;
		this.docBrief = docBrief;
		this.cDate = cDate;
		this.readed = readed;
	}
}
