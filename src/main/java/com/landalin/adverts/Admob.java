/*
 * Wraps Google Mobile Ads for one activity: an adaptive banner inside a FrameLayout container and
 * a single cached interstitial. initAdmob configures the SDK and test devices; initBanner finds or
 * creates the container and defers loadBanner until it has been laid out. loadAd caches an
 * interstitial in mInterstitialAd, and the full-screen callback clears it after dismissal or a
 * failed show. showInterstitial either shows that cached ad and stamps ad_showed_time in the
 * preferences AdFox also uses, or starts a load. Every request is built by getAdRequest, which
 * adds the non-personalized extra when the npa preference is "1".
 */
package com.landalin.adverts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class Admob {
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;
    private AdView adView;
    private Activity activity;
    /**
     * Read only by finishActivity(); showInterstitial uses its own isFinish argument instead of
     * this flag.
     */
    boolean isFinishActivity = false;

    public Admob(Activity a){
        this.activity = a;
    }

    public void finishActivity(){
        if (isFinishActivity)
            activity.finish();
    }

    /**
     * pauseAdmob, resumeAdmob and destroyAdmob forward to the banner and do nothing until
     * loadBanner has created adView.
     */
    public void pauseAdmob(){
        if (adView != null)
            adView.pause();
    }

    public void hideBanner() {
        if (adView != null)
            adView.setVisibility(View.GONE);

    }

    public void resumeAdmob(){
        if (adView != null)
            adView.resume();
    }

    /**
     * Also called by loadBanner to release the previous AdView before a new one replaces it.
     */
    public void destroyAdmob(){
        if (adView != null)
            adView.destroy();

    }

    private void saveAdShowedTime() {
        activity.getSharedPreferences(activity.getString(R.string.prefs_name), Context.MODE_PRIVATE).edit()
                .putLong("ad_showed_time", System.currentTimeMillis()).apply();
    }

    /**
     * With an ad cached it is stamped and shown; otherwise a load starts and nothing appears now,
     * so a later call can show it. The activity is finished right after show() returns, not after
     * the ad is dismissed.
     */
    public void showInterstitial(boolean isFinish) {
        if (mInterstitialAd != null) {
            saveAdShowedTime();
            mInterstitialAd.show(activity);
        } else {
            loadAd();
            Log.e("ADMOB", "The interstitial wasn't loaded yet.");
        }

        if (isFinish)
            activity.finish();
    }

    /**
     * Network extra "npa"="1" asks AdMob for non-personalized ads; used only by getAdRequest.
     */
    private Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }


    /**
     * Should run before loadAd or initBanner. The completion callback is empty, so requests are
     * not held back until initialization finishes; the listed devices are registered to receive
     * test ads.
     */
    public void initAdmob(){
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //Идентификтаторы устройств для тестов сесии
        List<String> testDeviceIds = Arrays.asList("E1E551609DA9ACBD8B69DD238C395D73",
                "D02FBAFD3BFE001C18DCF4F1E55792F2",
                "2DD7D8404597A33845EC8BA8B8A7F9FD",
                "A891301CA7BC4364A42BCD89CECD1F4A",
                "01B2BE78E1FE49F57B2C3162F5FF4E28");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    }

    /**
     * id_a 0 adds a new bottom container; any other value must be the id of a FrameLayout in the
     * layout. post() runs loadBanner after the container's layout pass, so getAdSize can read its
     * real width.
     */
    public void initBanner(int id_a) {
        Log.e("ADMOB", "initAdmobBanner");
        if (id_a == 0)
            addContainerView();
        else
            adContainerView = activity.findViewById(id_a);

        if (adContainerView == null) {
            Log.e("ADMOB","adContainerView is NULL");
            return;
        }
        adContainerView.setVisibility(View.VISIBLE);
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
    }

    /**
     * Uses the R.string.inter_id unit. On success the ad is cached and given a callback that
     * clears the cache after dismissal or a failed show, so each cached ad is shown at most once
     * and the next showInterstitial starts a fresh load.
     */
    public void loadAd(){
        InterstitialAd.load(activity,activity.getString(R.string.inter_id), getAdRequest(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.e("ADMOB", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        mInterstitialAd = null;
                                        Log.e("ADMOB", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        mInterstitialAd = null;
                                        Log.e("ADMOB", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.e("ADMOB", "The ad was shown.");

                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("ADMOB.onAdFailedToLoad",loadAdError.getMessage());
                        // Leaves nothing cached and does not retry; the next showInterstitial call
                        // triggers another load.
                        mInterstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.e("ADMOB.error", error);
                    }
                });
    }

    /**
     * Destroys any previous AdView and builds a new one. The unit id and size must be set before
     * loadAd, and removeAllViews keeps a single banner in the container.
     */
    private void loadBanner() {
        Log.e("loadBanner","loadBanner");
        destroyAdmob();
        adView = new AdView(activity);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                Log.e("ADMOB", "TonAdClicked");
            }

            @Override
            public void onAdClosed() {
                Log.e("ADMOB", "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("ADMOB.banner:", loadAdError.getMessage());
            }

            @Override
            public void onAdImpression() {
                Log.e("ADMOB", "onAdImpression");
            }

            @Override
            public void onAdLoaded() {
                Log.e("ADMOB", "onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                Log.e("ADMOB", "onAdLoaded");
            }
        });

        adView.setAdUnitId(activity.getString(R.string.banner_id));

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Computed after the container has been laid out, because getAdSize reads the container
        // width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = getAdRequest();
        adView.loadAd(adRequest);
    }

    /**
     * Reads "npa" with default "0"; only the exact string "1" yields the non-personalized request,
     * and any other value gives a plain request.
     */
    private AdRequest getAdRequest() {
        String npa = activity.getSharedPreferences(activity.getString(R.string.prefs_name), Context.MODE_PRIVATE).getString("npa", "0");
        if (npa.equals("1")) {
            Bundle extras = getNonPersonalizedAdsBundle();

            return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            return new AdRequest.Builder().build();
        }
    }

    /**
     * Converts the container width to dp, falling back to the full screen width when the container
     * has no width yet. Example: width 0, screen 1080 px, density 2.75 gives 1080 / 2.75 = 392.7,
     * truncated by the int cast to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Bottom-aligned, full-width container with a 2-pixel top margin; addContentView applies
     * params, replacing the layout params set just before. The logged height is normally 0 because
     * no layout pass has run yet.
     */
    private void addContainerView() {
        adContainerView = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.setMargins(0, 2, 0, 0);
        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adContainerView.setLayoutParams(adViewLayoutParams);
        activity.addContentView(adContainerView, params);
        Log.e("ADMOB_HEIGHT", "adContainerView.height=" + adContainerView.getHeight());
    }

}
