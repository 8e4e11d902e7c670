/*
 * Effect is the base of animated canvas effects: it holds the screen width and height and a
 * Mathematic helper. Subclasses supply object setup from one bitmap or a TypedArray of drawables,
 * position and speed randomizing, and per-frame update and draw.
 */
package com.landalin.effects;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.landalin.utilities.Mathematic;

public abstract class Effect {
    int width;
    int height;
    Mathematic math;

    public Effect(){
        math = new Mathematic();
    }
    /**
     * Only the no-argument constructor creates math; this one sets the size alone and leaves math
     * null.
     */
    public Effect(int width, int height){
        setScreenSize(width, height);
    }
    public void setScreenSize(int width, int height){
        this.width = width;
        this.height = height;
    }
    public abstract void initObjects(Bitmap img, int minSize, int maxSize, int count, boolean rotate);
    public abstract void initObjects(TypedArray img, int minSize, int maxSize, int count, boolean rotate);
    public abstract void setXY();
    public abstract void setSpeed(float min, float max);

    public abstract void animate(Canvas canvas);
    public abstract void update();
    public abstract void draw(Canvas canvas);
}
