/*
 * Stand-in for Google Mobile Ads (not the real SDK): only what this app calls, no network.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
