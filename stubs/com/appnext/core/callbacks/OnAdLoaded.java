/*
 * Stand-in for the Appnext SDK, which no registry here serves.
 */
package com.appnext.core.callbacks;

public interface OnAdLoaded {

	void adLoaded(String bannerId);
}
