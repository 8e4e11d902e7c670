/*
 * Represents a 200-pixel square sprite drawn with its own Paint so that its alpha can change. It
 * can be moved, nudged sideways up to a limit, and drawn scaled or rotated about its center. The
 * center (center_x, center_y) follows every position change, and the canvas transforms pivot on
 * it.
 */
package com.landalin.bin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Flower {
    private Bitmap flower;
    public int size;
    public int direction;
    public float speed;
    public float offsetX;
    public float offsetMax;
    public float offsetY;
    public float offsetSpeed;
    float X;
    float Y;
    float center_x;
    float center_y;
    public float angle;
    public float scale;
    int alphaStep;
    int alpha;
    Paint paint = new Paint();



    public Flower(Bitmap img, float X, float Y, int size, float speed, int dir){
        // The bitmap is always scaled to 200×200, whatever size is passed in; the fixed center
        // offset of 100 in setParametrs depends on this.
        this.flower =  Bitmap.createScaledBitmap(img, 200, 200, true);
        setParametrs(X, Y, size, speed, dir);
    }
    /**
     * Resets the sprite to full opacity and zero angle. alphaStep is speed divided by 0.05 and
     * truncated, so a speed of 0.5 gives 10.
     */
    public void setParametrs(float X, float Y, int size, float speed, int dir){
        this.size = size;
        this.speed = speed;
        angle = 0;
        this.direction = dir;



        center_x = X + 100;
        center_y = Y + 100;
        this.X = X;
        this.Y = Y;
        alpha = 255;
        alphaStep = (int)(speed/0.05);
        paint.setAlpha(255);
    }
    public Bitmap getImg(){
        return flower;
    }
    public void setAlpha(int alpha){
        this.alpha = alpha;
        this.paint.setAlpha(this.alpha);
    }
    public void setXY(float x, float y) {
        this.X = x;
        this.Y = y;
        // Half the bitmap's width and height is 100, which matches the offset used in
        // setParametrs.
        this.center_x = x + this.flower.getWidth() / 2;
        this.center_y = y + this.flower.getHeight() / 2;
    }
    public void setOffsetX(int offset){
        this.offsetX = offset;
    }
    public void setMaxOffset(int max){
        this.offsetMax = max;
    }
    public void setOffsetSpeed(float sp){
        this.offsetSpeed = sp;
    }
    /**
     * Moves the sprite by offsetSpeed in the sign of dir while offsetX is below offsetMax, and
     * returns whether it moved. offsetX always grows by the unsigned offsetSpeed, so sideways
     * travel counts toward the limit in either direction; a dir of 0 never moves the sprite.
     */
    public boolean shiftX(int dir){
        boolean drop = false;
        if (this.offsetX<this.offsetMax && dir!=0){
            this.Move(this.offsetSpeed*dir, 0);
            drop = true;
            this.offsetX += this.offsetSpeed;
        }
        return drop;
    }
    /**
     * Unlike the int overload, this one adds the signed shift to offsetX, so a negative shift
     * lowers the running total. Only the check made before the move limits it, so the last step
     * can carry offsetX past offsetMax.
     */
    public boolean shiftX(float shift_X){
        boolean drop = false;
        if (this.offsetX<this.offsetMax){
            this.Move(shift_X, 0);
            drop = true;
            this.offsetX += shift_X;
        }
        return drop;
    }
    public void Move(float x, float y){
        X += x;
        Y += y;
        center_x += x;
        center_y += y;
    }

    public void Draw(Canvas canvas){
        canvas.drawBitmap(flower, X, Y, paint);
    }

    /**
     * save and restore limit the scale and rotation to this draw. The rotation is direction ×
     * angle, so a direction of -1 turns the sprite the other way. The scale and angle used here
     * are the parameters, not the fields of the same name.
     */
    public void ScaleRotate(Canvas canvas, float scale, float angle){
        canvas.save();
        canvas.scale(scale, scale, center_x, center_y);
        canvas.rotate (this.direction*angle, center_x, center_y);
        this.Draw(canvas);
        canvas.restore();
    }
    public void Scale(Canvas canvas, float scale){
        canvas.save();
        canvas.scale(scale, scale, center_x, center_y);
        this.Draw(canvas);
        canvas.restore();
    }

}
