/*
 * Stand-in for the AdMob SDK, which no registry here serves: an interstitial that never loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private final AdRequest.ListenerHolder holder = new AdRequest.ListenerHolder();

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		holder.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.reportNoFill(holder);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
