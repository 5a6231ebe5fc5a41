package com.belrarix.targetcompass;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Settings page: the destination's latitude and longitude set the target heading, degree1, that
 * the green needle of the compass screens shows.
 */
public class SecondActivity extends BaseActivity {

	/** Bearing from the current position to the destination, from 0 up to 360 degrees. */
	public static double degree1;

	EditText latitude, longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);

		latitude = findViewById(R.id.latitude);
		longitude = findViewById(R.id.longitude);
		findViewById(R.id.set_destination).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setDestination();
			}
		});
	}

	/**
	 * No destination opens the plain compass; a destination sets degree1 and opens the target
	 * compass. This page takes the place of the screen that opened it, so it finishes either way.
	 */
	void setDestination() {
		String lat = latitude.getText().toString().trim();
		String lon = longitude.getText().toString().trim();
		if (lat.length() == 0 && lon.length() == 0) {
			startActivity(new Intent(this, FourthActivity.class));
			finish();
			return;
		}

		Location destination = new Location("destination");
		try {
			destination.setLatitude(Double.parseDouble(lat));
			destination.setLongitude(Double.parseDouble(lon));
		} catch (NumberFormatException e) {
			Toast.makeText(this, "Enter the latitude and longitude as numbers", Toast.LENGTH_LONG).show();
			return;
		}

		Location current = lastKnownLocation();
		if (current == null) {
			Toast.makeText(this, "Current location is not known yet", Toast.LENGTH_LONG).show();
			return;
		}

		// bearingTo gives -180 to 180; the compass points start at 0.
		degree1 = (current.bearingTo(destination) + 360) % 360;
		startActivity(new Intent(this, ThirdActivity.class));
		finish();
	}

	/** The newest last known fix among the enabled providers. */
	private Location lastKnownLocation() {
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		Location best = null;
		for (String provider : locationManager.getProviders(true)) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null && (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		return best;
	}
}
