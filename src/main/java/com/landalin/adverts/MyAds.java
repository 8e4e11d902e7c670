/*
 * Shows entries from four parallel resource arrays (titles, messages, package names, icons) in
 * MyAdsDialog. getMyAds advances a stored index through them, skipping this app's own package, and
 * sets the "ads_dialog_showen" flag after the last entry. showMyAd shows a fixed entry but returns
 * at once if that flag is already set.
 */
package com.landalin.adverts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.Log;

public class MyAds {

    private Activity activity;
    public static final String CHRIS_TIMER_NAME = "com.landalin.christmasstimer";
    public static final String TRAVEL_QUIZ_NAME = "com.landalin.travelquiz";
    public static final String SHARED_PREFS_NAME = "com.landalin.christmaswallpapers";

    public static final String GOOGLE_MARKET_LINK = "market://details?id=";

    public MyAds(Activity activity){
        this.activity = activity;
    }

    public void showAd() {
        MyAdsDialog.show(activity, getMyAds(activity));
    }

    /**
     * index must be valid in all four arrays. The flag is set before showing, so this shows at
     * most one ad until the flag is cleared, and nothing after getMyAds has used up the list.
     */
    public void showMyAd(int index){

        SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.prefs_name), Context.MODE_PRIVATE);

        //Check dialog showen
        boolean dialogShowen = prefs.getBoolean( "ads_dialog_showen", false);
        if(dialogShowen) return; // If all ads showed



        String[] titles = activity.getResources().getStringArray(R.array.my_ads_titles_array);
        String[] messages = activity.getResources().getStringArray(R.array.my_ads_messages_array);
        String[] packNames = activity.getResources().getStringArray(R.array.my_ads_pack_names);
        TypedArray icons = activity.getResources().obtainTypedArray(R.array.my_ads_icons);

        MyAdsData myAdsData = new MyAdsData(icons.getDrawable(index), titles[index], messages[index], packNames[index]);
        icons.recycle();

        prefs.edit().putBoolean("ads_dialog_showen", true).apply();

        MyAdsDialog.show(activity, myAdsData);
    }

    /**
     * Index 4, so the arrays need at least five entries.
     */
    public void showChristWallAd(){
        showMyAd( 4);
    }

    /**
     * Example with five entries and a stored index of 2 whose package is this app: entry 3 is
     * returned and 4 is stored. Showing entry 4 then gives 5 >= 5, so the flag is set and the
     * index stays unchanged.
     */
    private MyAdsData getMyAds(Activity activity){

        SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.prefs_name), Context.MODE_PRIVATE);

        //Index of the next ad to show
        int my_ads_index = prefs.getInt("my_ads_index", 0);
        Log.d("my_ads_index", Integer.toString(my_ads_index));

        String[] titles = activity.getResources().getStringArray(R.array.my_ads_titles_array);
        String[] messages = activity.getResources().getStringArray(R.array.my_ads_messages_array);
        String[] packNames = activity.getResources().getStringArray(R.array.my_ads_pack_names);
        TypedArray icons = activity.getResources().obtainTypedArray(R.array.my_ads_icons);

        // Skips just one position, since this app can appear in the list only once.
        if (packNames[my_ads_index].equalsIgnoreCase(activity.getPackageName())) my_ads_index++;


        MyAdsData myAdsData = new MyAdsData(icons.getDrawable(my_ads_index), titles[my_ads_index], messages[my_ads_index], packNames[my_ads_index]);
        icons.recycle();

        my_ads_index++;
        if (my_ads_index>=titles.length) {
            prefs.edit().putBoolean("ads_dialog_showen", true).apply(); // если все показаны то не показываем диалог
        } else {
            prefs.edit().putBoolean("ads_dialog_showen", false).apply(); // разрешаем показывать диалог дальше
            prefs.edit().putInt("my_ads_index", my_ads_index).apply();
        }

        return myAdsData;
    }
}
