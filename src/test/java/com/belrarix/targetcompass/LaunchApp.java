package com.belrarix.targetcompass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The app's start, with Robolectric as the device: opens the activity that the manifest marks MAIN
 * and LAUNCHER, gives the device an orientation sensor and one reading from -Dheading (0 when not
 * given), and prints the text of each TextView on the screen. Its name keeps it out of the plain
 * test run: mvn -q test -Dtest=LaunchApp -Dheading=100
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Class<? extends Activity> activityClass = Class.forName(info.activityInfo.name)
				.asSubclass(Activity.class);

		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(orientation);
		Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();

		float heading = Float.parseFloat(System.getProperty("heading", "0"));
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(orientation, new float[] { heading, 0, 0 }).build());
		shadowOf(Looper.getMainLooper()).idle();
		for (String text : Screens.texts(activity)) {
			if (!text.isEmpty()) {
				System.out.println(text);
			}
		}
	}
}
