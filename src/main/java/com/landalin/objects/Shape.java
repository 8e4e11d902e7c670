/*
 * Abstract base for filled shapes placed by their centre. The constructor starts size at maxSize
 * and alpha at maxAlpha and builds an anti-aliased fill paint. Subclasses supply Draw and Expanse.
 */
package com.landalin.objects;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Shape {
	
	public Paint paint;

	public float center_x, center_y;
	float size;
	int color;
	int alpha;
	int maxAlpha;
	int blur;
	int strokeWidth;
	public float speed;
	float maxSize;
	
	
	public Shape(float center_x, float center_y, float speed, float size, 
	int color, int maxAlpha){
		this.center_x = center_x;
		this.center_y = center_y;
		this.speed = speed;
		this.maxSize = size;
		this.size = this.maxSize;

		this.color = color;
		this.alpha = maxAlpha;
		this.maxAlpha = maxAlpha;

		paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(this.color);
		// setAlpha comes after setColor because Paint.setColor also replaces the alpha.
		paint.setAlpha(this.alpha);
		
		
	}

	public void setXY(float x, float y){
		this.center_x = x;
		this.center_y = y;
	}
	
	/**
	 * Paint.setColor also takes the alpha from newColor, which replaces the alpha set in the
	 * constructor.
	 */
	public void setColor(int newColor){
		this.color = newColor;
		paint.setColor(this.color);
	}
	
	public void Move(float x, float y){
		this.center_x += x;
		this.center_y += y;
	}
	
	public abstract void Draw(Canvas canvas);
	public abstract void Expanse(int width, int height);
}
