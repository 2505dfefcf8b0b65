/*
 * Stand-in for the Appnext SDK's ad-tracking check. No advertising-id service runs here, so
 * tracking is not limited unless a test's own call says so.
 */
package com.appnext.base.b;

import android.content.Context;

public class k {

	private static boolean limitAdTracking;

	/** For tests only. */
	public static void setLimitAdTracking(boolean limited) {
		limitAdTracking = limited;
	}

	/** Whether the user limited ad tracking. */
	public static boolean p(Context context) {
		return limitAdTracking;
	}
}
