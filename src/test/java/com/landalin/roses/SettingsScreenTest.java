/*
 * Drives the wallpaper's settings screen and colour picker under Robolectric and checks what they
 * leave in the "wallpaper_settings" preferences. One test opens the screen, checks that each entry
 * exists, and follows the colour entry to the picker. Another starts the wallpaper engine, saves a
 * colour through the picker and reads the engine's scene by reflection to see the new colour. The
 * last opens the seek-bar dialogs by reflection and checks that only OK stores a value, as the bar
 * position plus a per-key offset.
 */
package com.landalin.roses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.preference.Preference;
import android.widget.SeekBar;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * Every key the settings screen must offer, in the order checked; findPreference is asserted
     * non-null for each, with the key as the failure message.
     */
    private static final String[] KEYS = {"double_tap_setup", "back_color_value", "effects", "flowers_numbers",
            "flowers_speed", "flowers_size", "movement", "dynamic_light", "scrolling", "gyroscope"};

    /**
     * Opened from the application context, so it is the same named preferences file the screen and
     * engine use, read and written directly by the tests.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);

    @Test
    public void settingsShowEveryEntryAndTheColourEntryOpensThePicker() {
        // commit rather than apply so the colour is on disk before the activity is built and reads
        // it.
        prefs.edit().putInt("back_color_value", 0xff123456).commit();
        settingsactivity screen = Robolectric.buildActivity(settingsactivity.class).setup().get();
        for (String key : KEYS) assertNotNull(key, screen.findPreference(key));

        Preference colour = screen.findPreference("back_color_value");
        // Calls the click listener directly instead of tapping, then reads the activity it started
        // from the shadow.
        colour.getOnPreferenceClickListener().onPreferenceClick(colour);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ColorPickerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0xff123456, intent.getIntExtra("color", 0));
    }

    @Test
    public void pickerSavesTheColourAndTheWallpaperRecolours() throws Exception {
        WallpaperLive service = Robolectric.setupService(WallpaperLive.class);
        WallpaperLive.WallpaperEngine engine = (WallpaperLive.WallpaperEngine) service.onCreateEngine();
        // The engine is given a size before the picker runs, so it has a scene to recolour; the
        // holder's 10x10 bitmap is unrelated to the reported 1080x1920.
        engine.onSurfaceChanged(new BitmapSurfaceHolder(10, 10), PixelFormat.RGBA_8888, 1080, 1920);

        ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class,
                new Intent().putExtra("color", 0xff0000ff)).setup().get();
        ColorPicker wheel = picker.findViewById(R.id.picker);
        assertEquals(0xff0000ff, wheel.getColor());
        wheel.setColor(0xffff8000);
        picker.findViewById(R.id.changeColorButton).performClick();

        int saved = prefs.getInt("back_color_value", 0);
        assertEquals(wheel.getColor(), saved);
        assertTrue(picker.isFinishing());
        // scene and lightColor are private, so the assertion reaches them by reflection; renaming
        // either field breaks this test.
        Field scene = engine.getClass().getDeclaredField("scene");
        scene.setAccessible(true);
        Object built = scene.get(engine);
        Field light = built.getClass().getDeclaredField("lightColor");
        light.setAccessible(true);
        assertEquals(saved, light.get(built));
    }

    /**
     * Builds a new settings activity each time, so the dialog starts from whatever is stored, not
     * from an earlier dialog's state.
     */
    private AlertDialog openSeekBar(String key) throws Exception {
        return openSeekBar(Robolectric.buildActivity(settingsactivity.class).setup().get(), key);
    }

    private AlertDialog openSeekBar(settingsactivity screen, String key) throws Exception {
        Preference preference = screen.findPreference(key);
        // Preference.onClick is protected; invoking it is what opens the entry's dialog, which is
        // then taken as the latest shown dialog.
        Method click = Preference.class.getDeclaredMethod("onClick");
        click.setAccessible(true);
        click.invoke(preference);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void seekBarStoresBarPlusOffsetOnOkOnly() throws Exception {
        settingsactivity screen = Robolectric.buildActivity(settingsactivity.class).setup().get();
        AlertDialog dialog = openSeekBar(screen, "flowers_speed");
        SeekBar bar = dialog.findViewById(R.id.seekbar);
        // nothing stored: the default speed 10 shows as bar 7
        assertEquals(7, bar.getProgress());
        bar.setProgress(12);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets queued main-looper work run before the preferences are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.contains("flowers_speed"));
        // opened again after cancel, it still shows the default
        dialog = openSeekBar(screen, "flowers_speed");
        assertEquals(7, ((SeekBar) dialog.findViewById(R.id.seekbar)).getProgress());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        dialog = openSeekBar("flowers_speed");
        bar = dialog.findViewById(R.id.seekbar);
        bar.setProgress(12);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Bar 12 is stored as 15, the same offset of 3 that shows the default speed 10 as bar 7.
        assertEquals(15, prefs.getInt("flowers_speed", 0));

        dialog = openSeekBar("flowers_numbers");
        bar = dialog.findViewById(R.id.seekbar);
        // The flower count has no offset: bar 25 is stored as 25.
        assertEquals(50, bar.getProgress());
        bar.setProgress(25);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(25, prefs.getInt("flowers_numbers", 0));
    }
}
