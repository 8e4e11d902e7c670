/*
 * A square sprite placed by its top-left corner, with its centre kept alongside as the pivot for
 * Scale, Rotate and ScaleRotate. Each of these saves the canvas, transforms about the centre,
 * draws and restores. Rotate also adds speed to the stored angle on every call, so the sprite
 * turns a little further each frame. After Destroy the bitmap is recycled and paint is null, so no
 * Draw, setAlpha or setXY call may follow.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class Flower{
	public Bitmap flower;
	float X, Y;
	public float speed;
	public float angle;						//угол вращения
	public float scale;				//масштаб
	public int direction;					//1 по часовой, -1 против часовой
	Paint paint;
	int size;
	int alpha;
	float alphaStep;
	float center_x, center_y;
	
	public Flower(Bitmap bitmap, float X, float Y, int size, float speed, int direction) {
		this.size = size;
		this.flower = Bitmap.createScaledBitmap(bitmap, this.size, this.size, true);
		this.speed = speed;
		this.angle = 0;
		this.direction = direction;	
		// Integer division halves the side, so size 41 puts the centre 20 pixels in from the
		// corner.
		this.center_x = X + this.size/2;
		this.center_y = Y + this.size/2;
		this.X = X;
		this.Y = Y;
		this.alpha = 255;
		// The cast drops the fraction before the value is stored in the float field: speed 0.12
		// gives 2.4 and then 2.0.
		this.alphaStep = (int)(speed/0.05f);
		this.paint = new Paint();
		paint.setAlpha(alpha);
	}
	
	//получить координаты центра
	public PointF getCenter() {
		return new PointF(center_x, center_y);
	}
	
	//уничтожение 
	public void Destroy() {
		this.paint = null;
		if (this.flower != null) {
			this.flower.recycle();
			this.flower = null;
		}
	}
	
	//получить изображение
	public Bitmap getImg() {
		return this.flower;
	}
	
	//задать прозрачность
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		this.paint.setAlpha(this.alpha);
	}
	
	//задать координаты
	public void setXY(float x, float y) {
		this.X = x;
		this.Y = y;
		this.center_x = x + this.flower.getWidth()/2;
		this.center_y = y + this.flower.getHeight()/2;
	}
	
	//перемещение 
	public void Move(float offsetX, float offsetY) {
		this.X += offsetX; 
		this.Y += offsetY;
		center_x += offsetX;
		center_y += offsetY;
	}
	
	//отобразить
	public void Draw(Canvas canvas) {
		canvas.drawBitmap(this.flower, X, Y, this.paint);
	}

	//масштабировать и повернуть
	public void ScaleRotate(Canvas canvas, float scale, float angle) { 
	    canvas.save();
	    //масштаб
	    canvas.scale(scale, scale, center_x, center_y);
	    //вращение
	    canvas.rotate(angle * direction, center_x, center_y);
	    Draw(canvas);
	    canvas.restore();
	}

	//повернуть
	public void Rotate(Canvas canvas) {
	    canvas.save();
	    //вращение
	    this.angle += this.speed;
	    // Multiplying by direction makes -1 turn the same amount counterclockwise.
	    canvas.rotate(this.angle * direction, center_x, center_y);
	    Draw(canvas);
	    canvas.restore();
	}
	
	//масштабировать
	public void Scale(Canvas canvas, float scale) {
	    canvas.save();
	    //масштаб
	    canvas.scale(scale, scale, center_x, center_y);
	    Draw(canvas);
	    canvas.restore();
	}
}
