/*
 * CircleIndicator draws a stroked progress arc that starts at the top of a circle around the
 * screen center and grows by angleSpeed degrees per tick, with a value string centered inside.
 * Init, or the sized constructor, sets up the paints from a ColorTheme and computes the oval, the
 * inset circle and radPoints from diam and the stroke width. The no-argument constructor only
 * creates paints, so Init must run before Draw. setTime restarts the arc, and setStrValue measures
 * the text for vertical centering.
 */
package com.landalin.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.landalin.UI.ColorTheme;

public class CircleIndicator extends GraphicTimer {
    protected RectF oval;
    RectF circle;
    float radPoints;
    public float fullAngle;
    public float startZeroAngle;
    float startAngle;
    float endAngle;
    float angleStep;
    Paint ovalPaint;
    Paint circlePaint;
    int thick;
    protected float yTextOffset;
    protected float circleAngle;
    float circleAngleSpeed;

    String curTime;
    protected float angle;
    protected float angleSpeed;

    public CircleIndicator(){
        super();
        ovalPaint = new Paint();
        circlePaint = new Paint();
    }
    public CircleIndicator(int screenWidth, int screenHeight, int diam, float textSize, int thick, ColorTheme theme ){
        super(screenWidth, screenHeight, textSize, thick, theme);
        Init(screenWidth, screenHeight, diam, textSize, thick, theme);
    }

    public void Init(int screenWidth, int screenHeight, int diam, float textSize, int thick, ColorTheme theme){
        // super.Init receives the thick field as it was before this call, 0 the first time. The
        // next two steps store the new thick and set it on paint, so setCircleRect, which reads
        // the stroke width, sees the new value.
        super.Init(screenWidth, screenHeight, textSize, this.thick, theme);
        this.thick = thick;
        paint.setStrokeWidth(thick);
        setCircleRect(diam);
        startZeroAngle = 270;
        if(ovalPaint == null)
            ovalPaint = new Paint();
        ovalPaint.setColor(colorTheme.softLightColor);
        ovalPaint.setStyle(Paint.Style.STROKE);
        // The background ring is 14 pixels wider than the progress arc.
        ovalPaint.setStrokeWidth(paint.getStrokeWidth()+14);
        if(circlePaint == null)
            circlePaint = new Paint();
        circlePaint.setColor(colorTheme.hilightText);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * oval spans diam on each side of center, so diam works as a radius: center (200, 300) and
     * diam 150 give (50, 150, 350, 450). With stroke 10, diag is 26, circle is inset to (76, 176,
     * 324, 424) and radPoints is 130.5.
     */
    private void setCircleRect(int diam){
        oval = new RectF();
        oval.left = center.x-diam;
        oval.top = center.y-diam;
        oval.right = center.x+diam;
        oval.bottom = center.y+diam;
        float diag = paint.getStrokeWidth()+16;
        radPoints = diam-0.75f*diag;
        circle = new RectF();
        circle.left = center.x-diam+diag;
        circle.top = center.y-diam+diag;
        circle.right = center.x+diam-diag;
        circle.bottom = center.y+diam-diag;
    }

    public void setScreenSize(int screenWidth, int screenHeight, int diam, int thick){
        super.setScreenSize(screenWidth, screenHeight, thick);
        this.thick = thick;
        paint.setStrokeWidth(thick);
        setCircleRect(diam);
    }

    public void setCenterX(float centerX, int diam){
        // Only x changes; both rectangles are rebuilt around the new center with the current y.
        center.x = centerX;
        setCircleRect(diam);
    }

    public float getCenterX(){return center.x;}
    public float getCenterY(){return center.y;}

    public void setCircleAngleSpeed(float circleAngleSpeed){
        this.circleAngleSpeed = circleAngleSpeed;
    }

    @Override
    public void setTime(long time){
        super.setTime(time);
        // A new time restarts the arc at 0 with one degree per tick, so 360 ticks close the
        // circle.
        angleSpeed = 1;
        angle = 0;
    }

    @Override
    public void setStrValue(String str){
        super.setStrValue(str);
        Rect bounds = new Rect();
        // strValue must be non-null here. Half the text bound height, by integer division, is
        // added to center.y in Draw to center the text vertically, e.g. bounds 41 high give 20.
        txtPaint.getTextBounds(strValue, 0, strValue.length(), bounds);
        yTextOffset = bounds.height()/2;
    }

    public void tick(){
        angle += angleSpeed;
    }

    public void setAngle(float angle){
        this.angle = angle;
    }

    public void updateCircle(){
        circleAngle += circleAngleSpeed;
    }

    public void setCircleAngle(float angle){
        this.circleAngle = angle;
    }

    public void toStart(){
        angle = 0;
    }

    public void Draw(Canvas canvas){
        Log.e("center.x= ", Float.toString(center.x));
        Log.e("center.y= ", Float.toString(center.y));
        Log.e("angle= ", Float.toString(angle));
        // 270 degrees is 12 o'clock on an Android canvas, and positive sweeps go clockwise. Only
        // the arc and the text are drawn here, not ovalPaint or circlePaint.
        canvas.drawArc(oval, 270, angle, false, paint);
        if(strValue != null)
            canvas.drawText(strValue, center.x, center.y+yTextOffset, txtPaint);
    }


}
