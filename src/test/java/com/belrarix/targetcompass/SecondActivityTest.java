/*
 * Robolectric tests of the settings page and the about page. standAt gives the location manager a
 * GPS fix, setDestination types both fields into a new page and taps the button, and nextScreen
 * names the activity it started. They cover the bearing to a destination, empty fields opening the
 * plain compass, and the two error toasts that keep the page open.
 */
package com.belrarix.targetcompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

	private static void standAt(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		// lastKnownLocation picks the newest fix by its time, so the fix is stamped with the
		// current time.
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	private static SecondActivity setDestination(String latitude, String longitude) {
		// Each call builds a fresh page, so a page finished by an earlier call does not affect the
		// next.
		SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.latitude)).setText(latitude);
		((EditText) activity.findViewById(R.id.longitude)).setText(longitude);
		activity.findViewById(R.id.set_destination).performClick();
		return activity;
	}

	private static String nextScreen(SecondActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void destinationSetsTheTargetHeadingAndOpensTheTargetCompass() {
		standAt(0, 0);
		// Due west: bearingTo gives -90, the target heading is 270.
		SecondActivity activity = setDestination("0", "-1");
		// The tolerance allows for the float that bearingTo returns.
		assertEquals(270, SecondActivity.degree1, 0.01);
		assertEquals(ThirdActivity.class.getName(), nextScreen(activity));
		// The page finishes once the target compass is started.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noDestinationOpensThePlainCompass() {
		// Both fields trim to empty, which is the only case that skips parsing and the location
		// lookup.
		SecondActivity activity = setDestination("", " ");
		assertEquals(FourthActivity.class.getName(), nextScreen(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fieldThatIsNotANumberOrNoPositionKeepsThePage() {
		// No fix has been simulated yet, so the numbers parse and the location check fails.
		SecondActivity activity = setDestination("12.5", "20");
		assertEquals("Current location is not known yet", ShadowToast.getTextOfLatestToast());
		// Nothing is started and the page stays open for a correction.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		standAt(0, 0);
		// With a fix present, "east" fails to parse before the location is read.
		activity = setDestination("12.5", "east");
		assertEquals("Enter the latitude and longitude as numbers", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void pagesReportTheirStartAndStopThroughBaseActivity() {
		Screens.checkAnalytics(SecondActivity.class);
	}

	@Test
	public void aboutPageShowsHowToUseTheAppAndBackReturns() {
		AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
		// The about text must be one of the page's TextView texts.
		assertTrue(Screens.texts(about).contains(about.getString(R.string.about)));
		about.onBackPressed();
		assertTrue(about.isFinishing());
	}
}
