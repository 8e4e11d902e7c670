/*
 * Robolectric tests of AppOpenManager that read and write its private fields by reflection. They
 * check that the app-open ad is loaded, shown when the app returns to the foreground, replaced
 * after dismissal or when too old, and never shown twice at once. The first test builds the
 * manager the way app start does, through the application, and keeps it as the only observer of
 * the process lifecycle.
 */
package com.landalin.adverts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /**
     * Field lookup is on AppOpenManager; a null owner reads a static field such as isShowingAd.
     */
    private static Object get(Object owner, String name) throws Exception {
        Field f = AppOpenManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void set(Object owner, String name, Object value) throws Exception {
        Field f = AppOpenManager.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    @After
    public void tearDown() {
        // Runs the main looper tasks due within the next second, so callbacks posted by one test
        // do not fire in the next.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void appComingToTheForegroundShowsTheLoadedAd() throws Exception {
        // what the system does at start: androidx.startup's provider attaches the process lifecycle
        Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Clearing the cached AppInitializer lets the startup provider run its initialisers again
        // in this test.
        instance.set(null, null);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.landalin.roses.androidx-startup");
        AppOpenManager manager = ((AdvertApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        // the process lifecycle is one for the whole test run: only this application's manager stays
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        Field map = LifecycleRegistry.class.getDeclaredField("observerMap");
        map.setAccessible(true);
        List<LifecycleObserver> others = new ArrayList<>();
        // Observers left by earlier tests' applications are collected first and removed
        // afterwards, so the map is not changed while it is iterated.
        for (Map.Entry<LifecycleObserver, ?> e : (Iterable<Map.Entry<LifecycleObserver, ?>>) map.get(registry)) {
            if (e.getKey() != manager) others.add(e.getKey());
        }
        others.forEach(registry::removeObserver);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ShadowLooper.idleMainLooper();
        Object loaded = get(manager, "appOpenAd");
        assertTrue(manager.isAdAvailable());
        first.pause().stop();
        // ProcessLifecycleOwner reports the stop after a short delay. A second of looper time lets
        // it pass, so the app counts as in the background.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // shown and, as the activity's start runs the main looper, dismissed: a new one is fetched
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        ShadowLooper.idleMainLooper();
        assertFalse((Boolean) get(null, "isShowingAd"));
        assertTrue(manager.isAdAvailable());
        // A new ad object proves the old one was shown, dismissed and replaced.
        assertNotSame(loaded, get(manager, "appOpenAd"));
        second.pause().stop().destroy();
    }

    @Test
    public void noSecondAdWhileOneIsShowingAndAStaleAdIsReplaced() throws Exception {
        AppOpenManager manager = new AppOpenManager((AdvertApplication) RuntimeEnvironment.getApplication());
        manager.fetchAd();
        ShadowLooper.idleMainLooper();
        Object loaded = get(manager, "appOpenAd");

        manager.showAdIfAvailable();
        assertTrue((Boolean) get(null, "isShowingAd"));
        manager.showAdIfAvailable();
        // The second call while one ad is showing does nothing, and the same ad stays.
        assertSame(loaded, get(manager, "appOpenAd"));
        ShadowLooper.idleMainLooper();
        assertFalse((Boolean) get(null, "isShowingAd"));

        Object fresh = get(manager, "appOpenAd");
        set(manager, "loadTime", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(5));
        assertFalse(manager.isAdAvailable());
        manager.showAdIfAvailable();
        assertFalse((Boolean) get(null, "isShowingAd"));
        ShadowLooper.idleMainLooper();
        assertTrue(manager.isAdAvailable());
        assertNotSame(fresh, get(manager, "appOpenAd"));
    }
}
