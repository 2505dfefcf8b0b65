/*
 * Stand-in for the Appnext SDK's set-up, which OperationService calls first: nothing to set up
 * here.
 */
package com.appnext.base.a.a;

import android.content.Context;

public class a {

	public static void g(Context context) {
	}
}
