/*
 * Holds light and dark copies of a backdrop scaled to the screen and chooses landscape or portrait
 * layout once in the constructor. Each draw takes a fresh alpha, so the caller can blend the two
 * copies.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Iceberg {
	Bitmap lightImg;
	Bitmap darkImg;
	Paint lPaint;
	Paint dPaint;
	public boolean land;
	int width;								//ширина экрана
	int height;								//высота экрана
	
	public Iceberg(Bitmap lightImg, Bitmap darkImg, int scrWidth, int scrHeight) {
		// A square screen counts as portrait.
		if (scrWidth > scrHeight) 	this.land = true;
		else 						this.land = false;
		if (this.land) {
			this.lightImg = Bitmap.createScaledBitmap(lightImg, scrWidth, scrHeight, true);
			this.darkImg = Bitmap.createScaledBitmap(darkImg, scrWidth, scrHeight, true);
		}
		else {
			// Portrait swaps the dimensions, so a 720x1280 screen gets a 1280x720 image, later
			// drawn at x=-426, y=560.
			this.lightImg = Bitmap.createScaledBitmap(lightImg, scrHeight, scrWidth, true);
			this.darkImg = Bitmap.createScaledBitmap(darkImg, scrHeight, scrWidth, true);
		}
		this.width = scrWidth;
		this.height = scrHeight;
		this.lPaint = new Paint();
		// These starting alphas are overwritten by each DrawLight and DrawDark call.
		lPaint.setAlpha(0);
		this.dPaint = new Paint();
		dPaint.setAlpha(255);
	}
	
	public void DrawLight(Canvas canvas, int alpha) {
		lPaint.setAlpha(alpha);
		// Landscape fills the screen from the origin. Portrait aligns the bottom edge with the
		// screen and shifts left by a third of the image width.
		if (this.land) 	canvas.drawBitmap(this.lightImg, 0, 0, lPaint);
		else 			canvas.drawBitmap(this.lightImg, -this.lightImg.getWidth()/3, height - lightImg.getHeight(), lPaint);
	}
	
	public void DrawDark(Canvas canvas, int alpha) {
		dPaint.setAlpha(alpha);
		if (this.land) 	canvas.drawBitmap(this.darkImg, 0, 0, dPaint);
		else			canvas.drawBitmap(this.darkImg, -darkImg.getWidth()/3, height - darkImg.getHeight(), dPaint);
	}
	
}
