/*
 * Stand-in for Yandex Mobile Ads (not the real SDK): only what this app calls, no network. Loads
 * succeed with the callback posted on the main looper.
 */
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    private AdRequest() {}

    /** Runs a stand-in callback on the main looper. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
