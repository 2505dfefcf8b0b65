/*
 * Stand-in for the Appnext SDK's operation runner, written from OperationService's calls: running
 * an operation here only records when it ran, the time that OperationService's throttle reads.
 */
package com.appnext.base.operations;

import android.os.Bundle;

import com.appnext.base.b.i;

public class c {

	private static final c RUNNER = new c();

	public static c bF() {
		return RUNNER;
	}

	public void a(String key, com.appnext.base.a.b.c conf, Bundle bundle) {
		i.cF().putLong(conf.getKey() + "_lastupdate", System.currentTimeMillis());
	}
}
