package com.landalin.utilities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Bitmap helpers: scaling with the aspect ratio kept, and brightness/contrast changes.
 */
public class Graphics {

	/**
	 * Scales to the given width; the height follows the ratio, e.g. 200x100 to width 50 gives 50x25.
	 */
	public static Bitmap widthScaledBitmap(Bitmap bmp, int width) {
		int height = Math.max(1, Math.round(bmp.getHeight() * (float) width / bmp.getWidth()));
		return Bitmap.createScaledBitmap(bmp, width, height, true);
	}

	/**
	 * Scales to the given height; the width follows the ratio.
	 */
	public static Bitmap heightScaledBitmap(Bitmap bmp, int height) {
		int width = Math.max(1, Math.round(bmp.getWidth() * (float) height / bmp.getHeight()));
		return Bitmap.createScaledBitmap(bmp, width, height, true);
	}

	/**
	 * Returns a copy with each colour channel multiplied by contrast (1 unchanged) and shifted by
	 * brightness (-255..255, 0 unchanged); alpha is kept.
	 */
	public Bitmap changeBmpCB(Bitmap bmp, float brightness, float contrast) {
		ColorMatrix cm = new ColorMatrix(new float[] {
				contrast, 0, 0, 0, brightness,
				0, contrast, 0, 0, brightness,
				0, 0, contrast, 0, brightness,
				0, 0, 0, 1, 0 });
		Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		new Canvas(ret).drawBitmap(bmp, 0, 0, paint);
		return ret;
	}
}
