/*
 * GraphicTimer is the base for timers drawn on a canvas. It keeps the screen size and its center,
 * a stroked paint for shapes, a centered text paint, a ColorTheme, the string to show and a stored
 * time value, and subclasses implement Draw.
 */
package com.landalin.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.landalin.UI.ColorTheme;

public abstract class GraphicTimer {
    protected Paint paint;
    protected String strValue;
    protected Paint txtPaint;
    protected PointF center;
    int width;
    int height;
    ColorTheme colorTheme;
    long time;

    public GraphicTimer(){
        paint = new Paint();
        txtPaint = new Paint();
    }

    /**
     * center is half of the width and height, e.g. 400, 600 gives (200, 300).
     */
    public GraphicTimer (int screenWidth, int screenHeight, float textSize, float thick, ColorTheme theme) {
        // This path skips the no-argument constructor, so paint and txtPaint are still null here;
        // initPaints creates them.
        Init(screenWidth, screenHeight, textSize, thick, theme);
    }

    public void Init(int screenWidth, int screenHeight, float textSize, float thick, ColorTheme theme){
        width = screenWidth;
        height = screenHeight;
        colorTheme = new ColorTheme(theme);
        // Integer division truncates odd sizes, e.g. a width of 401 gives center x 200.
        center = new PointF(width/2, height/2);
        initPaints(textSize, thick);
    }

    public void setScreenSize(int screenWidth, int screenHeight, float thick){
        width = screenWidth;
        height = screenHeight;
        center = new PointF(width/2, height/2);
        // Only the stroke width is refreshed; colors and text size stay as Init set them.
        paint.setStrokeWidth(thick);
    }
    public void initPaints(float textSize, float thick){
        if(paint == null)
            paint = new Paint();
        paint.setColor(colorTheme.titleBackColor);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thick);
        if(txtPaint == null)
            txtPaint = new Paint();
        txtPaint.setColor(colorTheme.titleTxtColor);
        txtPaint.setStyle(Paint.Style.FILL);
        txtPaint.setTextAlign(Paint.Align.CENTER);
        txtPaint.setTextSize(textSize);
    }

    public void setColor(int color){paint.setColor(color);}
    public void setTypeface(Typeface typeface){txtPaint.setTypeface(typeface);}
    public void setStrValue(String str){strValue = str;}
    /**
     * The base only stores time; subclasses also reset their arc here.
     */
    public void setTime(long time){this.time = time;}
    public long getTime(){return this.time;}
    public abstract void Draw(Canvas canvas);
}
