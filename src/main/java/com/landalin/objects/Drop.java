/*
 * Square sprite that moves up the screen by speed on each MoveY call, keeping its top-left X, Y
 * and centre cx, cy together.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

public class Drop {

	Bitmap img, shadImg;
	public float X, Y;
	private float cx, cy;
	public int size;
	public float speed, boost;
	Random rnd;

	public Drop(Bitmap iBody, float x, float y, int size, float speed)
  	{
		img = Bitmap.createScaledBitmap(iBody, size, size, true);
		X = x;
		Y = y;
		cx = x + img.getWidth()/2;
		cy = y + img.getHeight()/2;
		this.speed = speed;
  	}
	
	
	/**
	 * Leaves X and Y at 0 until setXY is called.
	 */
	public Drop(Bitmap iBody, int size, float speed)
  	{
		img = Bitmap.createScaledBitmap(iBody, size, size, true);
		this.speed = speed;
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
  	
  	public void MoveY()
  	{
		// The step is negative, so a positive speed moves the drop up and a negative speed moves
		// it down.
		Move(0, -speed);
  	}
  	
  	public void Draw(Canvas canvas)
  	{
 		canvas.drawBitmap(img, X, Y, null);
  	}
	
}
