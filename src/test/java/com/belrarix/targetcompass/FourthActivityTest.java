/*
 * Robolectric tests of the plain compass screen. Each orientation reading is expected to put the
 * same text in the centre and magnetic heading views and to turn the dial. The controls, banner
 * and analytics are checked with the shared helpers in Screens and ThirdActivityTest.
 */
package com.belrarix.targetcompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FourthActivityTest {

	@Test
	public void plainCompassShowsEachReadingWithTheScreensDecimal() {
		Screens.addOrientationSensor();
		FourthActivity activity = Robolectric.buildActivity(FourthActivity.class).setup().get();
		// Before any reading, the screen shows the placeholder.
		assertTrue(Screens.texts(activity).contains("----"));

		Screens.turnTo(100);
		String first = activity.centerHeadingValue.getText().toString();
		// The tenths digit may be anything from 0 to 8. The next check reuses it.
		assertTrue(first, first.matches("100\\.[0-8]\u00b0 E"));
		assertEquals(first, activity.magneticHeadingValue.getText().toString());
		// Index 1 is the end angle, and the dial turns to minus the heading.
		assertEquals(-100f, Screens.rotation(activity.dialImage.getAnimation())[1], 0f);

		Screens.turnTo(300);
		// Index 4 of the first text is its tenths digit. For "100.3° E" that is '3', so the 300
		// reading must show "300.3° NW".
		assertEquals("300." + first.charAt(4) + "\u00b0 NW", activity.centerHeadingValue.getText().toString());
		assertEquals(activity.centerHeadingValue.getText().toString(), activity.magneticHeadingValue.getText().toString());
	}

	@Test
	public void controlsOpenTheirPages() {
		// True: opening Settings also finishes this screen.
		Screens.checkControls(FourthActivity.class, true);
	}

	@Test
	public void bannerAndAnalytics() {
		ThirdActivityTest.checkBannerAndAnalytics(FourthActivity.class);
	}
}
