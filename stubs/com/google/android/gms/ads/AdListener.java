/*
 * Stand-in for the AdMob SDK, which no registry here serves: no ad can be had, so a load only
 * reports a failure to this listener.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}
}
