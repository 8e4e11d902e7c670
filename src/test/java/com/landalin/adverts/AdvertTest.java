/*
 * Robolectric tests of Advert, which picks the ad network by locale and consent. With a Russian
 * locale AdFox exists at once; elsewhere AdMob appears only after consent, read from the stored
 * npa value or obtained when the main looper runs. Interstitial calls record ad_showed and
 * ad_showed_time in the app preferences, which all activities of one test share, and passing true
 * finishes the activity.
 */
package com.landalin.adverts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdvertTest {

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences(activity.getString(R.string.prefs_name), 0);
    }

    /**
     * Depth-first search of the view tree. It checks the view itself before its children and
     * returns the first view of the type, or null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "ru-rRU")
    public void russianLocaleShowsAdFoxAtMostOncePer30Seconds() {
        Activity activity = activity();
        Advert advert = new Advert(activity);
        assertNotNull(advert.adFox);
        assertNull(advert.admob);

        advert.showBanner();
        // The banner is added somewhere under the decor view, so the whole tree is searched for
        // it.
        assertNotNull(find(activity.getWindow().getDecorView(), BannerAdView.class));

        advert.showInterstitial(true);
        ShadowLooper.idleMainLooper();
        assertTrue(prefs(activity).getBoolean("ad_showed", false));
        assertTrue(prefs(activity).getLong("ad_showed_time", 0) > 0);
        assertTrue(activity.isFinishing());

        Activity next = activity();
        prefs(next).edit().putBoolean("ad_showed", false).commit();
        // ad_showed_time from the first activity is still in the shared preferences and under 30
        // seconds old. So no ad is shown and ad_showed stays false, yet the activity still
        // finishes.
        new Advert(next).showInterstitial(true);
        assertTrue(next.isFinishing());
        ShadowLooper.idleMainLooper();
        assertFalse(prefs(next).getBoolean("ad_showed", false));
    }

    @Test
    public void otherLocalesShowAdMobOnceConsentIsGiven() {
        Activity activity = activity();
        Advert advert = new Advert(activity);
        assertNull(advert.adFox);
        assertNull(advert.admob);
        advert.showInterstitial(false);

        // the consent form is shown and dismissed with consent obtained
        ShadowLooper.idleMainLooper();
        // Consent obtained is stored as npa "0", and AdMob is created then.
        assertEquals("0", prefs(activity).getString("npa", null));
        assertNotNull(advert.admob);

        advert.showBanner();
        ShadowLooper.idleMainLooper();
        assertNotNull(find(activity.getWindow().getDecorView(), AdView.class));

        // the first call loads an interstitial and shows nothing yet
        advert.showInterstitial(true);
        assertTrue(activity.isFinishing());
        assertFalse(prefs(activity).contains("ad_showed_time"));
        ShadowLooper.idleMainLooper();
        advert.showInterstitial(false);
        long shown = prefs(activity).getLong("ad_showed_time", 0);
        // The load finished on the looper, so this call shows the ad and stores its time.
        assertTrue(shown > 0);

        ShadowLooper.idleMainLooper();
        advert.showInterstitial(false);
        // A call right after the ad is shown leaves the stored time unchanged.
        assertEquals(shown, prefs(activity).getLong("ad_showed_time", 0));
    }

    @Test
    public void storedNpaStartsAdMobOnlyWhenConsentWasGiven() {
        Activity activity = activity();
        prefs(activity).edit().putString("npa", "0").commit();
        // A stored npa of "0" creates AdMob in the constructor; "1" does not.
        assertNotNull(new Advert(activity).admob);

        prefs(activity).edit().putString("npa", "1").commit();
        assertNull(new Advert(activity).admob);
    }

    @Test
    public void pendingConsentStillClosesTheActivityWhenAsked() {
        Activity activity = activity();
        new Advert(activity).showInterstitial(true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningUserWhoseConsentIsSettledGetsAdMob() {
        Activity activity = activity();
        new Advert(activity);
        ShadowLooper.idleMainLooper();   // consent obtained through the form
        // Once consent was settled, even a stored npa of "1" gets AdMob after the looper has run.
        prefs(activity).edit().putString("npa", "1").commit();
        Advert returning = new Advert(activity);
        ShadowLooper.idleMainLooper();
        assertNotNull(returning.admob);
    }
}
