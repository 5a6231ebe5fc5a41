/*
 * Stand-in for Google Analytics v3's Fields: the analytics library is not served here. Only the
 * key the app uses.
 */
package com.google.analytics.tracking.android;

public final class Fields {
	public static final String SCREEN_NAME = "&cd";
	static final String HIT_TYPE = "&t";

	private Fields() {
	}
}
