/*
 * Bokeh is an Effect subclass with an extra initObjects overload that takes a center point, count,
 * distance, RGB components and a color range. Every method body here is empty, so each call
 * returns without changing state or drawing.
 */
package com.landalin.effects;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.landalin.objects.Light;

public class Bokeh extends Effect {

    Light[] lights;
    int[] lightColors;

    public Bokeh() {

    }

    /**
     * Neither constructor passes width and height on. The implicit super() runs Effect's
     * no-argument constructor, so math is created and the size stays 0.
     */
    public Bokeh(int width, int height) {

    }

    public void initObjects(float center_x, float center_y, int count, float distance, int r, int g, int b, int clrMin, int clrMax) {

    }

    @Override
    public void initObjects(TypedArray img, int minSize, int maxSize, int count, boolean rotate) {

    }

    @Override
    public void initObjects(Bitmap img, int minSize, int maxSize, int count, boolean rotate) {

    }

    @Override
    public void setXY() {

    }

    @Override
    public void setSpeed(float min, float max) {

    }

    @Override
    public void animate(Canvas canvas) {

    }

    @Override
    public void update() {}

    @Override
    public void draw(Canvas canvas) {}
}
