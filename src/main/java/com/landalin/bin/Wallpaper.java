/*
 * A live wallpaper service whose engine keeps a Scene drawn by an AnimationThread and feeds it
 * settings, screen size, orientation-sensor tilt and swipe direction. The engine constructor reads
 * the "wallpaper_settings" preferences and builds the scene through onSharedPreferenceChanged, and
 * every later preference change reloads all settings and reinitialises the scene, whatever the
 * key. onCreate starts the animation thread on the surface holder, visibility changes pause or
 * resume it and toggle the sensor listener, and onDestroy stops and joins it before dropping the
 * scene. Touches set a left or right offset direction on the scene and, when enabled, a double tap
 * opens the settings activity.
 */
package com.landalin.bin;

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

import com.landalin.roses.R;
import com.landalin.roses.settingsactivity;
import com.landalin.utils.MySQLite;

public class Wallpaper extends WallpaperService {

	private static final String TAG = "Wallpaper";

	/**
	 * Activity class started by a double tap; assigned in onCreate.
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

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	public class WallpaperEngine extends Engine
			implements SharedPreferences.OnSharedPreferenceChangeListener {

		private static final String TAG = "RosesLWP";

		private SensorManager mSensorManager;
		private Sensor mSensor;

		private Scene scene;
		private AnimationThread animationThread;
		private SharedPreferences mPrefs;

		private boolean movement;
		private boolean dynLights;

		boolean doubleTapSetup;
		boolean scrolling;
		MySQLite dbHelper;

		private int screen_width;
		private int screen_height;

		private int maxSpeed = 50;
		private int maxObjects = 30;
		private int maxSize = 550;
		private int backColor = Color.MAGENTA;

		private int effect = 0;

		int[] selectedItems;

		private double zy_angle;
		private double xz_angle;

		float[] orientation = new float[3];

		boolean firstRun;
		boolean isGyro = true;

		public TypedArray itemsList;

		boolean firstTouch = false;
		boolean moving = false;
		int direct = 0;
		int count = 0;
		float downX;
		float upX;
		float lastAccel = 0;
		float currentAccel = 0;
		long time;

		private final SensorEventListener mListener = new SensorEventListener() {
			public void onSensorChanged(SensorEvent event) {
				// Keeps the event's array; for the orientation sensor index 1 is pitch and index 2
				// is roll, both in degrees.
				orientation = event.values;

				zy_angle = orientation[1];

				// In portrait the roll drives the tilt, in landscape the pitch; e.g. a roll of 30
				// degrees in portrait gives xz_angle of about -0.524.
				if (screen_height > screen_width)
					xz_angle = -Math.toRadians(orientation[2]);
				else
					xz_angle = -Math.toRadians(orientation[1]);

				// With the gyroscope option off the tilt is forced to 0 even while the listener is
				// still registered.
				if (!isGyro)
					xz_angle = 0;
				// scene is null after onSurfaceDestroyed until initScene builds a new one.
				if (scene != null)
					scene.setAngle((float) xz_angle);
			}

			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		};

		public WallpaperEngine()

		{

			super();
			Log.d(TAG, "WallpaperEngine");

			// Size is read once here; onSurfaceChanged replaces it with the real surface size.
			WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = mWindowManager.getDefaultDisplay();
			screen_width = display.getWidth();
			screen_height = display.getHeight();

			mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			// Registered whatever the gyroscope preference says; onSurfaceCreated and
			// onVisibilityChanged apply the preference later.
			mSensorManager.registerListener(mListener, mSensor, SensorManager.SENSOR_DELAY_GAME);

			mPrefs = getSharedPreferences("wallpaper_settings", MODE_PRIVATE);
			// Either branch yields the stored value when present and true otherwise.
			if (mPrefs.contains("first_run")) {
				firstRun = mPrefs.getBoolean("first_run", false);
			} else {
				firstRun = mPrefs.getBoolean("first_run", true);
			}
			mPrefs.registerOnSharedPreferenceChangeListener(this);
			// A null key loads every setting and builds the scene before any surface exists.
			onSharedPreferenceChanged(mPrefs, null);
		}

		private void enableSensors() {
			// The manager is fetched again because disableSensors clears it.
			mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			mSensorManager.registerListener(mListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
		}

		private void disableSensors() {
			// The null check makes a second disable call do nothing.
			if (mSensorManager != null) {
				mSensorManager.unregisterListener(mListener, mSensor);
				mSensorManager = null;
			}
		}

		private void setGyroscope(boolean value) {

			if (value)
				enableSensors();
			else
				disableSensors();
		}

		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			Log.d(TAG, "onCreate");
			// The scene may already exist from the constructor's settings load, so it is reused.
			if (scene == null)
				scene = new Scene(getBaseContext());
			animationThread = new AnimationThread(surfaceHolder, scene);
			animationThread.start();
		}

		public void onDestroy() {
			Log.d(TAG, "onDestroy");
			// The thread is stopped and joined before the scene is released, so it no longer draws
			// from it.
			animationThread.stopThread();
			joinThread(animationThread);
			animationThread = null;
			disableSensors();
			mPrefs.unregisterOnSharedPreferenceChangeListener(this);
			scene = null;
			super.onDestroy();
		}

		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {

			// The previous TypedArray is recycled before a fresh one is obtained.
			if (itemsList != null)
				itemsList.recycle();
			itemsList = getBaseContext().getResources().obtainTypedArray(
					R.array.flowers);

			doubleTapSetup = sharedPreferences.getBoolean("double_tap_setup",
					true);
			backColor = sharedPreferences.getInt("back_color_value", Color.MAGENTA);
			// The effect is stored as a string; a non-numeric value throws NumberFormatException.
			effect = Integer.parseInt(sharedPreferences.getString(
					"effects", "0"));
			// These defaults differ from the field initialisers, which only hold until this first
			// call from the constructor.
			maxSpeed = sharedPreferences.getInt("flowers_speed", 30);
			maxObjects = sharedPreferences.getInt("flowers_numbers",
					15);
			maxSize = sharedPreferences.getInt("flowers_size", 220);
			movement = sharedPreferences.getBoolean("movement",
					false);
			dynLights = sharedPreferences.getBoolean("dynamic_light", false);

			scrolling = sharedPreferences.getBoolean("scrolling",
					false);
			isGyro = sharedPreferences.getBoolean("gyroscope", false);

			// The database helper is sized by the number of entries in the flowers array.
			dbHelper = new MySQLite(getBaseContext(), itemsList.length());
			if (mPrefs.contains("first_run")) {
				firstRun = mPrefs.getBoolean("first_run", false);
			} else {
				firstRun = mPrefs.getBoolean("first_run", true);
			}
			selectedItems = dbHelper.getSelected();
			// With no stored selection, a one-element array holding 1 is used.
			if (selectedItems == null) {
				selectedItems = new int[1];
				selectedItems[0] = 1;
			}

			// Uses the last known screen size, not the arguments of any surface callback.
			initScene(screen_width, screen_height);

		}

		private void initScene(int width, int height) {

			if (scene == null)
				scene = new Scene(getBaseContext());
			// Size and limits are set before init and initFlowers, which receive the same width
			// and height.
			scene.setScreenSize(width, height);

			scene.setMaxParams(maxObjects, maxSize, maxSpeed);
			scene.setMovement(movement);
			scene.setDynamicLights(dynLights);
			scene.init(backColor, effect, width, height);
			scene.initFlowers(itemsList, selectedItems, width, height);

			scene.setGyrosope(isGyro);
			scene.setScrolling(scrolling);

		}

		public void updateScene(int width, int height) {

			// Requires scene to be non-null.
			scene.setScreenSize(width, height);
			scene.updateFlowers(width, height);
			scene.setBackground(width, height);

		}

		public void onVisibilityChanged(boolean visible) {
			Log.d(TAG, "onVisibilityChanged: "
					+ (visible ? "visible" : "invisible"));
			if (visible) {
				animationThread.resumeThread();
				// Sensors come back only when the gyroscope option is on, but are always turned
				// off while hidden.
				if (isGyro)
					enableSensors();
			} else {
				animationThread.pauseThread();
				disableSensors();
			}
		}

		public void onSurfaceDestroyed(SurfaceHolder holder) {

			super.onSurfaceDestroyed(holder);
			if (isGyro)
				disableSensors();

			// With scene cleared, touch and sensor handlers skip it until initScene creates a new
			// one.
			scene = null;
		}

		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// Applies the gyroscope preference to the sensor listener.
			setGyroscope(isGyro);
		}

		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			Log.d(TAG, "onSurfaceChanged: width: " + width + ", height: "
					+ height);
			// Stored sizes feed the next initScene and the portrait check in the sensor listener.
			screen_width = width;
			screen_height = height;
			if (scene != null) {
				scene.updateScreenSize(width, height);
			}
		}

		// waits for the thread to end, retrying when interrupted
		private void joinThread(Thread thread) {
			boolean retry = true;
			while (retry) {
				try {
					thread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// When not moving, a new press clears the direction and resets the scene's
				// horizontal offset.
				if (!moving) {
					direct = 0;
					if (scene != null) {
						scene.setOffsetDirect(direct);
						scene.setZeroOffsetX();
					}
				}
				downX = event.getX();

				if (doubleTapSetup) {

					if (firstTouch) {

						// A second press within 300 ms opens settings: presses at 1000 and 1250 ms
						// (250 apart) launch it, while one at 1400 ms restarts timing.
						if ((System.currentTimeMillis() - time) <= 300) {
							// Double Tap Performed
							Intent intent = new Intent(getBaseContext(),
									currentSettingsClass);
							// NEW_TASK is needed to start an activity from a service context.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							// disable twice tap feature
							// to avoid triple tap action
							firstTouch = false;
						} else {
							// not a double tap
							firstTouch = true;
							time = System.currentTimeMillis();

							Log.e("** SINGLE  TAP**", " First Tap time  "
									+ time);
						}
					} else { // this is first tap
						firstTouch = true;
						time = System.currentTimeMillis();

						Log.e("** SINGLE  TAP**", " First Tap time  " + time);
					}
				}
				break;

			case MotionEvent.ACTION_UP:

				upX = event.getX();
				direct = 1;

				// Sign of the swipe picks the direction: down at 100, up at 40 gives delta -60 and
				// direct -1.
				int delta = (int) (upX - downX);
				if (delta > 0) {
					direct = 1;
					// Right direction
				} else if (delta < 0) {
					direct = -1;
					// Left direction
				} else {
					direct = 0;
				}
				// The release point becomes the new start for the next delta.
				downX = upX;
				if (scene != null) {
					scene.setOffsetDirect(direct);
				}
				break;

			}
			// The event is still passed to the base engine after handling.
			super.onTouchEvent(event);

		}

	}
}
