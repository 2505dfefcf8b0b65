/*
 * Stand-in for the AdMob SDK, which no registry here serves: a request that never gets an ad.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {

	private static final int ERROR_CODE_NO_FILL = 3;

	/** Tells the listener that the holder has when the main looper gets to it that no ad came. */
	static void reportNoFill(final ListenerHolder holder) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				if (holder.listener != null) {
					holder.listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	static class ListenerHolder {
		AdListener listener;
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
