/*
 * Draws a square bitmap and keeps its centre alongside its corner, so Rotate can spin it in place.
 * Move and setXY keep the two in step.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Sun {
    int X, Y; int cX, cY; Bitmap img;
    public Sun(Bitmap BMP, int x, int y, int sz){
        this.img = Bitmap.createScaledBitmap(BMP, sz, sz, true);
        this.X = x; this.Y =y;
        this.cX = x + this.img.getWidth()/2; this.cY = y+ this.img.getHeight()/2;
    }
    public Bitmap  getImg(){
        return img;
    }
    /**
     * img is recycled, so Draw and Rotate must not follow.
     */
    public void Destroy(){ img.recycle(); }
    public void setXY(int x, int y){
        this.X = x; this.Y =y;
        this.cX = x + this.img.getWidth()/2; this.cY = y+ this.img.getHeight()/2;
}
    public void Rotate(Canvas canvas, float angle, int direct){
        canvas.save();
        canvas.rotate(direct*angle, this.cX, this.cY);
        this.Draw(canvas);
        canvas.restore();
    }
    public void Move( float dx, float dy) { this.X += dx; this.cX += dx; this.Y += dy; this.cY += dy; }

    /**
     * A null Paint draws the bitmap fully opaque.
     */
    public void Draw(Canvas canvas){ canvas.drawBitmap(img, X, Y, null); }
}
