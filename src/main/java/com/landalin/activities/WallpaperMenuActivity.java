/*
 * Runs the main menu of a live wallpaper app. onCreate loads the layout, starts banner and
 * interstitial ads, schedules a notification worker and routes every button to this activity's
 * onClick, which picks an action by view id. The actions open the system live wallpaper picker for
 * this package's WallpaperLive service, a settings screen, share, contact and social post intents,
 * a companion app, or another interstitial. BackTask reads lines of text from a URL and, while
 * isMyAdsClicked is false, opens AppsActivity with the first line as its link. The gift button's
 * animation runs between onResume and onPause.
 */
package com.landalin.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.landalin.UI.AnimatedButton;
import com.landalin.adverts.Advert;
import com.landalin.adverts.notifications.WorkManager;
import com.landalin.wallpapersutils.Constants;
import com.landalin.wallpapersutils.Dialogs;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class WallpaperMenuActivity extends Activity implements View.OnClickListener{
	LinearLayout layout_2;
	Button adsButton, contactButton, exitButton, settingsButton, setButton;
	protected ImageButton fbButton, twitButton, shareButton;	
	AnimatedButton giftButton;	
	String landalinPage, marketLink, siteLink, myPackName;
	ProgressDialog pd;
	Button landalinButton;
	/**
	 * Not assigned in this class. The settings button launches an activity of this type, so it has
	 * to be set before that tap.
	 */
	public Class<?> currentSettingsClass;
	String myAppName;
	List<String> links;
	SharedPreferences prefs;
	public boolean isMyAdsClicked;
	private final static String LOG_TAG = "EXAMPLE";
	Advert advert;
	
	/**
	 * Builds a CHANGE_LIVE_WALLPAPER intent that preselects the service <package>.WallpaperLive.
	 * The package comes from getPackageName; the resource values only appear in the log.
	 */
	public Intent getSetWallpaperIntent() {
		Intent intent = new Intent();
		Log.e("getSetWallpaperIntent", getResources().getString(R.string.pack_name) + ", " + getResources().getString(R.string.class_name));
	    ComponentName wallpaperComponent = new ComponentName(getPackageName(), getPackageName() + ".WallpaperLive");
	
	    intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
	    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, wallpaperComponent);
	    
		return intent;	
	}
	
    private void initAds(){
    	advert = new Advert(this);
    	advert.showBanner();
    	advert.showInterstitial(false);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the same preferences file that AppsActivity writes its click flag into.
		prefs = getSharedPreferences("wallpaper_settings", MODE_PRIVATE);
		setContentView(R.layout.menu_admob);
		initAds();		
		// Each opening moves the next daily notification to a day later.
		WorkManager.initOneTimeWorker(this);
		
		landalinPage = "market://search?q=pub:ExampleStudio";
		marketLink = "market://details?id=";
		// siteLink followed by myPackName forms the store web page link that the share, Facebook
		// and Twitter actions send.
		siteLink = "http://play.google.com/store/apps/details?id=";
		myPackName = getResources().getString(R.string.pack_name);	
		
		landalinButton = findViewById(R.id.landalinButton);
		landalinButton.setClickable(true);
		landalinButton.setOnClickListener(this);
		// The button is hidden, so the publisher-page branch of onClick cannot be reached by
		// tapping while it stays gone.
		landalinButton.setVisibility(View.GONE);
		
		adsButton = findViewById(R.id.adsButton);
		adsButton.setClickable(true);
		adsButton.setOnClickListener(this);
		
		setButton = findViewById(R.id.setButton);
		setButton.setClickable(true);
		setButton.setOnClickListener(this);
		
		settingsButton = findViewById(R.id.settingsButton);
		settingsButton.setClickable(true);
		settingsButton.setOnClickListener(this);
		
		contactButton = findViewById(R.id.contactButton);
		contactButton.setClickable(true);
		contactButton.setOnClickListener(this);
		
		exitButton = findViewById(R.id.exitButton);
		exitButton.setClickable(true);
		exitButton.setOnClickListener(this);
		
		fbButton = findViewById(R.id.fbButton);
		fbButton.setClickable(true);
		fbButton.setOnClickListener(this);
		
		twitButton = findViewById(R.id.twitButton);
		twitButton.setClickable(true);
		twitButton.setOnClickListener(this);
		
		shareButton = findViewById(R.id.shareButton);
		shareButton.setClickable(true);
		shareButton.setOnClickListener(this);
		
		giftButton = findViewById(R.id.giftButton);
		giftButton.setClickable(true);
		giftButton.setOnClickListener(this);
		giftButton.show();
		giftButton.jumping();
	}
	
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the animation that onPause stops, so it runs only while the menu is in the
		// foreground.
		giftButton.jumping();
	}
	
	@Override
	protected void onPause() {
		giftButton.stopJumping();
		super.onPause();
	}	
	
	@Override
	protected void onDestroy() {			
		super.onDestroy();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
    /**
     * Downloads a text file line by line into links. Then, on the main thread, it dismisses pd if
     * one exists and decides whether to open AppsActivity.
     */
    private class BackTask extends AsyncTask<String, Integer, Void> {  
    	@Override 
    	protected void onPreExecute() {
    	 	super.onPreExecute(); 
    	} 
            
    	@Override 
    	protected Void doInBackground(String... params) { 
			try{
				HttpURLConnection urlConnection = (HttpURLConnection) new URL(params[0]).openConnection();
				// Sets a 20-second connect timeout. A failure is caught below, and links keeps its
				// previous value if it had not yet been replaced.
				urlConnection.setConnectTimeout(20000); 
				InputStream in = urlConnection.getInputStream();
				BufferedReader r = new BufferedReader(new InputStreamReader(in));
				String line;
	            // links is replaced before reading, so an error partway through leaves only the
	            // lines read so far, and onPostExecute still sees them.
	            links = new ArrayList<String>();
				while ((line = r.readLine()) != null) {
				    links.add(line);				    
				}
			    r.close();					
			}catch(Exception e){
				e.printStackTrace();
				if (pd != null) {
					pd.dismiss(); 
				}
			}
			return null; 
		} 
  
	 	@Override 
		protected void onPostExecute(Void result) { 
		 	if (pd != null) { 
		 		pd.dismiss(); 
		 	} 
	 		// Opens the promotion only while isMyAdsClicked is false and at least one non-null
	 		// line arrived. With a three-line file, only the first line is passed on.
	 		if(!isMyAdsClicked && links != null && !links.isEmpty() && links.get(0) != null){
	 			Intent intent = new Intent(WallpaperMenuActivity.this, AppsActivity.class);
	 			intent.putExtra("my_ads_link", links.get(0));
	 			startActivity(intent);	            
	 		}
		} 
    } 	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Set for any request code and result, so once any started activity returns a result,
		// BackTask no longer opens AppsActivity.
		isMyAdsClicked = true;
	}

	/**
	 * The wallpaper and settings buttons use this so that a missing target shows a toast instead
	 * of throwing ActivityNotFoundException. Other branches call startActivity directly.
	 */
	public void tryStartActivity(Intent intent){
		try{
			Log.e("tryStartActivity", "ACTIVITY MUST START");
			this.startActivity(intent);
		}catch(ActivityNotFoundException e){
			e.printStackTrace();
			Toast.makeText(this, getResources().getString(R.string.activity_not_found), Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Branches compare view ids in order, so the buttons need distinct ids or the first
		// matching branch wins.
		if(v.getId() == adsButton.getId()){
			// Launches the companion app when it is installed; otherwise it calls the dialog
			// helper with two empty strings.
			Intent launchIntent = getPackageManager().getLaunchIntentForPackage(Constants.MY_AD_APP_NAME);
			if(launchIntent != null){
				WallpaperMenuActivity.this.startActivity(launchIntent);
			}else{
				Dialogs.artPostDialog(this, "", "");
			}
		}else if(v.getId() == landalinButton.getId()){
			Intent i=new Intent(Intent.ACTION_VIEW); 
			i.setData(Uri.parse(landalinPage));
			startActivity(i);
		}else if(v.getId() == setButton.getId()){
			tryStartActivity(getSetWallpaperIntent());
		}else if(v.getId() == settingsButton.getId()){
			tryStartActivity(new Intent(this, currentSettingsClass));
		}else if(v.getId() == contactButton.getId()){
			// Contact opens a chooser for a plain-text message with the app name as subject and a
			// fixed recipient.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT, myAppName);
			i.putExtra(Intent.EXTRA_TEXT   , "");
			i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"developer@mail.example"});
			startActivity(Intent.createChooser(i, "Share via"));
		}else if(v.getId() == giftButton.getId()){
			advert.showInterstitial(false);
		}else if(v.getId() == shareButton.getId()){
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			String message = getResources().getString(R.string.share_message) + " " + siteLink + myPackName;
			i.putExtra(Intent.EXTRA_SUBJECT, myAppName);
			i.putExtra(Intent.EXTRA_TEXT   , message);
			startActivity(Intent.createChooser(i, "Share via"));	
		}else if(v.getId() == exitButton.getId()){
			finish();
		}else if(v.getId() == fbButton.getId()){
			// If no handler's class name contains "facebook" (case-sensitive), the loop ends and
			// nothing is started.
			Intent share = new Intent( Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, siteLink + myPackName);
			Context ctx = v.getContext();
			PackageManager pm = ctx.getPackageManager();
			List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);
			// Send the share intent straight to the first Facebook activity found
			for(int i = 0; i < activityList.size(); i++) {
				ResolveInfo app = activityList.get(i);        
				if(app.activityInfo.name.contains("facebook")) {
					ActivityInfo activity = app.activityInfo;
					ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
					share.addCategory(Intent.CATEGORY_LAUNCHER);
					share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					share.setComponent(name);
					v.getContext().startActivity(share);	   
					break;
				}
			}
		}else if(v.getId() == twitButton.getId()){
			postToTwitter();
		}
	}
	
	/**
	 * Opens a tweet intent whose text is the share message followed by the store link, with an
	 * empty url parameter.
	 */
	private void postToTwitter(){
		String url = String.format("https://twitter.com/intent/tweet?text=%s&url=%s", 
				getResources().getString(R.string.twit_message) + siteLink + myPackName,
		        "");  
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));  
		// Each matching package overwrites the previous one, so the last match in the list is
		// used. With no match, the intent goes to any handler of the URL, such as a browser.
		List<ResolveInfo> activityList = getPackageManager().queryIntentActivities(i, 0);  
		// Prefer the Twitter app when it is installed
		for (ResolveInfo app : activityList) {  
		     if ((app.activityInfo.packageName).toLowerCase().startsWith("com.twitter")) {  
		         i.setPackage(app.activityInfo.packageName);  
		     }  
		}  
		startActivity(i);  
	}

}
