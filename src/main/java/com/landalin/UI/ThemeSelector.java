/*
 * Shows a theme picker window: the current theme's image sits in the middle with an "Ok" label
 * drawn over it, and each theme from the TypedArray becomes a clickable item on a ring around it.
 * The constructor builds all items and then recycles the array, so the caller cannot read it
 * afterwards. A click is resolved by clickedItem, which also enables the Ok label; setCurrentTheme
 * then copies the chosen item's image into the centre item. setProImgs locks a range of items with
 * a small overlay image, and unLockAll frees them all again.
 */
package com.landalin.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.landalin.utilities.Mathematic;

public class ThemeSelector extends Window {
	
	protected Item themeItems [];
	public Item currentTheme;
	int size;
	int center_x, center_y;
	int radius;
	Paint okPaint ;
	Rect okRect;
	
	boolean  okEnabled=false;
	
	Context context;
	
	Paint mainBackPaint;
	int currentColor;
		
	
	public ThemeSelector(TypedArray themes, float titSize, int centerX, 
			int centerY, int width, int height, int barWidth, 
			int radius, ColorTheme colorTheme){
		super(centerX, centerY, width, height, barWidth, radius, colorTheme, true);
		
		Drawable drawable;
		// colorTheme.theme picks the centre image; an index past the end of the array gives an
		// item with no bitmap.
		if (colorTheme.theme<themes.length()) drawable=themes.getDrawable(colorTheme.theme);
		else drawable=null;
		
		// The drawable is cast to BitmapDrawable, so each theme entry is expected to be a bitmap
		// resource; the centre item is width/4 across, the same size as the ring items.
		if (drawable!=null) currentTheme=new Item(((BitmapDrawable)drawable).getBitmap(),
	  				 	   centerX, centerY, width/4);
		else currentTheme=new Item(centerX, centerY, width/4);
		
    	themeItems=new Item[themes.length()];
    	
    	// For width 300 the items are 75 pixels across on a ring of radius 100. The angle step
    	// uses integer division: 4 themes give 90 degrees, 7 give 51.
    	int r=width/4;
    	int ringRadius=width/3;
    	int angle =360/themeItems.length;
    	
    	
    	// items are placed on a ring around the current theme
        for (int i = 0; i<themeItems.length; i++)
        {
        	drawable=themes.getDrawable(i);
        	
        	// Angle 0 is to the right of centre, and since screen y grows downward, larger angles
        	// go clockwise.
        	int itemX=(int)(centerX+ringRadius*Math.cos(Math.toRadians(angle*i)));
        	int itemY=(int)(centerY+ringRadius*Math.sin(Math.toRadians(angle*i)));
        	
        	themeItems[i]=new Item(((BitmapDrawable)drawable).getBitmap(), 
        			itemX, itemY, r);
        }
        
        //ok:
        
    	okPaint= new Paint();
		okPaint.setDither(true);	
		okPaint.setAntiAlias(true);
		okPaint.setColor(Color.WHITE);
		okPaint.setTextSize(titSize);
		okPaint.setTextAlign(Paint.Align.CENTER);
		okPaint.setTypeface(Typeface.DEFAULT_BOLD);
		okPaint.setStyle(Paint.Style.FILL);
		
		okRect= new Rect();
		// Only the height of these bounds is used, to centre the Ok label vertically in Draw.
		okPaint.getTextBounds("Ok", 0, 2, okRect);
      

		// Ok starts dimmed at alpha 150 and stays so until clickedItem hits an item.
		okDisable();
		
		// Recycled last, after every getDrawable call, because a TypedArray must not be read after
		// recycle.
		themes.recycle();
		}
	
	public void okEnable(){
		okEnabled=true;
		okPaint.setAlpha(255);
	}
	
	public void okDisable(){
		okEnabled=false;
		okPaint.setAlpha(150);
	}
	 public boolean okEnabled(){
		return okEnabled;
	}
	
	/**
	 * Both ends are included, so setProImgs(img, 2, 4) locks items 2, 3 and 4.
	 */
	public void setProImgs(Bitmap img, int start, int stop){
		for (int i=start; i<stop+1; i++)
         	(this.themeItems[i]).setProImg(img);
     }
	
	protected void setCurItemImg(Bitmap img){
		currentTheme.setImg(img);
	}
	
	@Override
	public void setBorderColor(int color){
		borderPaint.setColor(color);
	}
	
	/**
	 * Rescales the chosen ring item's bitmap to the centre item's size; selectedTheme must be a
	 * valid index, such as one returned by clickedItem.
	 */
	public void setCurrentTheme(int selectedTheme){
		currentTheme.setImg((themeItems[selectedTheme]).getImg());
	}
			
	
	/**
	 * Returns the first item whose circle contains the point, or -1; a hit enables Ok, while a
	 * miss leaves the Ok state as it was.
	 */
	public int clickedItem(float x, float y){
		int i;
		for (i=0; i<themeItems.length; i++)
		{
			if (themeItems[i].Click(x, y)) {
				okEnable();
				return i;
			}
		}
		return -1;
	}
	
	public boolean isLocked(int clicked){
		return themeItems[clicked].locked;
	}
	
	/**
	 * Clearing proImg as well as locked removes the overlay, since Item.Draw shows it only when
	 * both are set.
	 */
	public void unLockAll(){
		for (int i=0; i<themeItems.length; i++){
			themeItems[i].locked=false;
			themeItems[i].proImg=null;
		}
	}
			
	
	public class Item{
		Bitmap img, proImg;
		Mathematic math=new Mathematic();
		int center_x, center_y;
		int size;
		int radius;
		Boolean locked;
		
		public Item(int center_x, int center_y, int size){
			this.center_x = center_x;
      		this.center_y = center_y;
      		this.size=size;
      		radius=size/2;
      		
		}
		public Item(Bitmap img, int center_x, int center_y, int size){
      		this.center_x = center_x;
      		this.center_y = center_y;
      		this.size=size;
      		radius=size/2;
      		locked=false;
      		
      		this.img=Bitmap.createScaledBitmap(img, this.size, this.size, false);
      		}
      	public void setItem(int w){
      		
      	}
      	
		
      	public void setImg(Bitmap img){
      		this.img=Bitmap.createScaledBitmap(img, this.size, this.size, false);
      	}
      	
      	/**
      	 * The overlay is a third of the item's size, scaled with filtering, and Draw places it at
      	 * the item's top-left corner.
      	 */
      	protected void setProImg(Bitmap img){
      		locked=true;
      		proImg=Bitmap.createScaledBitmap(img, size/3, size/3, true);
      	}
      	
      	public Bitmap getImg(){
      		return img;
      	}
      	
		/**
		 * The hit circle has radius size/2 around the item's centre and is tested by
		 * Mathematic.inCircle.
		 */
		public boolean Click(float mPosX, float mPosY){
			return math.inCircle(radius, center_x, center_y, mPosX, mPosY);
		}
      	
      	public void Draw(Canvas canvas){
      		// With size 75 the radius is 37, so the bitmap spans centre−37 to centre+38. An item
      		// built without an image draws nothing.
      		if (img!=null) canvas.drawBitmap(img, center_x-radius, center_y-radius, null);
      		if (proImg!=null){
      			if (locked) canvas.drawBitmap(proImg, center_x-radius, center_y-radius, null);
      		}
      		
      	}
      	
		public void DrawOk(Canvas canvas) {
			
		}
      		
		
	}
	
@Override
public void Draw(Canvas canvas){
	super.Draw(canvas);
	currentTheme.Draw(canvas);
	// Draw order sets layering: window frame first, then the centre image, the Ok label over it
	// with its baseline pushed down by half the text height, and the ring items last.
	canvas.drawText("Ok", currentTheme.center_x, currentTheme.center_y+okRect.height()/2, okPaint);
	
	for (Item item: themeItems)
			item.Draw(canvas);
}

	
}
