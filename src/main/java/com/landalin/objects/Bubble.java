/*
 * Image sprite scaled to a square. It moves up at a fixed speed, along an angle, or with a growing
 * speed. X, Y is its top-left corner, and setXY, Move and MoveAngle keep the centre cx, cy in step
 * with it.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

public class Bubble {

	Bitmap img, shadImg;
	public float X, Y;
	private float cx, cy;
	public int size;
	public float speed, speed0, boost;
	Random rnd;

	public Bubble(Bitmap iBall, float x, float y, int size, float speed)
  	{
		img = Bitmap.createScaledBitmap(iBall, size, size, true);
		X = x;
		Y = y;
		cx = x + img.getWidth()/2;
		cy = y + img.getHeight()/2;
		this.speed = speed;
  	}
	
	public Bubble(Bitmap iBall, float x, float y, int diameter, float ispeed0, float iboost)
  	{
		img = Bitmap.createScaledBitmap(iBall, diameter, diameter, true);
		X = x;
		Y = y;
		cx = x + img.getWidth()/2;
		cy = y + img.getHeight()/2;
		speed0 = ispeed0;
		boost = iboost;
		speed = 0;
  	}
	
	/**
	 * Leaves X and Y at 0, so call setXY before drawing.
	 */
	public Bubble(Bitmap iBall, int diameter, float speed)
  	{
		img = Bitmap.createScaledBitmap(iBall, diameter, diameter, true);
		this.speed = speed;
  	}
	
	public void Destroy()
	{
		img.recycle();
		img = null;
		rnd = null;
	}
	
  	public void setXY(float x, float y)
  	{
  		X = x;
  		Y = y;
  		cx = x + img.getWidth()/2;
		cy = y + img.getHeight()/2;
  	}
  	
  	public void Move(float x, float y)
  	{
  		X += x;
  		Y += y;
  		cx += x;
		cy += y;
  	} 	
  	
  	public void MoveAngle(double angle, float multiplierAngle)
  	{
  		// angle times multiplierAngle is in radians; at 0 the bubble moves straight up by speed,
  		// and positive angles lean it left.
  		X = (float)(X - speed * Math.sin(angle * multiplierAngle));
  		Y = (float)(Y - speed * Math.cos(angle * multiplierAngle));
  		cx = X + img.getWidth()/2;
		cy = Y + img.getHeight()/2;
  	} 
  	
  	public void MoveUp()
  	{
		Move(0, -speed);
  	}
  	
  	public void MoveUpBoost()
  	{
  		// Each call raises speed by speed0 + boost and moves up by (speed² - speed0²)/(2·boost);
  		// with speed0 2 and boost 1, the first call reaches speed 3 with a 2.5 px step and the
  		// second speed 6 with a 16 px step. boost must be non-zero.
  		speed += speed0 + boost;
  		Move(0, -(speed * speed - speed0  * speed0)/(2 * boost));
  	}
  	
  	public void MoveAngleBoost(double angle, float multiplierAngle)
  	{
  		// Same growing step as MoveUpBoost, split along the angle as in MoveAngle.
  		speed += speed0 + boost;
  		X = (float)(X - (speed * speed - speed0  * speed0)/(2 * boost) * Math.sin(angle * multiplierAngle));
  		Y = (float)(Y - (speed * speed - speed0  * speed0)/(2 * boost) * Math.cos(angle * multiplierAngle));
  	} 
  	
  	public void Draw(Canvas canvas)
  	{
 		canvas.drawBitmap(img, X, Y, null);
  	}
  	
  	
  
}
