package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.landalin.utilities.Graphics;
import com.landalin.utilities.Mathematic;

public class Cloud {

	public Bitmap mImg;
	public float X, Y;
	float speed, alpha, cX, cY;
	Paint paint;
	float scale;
	Mathematic math;
	int width, height;

	/**
	 * Scales the image by screen area. For example, 720x1280 is 921600, which gives a scale of
	 * 0.9.
	 */
	public Cloud(Bitmap iImg, float x, float y, int width, int height, float speed)
	{
		if(math == null)
			math = new Mathematic();
		this.width = width;
		this.height = height;
		setScale(width * height);
		if(mImg == null)
		mImg = Bitmap.createScaledBitmap(iImg, (int)(iImg.getWidth() * scale)
				, (int)(iImg.getHeight() * scale), false);
		
		setXY(x, y);
		this.speed = speed;
		if(paint == null)
			paint = new Paint();
		paint.setAlpha((int)alpha);//0-transparent  255-clear
	}
	
	public void Destroy()
	{
		if(mImg != null)
		mImg.recycle();
		paint = null;
		math = null;
		mImg = null;
		System.gc();
	}
	
	public void setDimentions(int iwidth, int iheight)
	{
		width = iwidth;
		height = iheight;
	}
	
	public void setBrightness(float value)
	{
		mImg = new Graphics().changeBmpCB(mImg, value, 1.0f);
	}
	
	private void setScale(int sqr)
	{
		// A non-positive area leaves scale at 0. A zero-sized scaled bitmap then makes the
		// constructor throw.
		if(sqr > 0 && sqr < 200000)//600x 400y
		{
			scale = 0.4f;
		}
		else if(sqr >= 200000 && sqr < 400000)
		{
			scale = 0.5f;
		}
		else if(sqr >= 400000 && sqr < 600000)
		{
			scale = 0.6f;
		}
		else if(sqr >= 600000 && sqr < 800000)
		{
			scale = 0.7f;
		}
		else if(sqr >= 800000 && sqr < 1500000)
		{
			scale = 0.9f;
		}
		else if(sqr >= 1500000)//1280x
		{
			scale = 1.3f;
		}
	}
	
	private void setCenter()
	{
		cX = X + mImg.getWidth()/2;
		cY = Y + mImg.getHeight()/2;
	}
	/**
	 * Each start gives the cloud its own alpha from rndRange(150, 255), so overlapping clouds
	 * differ.
	 */
	private void setXY(float x, float y)
	{
		alpha = math.rndRange(150, 255);
		X = x;
		Y = y;
		setCenter();
	}
	
	public void setAlpha(int value)
	{
		if(alpha <= 0)
			alpha = 255;
		alpha = value;
		paint.setAlpha((int)alpha);
	}
	
	public void Move(float x, float y)
	{
		X += x;
		Y += y;
		setCenter();
	}
	
	/**
	 * Once the image is 50 px past the left edge, it restarts between one and two screen widths to
	 * the right and keeps Y. When invisible, it loses one alpha step a frame once on screen.
	 */
	public void MoveLeft(boolean invisible)
	{
		if(invisible)
			if(X < width)
				alpha = Math.max(0, alpha - 1);
		
		setAlpha((int)alpha);

		X -= speed;
		if(X <= -mImg.getWidth() - 50)
			setXY(math.rndRange(width, width * 2), Y);
		
	}
	
	/**
	 * Beyond twice the width, it restarts between one and three widths off the left edge.
	 */
	public void MoveRight(boolean invisible)
	{
		if(invisible)
			if(X > 0)
			alpha = Math.max(0, alpha - 1);
		
		setAlpha((int)alpha);
		
		X += speed;
		if(X >= width * 2)
			setXY(-math.rndRange(width, width * 3), Y);
	}
	
	public void Draw(Canvas canvas)
	{
		canvas.drawBitmap(mImg, X, Y, paint);
	}

}
