/*
 * Stand-in for the Appnext SDK's internal store, written from OperationService's calls: one
 * shared store on the app's SharedPreferences.
 */
package com.appnext.base.b;

import android.content.Context;
import android.content.SharedPreferences;

public class i {

	private static final i STORE = new i();
	private SharedPreferences preferences;

	public static i cF() {
		return STORE;
	}

	public void init(Context context) {
		preferences = context.getSharedPreferences("appnext", Context.MODE_PRIVATE);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public void putLong(String key, long value) {
		preferences.edit().putLong(key, value).apply();
	}

	public long getLong(String key, long defaultValue) {
		return preferences.getLong(key, defaultValue);
	}
}
