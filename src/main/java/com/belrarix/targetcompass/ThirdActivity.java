/*
 * Builds a compass screen in code on top of the relative3 layout. The screen has a needle bitmap,
 * turned once by the target angle SecondActivity.degree1, along with heading labels, settings and
 * info buttons, and an ad banner. onCreate writes the target heading text once, using eight
 * 45-degree bands. onResume registers the orientation sensor and onPause unregisters it.
 * onSensorChanged animates needleImage by minus the device heading, so the target angle drawn into
 * the bitmap turns with the device, and it rewrites magneticHeadingValue. onCreate has to create
 * needleImage, magneticHeadingValue and mSensorManager before onResume, because the sensor path
 * uses all three.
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
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Timer;

/**
 * The activity is its own sensor listener. It receives events only between onResume and onPause,
 * and those events reach onSensorChanged.
 */
@SuppressLint("NewApi")
public class ThirdActivity extends Activity implements SensorEventListener {

	/**
	 * Rewritten on every sensor event in onSensorChanged.
	 */
	public TextView magneticHeadingValue;
	/**
	 * Set once in onCreate from SecondActivity.degree1 and never changed afterwards.
	 */
	public TextView targetHeadingValue;
	ImageView placeholderImage;
	Display display;
	BitmapDrawable newBitmap;
	/**
	 * The needle bitmap after scaling and rotation by the target angle; it is the image that
	 * needleImage shows.
	 */
	Bitmap bMapRotate;
	/**
	 * Raw pixel size from the display metrics. Every view size and margin in onCreate is a
	 * fraction of these two values.
	 */
	int dScreenSizeWidth, dScreenSizeHeight;
	float dDensity;
	/**
	 * Holds the mainbg background and the rotated needle. It is also the view that each sensor
	 * event animates, so it must exist before onResume.
	 */
	public ImageView needleImage;
	/**
	 * Created and loaded in onCreate and released in onDestroy.
	 */
	private AdView adView_SMART_BANNER;
	private static final String LOG_TAG_SMART_BANNER = " SMART_BANNER"
			+ " AdMob ads Details";
	LinearLayout adView_ll_smartbanner;
	ImageView centerImage;
	Dialog dialog_adview;
	/**
	 * Loaded in onCreate and replayed on the ad container each time an ad loads.
	 */
	Animation animationScale;
	Timer adTimer;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		needleImage = null;

		super.onCreate(savedInstanceState);
		// Must run before findViewById(R.id.relative3), which looks inside this inflated layout.
		setContentView(R.layout.activity_third);

		// Analytics tracker for this screen
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		// Set the screen name
		easyTracker.set("&cd", "ThirdActivity");
		// Report a screen view
		easyTracker.send(MapBuilder.createAppView().build());

		// Both xlarge and large screens get the larger heading style below.
		boolean xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		// Sizes below come from these pixels; for example, on a 1080-pixel-wide screen the center
		// image is a 648-pixel square.
		DisplayMetrics dDisplayMetrics = getResources().getDisplayMetrics();
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
		dScreenSizeHeight = dDisplayMetrics.heightPixels;
		dDensity = dDisplayMetrics.density;

		// Kept in a field because onResume and onPause use it to register and unregister the
		// listener.
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		RelativeLayout relatieLayout = findViewById(R.id.relative3);
		/******************** CenterImage *******************************/
		RelativeLayout.LayoutParams centerImgParams = new RelativeLayout.LayoutParams(
				(int) (dScreenSizeWidth * 0.6), (int) (dScreenSizeWidth * 0.6));

		relatieLayout.setBackgroundColor(Color.BLACK);
		// The id is then passed as the subject of ALIGN_PARENT_TOP and ALIGN_PARENT_RIGHT rules,
		// which RelativeLayout reads as on when nonzero.
		relatieLayout.setId(202);

		centerImage = new ImageView(this);
		centerImgParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		centerImage.setScaleType(ImageView.ScaleType.CENTER);
		centerImage.setBackgroundResource(R.drawable.centerbg);
		centerImage.setLayoutParams(centerImgParams);

		// Children draw in the order they are added, so this image lies beneath the needle and all
		// later views.
		relatieLayout.addView(centerImage);
		/******************** CenterImage *******************************/

		/************* Back Ground View ********************************/
		needleImage = new ImageView(this);
		// A square 85% of the screen width, centered over the smaller center image, with the
		// needle bitmap drawn on top of this background.
		needleImage.setBackgroundResource(R.drawable.mainbg);
		RelativeLayout.LayoutParams needleBgImgParams = new RelativeLayout.LayoutParams(
				(int) (dScreenSizeWidth * 0.85),
				(int) (dScreenSizeWidth * 0.85));

		needleBgImgParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		needleImage.setScaleType(ImageView.ScaleType.CENTER);
		needleImage.setLayoutParams(needleBgImgParams);

		relatieLayout.addView(needleImage);

		/************* Draw Needle Image from Secondactivity *************/
		Bitmap bMap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.needle);

		// Scales the needle to 40% by 57% of the width without filtering; on 1080 pixels that is
		// 432 by 615.
		Bitmap resized = Bitmap.createScaledBitmap(bMap,
				(int) (dScreenSizeWidth * 0.4),
				(int) (dScreenSizeWidth * 0.57), false);

		Matrix mat = new Matrix();
		// Degree value is getting form SecondActivity layout
		mat.postRotate((float) SecondActivity.degree1);
		// Rotating through the matrix gives a bitmap sized to the rotated bounds, so a 90-degree
		// target yields 615 by 432. This fixes the target direction into the image itself.
		bMapRotate = Bitmap.createBitmap(resized, 0, 0, resized.getWidth(),
				resized.getHeight(), mat, true);

		// With scale type CENTER the bitmap is drawn at its own size in the middle of the view,
		// not stretched to fill it.
		needleImage.setImageBitmap(bMapRotate);
		/************* Draw Needle Image from Secondactivity *************/

		/************************** Top Of Menu **************************/
		ImageView meun = new ImageView(this);
		meun.setBackgroundResource(R.drawable.banner);
		RelativeLayout.LayoutParams meunTopParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Pins the banner to the top; its height also sets the top margin of the heading labels
		// below it.
		meunTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				relatieLayout.getId());
		// The banner spans the screen width, and its height is 12% of the screen
		// height. For 1920 that is 230 pixels.
		meunTopParams.width = dScreenSizeWidth;
		meunTopParams.height = (int) (dScreenSizeHeight * 0.12);
		meun.setLayoutParams(meunTopParams);
		relatieLayout.addView(meun);
		/************************** Top Of Menu **************************/

		/************************** To On The Settings ********************/
		Button settingsbtn = new Button(this);
		settingsbtn.setBackgroundResource(R.drawable.settings);
		RelativeLayout.LayoutParams settingsParams = new RelativeLayout.LayoutParams(
				(int) (dScreenSizeWidth * 0.25),
				(int) (dScreenSizeWidth * 0.25));

		settingsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		settingsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Places the button 3% of the width from the left edge and 5% from the bottom edge.
		settingsParams.setMargins((int) (dScreenSizeWidth * 0.03), 0, 0,
				(int) (dScreenSizeWidth * 0.05));

		// These values replace the 25% size given to the constructor, so the button ends up a
		// square 10% of the width, 108 pixels on 1080.
		settingsParams.width = (int) (dScreenSizeWidth * 0.1);
		settingsParams.height = (int) (dScreenSizeWidth * 0.1);
		settingsbtn.setLayoutParams(settingsParams);
		relatieLayout.addView(settingsbtn);
		settingsbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// degree1 is only read in onCreate, so a new target shows only after
				// SecondActivity starts a fresh instance of this screen; finishing here drops the
				// old one.
				Intent i = new Intent(ThirdActivity.this, SecondActivity.class);
				startActivity(i);
				finish();
			}
		});
		/************************** To On The Settings ********************/

		/************************** Target Heading ************************/
		TextView TargetHeading = new TextView(this);
		RelativeLayout.LayoutParams targetHeadingParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		TargetHeading.setText("Target Heading");

		if (xlarge || large) {
			TargetHeading.setTextAppearance(this, R.style.style_tLarge);
		} else {
			TargetHeading.setTextAppearance(this, R.style.style_tMedium);
		}
		TargetHeading.setTextColor(Color.rgb(0, 204, 0));
		TargetHeading.setTypeface(null, Typeface.ITALIC);
		// A top margin of 12% of the height equals the banner height, so the label sits directly
		// under the banner.
		targetHeadingParams.setMargins(0, (int) (dScreenSizeHeight * 0.12), 0,
				0);

		TargetHeading.setLayoutParams(targetHeadingParams);
		relatieLayout.addView(TargetHeading);
		/******************************* Target Heading *********************/

		/******************************* Magnetic Heading *******************/
		TextView MagneticHeading = new TextView(this);
		RelativeLayout.LayoutParams magneticHeadingParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		MagneticHeading.setText("Magnetic Heading");
		if (xlarge || large) {
			MagneticHeading.setTextAppearance(this, R.style.style_tLarge);
		} else {
			MagneticHeading.setTextAppearance(this, R.style.style_tMedium);
		}
		MagneticHeading.setTextColor(Color.rgb(0, 204, 0));
		MagneticHeading.setTypeface(null, Typeface.ITALIC);

		// Right-aligned, on the same row as the left-aligned Target Heading label.
		magneticHeadingParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				relatieLayout.getId());
		magneticHeadingParams.setMargins(0, (int) (dScreenSizeHeight * 0.12), 0,
				0);

		MagneticHeading.setLayoutParams(magneticHeadingParams);
		relatieLayout.addView(MagneticHeading);
		/************************** Magnetic Heading ***********************/

		/************************** Target Heading Value *******************/
		targetHeadingValue = new TextView(this);
		RelativeLayout.LayoutParams targetHeadingValueParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		targetHeadingValue.setTextAppearance(this, R.style.style_tMedium);
		targetHeadingValue.setTextColor(Color.rgb(0, 204, 0));
		targetHeadingValue.setTypeface(null, Typeface.BOLD);
		// Both margins are fractions of the height. A 16% top margin puts the value below its
		// label, which starts at 12%.
		targetHeadingValueParams.setMargins((int) (dScreenSizeHeight * 0.003),
				(int) (dScreenSizeHeight * 0.16), 0, 0);

		targetHeadingValue.setLayoutParams(targetHeadingValueParams);
		relatieLayout.addView(targetHeadingValue);
		/************************** Target Heading Value *******************/

		/*********Degree Trace For TargetHeading Text View ****************/
		if ((SecondActivity.degree1 >= 0.0f && SecondActivity.degree1 <= 22.5f) || SecondActivity.degree1 > 337.5f) {
			// "###.#" keeps at most one decimal, so 12.34 shows as 12.3. If degree1 matches no
			// band (below 0), the text is never set and stays empty.
			DecimalFormat df = new DecimalFormat("###.#");
			targetHeadingValue.setText((df.format(SecondActivity.degree1))
					+ (char) 0x00B0 + " N");
		} else if (SecondActivity.degree1 > 22.5f
				&& SecondActivity.degree1 <= 67.5f) {
			DecimalFormat df = new DecimalFormat("###.#");
			targetHeadingValue.setText((df.format(SecondActivity.degree1))
					+ (char) 0x00B0 + " NE");
		} else if (SecondActivity.degree1 > 67.5f
				&& SecondActivity.degree1 <= 112.5f) {
			// For example, a degree1 of 90 falls in the band (67.5, 112.5] and shows as 90° E;
			// 0x00B0 is the degree sign.
			DecimalFormat df = new DecimalFormat("###.#");
			targetHeadingValue.setText((df.format(SecondActivity.degree1))
					+ (char) 0x00B0 + " E");
		} else if (SecondActivity.degree1 > 112.5f
				&& SecondActivity.degree1 <= 157.5f) {
			DecimalFormat df = new DecimalFormat("###.#");
			targetHeadingValue.setText((df.format(SecondActivity.degree1))
					+ (char) 0x00B0 + " SE");
		} else if (SecondActivity.degree1 > 157.5f
				&& SecondActivity.degree1 <= 202.5f) {
			DecimalFormat df = new DecimalFormat("###.#");
			targetHeadingValue.setText((df.format(SecondActivity.degree1))
					+ (char) 0x00B0 + " S");
		} else if (SecondActivity.degree1 > 202.5f
				&& SecondActivity.degree1 <= 247.5f) {
			DecimalFormat df = new DecimalFormat("###.#");
			targetHeadingValue.setText((df.format(SecondActivity.degree1))
					+ (char) 0x00B0 + " SW");
		} else if (SecondActivity.degree1 > 247.5f
				&& SecondActivity.degree1 <= 292.5f) {
			DecimalFormat df = new DecimalFormat("###.#");
			targetHeadingValue.setText((df.format(SecondActivity.degree1))
					+ (char) 0x00B0 + " W");
		} else if (SecondActivity.degree1 > 292.5f
				&& SecondActivity.degree1 <= 337.5f) {
			DecimalFormat df = new DecimalFormat("###.#");
			targetHeadingValue.setText((df.format(SecondActivity.degree1))
					+ (char) 0x00B0 + " NW");
		}

		/*************************** Magnetic Heading Value ***************/
		magneticHeadingValue = new TextView(this);
		RelativeLayout.LayoutParams magneticHeadingValueParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		magneticHeadingValue.setTextAppearance(this, R.style.style_tMedium);
		magneticHeadingValue.setTextColor(Color.rgb(0, 204, 0));
		magneticHeadingValueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				relatieLayout.getId());
		magneticHeadingValue.setTypeface(null, Typeface.BOLD);
		// Right alignment combined with a left margin of 42% of the height. On a 1920-pixel-high
		// screen that margin is 806 pixels.
		magneticHeadingValueParams.setMargins(
				(int) (dScreenSizeHeight * 0.42),
				(int) (dScreenSizeHeight * 0.16), 0, 0);

		magneticHeadingValue.setLayoutParams(magneticHeadingValueParams);
		relatieLayout.addView(magneticHeadingValue);
		/****************************************************************/

		/*********************** To Go On The Info Screen *****************/
		RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(
				(int) (dScreenSizeWidth * 0.1), (int) (dScreenSizeWidth * 0.1));

		ImageView info = new ImageView(this);
		info.setBackgroundResource(R.drawable.info);
		infoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		infoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		infoParams.setMargins(0, 0, (int) (dScreenSizeWidth * 0.03),
				(int) (dScreenSizeWidth * 0.05));

		info.setLayoutParams(infoParams);
		// Opens the info screen without finishing, so Back returns to this compass.
		info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent I = new Intent(ThirdActivity.this, AboutusActivity.class);
				startActivity(I);
			}
		});

		relatieLayout.addView(info);
		/********************* To Go On The Info Screen *******************/

		animationScale = AnimationUtils.loadAnimation(this,
				R.drawable.scale_animation);
		/************************** Setup the ad-banner view ****************************************/
		final LinearLayout adView_ll_smartbanner = new LinearLayout(this);
		// The container fills the whole layout. Because it is added last, it draws above every
		// earlier view.
		RelativeLayout.LayoutParams smartBanner_Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		relatieLayout.addView(adView_ll_smartbanner, smartBanner_Params);

		/***** admob - smart banner load config *****/
		adView_SMART_BANNER = new AdView(this);
		// The ad unit id comes from the banner string resource.
		adView_SMART_BANNER
				.setAdUnitId(getResources().getString(R.string.banner));
		adView_SMART_BANNER.setAdSize(AdSize.SMART_BANNER);
		adView_SMART_BANNER.loadAd(new AdRequest.Builder().build());

		/***** admob - smart banner add ad listener *****/
		adView_SMART_BANNER.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The container is emptied first because, after an earlier load, the ad view is
				// already its child, and adding a view that has a parent throws.
				adView_ll_smartbanner.removeAllViews();
				adView_ll_smartbanner.addView(adView_SMART_BANNER);
				// Clearing first makes the scale animation restart from the beginning on each
				// load.
				adView_ll_smartbanner.clearAnimation();
				adView_ll_smartbanner.startAnimation(animationScale);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.d(LOG_TAG_SMART_BANNER, "onAdFailedToLoad : " + errorCode);
				// On failure the container is emptied, so no earlier ad stays on screen.
				adView_ll_smartbanner.removeAllViews();
			}
		});
		/************************** Setup the ad-banner view ****************************************/
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Start the analytics tracking
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		// Paired with activityStop in onStop, so screen timing covers only the visible period.
		easyTracker.activityStart(this);
		// get an instance of the Google Analytics Library's GAServiceManager
		GAServiceManager manager = GAServiceManager.getInstance();

		// Set the local dispatch period in seconds.
		manager.setLocalDispatchPeriod(8);

	}

	/**
	 * stop the analytics tracking
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Stop the analytics tracking
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onBackPressed() {
		Log.d("CDA", "onBackPressed Called");
		finish();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check skips destroy when no ad view was created.
		if (adView_SMART_BANNER != null) {
			adView_SMART_BANNER.destroy();
		}
		finish();
	}

	/********************************************************************************************************************/
	/************************************ Compass Logic ****************************************************************/
	private SensorManager mSensorManager;
	/**
	 * The angle where the last needle animation ended, which equals minus the last heading.
	 * onSensorChanged starts from it so there is no jump.
	 */
	private float currentDegree = 0f;

	@Override
	protected void onResume() {
		super.onResume();
		// Orientation events arrive at the game rate until onPause unregisters them, which stops
		// sensor work while the screen is hidden.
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

		// get the angle around the z-axis rotated
		float degree = Math.round(event.values[0]);

		// Rotates the needle from where the last animation left it to minus the heading, so the
		// needle turns against the device's turn. The pivot is the view's center (0.5, 0.5). For
		// example, a heading of 90 rotates it to -90.
		// Starts from the same angle a whole turn nearer, so a step across north stays small.
		currentDegree += 360 * Math.round((-degree - currentDegree) / 360);
		// For example, after heading 350 currentDegree is -350. A new heading of 10 gives (-10 +
		// 350) / 360, which rounds to 1, so the start becomes 10 and the needle turns 20 degrees
		// instead of 340.
		RotateAnimation rotateAnimation = new RotateAnimation(currentDegree,
				-degree, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// Sets the bare number first. The band branches below replace it with a number plus a
		// direction.
		magneticHeadingValue.setText(Float.toString(degree));

		// how long the animation will take place
		rotateAnimation.setDuration(210);

		// keep the final rotation after the animation ends
		rotateAnimation.setFillAfter(true);

		// Start the animation
		needleImage.startAnimation(rotateAnimation);
		// fillAfter keeps the view at -degree, and storing it here makes the next animation start
		// exactly where this one stops.
		currentDegree = -degree;

		// Each band is centred on its point and includes its upper edge: 22.5 is N, 23 is NE.
		if ((degree >= 0.0f && degree <= 22.5f) || degree > 337.5f) {
			// Float.toString always keeps a decimal, so a heading of 5 shows as 5.0° N, whereas
			// the target value shows 5.
			magneticHeadingValue.setText(Float.toString(degree) + (char) 0x00B0
					+ " N");
		} else if (degree > 22.5f && degree <= 67.5f) {
			magneticHeadingValue.setText(Float.toString(degree) + (char) 0x00B0
					+ " NE");
		} else if (degree > 67.5f && degree <= 112.5f) {
			magneticHeadingValue.setText(Float.toString(degree) + (char) 0x00B0
					+ " E");
		} else if (degree > 112.5f && degree <= 157.5f) {
			magneticHeadingValue.setText(Float.toString(degree) + (char) 0x00B0
					+ " SE");
		} else if (degree > 157.5f && degree <= 202.5f) {
			magneticHeadingValue.setText(Float.toString(degree) + (char) 0x00B0
					+ " S");
		} else if (degree > 202.5f && degree <= 247.5f) {
			magneticHeadingValue.setText(Float.toString(degree) + (char) 0x00B0
					+ " SW");
		} else if (degree > 247.5f && degree <= 292.5f) {
			magneticHeadingValue.setText(Float.toString(degree) + (char) 0x00B0
					+ " W");
		} else if (degree > 292.5f && degree <= 337.5f) {
			magneticHeadingValue.setText(Float.toString(degree) + (char) 0x00B0
					+ " NW");
		}

	}

	/**
	 * Accuracy changes are ignored, and readings are shown whatever their accuracy.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/******************** Compass Logic ********************************************/

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.third, menu);
		// Returning false keeps the inflated menu from being shown.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed here with no action taken.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** ad-listener class to monitor ad call-back method execution **/
	public class ToastAdListener extends AdListener {

		private final String LOG_TAG = null;
		private Context mContext;

		public ToastAdListener(Context context) {
			mContext = context;
		}

		@Override
		public void onAdLoaded() {

		}

		/**
		 * Turns the ad error code into a label for the log. Codes outside these four cases leave
		 * the label empty.
		 */
		@Override
		public void onAdFailedToLoad(int errorCode) {

			// Get a string representation of the error code.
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

		/**
		 * Opening, closing and leaving the app need no handling on this screen.
		 */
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

}
