/*
 * Stand-in for Google Analytics v3's GAServiceManager: the analytics service can't be reached
 * here. It keeps the local dispatch period and logs it.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class GAServiceManager {
	private static final GAServiceManager INSTANCE = new GAServiceManager();
	private int dispatchPeriod;

	public static GAServiceManager getInstance() {
		return INSTANCE;
	}

	public void setLocalDispatchPeriod(int seconds) {
		dispatchPeriod = seconds;
		Log.i("GAServiceManager", "dispatch period " + dispatchPeriod + " s");
	}
}
