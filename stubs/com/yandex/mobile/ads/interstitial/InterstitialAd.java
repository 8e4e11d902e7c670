/*
 * Stand-in for Yandex Mobile Ads (not the real SDK): only what this app calls, no network. Loads
 * succeed with the callback posted on the main looper.
 */
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;

public class InterstitialAd {
    private InterstitialAdEventListener listener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String id) {}

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.post(() -> listener.onAdLoaded());
    }

    /** Reports the ad shown at once and dismissed when the main looper next runs. */
    public void show() {
        listener.onAdShown();
        AdRequest.post(() -> listener.onAdDismissed());
    }
}
