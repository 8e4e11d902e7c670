/*
 * Shows one rotating reminder notification each time this IntentService handles an intent.
 * onHandleIntent first calls getMessage, which reads a saved index from SharedPreferences, returns
 * that entry of a string-array resource and saves the next index. It then calls showNotification,
 * which registers a channel whose id is the package name and posts a notification that opens the
 * app's launch activity. Every post uses notification id 0, so a new one replaces any earlier one
 * still on screen.
 */
package com.landalin.adverts.notifications;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.landalin.adverts.R;

public class NotificationService extends IntentService {
    public NotificationService() {
        // Passes a fixed worker name to IntentService; the second constructor lets a caller choose
        // it.
        super("mainservice");
    }
    public NotificationService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The message is taken before posting, so the stored index moves on even if posting fails
        // later.
        String message = getMessage();
        showNotification(message);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("LOG_TAG", "onCreate");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("LOG_TAG", "onDestroy");

    }
    private void showNotification(String message) {


        Context context = getApplicationContext();
        String packageName = getApplicationContext().getPackageName();
        Log.e("packName= ",packageName);
        // The launch intent restarts the app's entry activity; NEW_TASK together with CLEAR_TASK
        // drops any existing task so the tap always opens a fresh one.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,  PendingIntent.FLAG_IMMUTABLE);
        // The channel is registered before the builder uses the same id, the package name; the
        // builder's channel id must match a registered channel.
        createNotificationChannel();

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, packageName)
                // set icon
                .setSmallIcon(R.drawable.white_notification_icon)
                .setLargeIcon(bitmap)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message) // message
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // show notification
        notificationManager.notify(0 ,builder.build());

    }
    /**
     * Builds a channel keyed by the package name and registers it; registering it again with the
     * same id keeps that channel rather than adding a second one.
     */
    private void createNotificationChannel() {

        String packName = getApplicationContext().getPackageName();
        NotificationChannel channel = new NotificationChannel(packName,
                "my_chanel_name",
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("my_chanel_description");

        NotificationManager notificationManager =   getApplicationContext()
                .getSystemService(NotificationManager.class);
        // create Channel to setting menu
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Returns the message at the stored index and saves the following index, so successive calls
     * cycle through the array. For example, with three messages and a stored index of 2, it
     * returns arr[2] and saves 0. The stored index must be less than the array length and the
     * array must not be empty, or arr[storedIndex] throws.
     */
    private  String getMessage(){
        Context context = getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                context.getString(R.string.prefs_name),
                MODE_PRIVATE);
        int storedIndex = prefs.getInt("not_message_index", 0);
        Log.d("not_message_index",Integer.toString(storedIndex));
        String[] arr = context.getResources().getStringArray(R.array.not_messages_array);
        String message = arr[storedIndex];

        // advance to the next message, wrapping around at the end
        storedIndex++;
        if (storedIndex>=arr.length){
            storedIndex = 0;
        }
        // apply() writes asynchronously, so the returned message does not wait for the new index
        // to reach disk.
        prefs.edit().putInt("not_message_index",storedIndex).apply();
        return message;
    }
}
