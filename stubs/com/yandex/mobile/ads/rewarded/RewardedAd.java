/*
 * Stand-in for Yandex Mobile Ads (not the real SDK): only what this app calls, no network. Loads
 * succeed with the callback posted on the main looper.
 */
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;

public class RewardedAd {
    private RewardedAdEventListener listener;

    public RewardedAd(Context context) {}

    public void setAdUnitId(String id) {}

    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    /** Reports the ad shown at once and dismissed when the main looper next runs. */
    public void show() {
        listener.onAdShown();
        AdRequest.post(() -> listener.onAdDismissed());
    }
}
