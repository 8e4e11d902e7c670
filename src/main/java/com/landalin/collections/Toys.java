/*
 * Keeps toy objects and passes vibration, movement, rotation and drawing on to each one. The two
 * shiftX overloads scroll the whole group sideways and add each shift to the public offsetX. They
 * can also wrap toys between the zero X of the first and last toys in the list.
 */
package com.landalin.collections;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.landalin.objects.Toy;

import java.util.ArrayList;
import java.util.List;

public class Toys 
{
	public Toys(int scr_width, int scr_height, float offset_pix_speed, float offset_pix_max)
	{
		scrWidth = scr_width;
		scrHeight = scr_height;
		
		offsetSpeed = offset_pix_speed;
		offsetMax = offset_pix_max;
		offsetX = 0.0f;
		offsetY = 0.0f;
		
		if(toys == null)
			toys = new ArrayList<Toy>();
	}
	
	List<Toy> toys;
	
	public float offsetX;
	public float offsetY;
	public float offsetSpeed;
	public float offsetMax;
	
	int scrWidth, scrHeight;	 

	
	public void Add(Bitmap img, int x, int y, int w, int h)
	{
		toys.add(new Toy(img, x, y, w, h));
	}
	
	public void Add(Toy toy)
	{
		toys.add(toy);
	}

	public void vibrateY()
	{
		for(Toy toy : toys)
			toy.vibrateY();
	}
	
	public void vibrateX()
	{
		for(Toy toy : toys)
			toy.vibrateX();
	}
	

	public void Destroy()
	{
		for(Toy toy : toys)
			toy.Destroy();
	}

	
	public void Move(float dX, float dY)
	{
		for(Toy toy : toys)
			toy.Move(dX, dY);
	}
	
	/**
	 * Steps by offsetSpeed times direction only while offsetX is below offsetMax, then returns
	 * false. offsetX always grows by offsetSpeed, whatever the direction.
	 */
	public boolean shiftX(int direction, boolean proportional)
 	{
		if (offsetX < offsetMax)
		{
			float x;
			
			for(Toy toy : toys)
			{
				x = toy.getX();
				if(proportional)
				{
					// A toy to the right of the last toy's zero X moves to the first toy's zero X,
					// and one to the left of the first moves to the last, so the row cycles within
					// that span.
					if (x > toys.get(toys.size()-1).getZeroX())
						x = toys.get(0).getZeroX();
					else if (x < toys.get(0).getZeroX())
						x = toys.get(toys.size()-1).getZeroX();
					toy.setX(x);
				}
				
				toy.Move(offsetSpeed * direction, 0.0f);
			}
			offsetX += offsetSpeed;
			return true;		
		}
		else
			return false;
	}
	
	/**
	 * Has no cap and always returns true. A negative distance lowers offsetX: shifts of 10 and
	 * then -4 take it from 0 to 6.
	 */
	public boolean shiftX(float distance, boolean proportional)
	{
		float x;
		for(Toy toy : toys)
		{
			x = toy.getX();
			if(proportional)
			{
				if (x > toys.get(toys.size()-1).getZeroX())
					x = toys.get(0).getZeroX();
				else if (x < toys.get(0).getZeroX())
					x = toys.get(toys.size()-1).getZeroX();
				toy.setX(x);
			}
			
			toy.Move(distance, 0.0f);
		}
		
		offsetX += distance;

		return true;		
	}	
 	
	
	public void Rotate(Canvas canvas, double angle, boolean showLine)
	{
		for(Toy toy : toys)
		{
			toy.Rotate(canvas, angle, showLine);
		}
	}
	
	public void Draw(Canvas canvas, boolean showLine)
	{
		for(Toy toy : toys)
			toy.Draw(canvas, showLine);
	}

}
