package com.landalin.adverts;

import android.app.Application;

/**
 * The application: starts the app open ads when the app starts.
 */
public class AdvertApplication extends Application {
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
