/*
 * Robolectric tests of the rose live wallpaper engine, run with native graphics. start replays the
 * system's calls against a 1080x1920 BitmapSurfaceHolder; with the thread the engine draws real
 * frames into the holder, and without it the tests drive the scene by hand. The private fields
 * scene, lightColor, obj and animationThread are read by reflection. Edits to the
 * wallpaper_settings preferences then check that the scene follows settings changes, double taps,
 * swipes and orientation tilt, and that hiding and destroying stop the drawing.
 */
package com.landalin.bin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.landalin.effects.MovingObjects;
import com.landalin.roses.BitmapSurfaceHolder;
import com.landalin.roses.WallpaperLive;
import com.landalin.roses.settingsactivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperEngineTest {
    private Application app;
    private SharedPreferences prefs;
    private BitmapSurfaceHolder holder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
        // Registers an orientation sensor with the shadow SensorManager so the engine can find one
        // and tiltAndStep can send events to its listeners.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        holder = new BitmapSurfaceHolder(1080, 1920);
    }

    /** What the system does for a live wallpaper: engine, surface 1080x1920, then shown. */
    private WallpaperLive.WallpaperEngine start(boolean withThread) {
        WallpaperLive service = Robolectric.setupService(WallpaperLive.class);
        WallpaperLive.WallpaperEngine engine = (WallpaperLive.WallpaperEngine) service.onCreateEngine();
        // onCreate and onVisibilityChanged(true) are only called when withThread is true; the
        // other tests step the scene themselves.
        if (withThread) engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        if (withThread) engine.onVisibilityChanged(true);
        return engine;
    }

    /**
     * getDeclaredField looks only at the runtime class of owner, not at its superclasses, and
     * setAccessible lets private fields be read.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static Scene scene(WallpaperLive.WallpaperEngine engine) throws Exception {
        return (Scene) field(engine, "scene");
    }

    private static MotionEvent touch(int action, float x) {
        // A single-pointer event at time 0 with y fixed at 500; only the action and x vary.
        return MotionEvent.obtain(0, 0, action, x, 500, 0);
    }

    @Test
    public void framesDifferAsTheRosesTurn() throws Exception {
        WallpaperLive.WallpaperEngine engine = start(true);
        Bitmap first = holder.frameAfter(0);
        // Waits for a frame drawn more than five frames after the current count, so the roses have
        // had time to move.
        Bitmap later = holder.frameAfter(holder.frames() + 5);
        assertFalse(first.sameAs(later));
        engine.onDestroy();
    }

    @Test
    public void settingsChangeRebuildsTheScene() throws Exception {
        WallpaperLive.WallpaperEngine engine = start(false);
        Scene scene = scene(engine);
        // Default settings give 15 flowers and no front effect.
        assertEquals(15, scene.flowers.length);
        assertNull(scene.frontEffect);

        // The commit must reach the scene at once: the same Scene object is rebuilt in place with
        // 20 flowers, a MovingObjects front effect of 40 objects and the new colour.
        prefs.edit().putString("effects", "3").putInt("flowers_numbers", 20)
                .putInt("back_color_value", 0xff00ff00).commit();

        assertEquals(scene, scene(engine));
        assertEquals(20, scene.flowers.length);
        assertTrue(scene.frontEffect instanceof MovingObjects);
        assertEquals(40, ((Object[]) field(scene.frontEffect, "obj")).length);
        assertEquals(0xff00ff00, field(scene, "lightColor"));

        // Effect 5 clears the back effect and leaves the front effect with 20 objects instead of
        // 40.
        prefs.edit().putString("effects", "5").commit();
        assertNull(scene.backEffect);
        assertEquals(20, ((Object[]) field(scene.frontEffect, "obj")).length);
    }

    @Test
    public void doubleTapWithin300msOpensSettings() throws Exception {
        WallpaperLive.WallpaperEngine engine = start(false);
        // Two downs with no wait between them fall inside 300 ms and must start settingsactivity
        // with FLAG_ACTIVITY_NEW_TASK, which a start from a non-activity context requires.
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(settingsactivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        // 400 ms between the downs is past the 300 ms window, so no activity starts.
        Thread.sleep(400);
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        assertNull(shadowOf(app).getNextStartedActivity());

        // With double_tap_setup false, even a quick double tap opens nothing.
        prefs.edit().putBoolean("double_tap_setup", false).commit();
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void swipeSetsTheScrollDirection() throws Exception {
        WallpaperLive.WallpaperEngine engine = start(false);
        Scene scene = scene(engine);
        // Down at 500 and up at 100 is a swipe to the left, giving direction -1; a new down resets
        // it to 0, and an up at 600 after a down at 100 gives 1.
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500));
        engine.onTouchEvent(touch(MotionEvent.ACTION_UP, 100));
        assertEquals(-1, scene.offsetDirect);
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        assertEquals(0, scene.offsetDirect);
        engine.onTouchEvent(touch(MotionEvent.ACTION_UP, 600));
        assertEquals(1, scene.offsetDirect);
    }

    /**
     * Records each flower's X, sends a roll of 30 degrees as the third sensor value, steps the
     * scene once and returns each flower's shift.
     */
    private float[] tiltAndStep(WallpaperLive.WallpaperEngine engine) throws Exception {
        Scene scene = scene(engine);
        float[] before = new float[scene.flowers.length];
        for (int i = 0; i < before.length; i++) before[i] = scene.flowers[i].X;
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION))
                .setValues(new float[] {0, 0, 30}).build());
        scene.update();
        float[] shift = new float[before.length];
        for (int i = 0; i < before.length; i++) shift[i] = scene.flowers[i].X - before[i];
        return shift;
    }

    @Test
    public void tiltMovesTheFlowersOnlyWithTheGyroscopeOn() throws Exception {
        // Without the gyroscope setting, tilt must leave every flower where it was.
        for (float shift : tiltAndStep(start(false))) assertEquals(0, shift, 0.001);

        prefs.edit().putBoolean("gyroscope", true).commit();
        // roll 30 degrees: angle -0.524 rad, five pixels a radian each step
        for (float shift : tiltAndStep(start(false))) assertEquals(-2.618, shift, 0.01);
    }

    @Test
    public void hidingPausesTheDrawingAndShowingResumesIt() throws Exception {
        WallpaperLive.WallpaperEngine engine = start(true);
        // Waits for the first frame so the thread is drawing before it is hidden.
        holder.frameAfter(0);
        engine.onVisibilityChanged(false);
        // The 100 ms lets any frame already under way be posted; the count must then stay
        // unchanged for 300 ms.
        Thread.sleep(100);
        int frames = holder.frames();
        Thread.sleep(300);
        assertEquals(frames, holder.frames());

        engine.onVisibilityChanged(true);
        // Showing again must produce a new frame, and onDestroy must leave animationThread null.
        holder.frameAfter(frames);
        engine.onDestroy();
        Thread thread = (Thread) field(engine, "animationThread");
        assertNull(thread);
    }

    @Test
    public void destroyedEngineNoLongerFollowsTheSettings() throws Exception {
        // Uses this package's Wallpaper service rather than WallpaperLive; after onDestroy a
        // settings change must leave its scene field null.
        Wallpaper service = Robolectric.setupService(Wallpaper.class);
        Wallpaper.WallpaperEngine engine = (Wallpaper.WallpaperEngine) service.onCreateEngine();
        engine.onCreate(holder);
        engine.onDestroy();
        prefs.edit().putString("effects", "3").commit();
        assertNull(field(engine, "scene"));
    }
}
