package com.zenmevel;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's name and a line on what it does, opened from the menu item about.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
	}
}
