/*
 * Live wallpaper whose engine draws a Scene of flowers on an AnimationThread, set up from the
 * "wallpaper_settings" preferences and steered by the orientation sensor and by touch. The
 * constructor reads the screen size, registers the sensor and preference listeners, then runs the
 * preference handler once so that settings and scene exist before any surface does. Each later
 * preference change re-reads every setting, the selected items from MySQLite and the flowers
 * array, then re-initializes the scene. The thread starts in onCreate(SurfaceHolder), is paused
 * and resumed with visibility, and is stopped and joined in onDestroy.
 */
package com.landalin.roses;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.landalin.bin.AnimationThread;
import com.landalin.bin.Scene;
import com.landalin.utils.MySQLite;

@SuppressWarnings("unused")
public class WallpaperLive extends WallpaperService {
	private static final String TAG = "Wallpaper";
	/**
	 * Opened by a double tap; whatever a subclass assigns before calling onCreate is replaced by
	 * settingsactivity there.
	 */
	public Class<?> currentSettingsClass;

	@Override
	public void onCreate() {

		super.onCreate();
		currentSettingsClass = settingsactivity.class;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");

	}

	@SuppressWarnings("deprecation")
	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	public class WallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		private static final String TAG = "RosesLWP";
		private AnimationThread animationThread;
		/*
		 * Parameters
		 */

		public TypedArray itemsList;
		/**
		 * These defaults are overwritten by the constructor's first preference load, e.g.
		 * maxObjects becomes 15 when "flowers_numbers" is absent.
		 */
		private int maxSpeed = 50;
		private int maxObjects = 30;
		private int maxSize = 550;
		private int backColor = Color.MAGENTA;
		private int effect = 0;

		private boolean movement;
		private boolean dynLights;

		private SharedPreferences mPrefs;
		private Scene scene;

		float[] orientation = new float[3];
		private SensorManager mSensorManager;
		private Sensor mSensor;

		/**
		 * Starts true, but the first preference load sets it from "gyroscope", which defaults to
		 * false.
		 */
		boolean isGyro = true;
		boolean firstTouch = false;
		long time;
		/**
		 * Updated by onSurfaceChanged; compared by the sensor listener to choose which axis tilts
		 * the scene.
		 */
		private int screen_width, screen_height;
		int[] selectedItems;
		boolean moving = false;
		float downX;
		float upX;
		/**
		 * Swipe direction sent to the scene: 1, -1 or 0.
		 */
		int direct = 0;
		boolean doubleTapSetup;
		MySQLite dbHelper;
		int count = 0;
		float lastAccel = 0;
		float currentAccel = 0;
		boolean firstRun;
		boolean scrolling;

		public WallpaperEngine() {
			super();
			Log.d(TAG, "WallpaperEngine");
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display defaultDisplay = wm.getDefaultDisplay();

			screen_width = defaultDisplay.getWidth();
			screen_height = defaultDisplay.getHeight();

			mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			mSensorManager.registerListener(mListener, mSensor, SensorManager.SENSOR_DELAY_GAME);

			mPrefs = getSharedPreferences("wallpaper_settings", MODE_PRIVATE);
			// The contains check picks the default: an absent key gives true, a stored false stays
			// false.
			if (mPrefs.contains("first_run")) {
				firstRun = mPrefs.getBoolean("first_run", false);
			} else {
				firstRun = mPrefs.getBoolean("first_run", true);
			}

			mPrefs.registerOnSharedPreferenceChangeListener(this);
			// A null key is fine because the handler ignores the key and reloads everything.
			onSharedPreferenceChanged(mPrefs, null);
		}

		/**
		 * Registers the orientation sensor listener
		 */
		private void enableSensors() {
			mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			mSensorManager.registerListener(mListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
		}

		/**
		 * Unregisters the orientation sensor listener
		 */
		private void disableSensors() {
			// Setting the manager to null makes repeated calls do nothing and makes enableSensors
			// fetch the manager again.
			if (mSensorManager != null) {
				mSensorManager.unregisterListener(mListener, mSensor);
				mSensorManager = null;
			}
		}

		/**
		 * Enables the orientation sensor if isGyro is true, otherwise disables it
		 * 
		 * @param isGyro whether the sensor should be used
		 */
		private void setGyroscope(boolean isGyro) {
			if (isGyro) {
				enableSensors();
			} else {
				disableSensors();
			}
		}

		/**
		 * Sensor Event Listener
		 */
		private final SensorEventListener mListener = new SensorEventListener() {

			@Override
			public void onSensorChanged(SensorEvent event) {
				// TYPE_ORIENTATION gives azimuth, pitch and roll in degrees; in portrait, roll
				// drives the angle, otherwise pitch, negated and in radians, e.g. a roll of 30 in
				// portrait gives about -0.524.
				orientation = event.values;
				zy_angle = orientation[1];
				if (screen_height > screen_width) {
					xz_angle = -Math.toRadians(orientation[2]);

				} else {
					xz_angle = -Math.toRadians(orientation[1]);
				}
				// With the gyroscope setting off the scene stays level whatever the device tilt.
				if (!isGyro)
					xz_angle = 0;
				// The scene is null after the surface or the engine is destroyed.
				if (scene != null)
					scene.setAngle((float) xz_angle);

			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {

			}

		};
		private double xz_angle;
		private double zy_angle;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			Log.d(TAG, "onCreate");

			// The constructor's preference load normally created the scene already; a new one is
			// made only when it is missing.
			if (scene == null)
				scene = new Scene(getBaseContext());
			animationThread = new AnimationThread(surfaceHolder, scene);

			animationThread.start();

		}

		@Override
		public void onDestroy() {
			Log.d(TAG, "onDestroy");
			// Asks the thread to stop and waits for it to end before the scene it draws is
			// released.
			animationThread.stopThread();
			joinThread(animationThread);
			animationThread = null;
			disableSensors();
			mPrefs.unregisterOnSharedPreferenceChangeListener(this);
			scene = null;
			super.onDestroy();
		}

		/**
		 * Reloads the settings and initializes the scene
		 */
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// The previous TypedArray is recycled before a new one is obtained and must not be
			// used after that.
			if (itemsList != null)
				itemsList.recycle();
			itemsList = getBaseContext().getResources().obtainTypedArray(R.array.flowers);
			doubleTapSetup = sharedPreferences.getBoolean("double_tap_setup", true);
			backColor = sharedPreferences.getInt("back_color_value", Color.MAGENTA);

			// "effects" is stored as a string and parsed; a non-numeric value throws
			// NumberFormatException.
			effect = Integer.parseInt(sharedPreferences.getString("effects", "0"));
			maxSpeed = sharedPreferences.getInt("flowers_speed", 30);
			maxObjects = sharedPreferences.getInt("flowers_numbers", 15);
			maxSize = sharedPreferences.getInt("flowers_size", 220);

			movement = sharedPreferences.getBoolean("movement", false);
			dynLights = sharedPreferences.getBoolean("dynamic_light", false);
			scrolling = sharedPreferences.getBoolean("scrolling", false);
			isGyro = sharedPreferences.getBoolean("gyroscope", false);

			// Built with the number of entries in itemsList.
			dbHelper = new MySQLite(getBaseContext(), itemsList.length());

			if (mPrefs.contains("first_run")) {
				firstRun = mPrefs.getBoolean("first_run", false);
			} else {
				firstRun = mPrefs.getBoolean("first_run", true);
			} 
				selectedItems = dbHelper.getSelected();
			// With no stored selection the scene shows the single item 1.
			if (selectedItems == null) {
				selectedItems = new int[1];
				selectedItems[0] = 1;
			}
			initScene(screen_width, screen_height);
		}

		/**
		 * Creates the scene if missing, pushes size, limits and flags, then hands background
		 * color, effect and the selected entries of itemsList to init and initFlowers.
		 */
		private void initScene(int w, int h) {
			if (scene == null) {
				scene = new Scene(getBaseContext());
			}
			scene.setScreenSize(w, h);
			scene.setMaxParams(maxObjects, maxSize, maxSpeed);
			scene.setMovement(movement);
			scene.setDynamicLights(dynLights);
			scene.init(backColor, effect, w, h);
			scene.initFlowers(itemsList, selectedItems, w, h);
			scene.setGyrosope(isGyro);
			scene.setScrolling(scrolling);

		}

		/**
		 * Requires a non-null scene; resizes the flowers and background without re-reading
		 * preferences.
		 */
		public void updateScene(int w, int h) {
			scene.setScreenSize(w, h);
			scene.updateFlowers(w, h);
			scene.setBackground(w, h);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			Log.d(TAG, "onVisibilityChanged: " + (visible ? "visible" : "invisible"));
			// Sensors are turned on again only when the gyroscope setting is on, but always turned
			// off when hidden, so no readings arrive while invisible.
			if (visible) {
				animationThread.resumeThread();
				if (isGyro)
					enableSensors();
			} else {
				animationThread.pauseThread();
				disableSensors();
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			if (isGyro)
				disableSensors();
			// Every later use of the scene in this engine checks for null, and the next preference
			// change creates a new one.
			scene = null;

		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// Applies the current gyroscope setting whenever a surface appears.
			setGyroscope(isGyro);

		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			Log.d(TAG, "onSurfaceChanged: width: " + width + ", height: " + height);
			// Stored so the next preference reload and the sensor axis choice use the new size.
			screen_width = width;
			screen_height = height;
			if (scene != null) {

				scene.updateScreenSize(width, height);
			}
		}

		/**
		 * Interruptions are ignored and join is retried until the thread has ended.
		 */
		private void joinThread(Thread drawingThread) {
			boolean noJoin = true;
			while (noJoin) {
				try {
					drawingThread.join();
					noJoin = false;
				} catch (InterruptedException e) {
					// we will try it again and again...
				}
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// At each finger down while not moving, the direction is reset and the scene's x
				// offset is zeroed.
				if (!moving) {
					direct = 0;
					if (scene != null) {
						scene.setOffsetDirect(direct);
						scene.setZeroOffsetX();
					}
				}
				downX = event.getX();
				if (doubleTapSetup) {
					// a second tap within 300 ms opens the settings
					if (firstTouch && System.currentTimeMillis() - time <= 300) {

						Intent intent = new Intent(getBaseContext(), currentSettingsClass);
						// NEW_TASK is required when starting an activity from a service context.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						firstTouch = false;

					} else {
						firstTouch = true;
						time = System.currentTimeMillis();
						Log.e("** SINGLE  TAP**", " First Tap time  " + time);

					}

				}

				break;
			case MotionEvent.ACTION_MOVE:

				break;

			case MotionEvent.ACTION_UP:
				upX = event.getX();
				direct = 1;
				// The cast truncates toward zero, so a swipe under one pixel gives 0; e.g. down at
				// 100 and up at 340 gives dx 240 and direction 1.
				int dx = (int) (upX - downX);
				if (dx > 0) {
					direct = 1;
				} else if (dx < 0) {
					direct = -1;
				} else {
					direct = 0;
				}
				// The next swipe is measured from here until a new ACTION_DOWN sets downX again.
				downX = upX;
				if (scene != null) {
					scene.setOffsetDirect(direct);
				}

				break;
			case MotionEvent.ACTION_CANCEL:
				break;

			}
			super.onTouchEvent(event);
		}

	}

}
