/*
 * Live wallpaper service that names settingsactivity as its settings screen and builds an engine
 * that reloads the flowers array on each preference change before the base engine's reload.
 */
package com.landalin.roses;

import android.content.SharedPreferences;

public class RosesLive extends WallpaperLive {

	@Override
	public void onCreate() {
		super.currentSettingsClass = settingsactivity.class;
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public Engine onCreateEngine() {
		return new FlowersProEngine();
	}

	class FlowersProEngine extends WallpaperEngine {

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// The base handler then recycles this array and obtains a fresh one itself.
			itemsList = getBaseContext().getResources().obtainTypedArray(R.array.flowers);
			super.onSharedPreferenceChanged(sharedPreferences, key);
			
		}

	}

}
