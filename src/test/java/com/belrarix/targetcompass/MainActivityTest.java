/*
 * Robolectric tests of MainActivity, the screen the launcher opens. They cover the heading texts
 * with their compass points and decimals, the needle turning on each reading, the toast shown
 * without a network, the banner ad's load, failure and destroy paths, and the analytics hits.
 * setUp resets the static degree1, which otherwise carries over between tests. It also adds the
 * orientation sensor before any screen is built, because Screens needs the sensor in place before
 * the screen resumes.
 */
package com.belrarix.targetcompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		// Without this reset, a target heading set in one test would show in the next.
		SecondActivity.degree1 = 0;
		Screens.addOrientationSensor();
	}

	private static MainActivity open() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void launcherOpensMainActivityWithItsTexts() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The intent is resolved from the manifest, so this fails if MAIN and LAUNCHER move to
		// another activity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		// The screen is expected to read degree1 when it is set up, so the value is set before the
		// build.
		SecondActivity.degree1 = 90;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		List<String> texts = Screens.texts(activity);
		// Index 1 assumes the instructions are the second TextView in drawing order.
		assertTrue(texts.get(1).startsWith("Set the destination location on 'Settings' page"));
		assertTrue(texts.contains("Target Heading"));
		assertTrue(texts.contains("Magnetic Heading"));
		// A whole target heading shows with no decimal, unlike the magnetic heading.
		assertEquals("90\u00b0 E", activity.targetHeadingValue.getText().toString());
		assertEquals(activity.dScreenSizeWidth, activity.findViewById(10).getLayoutParams().width);
		// The needle, turned by a quarter, lies across the dial.
		Drawable needle = activity.needleImage.getDrawable();
		assertTrue(needle.getIntrinsicWidth() > needle.getIntrinsicHeight());
	}

	@Test
	public void headingIsShownWithItsPointAndTurnsTheDial() {
		MainActivity activity = open();
		// 100.4 shows as "100.0°" and turns the needle to -100. The reading is rounded to whole
		// degrees first.
		Screens.turnTo(100.4f);
		assertEquals("100.0\u00b0 E", activity.magneticHeadingValue.getText().toString());
		assertEquals(0f, Screens.rotation(activity.needleImage.getAnimation())[0], 0f);
		assertEquals(-100f, Screens.rotation(activity.needleImage.getAnimation())[1], 0f);

		Screens.turnTo(200);
		// Each turn starts where the last one ended, here -100, and ends at minus the new reading.
		assertEquals(-100f, Screens.rotation(activity.needleImage.getAnimation())[0], 0f);
		assertEquals(-200f, Screens.rotation(activity.needleImage.getAnimation())[1], 0f);
	}

	@Test
	public void eachBandIsCentredOnItsPoint() {
		MainActivity activity = open();
		// Each case pairs a reading with its expected text. 22 is still N and 23 is NE, and 337 is
		// NW. 359.6 rounds to 360, which reads N.
		String[][] cases = { { "22", "22.0\u00b0 N" }, { "23", "23.0\u00b0 NE" }, { "80", "80.0\u00b0 E" },
				{ "337", "337.0\u00b0 NW" }, { "359.6", "360.0\u00b0 N" } };
		for (String[] c : cases) {
			Screens.turnTo(Float.parseFloat(c[0]));
			// The reading is the assertion message, so a failure names its case.
			assertEquals(c[0], c[1], activity.magneticHeadingValue.getText().toString());
		}
	}

	@Test
	public void targetHeadingKeepsAtMostOneDecimal() {
		// 87.26 is shown as 87.3, with one decimal at most.
		SecondActivity.degree1 = 87.26;
		assertEquals("87.3\u00b0 E", open().targetHeadingValue.getText().toString());
		// 359.5 keeps its decimal and falls in the N band.
		SecondActivity.degree1 = 359.5;
		assertEquals("359.5\u00b0 N", open().targetHeadingValue.getText().toString());
	}

	@Test
	public void controlsOpenTheirPages() {
		// False: this screen stays open after Settings opens SecondActivity.
		Screens.checkControls(MainActivity.class, false);
	}

	@Test
	public void withNoConnectedNetworkTheUserIsTold() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		open();
		// The default network counts as connected, so the first open shows no toast.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		// With no active network, opening the screen must show the text that ConnectionDetector
		// shows.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		open();
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerIsShownWhenLoadedAndEmptiedWhenALoadFails() {
		MainActivity activity = open();
		LinearLayout strip = (LinearLayout) activity.findViewById(87);
		// The ad strip's first child is the AdView.
		AdView ad = (AdView) strip.getChildAt(0);
		assertTrue(activity.animationScale.hasStarted());

		// With no ad unit id, AdView posts a failure with code 1 to the main looper. idle runs it,
		// and the listener must then empty the strip and log the code.
		ad.setAdUnitId(null);
		ad.loadAd(new AdRequest.Builder().build());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, strip.getChildCount());
		assertTrue(Screens.logged(" SMART_BANNER AdMob ads Details", "onAdFailedToLoad : 1"));
	}

	@Test
	public void failedLoadLogsTheReasonOfItsCode() {
		MainActivity activity = open();
		// Codes 0 to 3 match the AdRequest error constants. Code 4 has no reason and is expected
		// to log an empty one.
		String[] reasons = { "Internal error", "Invalid request", "Network Error", "No fill", "" };
		String tag = " SMART_BANNER AdMob ads Details(or)AdMob Interstitial Details";
		for (int code = 0; code < reasons.length; code++) {
			// Calling a new listener directly involves no ad load and no looper.
			activity.new ToastAdListener(activity).onAdFailedToLoad(code);
			assertTrue(reasons[code], Screens.logged(tag, "onAdFailedToLoad : " + reasons[code]));
		}
	}

	@Test
	public void adIsDestroyedWithTheScreen() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		LinearLayout strip = (LinearLayout) controller.get().findViewById(87);
		AdView ad = (AdView) strip.getChildAt(0);
		// Destroying the screen is expected to destroy the AdView. The view's destroyed flag then
		// makes the posted load return before any callback.
		controller.pause().stop().destroy();
		// A destroyed ad answers no load: the strip keeps what it had.
		ad.setAdUnitId(null);
		ad.loadAd(new AdRequest.Builder().build());
		shadowOf(Looper.getMainLooper()).idle();
		// The same AdView object must still be the first child.
		assertSame(ad, strip.getChildAt(0));
	}

	@Test
	public void screenReportsItsViewStartAndStop() {
		Screens.checkAnalytics(MainActivity.class);
		// MainActivity's start must not log a hit under SecondActivity's name.
		assertFalse(Screens.logged("EasyTracker", "hit {&cd=SecondActivity, &t=appview}"));
	}
}
