/*
 * Draws one square bitmap through a Paint that carries its alpha. Position is kept both as the
 * top-left corner and as the centre, and Move and setXY update the two together. Scale and
 * ScaleRotate wrap Draw in canvas save and restore, so each transform pivots on the centre and
 * does not carry over to other drawing.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.landalin.utilities.Mathematic;

public class Star {
    private Bitmap image;
    public float scale;
    Mathematic math = new Mathematic();
    int center_x, center_y, x, y;
    public float angle;
    public int direction;

    public float speed; Paint paint;
    public int alpha; public int alphaStep;

    public void Destroy(){
        math=null; paint=null;
        if(image!=null){  image.recycle(); image=null; }
    }

    public Star(Bitmap BMP, int center_x, int center_y, int size, float speed, int direction){
        this.image = Bitmap.createScaledBitmap(BMP, size, size, true);
        this.speed = speed; this.angle=0; this.direction=direction; this.center_x=center_x; this.center_y=center_y;
        this.x = center_x - size / 2; this.y = center_y - size / 2;
        this.alpha = 255;
        // The value is truncated, so speed 1 gives 20.
        this.alphaStep=  (int) ( speed / 0.05 );
        this.paint = new Paint(); this.paint.setAlpha(alpha); }

    /**
     * The new centre comes from rndRange, and the corner is recomputed from the scaled bitmap's
     * size.
     */
    public void setXY(int MAX_X, int MAX_Y){
        this.center_x = math.rndRange(0, MAX_X); this.center_y = math.rndRange(0, MAX_Y);
        this.x = center_x - image.getWidth() / 2; this.y = center_y - image.getHeight() / 2;
}
    public void setAlpha(int alpha){ this.alpha = alpha; paint.setAlpha(this.alpha); }


    public void Move(int dx, int dy) { this.x += dx; this.y += dy; this.center_x += dx; this.center_y += dy; }
    public void Draw(Canvas canvas){ canvas.drawBitmap(image, x, y, paint); }

    public void ScaleRotate(Canvas canvas, float SCALE, float AngleStep){
        canvas.save();
        canvas.scale(SCALE, SCALE, this.center_x, this.center_y);
        // AngleStep is used as given rather than accumulated, so callers pass the total angle, and
        // direction flips its sense.
        canvas.rotate(this.direction * AngleStep, this.center_x, this.center_y);
        this.Draw(canvas);
        canvas.restore();
    }
    public void Scale(Canvas canvas, float SCALE){
        canvas.save();
        canvas.scale(SCALE, SCALE, this.center_x, this.center_y);
        this.Draw(canvas);
        canvas.restore();
    }
}
