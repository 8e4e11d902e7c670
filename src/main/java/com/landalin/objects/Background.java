/*
 * Holds up to three layers (a back, a fore and a pre-fore bitmap), fits each to the screen and
 * draws it at a shared horizontal position. In landscape each layer is stretched to fill the
 * screen at the origin. In portrait each layer is given its own size and centred horizontally, so
 * a layer wider than the screen can be panned with ShiftX. Every setter rewrites left and right,
 * and all three layers read them, so the last setter called decides where every layer is drawn.
 * The pre-fore layer keeps its own top in pTop.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.landalin.utilities.Graphics;

public class Background {

	Bitmap backImg, foreImg, preForeImg;//original background
	int width, height;
	/**
	 * left and right bound the drawn layers horizontally; back and fore share top, while pre-fore
	 * uses pTop.
	 */
	public int top, left, right, pTop;
	boolean land;
	float offsetSpeed, offsetMax;
	float offsetX;
	
	public Background(Bitmap back, int scrWidth, int scrHeight)
	{
		if(back != null)
			setBackImg(back, scrWidth, scrHeight);
	}
	
	/**
	 * Places a copy of the bitmap unscaled with its top-left at (x, y); width, height and right
	 * stay 0 here.
	 */
	public Background(Bitmap back, float x, float y)
	{
		if(back != null)
			setBackImg(back, x, y);
	}
	
	/**
	 * Recycles and nulls each bitmap, so the draw methods skip it afterwards.
	 */
	public void Destroy()
	{
		if(backImg != null)
		{
			backImg.recycle();
			backImg = null;
		}
		if(foreImg != null)
		{
			foreImg.recycle();
			foreImg = null;
		}
		if(preForeImg != null)
		{
			preForeImg.recycle();
			preForeImg = null;
		}
	}
		
	public void setOffsetInfo(float offsetSpeed, float offsetMax)
	{
		this.offsetSpeed = offsetSpeed;
		this.offsetMax = offsetMax;
	}
	
	public void setBackImg(Bitmap iback, int scrWidth, int scrHeight)
	{
		width = scrWidth;
		height = scrHeight;
		if(width > height)//land back1
		{
			backImg = Bitmap.createScaledBitmap(iback, width, height, true);
			top = 0;
			left = 0;
			right = width;
		}
		else//port back1
		{
			backImg = Graphics.heightScaledBitmap(iback, height);
			// Bottom-aligns the image: top is negative when the image is taller than the screen.
			top = height - backImg.getHeight();
			// For example, on a 720-wide screen a 1000-wide image gets left 360-500 = -140 and
			// right 860, leaving 140 px on each side for ShiftX.
			left = width/2 - backImg.getWidth()/2;
			right = width/2 - backImg.getWidth()/2 + backImg.getWidth();
		}
	}
	
	public void setBackImg(Bitmap iback, float iTop, int scrWidth, int scrHeight)
	{
		width = scrWidth;
		height = scrHeight;
		if(width > height)//land back1
		{
			backImg = Bitmap.createScaledBitmap(iback, width, height, true);
			top = 0;
			left = 0;
			right = width;
		}
		else//port back1
		{
			// Portrait uses a square as wide as the screen is tall, placed at the caller's top; on
			// 720x1280 that gives left 360-640 = -280 and right 1000.
			backImg = Bitmap.createScaledBitmap(iback, height, height, true);
			top = (int)iTop;
			left = width/2 - backImg.getWidth()/2;
			right = width/2 - backImg.getWidth()/2 + backImg.getWidth();
		}
	}
	
	public void setForeImg(Bitmap iforeImg, int scrWidth, int scrHeight)
	{
		width = scrWidth;
		height = scrHeight;
		
		if(iforeImg == null)
			return;
		
		if(width > height)//land back
			
		{
			foreImg = Bitmap.createScaledBitmap(iforeImg, width, height, true);
			top = 0;
			left = 0;
			right = width;
		}
		else//port backfore
		{
			// Portrait scales to screen height wide by screen width tall, so on 720x1280 the layer
			// is 1280x720 and top becomes 1280-720 = 560.
			foreImg = Bitmap.createScaledBitmap(iforeImg, height, width, true);
			top = height - foreImg.getHeight();
			left = width/2 - foreImg.getWidth()/2;
			right = width/2 - foreImg.getWidth()/2 + foreImg.getWidth();
		}
	}
	
	public boolean isPreForePlan()
	{
		return preForeImg != null;
	}
	
	public void setPreForeImg(Bitmap ipreForeImg, int scrWidth, int scrHeight)
	{
		width = scrWidth;
		height = scrHeight;
		
		if(ipreForeImg == null)
			return;
		
		if(width > height)//land back
			
		{
			preForeImg = Bitmap.createScaledBitmap(ipreForeImg, width, height, true);
			pTop = 0;
			left = 0;
			right = width;
		}
		else//port backfore
		{
			// Same sizing as the fore layer, but it writes pTop and leaves the back and fore top
			// untouched.
			preForeImg = Bitmap.createScaledBitmap(ipreForeImg, height, width, true);
			pTop = height - preForeImg.getHeight();
			left = width/2 - preForeImg.getWidth()/2;
			right = width/2 - preForeImg.getWidth()/2 + preForeImg.getWidth();
		}
	}
	
	public void setPreForeImg(Bitmap ipreForeImg, int fTop, int scrWidth, int scrHeight)
	{
		width = scrWidth;
		height = scrHeight;
		
		if(ipreForeImg == null)
			return;
		
		if(width > height)//land back
			
		{
			preForeImg = Bitmap.createScaledBitmap(ipreForeImg, width, height, true);
			pTop = 0;
			left = 0;
			right = width;
		}
		else//port backfore
		{
			preForeImg = Bitmap.createScaledBitmap(ipreForeImg, height, width, true);
			// Unlike the three-argument version, portrait takes the caller's top instead of
			// bottom-aligning.
			pTop = fTop;
			left = width/2 - preForeImg.getWidth()/2;
			right = width/2 - preForeImg.getWidth()/2 + preForeImg.getWidth();
		}
	}
	
	public void setBackImg(Bitmap iback, float x, float y)
	{
		left = (int)x;
		top = (int)y;
		// Recycles the previous back bitmap before replacing it with a copy, so a bitmap got
		// earlier from getBackImg must not be used afterwards.
		if(backImg != null)
		{
			backImg.recycle();
			System.gc();
		}
		backImg = Bitmap.createBitmap(iback);
	}
	
	public Bitmap getBackImg()
	{
		return backImg;
	}
	
	public Bitmap getForeImg()
	{
		return foreImg;
	}
	
	public Bitmap getPreForeImg()
	{
		return preForeImg;
	}
	
	public void Move(float x, float y)
	{
		// Compound assignment truncates to int, so left 10 plus 0.5 stays 10; y changes top but
		// not pTop.
		left += x;
		top += y;
		right += x;
	}
	
	public void ShiftX(int dist)
	{
		// Pans right while left < 0 and left while right > width. The test comes before the step,
		// so the last step can carry an edge up to one step past the border.
		if(left < 0 && dist > 0)
			Move(offsetSpeed, 0);
		else if(right > width && dist < 0)
			Move(offsetSpeed * -1, 0);
	}
	
	public void ShiftX(int dist, float speed)
	{
		// Same rule as ShiftX(int), with a per-call speed in place of offsetSpeed.
		if(left < 0 && dist > 0)
			Move(speed, 0);
		else if(right > width && dist < 0)
			Move(speed * -1, 0);
	}
	
	public void backDraw(Canvas canvas)
	{
		if(backImg != null)
		canvas.drawBitmap(backImg, left, top, null);
	}
	
	public void foreDraw(Canvas canvas)
	{
		if(foreImg != null)
		canvas.drawBitmap(foreImg, left, top, null);
	}
	
	public void preForeDraw(Canvas canvas)
	{
		if(preForeImg != null)
		canvas.drawBitmap(preForeImg, left, pTop, null);
	}
}
