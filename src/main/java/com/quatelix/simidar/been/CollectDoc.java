/*
 * Data holder for a collected document with id, title, brief and date string.
 */
package com.quatelix.simidar.been;

public class CollectDoc {

	public int docId;
	public String docTitle;
	public String docBrief;
	public String cDate;

	public CollectDoc() {
	}
}
