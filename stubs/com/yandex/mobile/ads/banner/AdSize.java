/*
 * Stand-in for Yandex Mobile Ads (not the real SDK): only what this app calls, no network. Loads
 * succeed with the callback posted on the main looper.
 */
package com.yandex.mobile.ads.banner;

public class AdSize {
    public static final AdSize BANNER_320x50 = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize inlineSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }
}
