/*
 * Stand-in for the AdMob SDK, which no registry here serves: a banner view that stays empty,
 * since each load reports a failure to its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private final AdRequest.ListenerHolder holder = new AdRequest.ListenerHolder();

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
		holder.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.reportNoFill(holder);
	}

	public void destroy() {
		holder.listener = null;
	}
}
