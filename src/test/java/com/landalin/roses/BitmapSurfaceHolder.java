/*
 * Test helper for the wallpaper engine tests, where the engine's drawing thread posts frames while
 * the test thread waits in frameAfter. Both threads meet on this object's monitor:
 * unlockCanvasAndPost counts each frame and wakes the waiters.
 */
package com.landalin.roses;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Plays the system's surface for a wallpaper engine: its canvas draws into a Bitmap, and each
 * posted frame is kept.
 */
public class BitmapSurfaceHolder implements SurfaceHolder {
    private final Bitmap bitmap;
    private Bitmap lastFrame;
    private int frames;

    public BitmapSurfaceHolder(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Every lock returns a new Canvas over the same bitmap, and the dirty rectangle is ignored.
     */
    @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
    @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }

    @Override
    public synchronized void unlockCanvasAndPost(Canvas canvas) {
        // The copy keeps the returned frame from changing under later drawing, and notifyAll wakes
        // any thread waiting in frameAfter.
        lastFrame = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        frames++;
        notifyAll();
    }

    public synchronized int frames() { return frames; }

    /** Waits until the frame count passes the given one, then returns the last frame. */
    public synchronized Bitmap frameAfter(int count) throws InterruptedException {
        // Waits in slices of 100 ms for at most ten seconds, and fails the test if no frame beyond
        // count has arrived by then.
        long end = System.currentTimeMillis() + 10000;
        while (frames <= count && System.currentTimeMillis() < end) wait(100);
        if (frames <= count) throw new AssertionError("no frame drawn");
        return lastFrame;
    }

    @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
    @Override public void addCallback(Callback callback) {}
    @Override public void removeCallback(Callback callback) {}
    @Override public boolean isCreating() { return false; }
    @Override public void setType(int type) {}
    @Override public void setFixedSize(int width, int height) {}
    @Override public void setSizeFromLayout() {}
    @Override public void setFormat(int format) {}
    @Override public void setKeepScreenOn(boolean screenOn) {}
    @Override public Surface getSurface() { return null; }
}
