package com.belrarix.targetcompass;

import android.app.Application;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * The app's Application: hands the screens the app's analytics tracker.
 */
public class AnalyticsHelper extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	public synchronized EasyTracker getTracker(TrackerName trackerId) {
		return EasyTracker.getInstance(this);
	}
}
