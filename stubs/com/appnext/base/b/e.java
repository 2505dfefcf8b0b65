/*
 * Stand-in for the Appnext SDK's config parser, written from OperationService's calls: reads the
 * config_data_obj JSON text, for example {"key":"location","command":"interval","type":"interval"}.
 */
package com.appnext.base.b;

import com.appnext.base.a.b.c;

import org.json.JSONException;
import org.json.JSONObject;

public class e {

	public static void cy() {
	}

	/** The config in the text, or null for null or unparsable text. */
	public static c av(String data) {
		if (data == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(data);
			return new c(json.getString("key"), json.optString("command", null), json.optString("type", null));
		} catch (JSONException ex) {
			return null;
		}
	}
}
