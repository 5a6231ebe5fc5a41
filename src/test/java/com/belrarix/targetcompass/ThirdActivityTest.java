/*
 * Robolectric tests of the target compass screen: its target text from degree1, the magnetic
 * heading and needle on each reading, and its controls. checkBannerAndAnalytics is shared with
 * FourthActivityTest. It expects one full-width banner child in the screen's top layout and an
 * AdView first in that layout's last child, then runs the analytics check from Screens.
 */
package com.belrarix.targetcompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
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
		// degree1 is static, so it must be set before the build to decide the target shown.
		SecondActivity.degree1 = 100;
		Screens.addOrientationSensor();
		ThirdActivity activity = Robolectric.buildActivity(ThirdActivity.class).setup().get();
		// A whole target heading shows with no decimal.
		assertEquals("100\u00b0 E", activity.targetHeadingValue.getText().toString());
		Drawable needle = activity.needleImage.getDrawable();
		// Wider than tall means the needle is drawn lying across the dial.
		assertTrue(needle.getIntrinsicWidth() > needle.getIntrinsicHeight());

		Screens.turnTo(200);
		assertEquals("200.0\u00b0 S", activity.magneticHeadingValue.getText().toString());
		// 350 reads N, while MainActivityTest expects 337 to read NW.
		Screens.turnTo(350);
		assertEquals("350.0\u00b0 N", activity.magneticHeadingValue.getText().toString());
		// The needle turns from the previous reading's -200 to -350.
		assertEquals(-200f, Screens.rotation(activity.needleImage.getAnimation())[0], 0f);
		assertEquals(-350f, Screens.rotation(activity.needleImage.getAnimation())[1], 0f);

		SecondActivity.degree1 = 340;
		activity = Robolectric.buildActivity(ThirdActivity.class).setup().get();
		assertEquals("340\u00b0 N", activity.targetHeadingValue.getText().toString());
	}

	/**
	 * The banner image spans the screen's width and the loaded ad lies in the strip over the
	 * screen; the screen reports its view and stop.
	 */
	static void checkBannerAndAnalytics(Class<? extends Activity> screen) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		ViewGroup layout = (ViewGroup) activity.findViewById(202);
		int banners = 0;
		for (int i = 0; i < layout.getChildCount(); i++) {
			View view = layout.getChildAt(i);
			// The null check skips children with no background. Only a background made from
			// R.drawable.banner counts.
			if (view.getBackground() != null && shadowOf(view.getBackground()).getCreatedFromResId() == R.drawable.banner) {
				assertEquals(activity.getResources().getDisplayMetrics().widthPixels, view.getLayoutParams().width);
				banners++;
			}
		}
		// Exactly one banner is allowed; a second one would fail here.
		assertEquals(1, banners);
		// The ad strip is taken as the layout's last child.
		ViewGroup strip = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
		assertTrue(strip.getChildAt(0) instanceof AdView);
		Screens.checkAnalytics(screen);
	}

	@Test
	public void controlsOpenTheirPages() {
		// True: Settings also finishes this screen.
		Screens.checkControls(ThirdActivity.class, true);
	}

	@Test
	public void bannerAndAnalytics() {
		checkBannerAndAnalytics(ThirdActivity.class);
	}
}
