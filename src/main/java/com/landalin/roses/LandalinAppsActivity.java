/*
 * Full-screen screen showing a banner image that is downloaded in the background from the URL in
 * the "my_ads_link" extra. Tapping the banner opens the URI from the my_ads_banner1 string and
 * closes the screen, and noButton just closes it. BackTask shows a progress dialog on the UI
 * thread, fetches and decodes the image on a worker thread, then dismisses the dialog and sets the
 * image as the banner's background.
 */
package com.landalin.roses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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

public class LandalinAppsActivity extends Activity {

	final Activity act = this;
	ProgressDialog pd;
	ImageView banner;
	RelativeLayout layout;
	ImageButton noButton;

	String myAdsBannerLink;
	String myAdsAppLink;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myAdsBannerLink = getString(R.string.my_ads_banner1);
		myAdsAppLink = getIntent().getExtras().getString("my_ads_link");
		Window wind = getWindow();
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		wind.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.topapps);
		// onPostExecute is posted to the main thread, which is busy running this onCreate, so
		// banner is assigned below before the result arrives.
		new BackTask().execute(myAdsAppLink);
		banner = findViewById(R.id.myAdsBanner);
		banner.setClickable(true);
		banner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setData(Uri.parse(myAdsBannerLink));
				startActivity(i);
				finish();
			}
		});
		noButton =  findViewById(R.id.noButton);
		noButton.setClickable(true);
		noButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
       
	}

	@Override
	public void onStart() 
	{
		super.onStart();
		
		
	}

	/**
	 * The progress dialog lives in the activity field pd so that onPostExecute can dismiss what
	 * onPreExecute showed.
	 */
	private class BackTask extends AsyncTask<String, Integer, Drawable> {

		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(act);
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
		protected void onPostExecute(Drawable r) {
			if (pd != null) {
				pd.dismiss();

			}
			// r is null when the download failed, which leaves the banner with no background.
			banner.setBackground(r);

		}

		/**
		 * Opens an HTTP connection, decodes the response stream into a Bitmap and wraps it with
		 * this activity's resources so density scaling applies; any exception is logged and null
		 * is returned.
		 */
		private Drawable downloadImage(String URL) {
			Drawable d;
			InputStream in;
			BufferedInputStream buf;
			try {
				URL AdImage = new URL(URL);
				// Open a connection for that file.
				HttpURLConnection ucon = (HttpURLConnection) AdImage.openConnection();
				// 40 seconds, and it limits only setting up the connection, not reading the image.
				ucon.setConnectTimeout(40000);
				/*
				 * Define InputStreams to read from the URLConnection.
				 */
				in = ucon.getInputStream();
				buf = new BufferedInputStream(in);
				Bitmap bm = BitmapFactory.decodeStream(buf);
				if (in != null) {
					in.close();
				}
				// Both streams are closed before wrapping the bitmap, which is already fully
				// decoded in memory.
				buf.close();
				d = new BitmapDrawable(getResources(), bm);
				return d;
			} catch (Exception e) {
				Log.e("Error reading file", e.toString());
			}
			return null;
		}

	}

	

}
