/*
 * Data holder for a user's post: doc id, title, date, text, counts and a list of child Reply
 * items.
 */
package com.quatelix.simidar.been;

import java.util.List;

public class MyPost {

	public int docId;
	public String docTitle;
	public String cDate;
	public String postText;
	public int like;
	public int postReplies;
	public List<Reply> children;

	public MyPost() {
	}
}
