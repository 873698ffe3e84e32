/*
 * Holds a search keyword's id, name and flag, all set through its constructor.
 */
package com.quatelix.simidar.been;

public class SearchKey {

	public int id;
	public String name;
	public boolean flag;

	public SearchKey(int id, String name, boolean flag) {
		this.id = id;
		this.name = name;
		this.flag = flag;
	}
}
