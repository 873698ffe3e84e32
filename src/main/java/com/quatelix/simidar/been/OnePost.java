/*
 * Data holder for one post: author, avatar, time, text, like count, liked flag, reply count and
 * its OneChildPost replies.
 */
package com.quatelix.simidar.been;

import java.util.List;

public class OnePost {

	public int postId;
	public String postor;
	public String userAvatar;
	public String posttime;
	public String postText;
	public int like;
	public boolean liked;
	public int postReplies;
	public List<OneChildPost> reply;

	public OnePost() {
	}
}
