/*
 * Wraps the Yandex Mobile Ads SDK to place one banner, one interstitial and two rewarded ads in
 * the given activity. The constructor picks each ad unit id, either the demo constants or string
 * resources, and the init methods then build the SDK objects and attach listeners. Full-screen ads
 * are shown straight from their onAdLoaded callbacks. The interstitial is throttled by the
 * ad_showed_time stamp in shared preferences, which Admob writes to the same preferences file. One
 * isFinishActivity flag decides whether the host activity closes once a full-screen ad fails,
 * appears, is dismissed or is clicked.
 */
package com.landalin.adverts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import java.util.HashMap;
import java.util.Map;

public class AdFox {
    /**
     * Preferences file named by R.string.prefs_name, holding ad_showed_time, ad_loaded and
     * ad_showed; Admob.saveAdShowedTime writes ad_showed_time into the same file, so both wrappers
     * share one throttle window.
     */
    SharedPreferences prefs;
    Activity activity;
    boolean isDemo;
    /**
     * Set only by showInterstitial, but read by the failure, shown, dismissed and click callbacks
     * of all three full-screen listeners, so the most recent showInterstitial argument also
     * decides whether rewarded ads close the activity.
     */
    boolean isFinishActivity = false;
    /**
     * Starts as the demo id and is always reassigned in the constructor; the same holds for
     * interId, multCoinsId and addCoinsId.
     */
    private String bannerId = DEMO_BANNER_320x50_ID;

    private static final String DEMO_BANNER_320x50_ID = "R-M-DEMO-320x50"; //демо
    private BannerAdView bannerAdView;

    private static final String DEMO_INTER_320x480_ID = "R-M-243655-9"; // демо
    private String interId = DEMO_INTER_320x480_ID;
    InterstitialAd mInterstitialAd;

    private static final String DEMO_REWARD_ID = "R-M-243655-9"; // демо
    private String multCoinsId = DEMO_REWARD_ID;
    RewardedAd multCoinsAd;
    private String addCoinsId = DEMO_REWARD_ID;
    RewardedAd addCoinsAd;

    Map<String, String> parametrs = new HashMap<>();


    /**
     * With demo true all four slots get demo ids; otherwise each reads its own string resource. No
     * SDK object is created here, so the matching init method must run before any banner,
     * interstitial or rewarded call.
     */
    public AdFox(Activity a, boolean demo) {
        this.activity = a;
        prefs = activity.getSharedPreferences(activity.getString(R.string.prefs_name), Context.MODE_PRIVATE);
        Log.e("advertprefs=", activity.getString(R.string.prefs_name));
        isDemo = demo;
        bannerId = (isDemo) ? DEMO_BANNER_320x50_ID : activity.getString(R.string.adfox_banner_id);
        interId = (isDemo) ? DEMO_INTER_320x480_ID : activity.getString(R.string.adfox_inter_id);
        multCoinsId = (isDemo) ? DEMO_REWARD_ID : activity.getString(R.string.adfox_mult_coins_id);
        addCoinsId = (isDemo) ? DEMO_REWARD_ID : activity.getString(R.string.adfox_add_coins_id);

        parametrs.put("adf_ownerid", "YOUR_ADFOX_OWNER_ID");
        parametrs.put("adf_p1", "cqtgg");
        parametrs.put("adf_p2", "fhlx");
    }

    /**
     * Builds a new RewardedAd on each call, replacing the previous reference; its listener shows
     * it as soon as it loads but, unlike the add-coins listener, does not stamp ad_showed_time.
     */
    public void initMultCoinsAd(){
        multCoinsAd = new RewardedAd(activity);
        multCoinsAd.setAdUnitId(multCoinsId);
        multCoinsAd.setRewardedAdEventListener(multCoinsAdEventListener);
    }

    /**
     * Same as initMultCoinsAd for the second rewarded slot, whose listener also stamps
     * ad_showed_time when the ad loads.
     */
    public void initAddCoinsAd(){
        addCoinsAd = new RewardedAd(activity);
        addCoinsAd.setAdUnitId(addCoinsId);
        addCoinsAd.setRewardedAdEventListener(addCoinsAdEventListener);
    }

    /**
     * Must run before showInterstitial, which calls loadAd on mInterstitialAd without a null
     * check.
     */
    public void initInterstitial() {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(interId);
        mInterstitialAd.setInterstitialAdEventListener(interstitialAdEventListener);
    }

    /**
     * Wall-clock milliseconds; showInterstitial subtracts this from the current time to decide
     * whether enough time has passed.
     */
    private void saveAdShowedTime() {
        prefs.edit().putLong("ad_showed_time", System.currentTimeMillis()).apply();
    }

    /**
     * Only requests the ad; display happens in onAdLoaded. If no stamp exists the default 0 makes
     * difference equal to the current epoch time, so the first call passes for any period shorter
     * than that. If the last stamp is newer than Advert.ADS_PERIOD, no request is made and only
     * the finish decision is applied.
     */
    public void showInterstitial(boolean isFinish) {

        // Stored before the throttle check so the asynchronous callbacks later see the same finish
        // choice as the early-return path.
        isFinishActivity = isFinish;
        long adShowedTime = prefs.getLong("ad_showed_time", 0);
        long difference = System.currentTimeMillis() - adShowedTime;
        //если не прошло 30 секунд, не показываем рекламу
        if (difference < Advert.ADS_PERIOD) {
            finishActivity(isFinish);
            return;
        }

        //Показываем
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the interstitial the moment it loads and keeps the ad_loaded and ad_showed flags in
     * preferences.
     */
    private InterstitialAdEventListener interstitialAdEventListener = new InterstitialAdEventListener() {
        @Override
        public void onAdLoaded() {
            // Stamped at load rather than at display, so the throttle window starts even if show()
            // never succeeds.
            saveAdShowedTime();
            Log.e("ADFOX_INTER", "onAdLoaded");
            prefs.edit().putBoolean("ad_loaded", true).apply();
            mInterstitialAd.show();

        }

        @Override
        public void onAdFailedToLoad(@NonNull AdRequestError error) {
            Log.e("ADFOX_INTER", "onAdFailedToLoad:" + error.getDescription());
            prefs.edit().putBoolean("ad_loaded", false).apply();
            // The failure path still honours the finish request, so the caller's activity closes
            // even when no ad arrives.
            finishActivity(isFinishActivity);
        }

        @Override
        public void onAdShown() {
            Log.e("ADFOX_INTER", "onAdShown");
            prefs.edit().putBoolean("ad_showed", true).apply();
            // With isFinishActivity set, the activity is finished as soon as the ad appears, not
            // on dismissal.
            finishActivity(isFinishActivity);
        }

        @Override
        public void onAdDismissed() {
            Log.e("ADFOX_INTER", "onAdDismissed");
            finishActivity(isFinishActivity);

        }

        @Override
        public void onAdClicked() {
            Log.e("ADFOX_INTER", "onAdClicked");
            finishActivity(isFinishActivity);
        }

        @Override
        public void onLeftApplication() {
            Log.e("ADFOX_INTER", "onLeftApplication");
        }

        @Override
        public void onReturnedToApplication() {
            Log.e("ADFOX_INTER", "onReturnedToApplication");
        }

        @Override
        public void onImpression(@Nullable ImpressionData impressionData) {
            Log.e("ADFOX_INTER", "onImpression");
        }
    };

    /**
     * Does nothing for false; callers pass either their own flag or the stored isFinishActivity.
     */
    public void finishActivity(boolean isFinish) {
        if (isFinish)
            activity.finish();
    }

    /**
     * Shows the rewarded ad on load and records ad_loaded and ad_showed; its finish handling uses
     * the flag left by the last showInterstitial call.
     */
    RewardedAdEventListener multCoinsAdEventListener = new RewardedAdEventListener() {
        @Override
        public void onAdLoaded() {
            Log.e("ADFOX_INTER", "onAdLoaded");
            prefs.edit().putBoolean("ad_loaded", true).apply();
            multCoinsAd.show();

        }

        @Override
        public void onAdFailedToLoad(@NonNull AdRequestError error) {
            Log.e("ADFOX_INTER", "onAdFailedToLoad:" + error.getDescription());
            prefs.edit().putBoolean("ad_loaded", false).apply();
            finishActivity(isFinishActivity);
        }

        @Override
        public void onAdShown() {
            Log.e("ADFOX_INTER", "onAdShown");
            prefs.edit().putBoolean("ad_showed", true).apply();
            finishActivity(isFinishActivity);
        }

        @Override
        public void onAdDismissed() {
            Log.e("ADFOX_INTER", "onAdDismissed");
            finishActivity(isFinishActivity);

        }

        @Override
        public void onAdClicked() {
            Log.e("ADFOX_INTER", "onAdClicked");
            finishActivity(isFinishActivity);
        }

        @Override
        public void onLeftApplication() {
            Log.e("ADFOX_INTER", "onLeftApplication");
        }

        @Override
        public void onReturnedToApplication() {
            Log.e("ADFOX_INTER", "onReturnedToApplication");
        }

        @Override
        public void onImpression(@Nullable ImpressionData impressionData) {
            Log.e("ADFOX_INTER", "onImpression");
        }

        @Override
        public void onRewarded(@NonNull Reward reward) {

        }
    };

    /**
     * Identical to the multiplier listener except onAdLoaded also stamps ad_showed_time, so
     * watching this rewarded ad delays the next interstitial by the same period.
     */
    RewardedAdEventListener addCoinsAdEventListener = new RewardedAdEventListener() {
        @Override
        public void onAdLoaded() {
            saveAdShowedTime();
            Log.e("ADFOX_INTER", "onAdLoaded");
            prefs.edit().putBoolean("ad_loaded", true).apply();
            addCoinsAd.show();

        }

        @Override
        public void onAdFailedToLoad(@NonNull AdRequestError error) {
            Log.e("ADFOX_INTER", "onAdFailedToLoad:" + error.getDescription());
            prefs.edit().putBoolean("ad_loaded", false).apply();
            finishActivity(isFinishActivity);
        }

        @Override
        public void onAdShown() {
            Log.e("ADFOX_INTER", "onAdShown");
            prefs.edit().putBoolean("ad_showed", true).apply();
            finishActivity(isFinishActivity);
        }

        @Override
        public void onAdDismissed() {
            Log.e("ADFOX_INTER", "onAdDismissed");
            finishActivity(isFinishActivity);

        }

        @Override
        public void onAdClicked() {
            Log.e("ADFOX_INTER", "onAdClicked");
            finishActivity(isFinishActivity);
        }

        @Override
        public void onLeftApplication() {
            Log.e("ADFOX_INTER", "onLeftApplication");
        }

        @Override
        public void onReturnedToApplication() {
            Log.e("ADFOX_INTER", "onReturnedToApplication");
        }

        @Override
        public void onImpression(@Nullable ImpressionData impressionData) {
            Log.e("ADFOX_INTER", "onImpression");
        }

        @Override
        public void onRewarded(@NonNull Reward reward) {

        }
    };

    /**
     * id_a 0 creates a BannerAdView pinned to the bottom of the content with a 2-pixel top margin;
     * addContentView applies params, replacing adViewLayoutParams. Any other value must be the id
     * of a BannerAdView in the layout, and a missing view returns early. Either way the size is
     * then reset to BANNER_320x50, replacing the 400x100 inline size.
     */
    public void initBanner(int id_a) {
        if (id_a == 0){
            bannerAdView = new BannerAdView(activity);
            bannerAdView.setAdSize(AdSize.inlineSize(400, 100));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            params.setMargins(0, 2, 0, 0);
            FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            bannerAdView.setLayoutParams(adViewLayoutParams);
            activity.addContentView(bannerAdView, params);
        }else {
            // findViewById returns the view typed as BannerAdView, so an id pointing at another
            // view type fails with a ClassCastException.
            bannerAdView = activity.findViewById(id_a);
        }
        if (bannerAdView == null) return;
        bannerAdView.setVisibility(View.VISIBLE);
        bannerAdView.setAdUnitId(bannerId);
        bannerAdView.setAdSize(AdSize.BANNER_320x50);
        bannerAdView.setBannerAdEventListener(bannerAdEventListener);
    }

    /**
     * Always builds a new bottom banner that keeps its 400x60 inline size; calling it again
     * replaces bannerAdView while the earlier view stays attached to the content.
     */
    public void initSmallBanner() {
        bannerAdView = new BannerAdView(activity);
        bannerAdView.setAdSize(AdSize.inlineSize(400, 60));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.setMargins(0, 2, 0, 0);
        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bannerAdView.setLayoutParams(adViewLayoutParams);
        activity.addContentView(bannerAdView, params);

        if (bannerAdView == null) return;
        bannerAdView.setVisibility(View.VISIBLE);
        bannerAdView.setAdUnitId(bannerId);
        bannerAdView.setBannerAdEventListener(bannerAdEventListener);
    }

    /**
     * Needs a prior initBanner or initSmallBanner call; each call sends a fresh request to the
     * same view.
     */
    public void showBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    /**
     * Only the init methods set the view back to VISIBLE; showBanner does not.
     */
    public void hideBanner() {
        bannerAdView.setVisibility(View.GONE);
    }

    /**
     * Only logs; a failed banner load is not retried here.
     */
    BannerAdEventListener bannerAdEventListener = new BannerAdEventListener() {
        @Override
        public void onAdLoaded() {
            Log.e("ADFOX_BANNER", "onAdLoaded");
        }

        @Override
        public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            Log.e("ADFOX_BANNER", "onAdFailedToLoad:" + adRequestError.getDescription());

        }

        @Override
        public void onAdClicked() {
            Log.e("ADFOX_BANNER", "onAdClicked");

        }

        @Override
        public void onLeftApplication() {
            Log.e("ADFOX_BANNER", "onLeftApplication");

        }

        @Override
        public void onReturnedToApplication() {
            Log.e("ADFOX_BANNER", "onReturnedToApplication");

        }

        @Override
        public void onImpression(@Nullable ImpressionData impressionData) {
            if (impressionData != null)
                Log.e("ADFOX_BANNER", "onImpression: " + impressionData.toString());
        }
    };


}
