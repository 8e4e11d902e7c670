/*
 * Draws a moon bitmap with its top-left corner at the constructor's width and height arguments,
 * with an optional blurred glow circle around its centre.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Moon {
	Bitmap moonImg;
	Paint lPaint;
	int X, Y;						//координаты
	int cX, cY;						//центр объекта
	
	public Moon(Bitmap image, int scrWidth, int scrHeight, int radius, int lightColor) {
		//увеличение изображения
		this.moonImg = Bitmap.createScaledBitmap(image, radius, radius, true);
		this.X = scrWidth;
		this.Y = scrHeight;
		this.cX = X + moonImg.getWidth()/2;
		this.cY = Y + moonImg.getHeight()/2;
		// A light colour of 0 leaves lPaint null, which turns the glow off in Draw.
		if (lightColor != 0) {
			this.lPaint = new Paint();
			lPaint.setDither(true);
			lPaint.setAntiAlias(true);
			lPaint.setColor(lightColor);
			// Set after the colour, so it replaces the colour's own alpha.
			lPaint.setAlpha(50);
			lPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.NORMAL));
		}
	}
	
	public void Draw(Canvas canvas) {
		canvas.drawBitmap(this.moonImg, this.X, this.Y, null);
		if (this.lPaint != null) {
			canvas.drawCircle(this.cX, this.cY, this.moonImg.getWidth()/2 + 30, this.lPaint);
		}
	}
}
