/*
 * Stand-in for Google Mobile Ads (not the real SDK): only what this app calls, no network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A plain visible bar with the word "Ad". */
public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 214, 0));
    }

    public void setAdListener(AdListener listener) { this.listener = listener; }
    public void setAdUnitId(String id) {}

    public void setAdSize(AdSize size) {
        setHeight((int) (size.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void pause() {}
    public void resume() {}
    public void destroy() {}
}
