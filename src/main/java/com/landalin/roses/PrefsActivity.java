/*
 * Settings screen that puts a preference fragment in place of the activity's content. The fragment
 * backs its preferences with the "wallpaper_settings" file, inflates R.xml.wallpaper_settings and
 * logs each changed key. Clicking "back_color_value" opens ColorPickerActivity with the stored
 * color, black when none is stored. The change listener is registered in onCreate and removed in
 * onDestroy.
 */
package com.landalin.roses;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.util.Log;

public class PrefsActivity extends PreferenceActivity {
	public static final int COLOR = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		onCreatePreferenceFragment();
		}
	@Override 
	public void onDestroy()
	{
		super.onDestroy();
		
	}
	@SuppressWarnings("deprecation")
	private void onCreatePreferenceFragment()
	{
		PrefFragmet prefs = new PrefFragmet();
		// Replacing android.R.id.content makes the fragment fill the whole window.
		getFragmentManager().beginTransaction().replace(android.R.id.content, prefs).commit();
	}
	public static class PrefFragmet extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
	{
		
		@Override
		public void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			// Must come before addPreferencesFromResource so that the inflated preferences read
			// and write this file and not the default one.
			getPreferenceManager().setSharedPreferencesName("wallpaper_settings");
			addPreferencesFromResource(R.xml.wallpaper_settings);
			getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
			
			// The XML must define a preference with this key, or findPreference returns null.
			Preference customPref = findPreference("back_color_value");
			customPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
			{
				
				@Override
				public boolean onPreferenceClick(Preference preference) 
				{
					SharedPreferences prefs = getActivity().getSharedPreferences("wallpaper_settings", MODE_PRIVATE);
					Intent intent = new Intent(getActivity(), ColorPickerActivity.class);
					intent.putExtra("color", prefs.getInt("back_color_value", Color.BLACK));
					// This fragment defines no onActivityResult; the picker writes the color to
					// preferences itself.
					startActivityForResult(intent, COLOR);
					// Returning false marks the click as not handled, so the default preference
					// handling still runs.
					return false;
				}
			});
			
		}
		@Override
		public void onResume()
		{
			super.onResume();
		}
		@Override
		public void  onPause()
		{
			super.onPause();
		}
		@Override
		public void onDestroy()
		{
			// Removed before super.onDestroy, while the preference manager is still reachable.
			getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
		}
		

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			 Log.e("PrefAct= ", key);
			
		}
		
	}
}
