/*
 * Data holder for a reply with author, avatar, time and content strings.
 */
package com.quatelix.simidar.been;

public class Reply {

	public String replyor;
	public String replyoravator;
	public String replytime;
	public String replycontent;

	public Reply() {
	}
}
