/*
 * Data holder for a question, its answer and both dates, plus image and audio lists of nested
 * Media items holding auth, qaurl and sound_length.
 */
package com.quatelix.simidar.been;

import java.util.List;

public class QuestionQuest {

	public String qurl;
	public String qcontent;
	public String qDate;
	public String acontent;
	public String aDate;
	public List<Media> imgs;
	public List<Media> audios;

	public QuestionQuest() {
	}

	public static class Media {

		public int auth;
		public String qaurl;
		public String sound_length;

		public Media() {
		}
	}
}
