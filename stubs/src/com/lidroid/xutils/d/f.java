// Stands in for the request parameters of the xUtils library (com.lidroid.xutils): name/value pairs sent as a form.
package com.lidroid.xutils.d;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class f {

	private final List<Map.Entry<String, String>> params = new ArrayList<Map.Entry<String, String>>();

	public void a(String name, String value) {
		params.add(new AbstractMap.SimpleEntry<String, String>(name, value));
	}

	public List<Map.Entry<String, String>> getParams() {
		return params;
	}
}
