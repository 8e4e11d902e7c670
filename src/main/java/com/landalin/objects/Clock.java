/*
 * Draws the current time as centred text at a point stored both in pixels and as a fraction of the
 * screen size. It can blur the text and outline the text box to help with placement. A font-metric
 * offset turns the wanted vertical centre into the baseline that drawText needs. Only the
 * constructors that take a typeface build the paint. setDimens must run before Move or any
 * placement, because these scale by or divide by the stored screen size.
 */
package com.landalin.objects;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.landalin.utilities.Mathematic;
import com.landalin.utilities.Time;

public class Clock {

	float scaleFactor;
	Paint cPaint, rPaint;
	String strTime;
	int alpha, blur;
	int color;
	float size;
	int scrWidth, scrHeight;
	float center_x, center_y;
	PointF relCenter;
	long time;
	Point ss;
	Rect clockRect;
	Mathematic math;
	boolean time12, setPosAndSize;
	
	/**
	 * Leaves the paint, relCenter and math unset, so sizing, placement and drawing need one of the
	 * other constructors.
	 */
	public Clock() 
	{
		setPosAndSize = false;
	}
	
	public Clock(Context context, Typeface TF, int isize, int color, int ialpha, int iblur) 
	{
		scaleFactor = 1.0f;
		math = new Mathematic();
		size = isize;
		this.color = color;
		alpha = ialpha;
		blur = iblur;
		relCenter = new PointF(0.0f, 0.0f);
		time12 = false;
		initPaint(TF, size, color, alpha, blur);
	}
	
	public Clock(Typeface TF, float size, int color) 
	{
		scaleFactor = 1.0f;
		math = new Mathematic();		
		this.size = size;
		this.color = color;
		alpha = 255;
		blur = 0;
		relCenter = new PointF(0.0f, 0.0f);
		time12 = false;
		initPaint(TF, size, color, alpha, blur);
	}
	
	public void setTime12Format(boolean time12)
	{
		this.time12 = time12;
	}
	
	public void setPosAndSize()
	{
		setPosAndSize = true;
	}
	
	public void Destroy()
	{
		clockRect = null;
		math = null;
		cPaint = null;
		rPaint = null;
		relCenter = null;
	}
	
	public void setScaleFactor(float iScaleFactor)
	{
		// Multiplies the current text size, so factors compound: size 40 scaled by 1.5 twice
		// becomes 90, while getScaleFactor reports only the last 1.5.
		scaleFactor = iScaleFactor;
		float textSize = cPaint.getTextSize();
		cPaint.setTextSize(textSize * scaleFactor);
	}
	
	public float getScaleFactor()
	{
		return scaleFactor;
	}
	
	public float getSize()
	{
		return cPaint.getTextSize();
	}
	
	public void setSize(float isize)
	{
		cPaint.setTextSize(isize);
	}
	
	public void setFont(Typeface TF)
	{
		cPaint.setTypeface(TF);
	}
	
	private void setRelCenter(float relX, float relY)
	{
		relCenter.x = relX;
		relCenter.y = relY;
		setXY(relCenter.x * scrWidth
				, relCenter.y * scrHeight);
	}
	
	public void setDimens(PointF relCenter, Point scrSize)
	{
		scrWidth = scrSize.x;
		scrHeight = scrSize.y;
		setRelCenter(relCenter.x, relCenter.y);
	}
	
	/**use center*/
	private void setXY(float x, float y) 
	{
		center_x = x;
		Paint.FontMetrics fm = cPaint.getFontMetrics(); // use for caculate 
		// ascent is negative and descent positive, so this lowers the baseline by half the glyph
		// height; with ascent -40 and descent 10, the baseline sits 15 px below y.
		center_y = y - (fm.ascent + fm.descent) / 2 ;
	}

	public PointF getRelCenter()
	{
		return relCenter;
	}
	
	private void initPaint(Typeface TF, float isize, int icolor, int ialpha, int iblur)
	{
		cPaint = new Paint();
		cPaint.setDither(true);
		cPaint.setAntiAlias(true); // Set paint features
		// These calls read the fields, not the parameters, so constructors must set size, color,
		// alpha and blur first; a blur of 0 adds no mask filter.
		if(blur != 0)
	    cPaint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
		cPaint.setColor(color);
		cPaint.setStyle(Paint.Style.FILL);
		cPaint.setAlpha(alpha);
		cPaint.setTextSize(size);
		cPaint.setTextAlign(Paint.Align.CENTER);/**be center*/
		cPaint.setTypeface(TF);
		Paint.FontMetrics fm = cPaint.getFontMetrics(); // use for caculate 
		// center_y is still 0 here; setXY overwrites it when setDimens places the clock.
		center_y -= (fm.ascent + fm.descent) / 2;
		strTime = Time.getCurrentTime();
		clockRect = new Rect();
		// test rect paint
		rPaint = new Paint();
		rPaint.setDither(true);
		rPaint.setAntiAlias(true);
		rPaint.setColor(Color.MAGENTA);
		rPaint.setStyle(Paint.Style.STROKE);
		rPaint.setAlpha(255);
		rPaint.setStrokeWidth(3.0f);
		rPaint.setTextSize(50.0f);
	}
	
	public void Move(float x, float y)
	{
		center_x += x;
		center_y += y;
		// Keeps relCenter in step with the pixel centre, so getRelCenter reports the moved
		// position.
		relCenter.x = center_x/scrWidth;
		relCenter.y = center_y/scrHeight;
	}
	
	public boolean inSide(float x, float y)
	{
			// Rebuilds the box from the last drawn string before testing the point with
			// Mathematic.inRect.
			setClockRect(strTime);
			if(math.inRect(clockRect.left, clockRect.top
					, clockRect.right, clockRect.bottom , x, y))
			{
				return true;
			}
			else
				return false;
	}
	
	public void setClockRect(String data)
	{
		// Only the width and height of the measured bounds are kept; the box is rebuilt with its
		// bottom on the baseline, so a 200x50 text at (300, 400) gives left 200, right 400, top
		// 350 and bottom 400. The length is read from strTime, so data must be at least that long.
		cPaint.getTextBounds(data, 0, strTime.length(), clockRect);
		int clocktimeWidth = clockRect.right - clockRect.left;
		int clocktimeHeight = clockRect.bottom - clockRect.top;
		/*define time rect*/
		clockRect.left = (int)(center_x - clocktimeWidth/2);
		clockRect.right = (int)(center_x + clocktimeWidth/2);
		clockRect.top = (int)(center_y - clocktimeHeight);
		clockRect.bottom = (int)(center_y);
	}
	
	public void Draw(Canvas canvas)
	{
		// The time is read again on every frame, so the text follows the clock without a separate
		// timer.
		if(time12)
			strTime = Time.getTime12(System.currentTimeMillis());
		else
		strTime = Time.getCurrentTime();
	
		canvas.drawText(strTime, center_x, center_y, cPaint);
		
		// After setPosAndSize() has been called, the magenta outline is drawn on every frame.
		if(setPosAndSize)
		{
			setClockRect(strTime);
			canvas.drawRect(clockRect, rPaint);
		}
	}

}
