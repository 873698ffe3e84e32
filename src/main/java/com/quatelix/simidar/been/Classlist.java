/*
 * Data holder for a class entry: id, description, image URL and a list of nested Hotword id and
 * word pairs.
 */
package com.quatelix.simidar.been;

import java.util.List;

public class Classlist {

	public int classid;
	public String classdesc;
	public String classimgurl;
	public List<Hotword> hotwords;

	public Classlist() {
	}

	public static class Hotword {

		public int hid;
		public String hotword;

		public Hotword() {
		}
	}
}
