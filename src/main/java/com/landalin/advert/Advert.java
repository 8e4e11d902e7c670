/*
 * Wraps AdMob banners and interstitials and Unity ads for one Activity or Context, and can launch
 * a stored Intent after an ad or in place of one. Interstitials and Unity ads are limited to one
 * per 30 seconds: the last show time is kept as a long under "ads_showed_time" in
 * SharedPreferences, and displayInterstitial and show both read it before doing anything. A
 * typical flow calls a constructor, then initAdMobBanner or initAdmobInterstitial, then
 * displayInterstitial or show. When an interstitial closes, its listener records the time,
 * requests the next ad, and starts the Intent unless noTime is set.
 */
package com.landalin.advert;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class Advert {

    /**
     * Ad-mode selectors for displayInterstitial and show; REVMOB matches no branch in either, so
     * once the time check passes it does nothing.
     */
    public static final int ADMOB = 0;
    public static final int REVMOB = 1;
    public static final int STARTAPP = 2;
    public static final int UNITY = 3;

    public static final boolean UNITY3D_DEBUG = false;

    public static final String DEV_HASH = "YOUR_DEV_HASH";

    Activity activity;
    Context context;
    Resources res;
    Intent mIntent;

    AdView adView;
    private InterstitialAd interstitial;
    /**
     * Compared with now minus the stored "ads_showed_time"; for example, a stored 100000 and a
     * current time of 120000 give 20000, which is under 30000, so the ad is skipped.
     */
    private final int adsShowPeriod = 30000; //Minimum interval between ads, in ms
    public static final long videoShowPeriod = 30000;

    AdRequest adRequest;

    SharedPreferences prefs;
    public long adsShowedTime;
    public long currentTime;

    /**
     * Set only by the listener attached in initAdMobBanner(View, int), so it stays false after
     * initAdMobBanner(int).
     */
    public boolean adMobAdOpened = false; //If clicked on ad, this var will be true

    public boolean rewardedVideoIsCompleted;
    /**
     * Set to true by displayInterstitialNoTime so that onAdClosed does not start the Intent;
     * displayInterstitial resets it to false.
     */
    boolean noTime = false;

    int currentAdIndex;
    int[] recycledAds;
    String revMobAppId;
    int revMobBannerId;

    public Advert(Activity activity, Intent intent) {
        this.activity = activity;
        mIntent = intent;
        context = this.activity.getBaseContext();
        res = this.activity.getResources();
        prefs = context.getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
    }

    public Advert(Activity activity, Intent intent, SharedPreferences prefs) {
        this.activity = activity;
        mIntent = intent;
        context = this.activity.getBaseContext();
        res = this.activity.getResources();
        this.prefs = prefs;
    }

    /**
     * Leaves activity null, so tryStartActivity, initUnity3dAds, show(UNITY), showInterstitial,
     * unlockItem and initAdMobBanner(int) need one of the Activity constructors.
     */
    public Advert(Context context, Intent mIntent, SharedPreferences sharedPreferences) {
        this.mIntent = mIntent;
        this.context = context;
        res = this.context.getResources();
        prefs = sharedPreferences;
    }

    /**
     * Stores the request that show(ADMOB) later passes to adView.loadAd; the banner is only
     * located here, not loaded.
     */
    public void initAdMobBanner(int id) {

        adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D0AFAE14D757A959255F5245BC11BABC")
                .addTestDevice("E1E551609DA9ACBD8B69DD238C395D73")
                .build();

        adView = (AdView) activity.findViewById(id);

    }

    public void initAdMobBanner(View rootView, int id) {

        adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("YOUR_AD_UNIT_ID")
                .addTestDevice("E1E551609DA9ACBD8B69DD238C395D73")
                .addTestDevice("D0AFAE14D757A959255F5245BC11BABC")
                .build();


        adView = (AdView) rootView.findViewById(id);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                adMobAdOpened = true;
            }
        });

    }

    /**
     * idTest is passed to MobileAds.initialize and id becomes the ad unit; the first ad is
     * requested at once, so it can be ready by the first displayInterstitial.
     */
    public void initAdmobInterstitial(String idTest, String id) {
        MobileAds.initialize(context, idTest);

        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(id);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("E1E551609DA9ACBD8B69DD238C395D73")
                .addTestDevice("D0AFAE14D757A959255F5245BC11BABC")
                .build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                long showTime = System.currentTimeMillis();
                // Reads the "wallpaper_settings" file directly, so the timestamp lands there even
                // when another SharedPreferences was given to the constructor.
                SharedPreferences prefs = context.getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
                prefs.edit().putLong("ads_showed_time", showTime).commit();
                // Asks for a fresh ad only when none is loading or loaded, so the next
                // displayInterstitial finds one ready.
                if (!interstitial.isLoading() && !interstitial.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("E1E551609DA9ACBD8B69DD238C395D73")
                            .addTestDevice("D0AFAE14D757A959255F5245BC11BABC")
                            .build();
                    interstitial.loadAd(adRequest);
                }
                // noTime is true after displayInterstitialNoTime, and then the Intent is not
                // launched.
                if (null != mIntent && !noTime) tryStartActivity();
            }
        });

        if (!interstitial.isLoading() && !interstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("E1E551609DA9ACBD8B69DD238C395D73")
                    .addTestDevice("D0AFAE14D757A959255F5245BC11BABC")
                    .build();
            interstitial.loadAd(adRequest);
        }
    }

    /**
     * If no activity can handle mIntent, the exception is caught and a toast is shown instead of
     * crashing.
     */
    public void tryStartActivity() {
        try {
            activity.startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(
                    activity,
                    activity.getResources().getString(R.string.activity_not_found),
                    Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void setIntent(Intent inIntent) {
        mIntent = inIntent;
    }

    public void displayInterstitial(int adMod) {

        noTime = false;
        // This also bypasses the prefs field, which show uses, so the two methods can read
        // different files.
        SharedPreferences prefs = context.getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing is stored, so the difference is large and the first ad is
        // allowed.
        adsShowedTime = prefs.getLong("ads_showed_time", 0);
        Log.e("adsShowedTime= ", Long.toString(adsShowedTime));
        // If interstitial has been shown in last 30 seconds don't use it
        if (System.currentTimeMillis() - adsShowedTime < adsShowPeriod) {
            // Inside the 30 second window the user still gets the Intent, just without an ad.
            if (null != mIntent) tryStartActivity();
            return;
        }

        if (adMod == ADMOB) {
            if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            } else {
                // When no ad is loaded, the Intent starts right away; when an ad is shown,
                // onAdClosed starts it instead.
                if (null != mIntent) tryStartActivity();
            }
        } else if (adMod == STARTAPP) {
            if (null != mIntent) tryStartActivity();
            // show repeats the time check and has no STARTAPP branch.
            show(adMod);
        }
    }

    //Shows the interstitial regardless of time restrictions
    public void displayInterstitialNoTime() {
        if (interstitial != null) {
            if (interstitial.isLoaded()) {
                noTime = true;
                interstitial.show();
            } else {
                Log.e("else= ", Boolean.toString(interstitial.isLoaded()));
            }
        }
    }

    public void initUnity3dAds (String id) {

                 UnityAds.initialize(activity, id, new IUnityAdsListener() {
                     @Override public void onUnityAdsReady (String s) { }
                     @Override
                     public void onUnityAdsStart (String s) { }
                     @Override public void onUnityAdsFinish (String s, UnityAds.FinishState finishState) { }

                     @Override public void onUnityAdsError (UnityAds.UnityAdsError error, String s) { }
                 });
    }

    public void show(int adMode) {
        // Uses the prefs field, not the "wallpaper_settings" file that displayInterstitial reads.
        adsShowedTime = prefs.getLong("ads_showed_time", 0);
        currentTime = System.currentTimeMillis();
        // If interstitial has been shown in last 30 seconds don't use it
        if (currentTime - adsShowedTime < adsShowPeriod) {
            return;
        }

        if (adMode == ADMOB) {
            if (adView != null) {
                adView.loadAd(adRequest);
            } else {
                Log.e("adView= ", "null");
            }
        } else if (adMode == UNITY) {
            if (UnityAds.isReady()) {
                // The time is stored before UnityAds.show, so any call in the next 30 seconds
                // returns early.
                adsShowedTime = System.currentTimeMillis();
                prefs.edit().putLong("ads_showed_time", adsShowedTime).commit();
                UnityAds.show(activity);
            }
        }
    }

    public Rect getAdViewRect() {
        // Bounds come from View.getLeft and related getters, so they are relative to the banner's
        // parent; adView must already be set by initAdMobBanner.
        return new Rect(adView.getLeft(), adView.getTop(), adView.getRight(), adView.getBottom());
    }

    //Loads an interstitial and shows it once loaded; starts the intent when closed
    public void showInterstitial() {
        // Replaces any interstitial made by initAdmobInterstitial and loads it with the adRequest
        // from initAdMobBanner; once loaded, displayInterstitial(ADMOB) applies the 30 second
        // check.
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getResources().getString(R.string.inter_id));

        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial(ADMOB);
            }

            @Override
            public void onAdClosed() {
                // On close, this listener launches the Intent for a result with request code 1
                // and, unlike the one in initAdmobInterstitial, writes no show time.
                if (null != mIntent) activity.startActivityForResult(mIntent, 1);
            }
        });

    }

    private void unlockItem() {
        //Store the pending unlock value under its key
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Both the key name and its value come from default preferences, so they must be written
        // there before this runs.
        String key = prefs.getString("key_to_unlock", "");
        int value = prefs.getInt("value_to_unlock", 0);
        prefs.edit().putInt(key, value).commit();
        Log.e("video end: key, value", key + ", " + Integer.toString(value));
    }
}
