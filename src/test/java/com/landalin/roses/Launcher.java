package com.landalin.roses;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.View;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README): Robolectric hosts the app. This plays the system's part: it creates the
 * manifest's startup provider, opens the menu, creates the live wallpaper, hands its engine a
 * surface drawn into a Bitmap, shows it, and writes what was drawn to PNG files under
 * target/start. Not run by the plain test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        File out = new File(System.getProperty("launcher.out", "target/start"));
        out.mkdirs();

        // the manifest's androidx.startup provider starts WorkManager and the process lifecycle
        Robolectric.setupContentProvider(InitializationProvider.class, "com.landalin.roses.androidx-startup");
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View root = menu.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        write(shot, new File(out, "menu.png"));

        WallpaperLive service = Robolectric.setupService(WallpaperLive.class);
        WallpaperLive.WallpaperEngine engine = (WallpaperLive.WallpaperEngine) service.onCreateEngine();
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(1080, 1920);
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        for (int i = 1; i <= 3; i++) {
            Bitmap frame = holder.frameAfter(holder.frames() + 10);
            write(frame, new File(out, "wallpaper-" + i + ".png"));
        }
        engine.onVisibilityChanged(false);
        engine.onDestroy();
        System.out.println("Started: menu and wallpaper frames written to " + out.getAbsolutePath());
    }

    private static void write(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
