/*
 * Shows a compass screen whose needle view turns with the device's orientation sensor, while the
 * arrow drawn inside it points toward a target bearing held in SecondActivity.degree1. onCreate
 * builds the whole view tree in code inside the R.id.relative layout, sizing most pieces from the
 * screen width, prints the target bearing once with its compass point, and starts loading a banner
 * ad. onResume registers this activity as the sensor listener and onPause removes it. Each reading
 * in onSensorChanged animates the needle view from its last angle and rewrites the magnetic
 * heading text. onStart and onStop pair the analytics start and stop calls.
 */
package com.belrarix.targetcompass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

public class MainActivity extends Activity implements SensorEventListener

{
	private InterstitialAd interstitialAd;
	ConnectionDetector cd;
	Animation animationScale;

	Dialog dialog_adview;
	private AdView adView_SMART_BANNER;
	private static final String LOG_TAG_SMART_BANNER = " SMART_BANNER AdMob ads Details";
	private static final String LOG_TAG = "AdMob Interstitial Details";

	LinearLayout adView_ll_smartbanner;

	int dScreenSizeWidth;
	int dScreenSizeHeight;
	private SensorManager mSensorManager;
	public TextView targetHeadingValue;
	public TextView magneticHeadingValue;
	public ImageView needleImage;
	ImageView aa;
	ImageView ii;
	Bitmap bMapRotate;
	Display display;
	/**
	 * End angle of the last needle animation, which is the negated heading. onSensorChanged starts
	 * the next turn from here so the needle does not jump.
	 */
	private float currentDegree = 0f;
	float dDensity = 0;
	int typeofAd = 1;
	BitmapDrawable newBitmap;

	boolean isFirstLoad = true, isFirstLoad1 = true;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		needleImage = null;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		EasyTracker easyTracker = EasyTracker.getInstance(this);

		easyTracker.set("&cd", "MainActivity");
		// send view appView
		easyTracker.send(MapBuilder.createAppView().build());

		cd = new ConnectionDetector(this);
		cd.Authentication_process("all");

		// Masking screenLayout isolates the size class, so xlarge and large are exclusive flags
		// that pick the bigger text styles further down.
		boolean xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		DisplayMetrics dDisplayMetrics = getResources().getDisplayMetrics();
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
		dScreenSizeHeight = dDisplayMetrics.heightPixels;

		Log.d("Running Method", "" + dScreenSizeWidth);
		Log.d("Running Method", "" + dScreenSizeHeight);

		dDensity = dDisplayMetrics.density;
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

	
	
		final RelativeLayout lm = findViewById(R.id.relative);

		// The dial backdrop is a square 60% of the screen width, so 648 px on a 1080 px wide
		// screen, centred in the layout.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(dScreenSizeWidth*0.60), (int)(dScreenSizeWidth*0.60));

		lm.setBackgroundColor(Color.BLACK);
		lm.setId(202);

		ii = new ImageView(this);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		ii.setScaleType(ScaleType.CENTER);
		ii.setBackgroundResource(R.drawable.centerbg);
		
		ii.setLayoutParams(params);
		lm.addView(ii);
		
		
		needleImage = new ImageView(this);
		needleImage.setBackgroundResource(R.drawable.mainbg);
		// The needle view is an 85% square, 918 px on a 1080 px screen. Its background rotates
		// with it because the animation turns the whole view.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int)(dScreenSizeWidth*0.85),
				(int)(dScreenSizeWidth*0.85));

		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		needleImage.setScaleType(ScaleType.CENTER);
		needleImage.setLayoutParams(params2);
	    lm.addView(needleImage);

		final Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.needle);

		// The needle bitmap is scaled to 40% by 57% of the width, 432 by 615 px at 1080 px, with
		// no filtering.
		Bitmap resizedBitmap = Bitmap.createScaledBitmap(bMap,(int)(dScreenSizeWidth*0.40),(int)(dScreenSizeWidth*0.57),false);

		Matrix mat = new Matrix();
		// The needle is turned once by the target bearing. The sensor animation then turns the
		// whole view by the negated heading, so the arrow ends up pointing at the target in the
		// world frame. degree1 is read only in onCreate, so the arrow and target text show its
		// value from when this activity was created.
		mat.postRotate((float) SecondActivity.degree1);

		 // Rotating through the matrix grows the bitmap to the bounding box of the turned image.
		 // ScaleType.CENTER then centres it without scaling.
		 bMapRotate = Bitmap.createBitmap(resizedBitmap, 0, 0,
				resizedBitmap.getWidth(), resizedBitmap.getHeight(), mat, true);

		 needleImage.setImageBitmap(bMapRotate);

		
		Button bt = new Button(this);
		bt.setBackgroundResource(R.drawable.settings);
		RelativeLayout.LayoutParams params14 = new RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		params14.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		// The settings button sits 1.35 widths from the top and 3% in from the left, so 1458 px
		// down and 32 px in at 1080 px. It is a 108 px square, mirroring the info icon on the
		// right.
		params14.setMargins((int)(dScreenSizeWidth*0.03), (int)(dScreenSizeWidth*1.35), 0, 0);
		params14.width = (int)(dScreenSizeWidth*0.1);
		params14.height = (int)(dScreenSizeWidth*0.1);
		bt.setLayoutParams(params14);
		lm.addView(bt);
		bt.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent i = new Intent(MainActivity.this,
						SecondActivity.class);
				startActivity(i);

			}
		});

		
		// Instruction banner with no position rules, so it takes the top left of the layout. The
		// heading labels and the red bar are placed below it through its id.
		final TextView v1 = new TextView(this);
		v1.setId(202);
		RelativeLayout.LayoutParams params18 = new RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

		
		v1.setGravity(Gravity.TOP);
		v1.setText("Set the destination location on 'Settings' page,the Green colored needle will show the direction towards that location.Violet colored pointer shows magnetic heading");

		if (xlarge || large)
			v1.setTextSize(23);
		else
			v1.setTextAppearance(this, R.style.style_tMedium);
		v1.setTextColor(Color.BLACK);
		v1.setBackgroundColor(0xFFDAB445);
		v1.setTypeface(null, Typeface.ITALIC);
		v1.setLayoutParams(params18);
		lm.addView(v1);

		Button btt = new Button(this);
		btt.setId(10);
		RelativeLayout.LayoutParams params19 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	
		
		// The bar spans the screen width. Its height is 0.5% of the height, 9 px on a 1920 px screen.
		params19.width = dScreenSizeWidth;
		params19.height = (int)(dScreenSizeHeight*0.005);
		params19.addRule(RelativeLayout.BELOW,v1.getId());
		
		btt.setBackgroundColor(0xFF990000);
		btt.setLayoutParams(params19);
		lm.addView(btt);
		
		
		
		
		
		final TextView t = new TextView(this);
		// Ids 20 and 30 let the two value views anchor BELOW these labels. Changing either id
		// breaks that stacking.
		t.setId(20);
		RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		t.setText("Target Heading");

		if (xlarge || large)
			t.setTextAppearance(this, R.style.style_tLarge);
		else
			t.setTextAppearance(this, R.style.style_tMedium);
		t.setTextColor(0xff00cc00);
		t.setTypeface(null, Typeface.ITALIC);
				
		params15.addRule(RelativeLayout.BELOW,v1.getId());
		t.setLayoutParams(params15);
		lm.addView(t);

		
		TextView v = new TextView(this);
		v.setId(30);
		RelativeLayout.LayoutParams params17 = new RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		v.setText("Magnetic Heading");

		if (xlarge || large)
			v.setTextAppearance(this, R.style.style_tLarge);
		else
			v.setTextAppearance(this, R.style.style_tMedium);

		// For ALIGN_PARENT_RIGHT, RelativeLayout treats any nonzero subject as true. lm.getId() is
		// 202 here, so this just right-aligns the label.
		params17.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, lm.getId());
		params17.addRule(RelativeLayout.BELOW, v1.getId());
		
		v.setTextColor(0xff00cc00);
		v.setTypeface(null, Typeface.ITALIC);
		v.setLayoutParams(params17);
		lm.addView(v);

		
		
		// Filled once below from the target bearing and never updated by sensor readings.
		targetHeadingValue = new TextView(this);
		RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

		targetHeadingValue.setTextAppearance(this, R.style.style_tMedium);
		
		targetHeadingValue.setTextColor(0xff00cc00);
		targetHeadingValue.setTypeface(null, Typeface.BOLD);
		params10.addRule(RelativeLayout.BELOW, t.getId());
		targetHeadingValue.setLayoutParams(params10);
		lm.addView(targetHeadingValue);
				
	// Each 45 degree band is centred on its point; N also takes the readings above 337.5. The
	// pattern keeps at most one decimal and drops a trailing zero, so 87.26 shows "87.3" and
	// 90.0 shows "90".
	if (((float) SecondActivity.degree1 >= 0 && (float) SecondActivity.degree1 <= 22.5) || (float) SecondActivity.degree1 > 337.5)
		targetHeadingValue.setText(new DecimalFormat("###.#").format(
				(SecondActivity.degree1)) + '\u00b0' + " N");
		 
	
	else if ((float) SecondActivity.degree1 > 22.5
				&& (float) SecondActivity.degree1 <= 67.5)
			targetHeadingValue.setText(new DecimalFormat("###.#").format(
					(SecondActivity.degree1)) + '\u00b0' + " NE");
			

		else if ((float) SecondActivity.degree1 > 67.5
				&& (float) SecondActivity.degree1 <= 112.5)
			targetHeadingValue.setText(new DecimalFormat("###.#").format(
					(SecondActivity.degree1)) + '\u00b0' + " E");
			

		else if ((float) SecondActivity.degree1 > 112.5
				&& (float) SecondActivity.degree1 <= 157.5)
			targetHeadingValue.setText(new DecimalFormat("###.#").format(
					(SecondActivity.degree1)) + '\u00b0' + " SE");
			
		

		else if ((float) SecondActivity.degree1 > 157.5
				&& (float) SecondActivity.degree1 <= 202.5)
			targetHeadingValue.setText(new DecimalFormat("###.#").format(
					(SecondActivity.degree1)) + '\u00b0' + " S");
			

		else if ((float) SecondActivity.degree1 > 202.5
				&& (float) SecondActivity.degree1 <= 247.5)
			targetHeadingValue.setText(new DecimalFormat("###.#").format(
					(SecondActivity.degree1)) + '\u00b0' + " SW");
			

		else if ((float) SecondActivity.degree1 > 247.5
				&& (float) SecondActivity.degree1 <= 292.5)
			targetHeadingValue.setText(new DecimalFormat("###.#").format(
					(SecondActivity.degree1)) + '\u00b0' + " W");
			

		else if ((float) SecondActivity.degree1 > 292.5
				&& (float) SecondActivity.degree1 <= 337.5)
			targetHeadingValue.setText(new DecimalFormat("###.#").format(
					(SecondActivity.degree1)) + '\u00b0' + " NW");
			
	
	
		// Right-aligned under the Magnetic Heading label. It stays empty until the first sensor
		// reading arrives.
		magneticHeadingValue = new TextView(this);
		RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

		magneticHeadingValue.setTextAppearance(this, R.style.style_tMedium);
		params11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, lm.getId());
		params11.addRule(RelativeLayout.BELOW, v.getId());
		magneticHeadingValue.setTextColor(0xff00cc00);
		magneticHeadingValue.setTypeface(null, Typeface.BOLD);
		magneticHeadingValue.setLayoutParams(params11);

		lm.addView(magneticHeadingValue);
	
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int)(dScreenSizeWidth*0.1),(int)(dScreenSizeWidth*0.1));
		ImageView infoImg = new ImageView(this);
		infoImg.setBackgroundResource(R.drawable.info);
		params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params4.setMargins(0,(int)(dScreenSizeWidth*1.35),(int)(dScreenSizeWidth*0.03), 0);
	    infoImg.setLayoutParams(params4);
	     infoImg.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {

					Intent I = new Intent(MainActivity.this,
							AboutusActivity.class);
					startActivity(I);

				}
	 });
		lm.addView(infoImg);
		
		// Scale animation that is replayed on the banner container each time an ad loads.
		animationScale = AnimationUtils.loadAnimation(this, R.drawable.scale_animation);


		// This local is final because the anonymous ad listener below captures it.
		final LinearLayout adView_ll_smartbanner = new LinearLayout(this);
		adView_ll_smartbanner.setId(87);

		RelativeLayout.LayoutParams paramslin = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		// The top margin pushes the banner into the bottom tenth of the screen, starting 1728 px
		// down on a 1920 px tall screen.
		paramslin.setMargins(0, (int)(dScreenSizeHeight*.90), 0, 0);
		lm.addView(adView_ll_smartbanner, paramslin);


			adView_SMART_BANNER = new AdView(this);
			adView_SMART_BANNER.setAdUnitId(getResources().getString(R.string.banner));
			adView_SMART_BANNER.setAdSize(AdSize.SMART_BANNER);
			adView_SMART_BANNER.loadAd(new AdRequest.Builder().build());
			adView_SMART_BANNER.setAdListener(new ToastAdListener(MainActivity.this)
			{
				@Override
				public void onAdLoaded() 
				{
				super.onAdLoaded();
				// Emptying the container first detaches the AdView from any earlier load, so
				// adding it again does not fail because it already has a parent.
				adView_ll_smartbanner.removeAllViews();
				adView_ll_smartbanner.addView(adView_SMART_BANNER);
				adView_ll_smartbanner.clearAnimation();
				adView_ll_smartbanner.startAnimation(animationScale);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// The super call logs the readable reason, and the next line logs the raw
					// code.
					super.onAdFailedToLoad(errorCode);
					Log.d(LOG_TAG_SMART_BANNER, "onAdFailedToLoad : "+ errorCode);
					// On failure the container is emptied, so no stale ad is left showing.
					adView_ll_smartbanner.removeAllViews();
				}
			});

	
	}


	

	@Override
	protected void onStart() {
		super.onStart();

		EasyTracker.getInstance(this).activityStart(this);
		// Analytics hits queued on the device are sent every 8 seconds while the app runs.
		GAServiceManager.getInstance().setLocalDispatchPeriod(8);

	}

	@Override
	public void onBackPressed() {
		Log.d("CDA", "onBackPressed Called");
		// Back ends this activity directly instead of using the default handling.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If an AdView is not needed then it should be Destroyed.
		if (adView_SMART_BANNER != null) {
			adView_SMART_BANNER.destroy();
		}

		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// TYPE_ORIENTATION reports azimuth in degrees in values[0]. Registering here and
		// unregistering in onPause limits sensor updates to while the activity is in the
		// foreground.
		mSensorManager.registerListener(this,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_GAME);

	}

	@Override
	protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		// Math.round gives a whole number, so the text always ends in ".0", for example "87.0".
		float degree = Math.round(event.values[0]);
		// The angle is negated because the image turns opposite to the heading. Starting from the
		// last end angle keeps each turn continuous instead of snapping back to zero.
		// Starts from the same angle a whole turn nearer, so a step across north stays small.
		currentDegree += 360 * Math.round((-degree - currentDegree) / 360);
		// With a last end angle of -350 (heading 350) and a new heading of 10, the correction adds
		// 360 to give a start of 10. The needle then turns 20 degrees from 10 to -10 instead of
		// 340.
		RotateAnimation ra = new RotateAnimation(currentDegree, -degree,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);


		// The band branches below replace this text whenever the heading falls inside one of them.
		magneticHeadingValue.setText(Float.toString(degree));

		ra.setDuration(210);

		// Without fill-after, the view would snap back to 0 degrees when the 210 ms animation
		// ends.
		ra.setFillAfter(true);

		needleImage.startAnimation(ra);
		// Saved as the start angle for the next reading.
		currentDegree = -degree;

		// These are the same 45 degree bands as the target text, applied to the rounded heading.
		if ((degree >= 0 && degree <= 22.5) || degree > 337.5)
			magneticHeadingValue.setText(Float.toString(degree) + '\u00b0' + " N");
             
		else if (degree > 22.5 && degree <= 67.5)
			magneticHeadingValue.setText(Float.toString(degree) + '\u00b0' + " NE");

		else if (degree > 67.5 && degree <= 112.5)
			magneticHeadingValue.setText(Float.toString(degree) + '\u00b0' + " E");

		else if (degree > 112.5 && degree <= 157.5)
			magneticHeadingValue.setText(Float.toString(degree) + '\u00b0' + " SE");

		else if (degree > 157.5 && degree <= 202.5)
			magneticHeadingValue.setText(Float.toString(degree) + '\u00b0' + " S");

		else if (degree > 202.5 && degree <= 247.5)
			magneticHeadingValue.setText(Float.toString(degree) + '\u00b0' + " SW");

		else if (degree > 247.5 && degree <= 292.5)
			magneticHeadingValue.setText(Float.toString(degree) + '\u00b0' + " W");

		else if (degree > 292.5 && degree <= 337.5)
			magneticHeadingValue.setText(Float.toString(degree) + '\u00b0' + " NW");

	}

	/**
	 * Logs a readable reason when an ad fails to load. The banner's anonymous subclass builds on
	 * this by calling its super methods.
	 */
	public class ToastAdListener extends AdListener {
		private Context mContext;

		public ToastAdListener(Context context) {
			mContext = context;
		}

		@Override
		public void onAdLoaded() {

		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			String errorReason = "";

			// Codes not listed here are logged with no reason text.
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

		Log.d(LOG_TAG_SMART_BANNER + "(or)" + LOG_TAG,"onAdFailedToLoad : " + errorReason);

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

	/**
	 * Required by SensorEventListener. Accuracy changes are not used.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		// The settings item is consumed without doing anything. The settings screen opens from the
		// on-screen button instead.
		case R.id.action_settings:
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with activityStart in onStart so analytics can measure the visible time.
		EasyTracker.getInstance(this).activityStop(this);
		System.out.println("home pressed");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; returning false keeps it from being shown.
		getMenuInflater().inflate(R.menu.main, menu);
		return false;
	}

}
