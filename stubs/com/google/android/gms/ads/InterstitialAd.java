/*
 * Stand-in for Google Mobile Ads' InterstitialAd: the ad library is not served here. The app only
 * declares a field of this type.
 */
package com.google.android.gms.ads;

public final class InterstitialAd {
	private InterstitialAd() {
	}
}
