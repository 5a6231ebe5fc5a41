/*
 * Stand-in for Google Analytics v3's EasyTracker: the analytics service can't be reached here, so
 * each hit is logged with android.util.Log instead of being sent.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class EasyTracker {
	private static final String TAG = "EasyTracker";
	private static EasyTracker instance;
	private final Context context;
	private final Map<String, String> fields = new TreeMap<String, String>();

	private EasyTracker(Context context) {
		this.context = context;
	}

	/** One tracker per application. */
	public static synchronized EasyTracker getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new EasyTracker(app);
		}
		return instance;
	}

	/** Kept and sent with every later hit. */
	public void set(String key, String value) {
		fields.put(key, value);
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new TreeMap<String, String>(fields);
		hit.putAll(params);
		Log.i(TAG, "hit " + hit);
	}

	public void activityStart(Activity activity) {
		Map<String, String> view = MapBuilder.createAppView().build();
		view.put(Fields.SCREEN_NAME, activity.getClass().getSimpleName());
		send(view);
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "stop " + activity.getClass().getSimpleName());
	}
}
