/*
 * Stand-in for the Appnext SDK's set-up, which OperationService calls first: nothing to set up
 * here.
 */
package com.appnext.base.b;

import android.content.Context;

public class d {

	public static void init(Context context) {
	}
}
