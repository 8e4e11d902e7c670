/*
 * Robolectric tests that build MenuActivity, click its buttons and check the Intent each click
 * starts. They also check the dialog shown when the promoted app is absent, the interstitial
 * record in the app's preferences and the gift button's animation. WorkManager gets a synchronous
 * executor before each activity is built.
 */
package com.landalin.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.landalin.roses.MenuActivity;
import com.landalin.roses.settingsactivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private ActivityController<MenuActivity> controller;
    private MenuActivity menu;

    @Before
    public void setUp() {
        // With SynchronousExecutor, any work enqueued during these tests runs at once on the
        // calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        controller = Robolectric.buildActivity(MenuActivity.class).setup();
        menu = controller.get();
    }

    private Intent click(int id) {
        menu.findViewById(id).performClick();
        // Robolectric hands back, and removes from its queue, the next activity start, or null
        // when the click started none.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void setWallpaperAsksForThisLiveWallpaper() {
        Intent intent = click(R.id.setButton);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
        // The request names this package's own wallpaper service as the component to set.
        assertEquals(new ComponentName("com.landalin.roses", "com.landalin.roses.WallpaperLive"),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void settingsShareContactAndTwitterOpenTheirScreens() {
        assertEquals(settingsactivity.class.getName(), click(R.id.settingsButton).getComponent().getClassName());

        Intent share = click(R.id.shareButton);
        // Sharing goes through a chooser. The actual send intent is its EXTRA_INTENT, whose text
        // ends with the store page address.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(menu.getString(R.string.share_message)
                + " http://play.google.com/store/apps/details?id=com.landalin.roses", sent.getStringExtra(Intent.EXTRA_TEXT));

        // Contact also goes through a chooser, so the mail intent is unwrapped first.
        Intent contact = ((Intent) click(R.id.contactButton).getParcelableExtra(Intent.EXTRA_INTENT));
        assertArrayEquals(new String[] {"developer@mail.example"}, contact.getStringArrayExtra(Intent.EXTRA_EMAIL));

        Intent tweet = click(R.id.twitButton);
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        assertTrue(tweet.getDataString().startsWith("https://twitter.com/intent/tweet?text="
                + "Roses Live Wallpaper http://play.google.com/store/apps/details?id=com.landalin.roses"));
    }

    @Test
    public void adsButtonOffersArtPostWhenMissingAndLaunchesItWhenPresent() {
        // Without the promoted package installed, no activity starts and a dialog is shown
        // instead.
        assertNull(click(R.id.adsButton));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a posted message, so the main looper runs
        // before the store intent is queued.
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.landalin.artpost", shadowOf(menu).getNextStartedActivity().getDataString());

        // Install the promoted package with a MAIN/LAUNCHER activity so the package manager can
        // resolve a launch intent for it. The same button then starts that activity.
        PackageInfo artPost = new PackageInfo();
        artPost.packageName = "com.landalin.artpost";
        shadowOf(menu.getPackageManager()).installPackage(artPost);
        ComponentName main = new ComponentName("com.landalin.artpost", "com.landalin.artpost.Main");
        shadowOf(menu.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(menu.getPackageManager()).addIntentFilterForActivity(main, filter);
        assertEquals(main, click(R.id.adsButton).getComponent());
    }

    @Test
    public void giftAsksForAnInterstitialAndExitFinishes() {
        // the consent stand-in answers and AdMob starts; the first ask loads, the next one shows
        ShadowLooper.idleMainLooper();
        menu.findViewById(R.id.giftButton).performClick();
        ShadowLooper.idleMainLooper();
        menu.findViewById(R.id.giftButton).performClick();
        // A stored ad_showed_time above 0 is the proof that the second click displayed the ad.
        assertTrue(menu.getSharedPreferences(menu.getString(R.string.prefs_name), 0).getLong("ad_showed_time", 0) > 0);

        menu.findViewById(R.id.exitButton).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void giftButtonJumpsUntilThePause() {
        // The gift button jumps from setup on, and pause clears its animation.
        assertNotNull(menu.findViewById(R.id.giftButton).getAnimation());
        controller.pause();
        assertNull(menu.findViewById(R.id.giftButton).getAnimation());
    }
}
