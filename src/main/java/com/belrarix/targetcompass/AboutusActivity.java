package com.belrarix.targetcompass;

import android.os.Bundle;

/**
 * About page: the app's name and how to use it.
 */
public class AboutusActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
	}
}
