/*
 * Stand-in for Google Mobile Ads (not the real SDK): only what this app calls, no network.
 */
package com.google.ads.mediation.admob;

/** The key under which AdMob's own extras are added to a request. */
public class AdMobAdapter {
}
