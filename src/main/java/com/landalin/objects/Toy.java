/*
 * Draws a scaled bitmap that swings like a pendulum from the canvas top, optionally with a line
 * hanging down to it. rest_x and rest_y are the centre the vibrations swing about, and Move, setX
 * and setY shift it. zero_x and zero_y keep the start point. After setAmplitudeX or setAmplitudeY,
 * the matching vibrate method is called once per frame until it returns false.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.landalin.utilities.Mathematic;

public class Toy {
    Mathematic math;
    public Bitmap img; float zero_x, zero_y, rest_x, rest_y; int tx, ty; float x, y; float center_x, center_y;
    Paint P; float ampX, ampY; float stepAmpX, stepAmpY; float curAmpX, curAmpY; int timeX, timeY; float phaseX, phaseY;

    public void Destroy(){ img.recycle(); img = null; math = null; P = null; }

    public boolean inside(float aims_x, float aims_y){
        // The image bounds and the point are passed to math.inRect.
        if(math.inRect( (int) x, (int) y, (int) x+img.getWidth(), (int) y+img.getHeight(), aims_x, aims_y)) { return true; }
        return false;
    }

    public void setImg(Bitmap BMP){ this.img = Bitmap.createBitmap(BMP); }

    public Toy(Bitmap BMP, float zero_x, float zero_y, float scl ){
        this.img = Bitmap.createScaledBitmap(BMP,  (int)(BMP.getWidth()*scl), (int)(BMP.getHeight()*scl), false);
        setData(zero_x, zero_y);
    }

    public Toy(Bitmap BMP, float zero_x, float zero_y, int w, int h ){
        this.img = Bitmap.createScaledBitmap(BMP, w, h, false);
        setData(zero_x, zero_y);
    }

    /**
     * Both current and rest positions start at the zero point. P only strokes the string line.
     */
    private void setData(float Zero_x, float Zero_y){
        math = new Mathematic();
        zero_x = Zero_x; zero_y = Zero_y; rest_x = Zero_x; rest_y = Zero_y; x = zero_x; y = zero_y; tx=0; ty=0;
        P = new Paint(); P.setDither(true); P.setAntiAlias(true); P.setColor(Color.WHITE); P.setStyle(Paint.Style.STROKE); P.setStrokeWidth(1.0f); }

    public void Move(float dx, float dy) {
        this.x += dx; this.y += dy; this.rest_x += dx; this.rest_y += dy; }

    public float getX(){ return this.x; }
    public float getZeroX(){ return this.zero_x; }
    public float getY() {  return this.y;  }
    public void setX(float X){ this.x = X; this.rest_x = x; }
    public void setY(float Y){ this.y = Y; this.rest_y = y; }

    public void setAmplitudeX( float amp, float stepAmp, int time, float phase){
        this.ampX = amp; this.curAmpX = this.ampX; this.stepAmpX = stepAmp; this.timeX=time; this.phaseX=phase;  }

    public void setAmplitudeY( float amp, float stepAmp, int time, float phase){
        this.ampY = amp; this.curAmpY = this.ampY; this.stepAmpY = stepAmp; this.timeY=time; this.phaseY=phase;  }


    /**
     * ty counts in degrees and advances by stepAmpY, truncated. The amplitude is ampY * exp(phaseY
     * * ty), so a negative phaseY damps it. With ampY 10, phaseY -0.01 and stepAmpY 10, the first
     * call gives ty 10, amplitude about 9.05, and y = rest_y + 1.57. When ty reaches timeY, ty
     * resets and y keeps its last value.
     */
    public boolean vibrateY(){
        ty = (int) (ty+stepAmpY);
        if (ty<timeY){
            curAmpY = (float) (ampY * Math.exp( phaseY * ty));
            y = (float) (rest_y + curAmpY * Math.sin( ty * Math.PI / 180));
            return true;
        }else{ this.ty = 0; return false; }
    }

    /**
     * Cosine is used here, so x sits near rest_x + ampX at the start rather than at rest.
     */
    public boolean vibrateX(){
        tx = (int) (tx+stepAmpX);
        if (tx<timeX){
            curAmpX = (float) (ampX * Math.exp( phaseX * tx));
            x = (float) (rest_x + curAmpX * Math.cos( tx * Math.PI / 180));
            return true;
        }else{ tx = 0; return false; }
    }

    public void Rotate(Canvas canvas, double angle, boolean showLine){
        canvas.save();
        // The pivot is at the image's horizontal centre on the canvas top edge, so the toy swings
        // about its hanging point.
        canvas.rotate((float)angle, this.x + this.img.getWidth()/2, 0);
        this.Draw(canvas, showLine);
        canvas.restore();
    }

    public void Draw(Canvas canvas, boolean showLine){
        if(showLine) {
            // The line runs from the top edge at the image's centre down to the image's top.
            canvas.drawLine(this.x + this.img.getWidth() / 2, 0,
                    this.x + this.img.getWidth() / 2, this.y, this.P);
        }
        canvas.drawBitmap(this.img, this.x, this.y, null);
    }
}
