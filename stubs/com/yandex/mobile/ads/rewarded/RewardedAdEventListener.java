/*
 * Stand-in for Yandex Mobile Ads (not the real SDK): only what this app calls, no network. Loads
 * succeed with the callback posted on the main looper.
 */
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

public interface RewardedAdEventListener extends InterstitialAdEventListener {
    void onRewarded(Reward reward);
}
