package com.belrarix.targetcompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** What the tests do as the device and the user: sensor readings, taps, reading the screen. */
final class Screens {

	private Screens() {
	}

	private static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Gives the device an orientation sensor; call before the screen resumes. */
	static void addOrientationSensor() {
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
	}

	static void turnTo(float heading) {
		Sensor orientation = sensors().getDefaultSensor(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(orientation, new float[] { heading, 0, 0 }).build());
	}

	/** The texts of all TextViews on the screen, in drawing order. */
	static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		for (View view : views(activity.getWindow().getDecorView(), new ArrayList<View>())) {
			if (view instanceof TextView) {
				texts.add(((TextView) view).getText().toString());
			}
		}
		return texts;
	}

	/** The first view of the type that reacts to a tap: a screen's settings button or info image. */
	static <T extends View> T tappable(Activity activity, Class<T> type) {
		for (View view : views(activity.getWindow().getDecorView(), new ArrayList<View>())) {
			if (type.isInstance(view) && view.hasOnClickListeners()) {
				return type.cast(view);
			}
		}
		throw new AssertionError("no tappable " + type.getSimpleName());
	}

	private static List<View> views(View view, List<View> all) {
		all.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				views(((ViewGroup) view).getChildAt(i), all);
			}
		}
		return all;
	}

	/** Start and end angle of a rotation. */
	static float[] rotation(Animation animation) {
		return new float[] { ReflectionHelpers.<Float>getField(animation, "mFromDegrees"),
				ReflectionHelpers.<Float>getField(animation, "mToDegrees") };
	}

	/** Info, the menu, Settings (which finishes the screen or not) and Back of a compass screen. */
	static void checkControls(Class<? extends Activity> screen, boolean settingsFinishes) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		tappable(activity, ImageView.class).performClick();
		assertEquals(AboutusActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(activity.isFinishing());

		RoboMenu menu = new RoboMenu(activity);
		assertFalse(activity.onCreateOptionsMenu(menu));
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));

		tappable(activity, Button.class).performClick();
		assertEquals(SecondActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(settingsFinishes, activity.isFinishing());

		activity = Robolectric.buildActivity(screen).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/** The screen sends its app view with an 8 s dispatch period and reports its stop. */
	static void checkAnalytics(Class<? extends Activity> screen) {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
		String name = screen.getSimpleName();
		assertTrue(logged("EasyTracker", "hit {&cd=" + name + ", &t=appview}"));
		assertTrue(logged("GAServiceManager", "dispatch period 8 s"));
		controller.pause().stop();
		assertTrue(logged("EasyTracker", "stop " + name));
	}

	static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}
}
