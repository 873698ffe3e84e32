/*
 * Holds a search category's id, name, image URL and flag, all set through its single constructor.
 */
package com.quatelix.simidar.been;

public class SearchCategory {

	public int id;
	public String name;
	public String imgurl;
	public boolean flag;

	public SearchCategory(int id, String name, String imgurl, boolean flag) {
		this.id = id;
		this.name = name;
		this.imgurl = imgurl;
		this.flag = flag;
	}
}
