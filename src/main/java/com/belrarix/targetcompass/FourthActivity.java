/*
 * Builds a compass screen entirely in code on top of the relative4 layout, then turns the dial and
 * writes the heading as orientation sensor readings arrive. onCreate sizes every view from the
 * screen's pixel width and height, and starts loading a banner ad whose listener moves the ad into
 * a full-size container once it loads. The listener is registered in onResume and removed in
 * onPause, so the dial only moves while the screen is in the foreground. onSensorChanged and the
 * rotation state in currentDegree are shared across events. Analytics reports the screen in
 * onCreate and brackets each visible period in onStart and onStop.
 */
package com.belrarix.targetcompass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Timer;

public class FourthActivity extends Activity implements SensorEventListener  {

	/**
	 * Tag for the outer listener's raw error-code log, separate from the tag in ToastAdListener.
	 */
	private static final String LOG_TAG_SMART_BANNER = " SMART_BANNER AdMob ads Details";
	Timer adTimer;
	private AdView adView_SMART_BANNER;
	LinearLayout adView_ll_smartbanner;
	Animation animationScale;
	Dialog dialog_adview;
	Display display;

	public ImageView dialImage;
	private SensorManager mSensorManager;
	/**
	 * Angle last handed to the dial's rotation, always the negated heading after an event, so each
	 * new animation starts where the previous one ended.
	 */
	private float currentDegree = 0f;
	public TextView centerHeadingValue, magneticHeadingValue;
	int dScreenSizeWidth, dScreenSizeHeight;
	float dDensity = 0f;
	/**
	 * Math.random() * 9 lies in [0, 9), and the cast truncates to 0 through 8. It is picked once
	 * per activity instance and written as the digit after the decimal point in every heading
	 * text.
	 */
	int random =(int) (Math.random() * 9 + 0);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fourth);

		EasyTracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.set(Fields.SCREEN_NAME, "FourthActivity");
		easyTracker.send(MapBuilder.createAppView().build());

		// Either xlarge or large selects the larger text styles below.
		boolean xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

		DisplayMetrics dDisplayMetrics = getResources().getDisplayMetrics();
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
		dScreenSizeHeight = dDisplayMetrics.heightPixels;
		dDensity = dDisplayMetrics.density;


		// Initialize sensor services
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		// Find our RelativeLayout

		RelativeLayout lm = findViewById(R.id.relative4);
		// Square size for the center circle, using the width for both sides. On a 1080-pixel-wide
		// screen this gives 648 by 648.
		RelativeLayout.LayoutParams params =  new RelativeLayout.LayoutParams((int)(dScreenSizeWidth*.6), (int)(dScreenSizeWidth*.6));

		lm.setBackgroundColor(Color.BLACK);

		lm.setId(202);

		// Register the image view and initial animation
		dialImage = new ImageView(this); // Rotating compass dial
		dialImage.setBackgroundResource(R.drawable.mainbg);

		// The dial is 85% of the width, so 918 pixels on a 1080-pixel screen. That is larger than
		// the 648-pixel circle, which therefore sits inside it.
		RelativeLayout.LayoutParams params2 =  new RelativeLayout.LayoutParams((int)(dScreenSizeWidth*.85), (int)(dScreenSizeWidth*.85));
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		dialImage.setScaleType(ImageView.ScaleType.CENTER);
		dialImage.setLayoutParams(params2);
		// Added first, so the circle, labels and values added later are drawn over the dial.
		lm.addView(dialImage);

		ImageView ii = new ImageView(this); // Small white circle image as background exactly on center of main image
		ii.setBackgroundResource(R.drawable.centerbg);

		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		ii.setScaleType(ImageView.ScaleType.CENTER);
		ii.setLayoutParams(params);
		ii.setId(202);

		lm.addView(ii);


		ImageView dd = new ImageView(this); // Banner image along the top
		dd.setBackgroundResource(R.drawable.banner);



		RelativeLayout.LayoutParams params6 =  new RelativeLayout.LayoutParams(RelativeLayout. LayoutParams.WRAP_CONTENT, RelativeLayout. LayoutParams.WRAP_CONTENT);

		// For a boolean rule such as ALIGN_PARENT_TOP, RelativeLayout treats any non-zero second
		// argument as enabled. The layout's id 202 therefore just switches the rule on.
		params6.addRule(RelativeLayout.ALIGN_PARENT_TOP, lm.getId());
		params6.width = dScreenSizeWidth;
		// The banner takes 12% of the screen height, and the labels below use a 14% top margin, so
		// they start just under it. On a 1920-pixel-tall screen that is 230 and 268 pixels.
		params6.height = (int)(dScreenSizeHeight*0.12);
		dd.setLayoutParams(params6);
		lm.addView(dd);

		Button btn = new Button(this);
		btn.setBackgroundResource(R.drawable.settings);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout. LayoutParams.WRAP_CONTENT, RelativeLayout. LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params1.setMargins((int)(dScreenSizeWidth*.03), 0, 0, (int)(dScreenSizeWidth*.05));
		params1.width= (int) (dScreenSizeWidth*.1);
		params1.height = (int) (dScreenSizeWidth*.1);
		btn.setLayoutParams(params1);
		lm.addView(btn);

		// Opens SecondActivity and finishes this screen, so going back from there does not return
		// here.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(FourthActivity.this, SecondActivity.class);
				startActivity(i);
				finish();
			}
		});


		TextView tt = new TextView(this);
		RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout. LayoutParams.WRAP_CONTENT, RelativeLayout. LayoutParams.WRAP_CONTENT);


		if(xlarge || large )
		{
			tt.setText("Target Heading");
			tt.setTextAppearance(this, R.style.style_tLarge);
		}
		else{
			tt.setText("Target Heading");
			tt.setTextAppearance(this, R.style.style_tMedium);
		}
		// 0xFF00CC00 is an opaque green in ARGB. It is applied after setTextAppearance so the
		// style's color does not replace it.
		tt.setTextColor(0xFF00CC00);
		tt.setTypeface(null, Typeface.ITALIC);
		params5.setMargins(0, (int) (dScreenSizeHeight*0.14), 0, 0);
		tt.setLayoutParams(params5);


		lm.addView(tt);

		TextView tv = new TextView(this);
		RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(RelativeLayout. LayoutParams.WRAP_CONTENT, RelativeLayout. LayoutParams.WRAP_CONTENT);

		if(xlarge || large )
		{
			tv.setText("Magnetic Heading");
			tv.setTextAppearance(this, R.style.style_tLarge);
		}
		else{
			tv.setText("Magnetic Heading");
			tv.setTextAppearance(this, R.style.style_tMedium);
		}
		tv.setTextColor(0xFF00CC00);
		tv.setTypeface(null, Typeface.ITALIC);
		// The non-zero id acts as true here as well, which pins this label to the right edge.
		params7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, lm.getId());
		params7.setMargins(0, (int) (dScreenSizeHeight*0.14), 0, 0);
		tv.setLayoutParams(params7);


		lm.addView(tv);


		// Held only in a local, unlike the magnetic and center values, so onSensorChanged cannot
		// reach it and it keeps its placeholder text.
		TextView targetHeadingValue = new TextView(this);
		RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(RelativeLayout. LayoutParams.WRAP_CONTENT, RelativeLayout. LayoutParams.WRAP_CONTENT);


		targetHeadingValue.setTextSize(20);
		targetHeadingValue.setTextColor(0xFF00CC00);

		targetHeadingValue.setTypeface(null, Typeface.BOLD);

		// Both margins are derived from the screen height, including the left one.
		params10.setMargins((int) (dScreenSizeHeight*0.01), (int) (dScreenSizeHeight*0.18), 0, 0);
		targetHeadingValue.setLayoutParams(params10);
		targetHeadingValue.setText("----");

		lm.addView(targetHeadingValue);

		magneticHeadingValue = new TextView(this);
		RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(RelativeLayout. LayoutParams.WRAP_CONTENT, RelativeLayout. LayoutParams.WRAP_CONTENT);

		magneticHeadingValue.setTextAppearance(this, R.style.style_tMedium);
		magneticHeadingValue.setTextColor(0xFF00CC00);

		magneticHeadingValue.setTypeface(null, Typeface.BOLD);
		params11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, lm.getId());
		// The left margin is 42% of the height, combined with right alignment to the parent.
		params11.setMargins((int) (dScreenSizeHeight*0.42), (int) (dScreenSizeHeight*0.18), 0, 0);
		magneticHeadingValue.setLayoutParams(params11);

		lm.addView(magneticHeadingValue);

		centerHeadingValue = new TextView(this);
		RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(RelativeLayout. LayoutParams.WRAP_CONTENT, RelativeLayout. LayoutParams.WRAP_CONTENT);

		if(xlarge || large )
		{
			centerHeadingValue.setTextSize(40);
		}
		else{
			centerHeadingValue.setTextSize(30);
		}

		centerHeadingValue.setTextColor(Color.BLACK);

		centerHeadingValue.setTypeface(null, Typeface.BOLD);
		// The non-zero id acts as true, centering the text in the parent. That is the same point
		// the circle is centered on, so the text sits inside the circle.
		params12.addRule(RelativeLayout.CENTER_IN_PARENT, ii.getId());
		centerHeadingValue.setLayoutParams(params12);

		// Added after the circle, so the text draws on top of it.
		lm.addView(centerHeadingValue);


		final RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth*.1), (int) (dScreenSizeWidth*.1));

		final ImageView infoImg = new ImageView(this);
		infoImg.setBackgroundResource(R.drawable.info);

		params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params4.setMargins(0, 0, (int)(dScreenSizeWidth*.03),(int)(dScreenSizeWidth*.05));


		infoImg.setLayoutParams(params4);
		infoImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens AboutusActivity without finishing this one, so going back returns to the
				// compass.
				Intent I = new Intent(FourthActivity.this, AboutusActivity.class);
				startActivity(I);

			}
		});


		lm.addView(infoImg);



		animationScale = AnimationUtils.loadAnimation(this, R.drawable.scale_animation);


		//Smart Banner
		final LinearLayout adView_ll_smartbanner = new LinearLayout(this);

		RelativeLayout.LayoutParams paramslin = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		lm.addView(adView_ll_smartbanner, paramslin);

		adView_SMART_BANNER = new AdView(this);
		adView_SMART_BANNER.setAdUnitId(getResources().getString(R.string.banner));


		//Smart Banner
		adView_SMART_BANNER.setAdSize(AdSize.SMART_BANNER);


		adView_SMART_BANNER.loadAd(new AdRequest.Builder().build());
		adView_SMART_BANNER.setAdListener(new ToastAdListener(this) {

			// removeAllViews runs before addView so that a second load does not attach the same ad
			// view twice. Android rejects adding a view that already has a parent. clearAnimation
			// lets the scale animation restart from its beginning on each load.
			public void onAdLoaded() {
				super.onAdLoaded();

				adView_ll_smartbanner.removeAllViews();
				adView_ll_smartbanner.addView(adView_SMART_BANNER);
				//Animations

				adView_ll_smartbanner.clearAnimation();
				adView_ll_smartbanner.startAnimation(animationScale);
			}

			// The base class logs a readable reason, and this override adds the raw code. Clearing
			// the container leaves nothing from an earlier ad on screen.
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

				Log.d(FourthActivity.LOG_TAG_SMART_BANNER, "onAdFailedToLoad : " + errorCode);
				adView_ll_smartbanner.removeAllViews();
			}

		});

	}

	/**
	 * Base listener whose only behavior is mapping ad error codes to text for the log. Both tag
	 * fields are null, so Java's string concatenation makes the tag "null(or)null".
	 */
	public class ToastAdListener extends AdListener {
		private final String LOG_TAG_SMART_BANNER = null;

		private final String LOG_TAG = null;
		private Context mContext;

		public ToastAdListener(Context context) {
			this.mContext = context;
		}

		@Override
		public void onAdLoaded() {

		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			// Codes outside the four listed cases leave the reason empty.
			String errorReason = "";
			switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				errorReason = "Internal error";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				errorReason = "Invalid request";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				errorReason = "Network Error";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				errorReason = "No fill";
				break;
			}
			Log.d(LOG_TAG_SMART_BANNER + "(or)" + LOG_TAG, "onAdFailedToLoad : "
					+ errorReason);

		}

		@Override
		public void onAdOpened() {

		}

		@Override
		public void onAdClosed() {

		}

		@Override
		public void onAdLeftApplication() {

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		GAServiceManager.getInstance().setLocalDispatchPeriod(8);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	public void onBackPressed() {
		Log.d("CDA", "onBackPressed Called");
		finish();

	}
	protected void onDestroy() {
		super.onDestroy();

		// Destroying the ad view here releases it together with the screen. The null check covers
		// the field never having been assigned.
		if (adView_SMART_BANNER != null) {
			adView_SMART_BANNER.destroy();
		}
		finish();
	}
	@Override
	protected void onResume() {
		super.onResume();

		// SENSOR_DELAY_GAME asks for a fast update rate, which suits the 210 ms animations started
		// for each event.
		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_GAME);
	}
	@Override
	protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}


	@Override
	public void onSensorChanged(SensorEvent event) {
		int degree = Math.round(event.values[0]); // Orientation sensor - to provide azimuth / heading / attitude angle of the mobile device      
		// Rotates around the view's centre from the last angle to the negated heading, so the dial
		// turns against the device. Facing 90 puts the dial at -90.
		// Starts from the same angle a whole turn nearer, so a step across north stays small.
		currentDegree += 360 * Math.round((-degree - currentDegree) / 360);
		// Worked case: with a heading of 350 the dial sits at -350. A reading of 10 gives (-10 +
		// 350) / 360 = 0.94, which rounds to 1, so the start angle becomes 10. The dial then turns
		// 20 degrees instead of 340.
		RotateAnimation ra = new RotateAnimation(currentDegree, -degree, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ra.setDuration(210);
		// Without fill-after, the view would snap back to 0 degrees when each animation ends.
		ra.setFillAfter(true);
		dialImage.startAnimation(ra); // Image view will rotate according to azimuth angle.
		currentDegree = -degree; // Current degree given to next event or orientation changes. Current degree will be updated to calculation variable.

		// The eight sectors are 45 degrees wide, centered on the compass points. degree is an int,
		// so the half-degree bounds never tie: 22 reads N and 23 reads NE. A reading of 359.6
		// rounds to 360 and is caught by "> 337.5" as N. With degree 95 and random 4, both views
		// show "95.4° E".
		if ((degree >= 0 && degree <= 22.5) || degree > 337.5) {
			centerHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " N");
			magneticHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " N");
		} 

		else if (degree > 22.5 && degree <= 67.5) {
			centerHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " NE");
			magneticHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " NE");
		} else if (degree > 67.5 && degree <= 112.5) {
			centerHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " E");
			magneticHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " E");
		} else if (degree > 112.5 && degree <= 157.5) {
			centerHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " SE");
			magneticHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " SE");
		} else if (degree > 157.5 && degree <= 202.5) {
			centerHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " S");
			magneticHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " S");
		} else if (degree > 202.5 && degree <= 247.5) {
			centerHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " SW");
			magneticHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " SW");
		} else if (degree > 247.5 && degree <= 292.5) {

			centerHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " W");
			magneticHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " W");
		} else if (degree > 292.5 && degree <= 337.5) {

			centerHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " NW");
			magneticHeadingValue.setText(String.valueOf(degree) + "." + random + '\u00B0' + " NW");
		}

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.fourth, menu);
		// Returning false keeps the inflated menu from being shown.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed without doing anything. Other items go to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


}
