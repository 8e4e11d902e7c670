/*
 * Stand-in for Yandex Mobile Ads (not the real SDK): only what this app calls, no network. Loads
 * succeed with the callback posted on the main looper.
 */
package com.yandex.mobile.ads.common;

public class AdRequestError {
    private final String description;

    public AdRequestError(String description) {
        this.description = description;
    }

    public String getDescription() { return description; }
}
