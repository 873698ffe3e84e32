/*
 * Serializable holder for a user's id, phone and isopen value, with a toString that prints all
 * three.
 */
package com.quatelix.simidar.config;

import java.io.Serializable;

public class UserInfo implements Serializable {
	private static final long serialVersionUID = -2503691960213803855L;
	public String user_id;
	public String phone;
	public int isopen=-1000;

	@Override
	public String toString() {
		return "UserInfo [user_id=" + user_id + ", phone=" + phone + ", isopen="+isopen+"]";
	}
	
}
