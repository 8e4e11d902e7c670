/*
 * Shows a full-screen promotion. A background task downloads a banner image while a progress
 * dialog is up, then sets the image as the banner's background. The banner URL comes from a string
 * resource, and the target link comes from the "my_ads_link" extra of the launching intent.
 * Tapping the banner stores "is_my_ads_clicked" in the "wallpaper_settings" preferences, opens
 * that link and closes the screen. The other button only closes it.
 */
package com.landalin.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppsActivity extends Activity{	
	ProgressDialog pd;
	ImageView banner;
	RelativeLayout layout_2;
	ImageButton noButton;
	String myAdsBannerLink, myAdsAppLink;
	
	final Activity act = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myAdsBannerLink = getString(R.string.my_ads_banner1);
		// Requires the launching intent to carry extras, or getExtras returns null here.
		myAdsAppLink = getIntent().getExtras().getString("my_ads_link");
		Window window = getWindow();
		// Must run before setContentView, or the platform rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.topapps);
		
        // The task starts before banner is looked up. This works because onPostExecute runs on the
        // main thread only after onCreate has returned and banner is assigned.
        BackTask bt = new BackTask();
        bt.execute(myAdsBannerLink);
		
		banner = findViewById(R.id.myAdsBanner);
		banner.setClickable(true);
		banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences prefs = getSharedPreferences("wallpaper_settings", MODE_PRIVATE);
				// commit writes synchronously, so the flag is stored before the screen finishes.
				prefs.edit().putBoolean("is_my_ads_clicked", true).commit();
				Intent i=new Intent();  
				i.setData(Uri.parse(myAdsAppLink));          
				startActivity(i);
				finish();				
			}
		});
		
		noButton = findViewById(R.id.noButton);
		noButton.setClickable(true);
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	private class BackTask extends AsyncTask<String, Integer, Drawable> {
		
		@Override 
		protected void onPreExecute() {
		 	super.onPreExecute(); 
		 	pd = new ProgressDialog(AppsActivity.this);
		 	pd.setTitle("Reading the text file"); 
		 	pd.setMessage("Please wait.");		
		 	pd.setCancelable(true); 
		 	pd.setIndeterminate(false); 
		 	pd.show(); 
		} 
		
		@Override 
		protected Drawable doInBackground(String... params) { 
			return downloadImage(params[0]);
		} 
 
	 	@Override 
		protected void onPostExecute(Drawable result) { 
		 	if (pd != null) { 
		 		pd.dismiss(); 
		 	} 
			// result is null when the download threw, and a null background clears the view.
			banner.setBackground(result);
		}	
		
        /**
         * Opens a connection with a 40-second connect timeout and decodes the stream into a
         * bitmap. Any exception is logged and yields null.
         */
        private Drawable downloadImage(String url) {
        	Bitmap bitmap = null;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(40000);
				InputStream is = connection.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				bitmap = BitmapFactory.decodeStream(bis);
				if (is != null) {
					is.close();
				}
				bis.close();
				return new BitmapDrawable(getResources(), bitmap);
	
			} catch (Exception e) {
				Log.e("Error reading file", e.toString());
				return null;
			}
        }
	}
}
