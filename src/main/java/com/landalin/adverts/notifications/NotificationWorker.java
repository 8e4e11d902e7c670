/*
 * Posts a rotating reminder notification from a WorkManager job and then schedules the next run.
 * doWork calls getMessage, which cycles an index kept in SharedPreferences through a string-array
 * resource, and then calls showNotification, which registers channel "1001" and posts the
 * notification if the app holds the notification permission. After that, doWork calls
 * WorkManager.initOneTimeWorker, which enqueues another run of this worker a day later. This
 * builds a self-renewing daily chain.
 */
package com.landalin.adverts.notifications;

import android.Manifest.permission;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.landalin.adverts.R;

public class NotificationWorker extends Worker {

    Class<?> cls;

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public void setClass(Class<?> cls) {
        this.cls = cls;
    }



    @NonNull
    @Override
    public Worker.Result doWork() {
        // The application context is kept so the next run can be scheduled after the notification
        // step finishes.
        Context context = getApplicationContext();

        Log.d("doWork","doWork: start");
        try {
            String message = getMessage();
            showNotification(message);
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException is only printed. The method carries on to reschedule and
            // still reports success, so one failed post does not break the chain.
            e.printStackTrace();
        }

        // schedule the next notification
        WorkManager.initOneTimeWorker(context);



        // The result is success on every path, so WorkManager never retries this run.
        return Worker.Result.success();
    }

    private void showNotification(String message) throws PackageManager.NameNotFoundException {
        Context context = getApplicationContext();
        String packageName = getApplicationContext().getPackageName();
        Log.e("packName= ",packageName);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,  PendingIntent.FLAG_IMMUTABLE);

        // The channel id here must equal the id used in createNotificationChannel, or the
        // notification is posted to a channel that does not exist.
        String id = "1001";

        createNotificationChannel();

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id)
                .setSmallIcon(R.drawable.white_notification_icon)
                .setLargeIcon(bitmap)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message) // message
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // show notification
        int notificationId = 0;

        // Without POST_NOTIFICATIONS the method returns silently. The message index has already
        // advanced by then, so that message is skipped.
        if (ActivityCompat.checkSelfPermission(context, permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {


            return;
        }
        notificationManager.notify(notificationId ,builder.build());


    }
    private void createNotificationChannel() {

        String packName = getApplicationContext().getPackageName();
        Log.e("packName= ",packName);

        // The channel id "1001" is fixed and must match the id passed to the builder in
        // showNotification.
        NotificationChannel channel = new NotificationChannel("1001",
                "my_chanel_name",
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("my_chanel_description");

        NotificationManager notificationManager =   getApplicationContext()
                .getSystemService(NotificationManager.class);
        // create Channel to setting menu
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Uses the same preference key and array as NotificationService.getMessage, so both share one
     * rotation position. For example, with an array of 4 and a stored index of 3, it returns
     * arr[3] and stores 0. The stored index must be a valid position in a non-empty array.
     */
    private  String getMessage(){
        Context context = getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                context.getString(R.string.prefs_name),
                Context.MODE_PRIVATE);
        int storedIndex = prefs.getInt("not_message_index", 0);
        Log.d("not_message_index",Integer.toString(storedIndex));
        String[] arr = context.getResources().getStringArray(R.array.not_messages_array);
        String message = arr[storedIndex];

        // advance to the next message, wrapping around at the end
        storedIndex++;
        if (storedIndex>=arr.length){
            storedIndex = 0;
        }
        prefs.edit().putInt("not_message_index",storedIndex).apply();
        return message;
    }
}
