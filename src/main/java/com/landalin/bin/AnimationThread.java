package com.landalin.bin;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the scene on the holder's surface frame after frame until stopThread; pauseThread holds
 * the loop and resumeThread releases it.
 */
public class AnimationThread extends Thread {
	/**
	 * 40 ms a frame, 25 frames a second.
	 */
	private static final long FRAME_TIME = 40;

	private final SurfaceHolder surfaceHolder;
	private final Scene scene;
	private boolean running = true;
	private boolean paused = false;

	public AnimationThread(SurfaceHolder surfaceHolder, Scene scene) {
		this.surfaceHolder = surfaceHolder;
		this.scene = scene;
	}

	@Override
	public void run() {
		while (waitForFrame()) {
			// lockCanvas gives null until the surface exists; that frame is skipped.
			Canvas canvas = surfaceHolder.lockCanvas();
			if (canvas != null) {
				try {
					scene.update();
					scene.draw(canvas);
				} finally {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	/**
	 * Waits one frame, and longer while paused; returns false once the thread is stopped.
	 */
	private synchronized boolean waitForFrame() {
		try {
			if (running) wait(FRAME_TIME);
			while (running && paused) wait();
		} catch (InterruptedException e) {
			running = false;
		}
		return running;
	}

	public synchronized void pauseThread() {
		paused = true;
	}

	public synchronized void resumeThread() {
		paused = false;
		notifyAll();
	}

	public synchronized void stopThread() {
		running = false;
		notifyAll();
	}
}
