package com.belrarix.targetcompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThirdActivityTest {

	@Test
	public void targetCompassShowsTheTargetAndFollowsEachReading() {
		SecondActivity.degree1 = 100;
		Screens.addOrientationSensor();
		ThirdActivity activity = Robolectric.buildActivity(ThirdActivity.class).setup().get();
		assertEquals("100\u00b0 E", activity.targetHeadingValue.getText().toString());
		Drawable needle = activity.needleImage.getDrawable();
		assertTrue(needle.getIntrinsicWidth() > needle.getIntrinsicHeight());

		Screens.turnTo(200);
		assertEquals("200.0\u00b0 S", activity.magneticHeadingValue.getText().toString());
		Screens.turnTo(20);
		assertEquals("20.0\u00b0 N", activity.magneticHeadingValue.getText().toString());
		assertEquals(-200f, Screens.rotation(activity.needleImage.getAnimation())[0], 0f);
		assertEquals(-20f, Screens.rotation(activity.needleImage.getAnimation())[1], 0f);
	}

	/** The loaded banner lies in the strip over the screen; the screen reports its view and stop. */
	static void checkBannerAndAnalytics(Class<? extends Activity> screen) {
		ViewGroup layout = (ViewGroup) Robolectric.buildActivity(screen).setup().get().findViewById(202);
		ViewGroup strip = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
		assertTrue(strip.getChildAt(0) instanceof AdView);
		Screens.checkAnalytics(screen);
	}

	@Test
	public void controlsOpenTheirPages() {
		Screens.checkControls(ThirdActivity.class, true);
	}

	@Test
	public void bannerAndAnalytics() {
		checkBannerAndAnalytics(ThirdActivity.class);
	}
}
