/*
 * Note-style fields plus a readed flag; the empty constructor leaves every field unset.
 */
package com.quatelix.simidar.been;

public class SearchNote {

	public int qId;
	public String cname;
	public String crole;
	public String qcontent;
	public String acontent;
	public boolean readed;

	public SearchNote() {
	}
}
