/*
 * Stand-in for the Appnext SDK, which no registry here serves: no ad can be had, so each load
 * reports an error to the error callback and nothing is ever loaded.
 */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {

	private OnAdError onAdError;

	public Interstitial(Context context, String placementId) {
	}

	public void setOnAdLoadedCallback(OnAdLoaded callback) {
	}

	public void setOnAdClickedCallback(OnAdClicked callback) {
	}

	public void setOnAdClosedCallback(OnAdClosed callback) {
	}

	public void setOnAdErrorCallback(OnAdError callback) {
		onAdError = callback;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				if (onAdError != null) {
					onAdError.adError("No Ads");
				}
			}
		});
	}

	public boolean isAdLoaded() {
		return false;
	}

	public void showAd() {
	}
}
