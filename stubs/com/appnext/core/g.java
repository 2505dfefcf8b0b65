/*
 * Stand-in for the Appnext SDK's error log.
 */
package com.appnext.core;

import android.util.Log;

public class g {

	public static void c(Throwable t) {
		Log.e("Appnext", "operation failed", t);
	}
}
