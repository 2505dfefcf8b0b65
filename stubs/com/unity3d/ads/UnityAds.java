/*
 * Stand-in for the Unity Ads SDK, which no registry here serves: no ad can be had, so
 * initializing reports a failure to the listener and no placement is ever ready.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {

	public enum FinishState {
		ERROR, SKIPPED, COMPLETED
	}

	public enum UnityAdsError {
		INITIALIZE_FAILED
	}

	public static void initialize(Activity activity, String gameId, final IUnityAdsListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No ads can be had here");
			}
		});
	}

	public static boolean isReady() {
		return false;
	}

	public static void show(Activity activity, String placementId) {
	}
}
