/*
 * Draws a rectangular title bar with a text label centred in it. Both constructors measure the
 * text with the title paint, place the box at the origin and derive the label's anchor from the
 * box size; setLeftTop moves the box and recomputes the anchor. The constructor without a
 * background colour creates no background paint, so Draw then renders only the text.
 */
package com.landalin.UI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class Title {
	int  titleX, titleY;
	float left, top, right, bottom;
	int height, width;
	
	String title;
	Typeface face;
	Paint backPaint, titlePaint;
	
	int backColor, titColor;
	float titSize;
	

	public void Destroy(){
		title=null;
		face=null;
		titlePaint=null;
		backPaint=null;
	}
	
	public Title(String title, Typeface face, float titSize, int titColor, int backColor, int width, int height){
		this.title=title;
		this.face=face;
		this.titSize=titSize;
		this.titColor=titColor;
		this. backColor=backColor;
		this.width=width;
		this.height=height;
		
		backPaint=new Paint();
		backPaint.setDither(true);	
		backPaint.setAntiAlias(true);
		backPaint.setColor(backColor);
		backPaint.setStyle(Paint.Style.FILL);
		
		titlePaint=new Paint();
		titlePaint.setDither(true);	
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(titColor);
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setTypeface(face);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setTextSize(titSize);
		Rect r= new Rect();
		// With centre alignment titleX is the horizontal middle; the text height centres the
		// baseline, so a box 100 high with text 30 pixels tall gives titleY 65.
		titlePaint.getTextBounds(title, 0, title.length(), r);
		
		left=0;
		top=0;
		titleX=(int)(left+width/2);
		titleY=(int)(top+height/2+r.height()/2);
		right=left+width;
		bottom=top+height;
	}
	
public Title(String title, Typeface face, float titSize, int titColor, int width, int height){
		this.title=title;
		this.face=face;
		this.titSize=titSize;
		this.titColor=titColor;
		this.width=width;
		this.height=height;
		
		titlePaint=new Paint();
		titlePaint.setDither(true);	
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(titColor);
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setTypeface(face);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setTextSize(titSize);
		Rect r= new Rect();
		titlePaint.getTextBounds(title, 0, title.length(), r);
		
		left=0;
		top=0;
		titleX=(int)(left+width/2);
		titleY=(int)(top+height/2+r.height()/2);
		right=left+width;
		bottom=top+height;
	}
	
	
	/**
	 * The anchor is not remeasured here, so the vertical offset still comes from the previous text
	 * until setLeftTop runs.
	 */
	public void setTitle(String title){
		this.title=title;
	}
	
	/**
	 * Recomputes right, bottom and the text anchor from the new corner, measuring the current
	 * title again.
	 */
	public void setLeftTop(float left, float top){
		this.left=left;
		this.top=top;	
		
		right=this.left+width;
		this.bottom=top+height;
		Rect r= new Rect();
		titlePaint.getTextBounds(title, 0, title.length(), r);
		
		
		titleX=(int)(this.left+width/2);
		titleY=(int)(this.top+height/2+r.height()/2);
		}
	
	/**
	 * Shifts only the text anchor; the background rectangle and the value from getBottom stay
	 * where they were.
	 */
	public void Move(int shiftX, int shiftY){
		titleX+=shiftX;
		titleY+=shiftY;
	}
	
	public float getHeight(){
		return height;
	}
	
	public float getBottom(){
		return bottom;
	}
	
	public void setColors(ColorTheme colorTheme){
		backPaint.setColor(colorTheme.titleBackColor);
		titlePaint.setColor(colorTheme.titleTxtColor);
	}
	public void setButtons(Bitmap leftButton, Bitmap rightButton){
		
	}
	
	public void setBackColor(int backColor){
		backPaint.setColor(backColor);
	}
	
	public void Draw(Canvas canvas){
		// Skipped for titles built without a background colour.
		if (backPaint!=null)
			canvas.drawRect(left, top, left+width, top+height, backPaint);
		canvas.drawText(title, titleX, titleY, titlePaint);
	}
	
}
