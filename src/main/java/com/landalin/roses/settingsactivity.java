/*
 * Settings screen that gives its base class the wallpaper_settings XML before the base onCreate
 * runs, then makes the "back_color_value" preference open ColorPickerActivity with the stored
 * color, black when none is stored.
 */
package com.landalin.roses;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;

import com.landalin.activities.WallpaperSettings;

public class settingsactivity extends WallpaperSettings {

	public static final int COLOR = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		prefResId = R.xml.wallpaper_settings;
		super.onCreate(savedInstanceState);
		Preference customPref = findPreference("back_color_value");
		customPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent intent = new Intent(settingsactivity.this, ColorPickerActivity.class);
				// prefs comes from the base class; the picker saves the chosen color itself.
				intent.putExtra("color", prefs.getInt("back_color_value", Color.BLACK));
				startActivityForResult(intent, COLOR);
				return false;
			}
		});
	}

}
