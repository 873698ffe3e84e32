/*
 * Data holder for one reply under a post: author, avatar, time and content strings.
 */
package com.quatelix.simidar.been;

public class OneChildPost {

	public String replyor;
	public String replyoravator;
	public String replytime;
	public String replycontent;

	public OneChildPost() {
	}
}
