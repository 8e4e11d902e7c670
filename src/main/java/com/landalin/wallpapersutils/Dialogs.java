package com.landalin.wallpapersutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class Dialogs {

	/**
	 * Offers the ArtPost app's store page, or cancel. An empty title or message gets a default
	 * one, so the dialog always says what it offers.
	 */
	public static void artPostDialog(final Activity activity, String title, String message) {
		if (title.isEmpty()) title = "ArtPost";
		if (message.isEmpty()) message = "Make postcards from your photos with ArtPost. Open its page in the store?";
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("Download", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse(Constants.GOOGLE_MARKET_LINK + Constants.MY_AD_APP_NAME)));
					}
				})
				.setNegativeButton("Cancel", null)
				.show();
	}
}
