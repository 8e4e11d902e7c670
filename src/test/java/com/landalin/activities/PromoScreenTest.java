/*
 * Robolectric tests for the promo screen. It downloads a banner image in the background behind a
 * progress dialog, shows it as the banner's background, and on a tap opens a link and finishes.
 * One run passes an address that cannot be fetched, the other a local HTTP server.
 */
package com.landalin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.landalin.roses.LandalinAppsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoScreenTest {

    /** Runs the main looper until the background download has been handed back. */
    private static ImageView waitForBanner(Activity promo) throws InterruptedException {
        // Polls at most 400 times 25 ms, about 10 s, running the main looper each time so the
        // result posted from the background can close the progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 400 && progress.isShowing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(progress.isShowing());
        return promo.findViewById(R.id.myAdsBanner);
    }

    @Test
    public void failedDownloadLeavesTheBannerEmptyAndATapOpensTheLink() throws Exception {
        AppsActivity promo = Robolectric.buildActivity(AppsActivity.class,
                new Intent().putExtra("my_ads_link", "market://details?id=com.landalin.artpost")).setup().get();
        ImageView banner = waitForBanner(promo);
        // The download of a market address fails, and the banner keeps no background.
        assertNull(banner.getBackground());

        banner.performClick();
        assertEquals("market://details?id=com.landalin.artpost", shadowOf(promo).getNextStartedActivity().getDataString());
        assertTrue(promo.getSharedPreferences("wallpaper_settings", 0).getBoolean("is_my_ads_clicked", false));
        assertTrue(promo.isFinishing());
    }

    @Test
    public void bannerIsDownloadedInTheBackgroundAndCloseFinishes() throws Exception {
        Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free loopback port. The server answers /banner.png with
        // the 40x20 red PNG.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/banner.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/banner.png";
            LandalinAppsActivity promo = Robolectric.buildActivity(LandalinAppsActivity.class,
                    new Intent().putExtra("my_ads_link", address)).setup().get();
            Bitmap shown = ((BitmapDrawable) waitForBanner(promo).getBackground()).getBitmap();
            assertEquals(40, shown.getWidth());
            // The bitmap keeps its 40 px width and red content, so it is the served image.
            assertEquals(Color.RED, shown.getPixel(5, 5));

            promo.findViewById(R.id.myAdsBanner).performClick();
            // On this screen the tap opens the my_ads_banner1 string, not the download address.
            assertEquals(promo.getString(R.string.my_ads_banner1), shadowOf(promo).getNextStartedActivity().getDataString());
            // A second screen is built to try the close button on an untouched one.
            promo = Robolectric.buildActivity(LandalinAppsActivity.class,
                    new Intent().putExtra("my_ads_link", address)).setup().get();
            promo.findViewById(R.id.noButton).performClick();
            assertTrue(promo.isFinishing());
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
