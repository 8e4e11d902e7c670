/*
 * Menu screen that hands settingsactivity to its base class as the settings screen before the base
 * onCreate runs.
 */
package com.landalin.roses;

import android.os.Bundle;

import com.landalin.activities.WallpaperMenuActivity;

public class MenuActivity extends WallpaperMenuActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.currentSettingsClass = settingsactivity.class;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
