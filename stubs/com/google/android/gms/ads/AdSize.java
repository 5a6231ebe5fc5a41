/*
 * Stand-in for Google Mobile Ads' AdSize: the ad library is not served here. AdView gives every
 * size the banner's height.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
