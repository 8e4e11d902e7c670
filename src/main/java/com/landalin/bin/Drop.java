/*
 * Represents a square sprite that moves upward by its speed each step and draws itself at its
 * top-left corner. The center (cx, cy) is kept in step with X and Y through setXY and Move.
 */
package com.landalin.bin;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

public class Drop {
    public float X;
    public float Y;
    private float cx, cy;
    public int size;
    public float speed;
    public float boost;
    Random rnd;
    Bitmap img;
    Bitmap shadImg;

    public Drop(Bitmap img, float X, float Y, int size, float speed) {

        // The source bitmap is scaled to a size-by-size square, and getWidth and getHeight later
        // return that size.
        this.img = Bitmap.createScaledBitmap(img, size, size, true);

        this.X = X;
        this.Y = Y;
        this.cx = X + this.img.getWidth() / 2;
        this.cy = Y + this.img.getHeight() / 2;
        this.speed = speed;
    }
    /**
     * This constructor leaves X, Y and the center at 0, so setXY must be called before drawing to
     * place the sprite.
     */
    public Drop(Bitmap img, int size, float speed) {


        this.img = Bitmap.createScaledBitmap(img, size, size, true);


        this.speed = speed;

    }

    public void setXY(float x, float y) {
        this.X = x;
        this.Y = y;
        // The center is half the scaled size from the corner; for example, size 40 at (100, 200)
        // gives a center of (120, 220).
        cx = x + this.img.getWidth() / 2;
        cy = y + this.img.getHeight() / 2;
    }

    public void Move(float x, float y) {
        X += x;
        Y += y;
        cx += x;
        cy += y;
    }

    public void MoveY() {
        // Subtracts speed from Y, so a positive speed moves the sprite up the screen.
        Move(0, -this.speed);
    }

    public void Draw(Canvas canvas) {
        canvas.drawBitmap(img, X, Y, null);
    }

}
