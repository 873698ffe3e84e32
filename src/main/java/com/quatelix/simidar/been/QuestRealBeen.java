/*
 * Holds one entry with headurl, Con_Page_Voice, category, time, queOrans and audiolength. Its only
 * constructor assigns all six fields, and there is no no-argument form.
 */
package com.quatelix.simidar.been;

public class QuestRealBeen {

	public String headurl;
	public String Con_Page_Voice;
	public int category;
	public String time;
	public int queOrans;
	public int audiolength;

	public QuestRealBeen(String headurl, String Con_Page_Voice, int category,
			String time, int queOrans, int audiolength) {
		this.headurl = headurl;
		this.Con_Page_Voice = Con_Page_Voice;
		this.category = category;
		this.time = time;
		this.queOrans = queOrans;
		this.audiolength = audiolength;
	}
}
