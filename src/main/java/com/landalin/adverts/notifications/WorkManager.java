/*
 * Schedules NotificationWorker through AndroidX WorkManager in one of two ways. The first is a
 * one-time request delayed by a day, which the worker re-enqueues itself after each run. The
 * second is a unique periodic request with the same one-day period, whose status changes are
 * logged while a lifecycle owner is active. Both kinds require a network connection and carry the
 * tag "not_worker". stopAllWorkers and initOneTimeWorker both cancel all of the app's WorkManager
 * jobs.
 */
package com.landalin.adverts.notifications;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * This class shares its simple name with the library class, so the library's WorkManager is always
 * written with its full package name.
 */
public class WorkManager {

    private static final String WORKER_TAG = "not_worker";
    /**
     * 24 * 60 = 1440 minutes, which is one day; this value is used both as the delay and as the
     * period.
     */
    private static final int WORK_PERIOD_MINUTES = 24*60;//every day once

    /**
     * Enqueues a single run of NotificationWorker to start 1440 minutes from now, once a network
     * connection is available.
     */
    public static void initOneTimeWorker(Context context) {
        // this worker is scheduled again from NotificationWorker.doWork

        Class<?> cls = context.getClass();

        Data data = new Data.Builder()
                .putString("class_name", cls.getName())
                .build();

        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(NotificationWorker.class)
                        .setInitialDelay(WORK_PERIOD_MINUTES, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .setInputData(data)
                        .addTag(WORKER_TAG)
                        .build();

        androidx.work.WorkManager wManager = androidx.work.WorkManager.getInstance(context);
        // Cancelling all work first clears any earlier one-time request and also the periodic
        // unique work, so repeated calls leave exactly one pending request.
        wManager.cancelAllWork();
        wManager.enqueue(workRequest);

        Log.d("doWork","doWork: start");

    }
    public static void stopAllWorkers(Context context) {
        androidx.work.WorkManager.getInstance(context).cancelAllWork();
    }
    /**
     * The context must be a LifecycleOwner, such as an activity, because it is cast for observing
     * LiveData; any other context throws ClassCastException.
     */
    public static void initPeriodicWorker(Context context) {

        Data data = new Data.Builder()
                .putString("messsage", "\u0412\u0438\u043a\u0442\u043e\u0440\u0438\u043d\u0430 \u0436\u0434\u0435\u0442 \u0442\u0435\u0431\u044f, \u0442\u044b \u0431\u043b\u0438\u0437\u043e\u043a \u043a \u043f\u043e\u0431\u0435\u0434\u0435!")
                .build();

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // The period is 1440 minutes with a flex window of 1439 minutes, so each run may happen at
        // any point in all but the first minute of its period.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(
                NotificationWorker.class, WORK_PERIOD_MINUTES, TimeUnit.MINUTES, WORK_PERIOD_MINUTES-1, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .setInitialDelay(WORK_PERIOD_MINUTES, TimeUnit.MINUTES)
                .setInputData(data)
                .addTag(WORKER_TAG)
                .build();


        // logs the state of every worker with the tag
        Observer<List<WorkInfo>> observer = o -> {
            // Builds one line per WorkInfo, numbered from 0, containing its id, tags and state. A
            // null list gives an empty log line.
            StringBuilder builder = new StringBuilder();
            if (o!=null){
                int count = 0;

                for (WorkInfo info: o){
                    builder.append(" \n");
                    builder.append(count);
                    builder.append(". ");
                    builder.append(info.getId());
                    builder.append(" ");
                    builder.append(info.getTags());
                    builder.append(" ");
                    builder.append(info.getState());
                    builder.append(" ");
                    count++;
                }
            }
            Log.e("WRK status", builder.toString());
        };

        androidx.work.WorkManager wManager = androidx.work.WorkManager.getInstance(context);

        // The observer stays attached only while the given lifecycle owner is alive and reports
        // every change for the tag, including one-time requests.
        wManager.getWorkInfosByTagLiveData(WORKER_TAG).observe((LifecycleOwner
                ) context, observer);

        // With KEEP, if unique work with this name already exists, the new request is dropped and
        // the existing schedule continues unchanged.
        wManager.enqueueUniquePeriodicWork(WORKER_TAG, ExistingPeriodicWorkPolicy.KEEP, workRequest);
    }

}
