/*
 * Circle shape drawn at center_x, center_y with a radius of half its size. It can drift up and
 * wrap around, fly along an angle and return to its start, or grow, fade and respawn at a random
 * point.
 */
package com.landalin.objects;

import android.graphics.Canvas;

import com.landalin.utilities.Mathematic;

public class Dot extends Shape {

	float radius;
	public float maxExplodeRadius, curExplodeRadius, explodeSpeed;
	public double sinExplodeAngle, cosExplodeAngle, explodeAngle;
	private float x0, y0;
	private Mathematic math;
	
	public Dot(float x, float y, float speed, float size, int color, int alpha) 
	{
		super(x, y, speed, size, color, alpha);
		this.radius = size / 2;
		center_x = x;
		center_y = y;
		// x0 and y0 keep the start point that MoveAngle returns to.
		x0 = x;
		y0 = y;
		math = new Mathematic();
	}
	
	public void Destroy()
	{
		math = null;
	}
	
	@Override
	public void setColor(int color)
	{
		this.color = color;
		paint.setColor(this.color);
	}

	@Override
	public void Move(float x, float y)
	{
		center_x += x;
		center_y += y;
	}
	
	public void MoveUp(int maxHeight) 
	{
		Move(0, -speed);
		// Adds maxHeight once the centre passes above the top, so the dot reappears lower down.
		if(center_y < 0)
			Move(0, maxHeight);
	}
	
	public void MoveAngle(double angle, float multiplierAngle)
  	{
  		center_x = (float)(center_x - speed * Math.sin(angle * multiplierAngle));
  		center_y = (float)(center_y - speed * Math.cos(angle * multiplierAngle));
  		/**back to the start point once above the top edge*/
		if(center_y < 0)
		{
			center_x = x0;
	  		center_y = y0;
		}
  	} 
	
	@Override
	public void Expanse(int width, int height)
	{
		// dissolve
		if(size >= maxSize)
		{
			alpha-=speed;// also color fade
			if(alpha <= 0) // regain
			{
				center_x = math.rndRange(0, width);
				center_y = math.rndRange(0, height);
				alpha = maxAlpha;
				size = 0;
			}
		}
		// out
		else
			size+=speed;
		paint.setAlpha(alpha);
		radius = size/2;
	}
	
	@Override
	public void Draw(Canvas canvas) 
	{
		canvas.drawCircle(center_x, center_y, radius, paint);
	}

}
