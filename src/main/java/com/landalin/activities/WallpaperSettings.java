package com.landalin.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen over the "wallpaper_settings" file that the wallpaper engine listens to. A
 * subclass sets prefResId before super.onCreate.
 */
public class WallpaperSettings extends PreferenceActivity {

	protected int prefResId;
	protected SharedPreferences prefs;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("wallpaper_settings");
		addPreferencesFromResource(prefResId);
		prefs = getPreferenceManager().getSharedPreferences();
	}
}
