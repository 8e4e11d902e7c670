/*
 * A sprite that is given its centre, scales its bitmap to a square, and keeps the top-left corner
 * and the centre in step as it moves. Scale and ScaleRotate pivot the canvas about that centre and
 * restore the canvas after Draw.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Flake {
	private Bitmap img;
	int x, y;
	public float speed;
	public float angle;				//угол вращения
	public float scale;				//масштаб
	public int direction;			//1 по часовой, -1 против часовой
	Paint paint;
	int alpha;
	int alphaStep;
	int center_x, center_y;
	
	public Flake(Bitmap image, int X, int Y, int size, float speed, int direction) {
		this.img = Bitmap.createScaledBitmap(image, size, size, true);
		this.speed = speed;
		this.angle = 0;
		this.direction = direction;	
		this.center_x = X;
		this.center_y = Y;
		// X and Y name the centre, so the corner sits half a side back: X=100 with size 40 gives
		// x=80.
		this.x = X - size/2;
		this.y = Y - size/2;
		this.alpha = 255;
		this.alphaStep = (int)(speed/0.05);
		this.paint = new Paint();
		paint.setAlpha(alpha);
	}
	
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		this.paint.setAlpha(this.alpha);
	}
	
	public void Move(float offsetX, float offsetY) {
		// Compound assignment truncates each sum to int, so an offset of 0.6 from x=10 leaves x at
		// 10.
		this.x += offsetX; 
		this.y += offsetY;
		center_x = (int)(center_x + offsetX);
		center_y = (int)(center_y + offsetY);
	}
	
	public void setY(int Y) {
		this.y = Y;
		center_y = Y + img.getHeight()/2;
	}
	
	public void MoveDown(float offsetY) {
		Move(0, offsetY);
	}
	
	public void Draw(Canvas canvas) {
		canvas.drawBitmap(this.img, x, y, this.paint);
	}

	public void ScaleRotate(Canvas canvas, float scale, float angle) { 
	    canvas.save();
	    canvas.scale(scale, scale, center_x, center_y);
	    canvas.rotate(angle * direction, center_x, center_y);
	    Draw(canvas);
	    canvas.restore();
	}

	public void Scale(Canvas canvas, float scale) {
	    canvas.save();
	    canvas.scale(scale, scale, center_x, center_y);
	    Draw(canvas);
	    canvas.restore();
	}
}
