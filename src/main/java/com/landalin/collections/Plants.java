/*
 * Keeps plant objects and moves them as a group. ShiftX scrolls them sideways in fixed steps until
 * the public offsetX reaches offsetMax, and nothing here resets it. Wrapping uses the zero_x of
 * the first and last plants as bounds, so insertion order matters.
 */
package com.landalin.collections;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.landalin.objects.Plant;

import java.util.ArrayList;
import java.util.List;

public class Plants 
{
	public Plants(int scr_width, int scr_height, float offset_pix_speed, float offset_pix_max)
	{
		scrWidth = scr_width;
		scrHeight = scr_height;
		
		offsetSpeed = offset_pix_speed;
		offsetMax = offset_pix_max;
		offsetX = 0.0f;
		offsetY = 0.0f;
		
		if(plants == null)
			plants = new ArrayList<Plant>();
	}
	
	List<Plant> plants;
	
	public float offsetX;
	public float offsetY;
	public float offsetSpeed;
	public float offsetMax;
	
	int scrWidth, scrHeight;	 

	
	public void Add(Bitmap Img, int x, int y, int width, int height, float koeff, float ampX, float ampY, float stepAmp, int time)
	{
		plants.add(new Plant(Img, x, y, width, height, koeff, ampX, ampY, stepAmp, time));
	}
	
	public void Add(Plant plant)
	{
		plants.add(plant);
	}
	

	public void Destroy()
	{
		for(Plant plant : plants)
			plant.Destroy();
	}


	public void Move(float dX, float dY)
	{
		for(Plant plant : plants)
		{
			plant.Move(dX, dY);
		}
	}


	private void MoveToScreen(Plant plant)
	{
		if (plant.X > plants.get(plants.size()-1).zero_x)
			plant.X = plants.get(0).zero_x;
		else if (plant.X < -plant.firImg.getWidth())
			plant.X = plants.get(0).zero_x;
	}
	
	
	/**
	 * Returns false and moves nothing once offsetX reaches offsetMax. With speed 4 and max 10
	 * there are three steps: 0→4→8→12, then false. offsetX grows even when direction is -1.
	 */
	public boolean ShiftX(int direction, boolean proportional)
	{
		if (offsetX < offsetMax)
		{
			for(Plant plant : plants)
			{
				// A plant past the last plant's zero_x is sent to the first plant's zero_x, and
				// one before the first is sent to the last. This happens before the step is
				// applied.
				if(proportional)
				{
					if (plant.X > plants.get(plants.size()-1).zero_x)
						plant.X = plants.get(0).zero_x;
					else if (plant.X < plants.get(0).zero_x)
						plant.X = plants.get(plants.size()-1).zero_x;
				}
				
				plant.Move(offsetSpeed * direction, 0.0f);
			}
			offsetX += offsetSpeed;
			return true;
		}
		else
			return false;
	}
	
	
	public void Draw(Canvas canvas)
	{
		for(Plant plant : plants)
		{
			plant.Draw(canvas);
		}
	}

}
