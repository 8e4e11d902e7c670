/*
 * Fills a custom dialog with one MyAdsData's title, message and icon, using fonts from assets.
 * Download opens the Play Store page for the entry's package and closes the dialog; the other
 * button only closes it.
 */
package com.landalin.adverts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class MyAdsDialog {

    public static void show(Activity activity, MyAdsData myAdsData){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.ResultDialog);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.my_ads_dialog_layout, null);
        alertDialogBuilder.setView(dialogView);

        final AlertDialog dialog = alertDialogBuilder.create();
        // Window styling is applied to the created dialog before show, so the transparent
        // background and the animation take effect on first display.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.ResultDialogAnimation;
        dialog.show();

        //Title Text
        Typeface CrashTT = Typeface.createFromAsset(activity.getAssets(), "fonts/CrashCTT.ttf" );
        // The views are filled after show, which works because dialogView is the same inflated
        // view passed to setView.
        TextView titleView = dialogView.findViewById(R.id.dayTitleView);
        titleView.setText(myAdsData.title);
        titleView.setTypeface(CrashTT);

        //Message Text
        Typeface ArialN = Typeface.createFromAsset(activity.getAssets(), "fonts/arial-narrow.ttf" );
        TextView messageView = dialogView.findViewById(R.id.messageView);
        messageView.setText(myAdsData.message);
        messageView.setTypeface(ArialN);

        //Image
        ImageView imageView = dialogView.findViewById(R.id.adsImage);
        imageView.setImageDrawable(myAdsData.icon);

        //Download Button
        Button downloadButton = dialogView.findViewById(R.id.downloadButton);
        downloadButton.setClickable(true);
        downloadButton.setOnClickListener(v -> {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(MyAds.GOOGLE_MARKET_LINK + myAdsData.packName));
            // Limits the intent to the Play Store app. If it is not installed, startActivity
            // throws ActivityNotFoundException.
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
            dialog.dismiss();
        });

        Button noButton = dialogView.findViewById(R.id.noButton);
        noButton.setClickable(true);
        noButton.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }
}
