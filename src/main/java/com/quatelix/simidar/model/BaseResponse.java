/*
 * Serializable response base; code holds -10000 until something assigns another value.
 */
package com.quatelix.simidar.model;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {

	private static final long serialVersionUID = 5375804597574885028L;
	public String msg;
	public int code = -10000;
}
