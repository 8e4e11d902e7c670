/*
 * A rotated sprite that starts above the screen and to its right, steps along a fixed angle with
 * MoveAngle, and is drawn turned by that same angle about its centre. The sine and cosine of the
 * angle are computed once in the constructor.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.landalin.utilities.Mathematic;

public class Meteor {
	Bitmap mImg;
	int width;									//ширина экрана
	int height;									//высота экрана
	Mathematic math;
	public int X, Y;							//координаты текущие
	int cX, cY;									//центр изображения
	int speed;									//скорость
	int degrees;
	double sinAngle, cosAngle;
	
	public Meteor(Bitmap image, int scrWidth, int scrHeight, float scale, int angle, int speed) {
		float k = (float)image.getHeight()/image.getWidth();
		int newHeight = (int)(scale*scrHeight);				//новая высота
		// Height is a share of the screen and width keeps the aspect ratio: a 200x100 image with
		// scale 0.2 on a 1000-pixel-high screen becomes 400x200.
		int newWidth = (int)(newHeight/k);							//новая ширина
		this.mImg = Bitmap.createScaledBitmap(image, newWidth, newHeight, true);
		this.width = scrWidth;
		this.height = scrHeight;
		this.math = new Mathematic();
		this.X = this.math.rndRange(this.width, 2*this.width);
		this.Y = -height/2;
		this.cX = X + mImg.getWidth()/2;
		this.cY = Y + mImg.getHeight()/2;
		this.degrees = angle;
		this.speed = speed;
		this.sinAngle = Math.sin(Math.toRadians(degrees));
		this.cosAngle = Math.cos(Math.toRadians(degrees));
	}
	
	//перемещение
	public void Move(float offsetX, float offsetY) {
		this.X += offsetX;
		this.Y += offsetY;
		this.cX = X + mImg.getWidth()/2;
		this.cY = Y + mImg.getHeight()/2;
	}
	
	//перемещение с учетом угла 
	public void MoveAngle() {
		// Angle 30 and speed 10 move the sprite 5 left and about 8.66 down, each truncated to int
		// on assignment.
		this.X -= this.speed * this.sinAngle;
		this.Y += this.speed * this.cosAngle;
		this.cX = X + mImg.getWidth()/2;
		this.cY = Y + mImg.getHeight()/2;
		//проверка
		if (this.X < -width && this.Y > 3*height) {
			this.X = this.math.rndRange(this.width, 2*this.width);
			this.Y = -height/2;
		}
	}
	
	//отображение на экране
	public void Draw(Canvas canvas) {
		canvas.save();
		canvas.rotate(degrees, cX, cY);
		canvas.drawBitmap(mImg, X, Y, null);
		canvas.restore();
	}
}
