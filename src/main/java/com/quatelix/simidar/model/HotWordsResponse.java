package com.quatelix.simidar.model;

import com.quatelix.simidar.been.Classlist;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a list of Classlist entries with a message, a success flag and a status, and
 * HotWordsParser fills it from JSON.
 */
public class HotWordsResponse extends BaseResponse {

	private static final long serialVersionUID = -2055154170191113975L;
	public List<Classlist> classlist;
	public String msg;
	public boolean success;
	public int status;

	public HotWordsResponse() {
		super();
		// Starting with an empty list lets a response whose JSON has no classlist be iterated
		// without a null check; the four-argument constructor stores whatever list it is given,
		// null included.
		this.classlist = new ArrayList<Classlist>();
	}

	public HotWordsResponse(List<Classlist> classlist, String msg,
			boolean success, int status) {
		super();
		this.classlist = classlist;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "HotWordsResponse [classlist=" + classlist + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

}
