/*
 * Plain holder for one promoted app: the icon, title and message to display, and its package name,
 * all public fields filled by the constructor.
 */
package com.landalin.adverts;

import android.graphics.drawable.Drawable;

/**
 * One promoted app, as MyAdsDialog shows it.
 */
public class MyAdsData {
    public Drawable icon;
    public String title;
    public String message;
    public String packName;

    public MyAdsData(Drawable icon, String title, String message, String packName) {
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.packName = packName;
    }
}
