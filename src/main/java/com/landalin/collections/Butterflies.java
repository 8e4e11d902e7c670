/*
 * Keeps a list of sprites placed at random on the screen and passes each call for images, screen
 * size, movement, drawing and teardown on to every sprite in insertion order. The screen size is
 * fixed in the constructor and reused by Add and setScreenDims.
 */
package com.landalin.collections;

import android.content.res.TypedArray;
import android.graphics.Canvas;

import com.landalin.objects.Sprite;
import com.landalin.utilities.Mathematic;

import java.util.ArrayList;
import java.util.List;

public class Butterflies 
{
	List<Sprite> butterflies;
	
	Mathematic math;

	int scrWidth, scrHeight;
	
	
	public Butterflies(int scrWidth, int scrHeight)
	{
		if(math == null)
			math = new Mathematic();
		
		butterflies = new ArrayList<Sprite>();
		
		this.scrWidth = scrWidth;
		this.scrHeight = scrHeight;
		
	}
	
	public void Destroy()
	{
		if(butterflies != null)
		{
			for(Sprite butterfly : butterflies)
				butterfly.Destroy();
		}
		// Destroy has to be the last call, because Add, Move and Draw use the list without a null
		// check.
		butterflies = null;
		
		if(math != null)
			math = null;
	}
	
	public void Add(TypedArray imgs)
	{

		// x and y fall within the stored screen size, time is drawn from the 2 to 3 range and
		// angle from the 10 to 360 range.
		float x = math.rndRange(0, scrWidth);
		float y = math.rndRange(0, scrHeight);
		int time = math.rndRange(2, 3);
		float angle = math.rndRange(10, 360);
		butterflies.add(new Sprite(imgs, x, y, 1.0f, 5.0f, time, angle));
	}
	
	public void setImages(TypedArray imgs)
	{
		for(Sprite butterfly : butterflies)
		{
			butterfly.setImgs(imgs);
		}
	}

	/**
	 * Sends each sprite the size given to the constructor, not a newly measured one.
	 */
	public void setScreenDims()
	{
		for(Sprite butterfly : butterflies)
		{
			butterfly.setScreenDims(scrWidth, scrHeight);
		}
	}
	
	
	public void moveAngle()
	{
		for(Sprite butterfly : butterflies)
		{
			butterfly.MoveAngle();
		}
	}
	
	public void Move(float dx, float dy)
	{
		for(Sprite butterfly : butterflies)
		{
			butterfly.Move(dx, dy);
		}
	}
	

	public void Draw(Canvas canvas)
    {
		for(Sprite butterfly : butterflies)
		{
			butterfly.Draw(canvas);
		}
	}
	
}
