/*
 * Keeps cloud objects in one list and passes movement, drawing and teardown on to each one in
 * insertion order. The movement and drawing methods do nothing while the list is null. Add(Cloud)
 * creates a new list, so the group can be filled again after Destroy.
 */
package com.landalin.collections;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.landalin.objects.Cloud;

import java.util.ArrayList;
import java.util.List;

public class Clouds 
{
	public Clouds()
	{
		if(clouds == null)
			clouds = new ArrayList<Cloud>();
	}
	
	List<Cloud> clouds;
	
	public float offsetX;
	public float offsetY;
	public float offsetSpeed;
	public float offsetMax;
	
	int scrWidth, scrHeight;
	
	
	/**
	 * This overload does not recreate the list, so it only works while the list made by the
	 * constructor is still there.
	 */
	public void Add(Bitmap Img, float sprite_x, float sprite_y, int scr_width, int scr_height, float velocity)
	{
		clouds.add(new Cloud(Img, sprite_x, sprite_y, scr_width, scr_height, velocity));
	}

	public void Add(Cloud cloud)
	{
		if(clouds == null)
			clouds = new ArrayList<Cloud>();
		
		clouds.add(cloud);
	}
	
	
	public void Destroy()
	{
		if(clouds != null)
		{
			for(Cloud cloud : clouds)
				cloud.Destroy();
		}
		// With the list set to null, the guarded methods below do nothing until Add(Cloud) is
		// called again.
		clouds = null;
	}


	public void Move(float dX, float dY)
	{
		if(clouds != null)
		{
			for(Cloud cloud : clouds)
			{
				cloud.Move(dX, dY);
			}
		}
	}
	
	public void MoveRight(boolean invisible)
	{
		if(clouds != null)
		{
			for(Cloud cloud : clouds)
			{
				cloud.MoveRight(invisible);
			}
		}
	}
	
	public void MoveLeft(boolean invisible)
	{
		if(clouds != null)
		{
			for(Cloud cloud : clouds)
			{
				cloud.MoveLeft(invisible);
			}
		}
	}

	
	public void Draw(Canvas canvas)
	{
		if(clouds != null)
		{
			for(Cloud cloud : clouds)
			{
				cloud.Draw(canvas);
			}
		}
	}

}
