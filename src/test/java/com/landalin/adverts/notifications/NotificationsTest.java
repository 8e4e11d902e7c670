/*
 * Robolectric tests for the daily notification chain, run through WorkManager's test support.
 * setUp installs a test WorkManager with a synchronous executor, so a request runs on the test
 * thread once the TestDriver marks its delay and constraints as met. The helpers find the single
 * ENQUEUED request tagged not_worker, run it, and read the text of the posted notification. The
 * tests check that each run posts the next message from not_messages_array and wraps at the end,
 * and that it enqueues a fresh one-day request whether or not posting is permitted. They also
 * check that NotificationService shares the message index and that periodic work is unique and can
 * be cancelled.
 */
package com.landalin.adverts.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.work.Configuration;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.landalin.adverts.R;
import com.landalin.roses.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Application app;
    private androidx.work.WorkManager work;
    private NotificationManager notifications;
    private String[] messages;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The synchronous executor runs the work inside the TestDriver calls, so assertions right
        // after runNext already see its notification and its follow-up request.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        work = androidx.work.WorkManager.getInstance(app);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        messages = app.getResources().getStringArray(R.array.not_messages_array);
    }

    private List<WorkInfo> chain() throws Exception {
        return work.getWorkInfosByTag("not_worker").get();
    }

    /**
     * Returns the one ENQUEUED request in the chain, or null if there is none; the assertion
     * inside fails if two are waiting at once.
     */
    private WorkInfo waiting() throws Exception {
        WorkInfo found = null;
        for (WorkInfo info : chain()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                assertEquals(null, found);
                found = info;
            }
        }
        return found;
    }

    /** The day has passed and the network is there: the test driver runs the waiting request. */
    private WorkInfo runNext() throws Exception {
        WorkInfo next = waiting();
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        // Both calls are needed because the request carries a network constraint and a one-day
        // initial delay, as the first test asserts.
        driver.setAllConstraintsMet(next.getId());
        driver.setInitialDelayMet(next.getId());
        return next;
    }

    private String posted() {
        // Looks up the notification posted with id 0, so each new post replaces the one read
        // before; it checks the title is the app name and returns the text.
        Notification n = shadowOf(notifications).getNotification(0);
        assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        return n.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void openingTheMenuStartsTheDailyChain() throws Exception {
        // Setting up MenuActivity alone is expected to enqueue the first request of the chain.
        Robolectric.buildActivity(MenuActivity.class).setup();
        WorkInfo first = waiting();
        assertEquals(TimeUnit.DAYS.toMillis(1), first.getInitialDelayMillis());
        assertEquals(NetworkType.CONNECTED, first.getConstraints().getRequiredNetworkType());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WorkInfo ran = runNext();
        assertEquals(messages[0], posted());
        // A run must leave a new request waiting, with a different id and the same one-day delay.
        assertNotEquals(ran.getId(), waiting().getId());
        assertEquals(TimeUnit.DAYS.toMillis(1), waiting().getInitialDelayMillis());
    }

    @Test
    public void eachRunPostsTheNextMessageAndWrapsAround() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WorkManager.initOneTimeWorker(app);
        // Runs messages.length + 1 times so the last run must wrap: with three messages the runs
        // post messages 0, 1, 2 and then 0 again.
        for (int i = 0; i <= messages.length; i++) {
            runNext();
            assertEquals(messages[i % messages.length], posted());
        }
    }

    @Test
    public void withoutThePermissionNothingIsPostedButTheChainGoesOn() throws Exception {
        // With POST_NOTIFICATIONS denied nothing is posted, yet the chain must still enqueue its
        // next request.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WorkManager.initOneTimeWorker(app);
        WorkInfo ran = runNext();
        assertEquals(0, shadowOf(notifications).size());
        assertNotEquals(ran.getId(), waiting().getId());
    }

    @Test
    public void serviceSharesTheMessageIndexWithTheWorker() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WorkManager.initOneTimeWorker(app);
        runNext();
        assertEquals(messages[0], posted());

        // The service must post the next message from the same counter the worker uses, on a
        // channel named after the package, and the worker's next run then continues at index 2.
        Robolectric.buildIntentService(NotificationService.class, new Intent()).handleIntent();
        assertEquals(messages[1], posted());
        assertEquals(app.getPackageName(), shadowOf(notifications).getNotification(0).getChannelId());

        runNext();
        assertEquals(messages[2], posted());
    }

    @Test
    public void periodicWorkIsKeptOnASecondCallAndStopCancelsAll() throws Exception {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // A second call with the same owner must keep the existing unique work, so its id stays
        // the same.
        WorkManager.initPeriodicWorker(owner);
        List<WorkInfo> unique = work.getWorkInfosForUniqueWork("not_worker").get();
        assertEquals(1, unique.size());
        assertEquals(TimeUnit.DAYS.toMillis(1), unique.get(0).getPeriodicityInfo().getRepeatIntervalMillis());

        WorkManager.initPeriodicWorker(owner);
        assertEquals(unique.get(0).getId(), work.getWorkInfosForUniqueWork("not_worker").get().get(0).getId());

        // Every request tagged not_worker must end CANCELLED; the size check makes sure the loop
        // saw at least one request.
        WorkManager.stopAllWorkers(app);
        for (WorkInfo info : chain()) assertEquals(WorkInfo.State.CANCELLED, info.getState());
        assertTrue(chain().size() > 0);
    }
}
