/*
 * Robolectric tests for MyAds, the dialog that offers other apps, driven on a bare activity and
 * read back through ShadowDialog. The first test walks the ad sequence: it expects the entry whose
 * package is this app's own to be skipped, a preference flag to be set once all ads are shown, and
 * no further dialog after that. The second test checks that the download button starts a Play
 * Store view intent and closes the dialog, while the no button only closes it.
 */
package com.landalin.adverts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyAdsTest {

    /**
     * Reads the title of the most recent dialog Robolectric recorded, so a dialog must already
     * have been shown and its layout must contain dayTitleView.
     */
    private static String shownTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dayTitleView)).getText().toString();
    }

    @Test
    public void showsTheNextAppSkipsThisOneAndStopsAfterAll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyAds myAds = new MyAds(activity);
        String[] titles = activity.getResources().getStringArray(R.array.my_ads_titles_array);
        String[] packs = activity.getResources().getStringArray(R.array.my_ads_pack_names);
        // Index 1 must be this app's own package, which is why the expected titles below jump from
        // 0 to 2.
        assertEquals(activity.getPackageName(), packs[1]);

        // Each showAd call must show the next title in order with index 1 skipped, so four calls
        // cover titles 0, 2, 3 and 4.
        for (int shown : new int[] {0, 2, 3, 4}) {
            myAds.showAd();
            assertEquals(titles[shown], shownTitle());
        }
        // After the last ad, ads_dialog_showen in the prefs_name preferences must be true.
        assertTrue(activity.getSharedPreferences(activity.getString(R.string.prefs_name), 0)
                .getBoolean("ads_dialog_showen", false));

        // With the flag set, showChristWallAd must open no new dialog, so the latest dialog stays
        // the one kept here.
        Dialog last = ShadowDialog.getLatestDialog();
        myAds.showChristWallAd();
        assertEquals(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadOpensTheStorePageAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MyAds(activity).showChristWallAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Christmas Wallpapers", shownTitle());

        dialog.findViewById(R.id.downloadButton).performClick();
        // Runs any task the click posted to the main looper before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.landalin.christmaswallpapers", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
        assertFalse(dialog.isShowing());

        // A second MyAds shows an ad dialog, and its no button must close it without starting any
        // activity.
        new MyAds(activity).showAd();
        ShadowDialog.getLatestDialog().findViewById(R.id.noButton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
