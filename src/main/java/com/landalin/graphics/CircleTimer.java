/*
 * CircleTimer draws a timer face around the screen center: a wide background ring, a progress arc
 * from 12 o'clock whose sweep grows on tick, a filled wedge inside it driven separately by
 * updateCircle, and a centered string. The constructor builds the paints and, from diam and the
 * stroke width, the outer oval and the inset circle. setStrValue must be called before Draw, which
 * draws the text without a null check.
 */
package com.landalin.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.landalin.UI.ColorTheme;

public class CircleTimer extends GraphicTimer {
    RectF oval;
    RectF circle;
    float radPoints;
    float yTextOffset;
    Paint ovalPaint;
    Paint circlePaint;
    int thick;
    float circleAngle;
    float circleAngleSpeed;

    String curTime;
    float angle;
    float angleSpeed;

    public CircleTimer(int screenWidth, int screenHeight, int diam, float textSize, int thick, ColorTheme theme){
        super(screenWidth, screenHeight, textSize, thick, theme);
        this.thick = thick;
        // The stroke width is set before setCircleRect because the inset of circle is computed
        // from it.
        paint.setStrokeWidth(thick);
        setCircleRect(diam);
        angle = 0;
        ovalPaint = new Paint();
        ovalPaint.setColor(colorTheme.softLightColor);
        ovalPaint.setStyle(Paint.Style.STROKE);
        ovalPaint.setStrokeWidth(paint.getStrokeWidth()+14);
        circlePaint = new Paint();
        circlePaint.setColor(colorTheme.hilightText);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * diam acts as a radius, and circle is inset from oval by the stroke width plus 16 on every
     * side.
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
        // Restarts the progress arc only; circleAngle is left as it was.
        angleSpeed = 1;
        angle = 0;
    }

    @Override
    public void setStrValue(String str){
        super.setStrValue(str);
        Rect bounds = new Rect();
        txtPaint.getTextBounds(strValue, 0, strValue.length(), bounds);
        // Integer division halves the text height used to center the text vertically on center.y.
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
        // The ring goes first so the arc paints over it. Passing true for useCenter makes the
        // wedge a filled pie slice of circleAngle degrees.
        canvas.drawOval(oval, ovalPaint);
        canvas.drawArc(oval, 270, angle, false, paint);
        canvas.drawArc(circle, 270, circleAngle, true, circlePaint);
        canvas.drawText(strValue, center.x, center.y+yTextOffset, txtPaint);
    }


}
