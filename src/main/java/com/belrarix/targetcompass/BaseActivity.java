/*
 * Gets the application's shared analytics tracker when an activity is created, and reports each
 * activity's start and stop to the analytics library. The dispatch period is set both in onCreate
 * and in onStart, so it is applied again each time the activity becomes visible.
 */
package com.belrarix.targetcompass;

import android.app.Activity;
import android.os.Bundle;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;

public class BaseActivity extends Activity {

	private AnalyticsHelper application;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AnalyticsHelper application = (AnalyticsHelper)getApplication();

		// Obtain the shared Tracker instance.
		application.getTracker(AnalyticsHelper.TrackerName.APP_TRACKER);
		GAServiceManager.getInstance().setLocalDispatchPeriod(8);
	}

	@Override
	public void  onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starting here and stopping in onStop pairs each visible period of the activity with one
		// start and one stop report.
		EasyTracker.getInstance(this).activityStart(this);
		GAServiceManager.getInstance().setLocalDispatchPeriod(8);


	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
