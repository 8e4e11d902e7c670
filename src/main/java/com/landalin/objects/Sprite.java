/*
 * Animates a set of frames built from a TypedArray of bitmap drawables, each rescaled once by a
 * factor, with X and Y as the top-left corner. The first constructor suits MoveScaleX (leftward
 * drift with a horizontal squash) and MoveXScale (rightward drift that shrinks, then fades). The
 * second suits MoveAngle plus Draw, which steer along a wandering heading that wraps around the
 * screen. width and height stay zero until setScreenDims runs. Nothing may be called after
 * Destroy.
 */
package com.landalin.objects;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.landalin.utilities.Mathematic;

import java.util.ArrayList;
import java.util.List;

public class Sprite {
    public float X;
    public float Y;
    public float scale;
    public float scaleStep;
    public int alpha;
    public float alphaStep;
    public float scaleBegin;
    public float scaleEnd;
    public float scaleX;
    public float scaleXStep;
    public float scaleXEnd;

    int num=0;
    int time;
    int spriteIndex;
    float speed;
    float angle;
    Mathematic math;
    int width;
    int height;
    double sinus;
    double cosinus;
    Paint paint;
    int lenght;
    private List<Bitmap> spriteBmps;

    /**
     * bmpArray must hold at least one BitmapDrawable, because frame 0 sets the centring. x and y
     * name the centre of frame 0, so a 40-pixel-wide frame at x = 100 gives X = 80.
     */
    public Sprite(TypedArray bmpArray, float x, float y, float scl, float speed, float ScaleBegin, float ScaleStep){
        if(math==null) {math = new Mathematic();}
        if(spriteBmps==null) { spriteBmps = new ArrayList<Bitmap>(); for (int z = 0; z < bmpArray.length(); z++) {
            BitmapDrawable BD = (BitmapDrawable) bmpArray.getDrawable(z);
            Bitmap BMP =BD.getBitmap();
            // Sizes are truncated to whole pixels (15 * 0.5 gives 7), and the false flag scales
            // without smoothing.
            Bitmap BMPScl = Bitmap.createScaledBitmap(BMP, (int) (BMP.getWidth() * scl), (int) (BMP.getHeight() * scl), false);
            Add(BMPScl);
        } }
        this.X = x - Get(0).getWidth()/2; this.Y = y - Get(0).getHeight()/2; spriteIndex = 0; this.speed = speed;
        this.scaleBegin=ScaleBegin; this.scale = ScaleBegin; this.scaleStep = ScaleStep;
        this.alpha=255; this.alphaStep=1;
        paint = new Paint(); paint.setAlpha(alpha);
        scaleX = 1.0f; scaleXStep = .008f; scaleXEnd = .92f;
        }

    /**
     * TIME is how many extra Draw calls each frame is held for, and ANGLE is the heading in
     * degrees. scaleBegin stays zero here.
     */
    public Sprite(TypedArray bmpArray, float x, float y, float scl, float speed, int TIME, float ANGLE){
        if(math==null) {math = new Mathematic();}
        spriteBmps = new ArrayList<Bitmap>();
        for(int z =0; z<bmpArray.length();z++) { BitmapDrawable BD= (BitmapDrawable) bmpArray.getDrawable(z); Bitmap BMP =BD.getBitmap();
            Bitmap BMPScl = Bitmap.createScaledBitmap(BMP, (int) (BMP.getWidth() * scl), (int) (BMP.getHeight() * scl), false);
            Add(BMPScl); }
        this.X = x - Get(0).getWidth()/2; this.Y = y - Get(0).getHeight()/2;
        spriteIndex = 0; this.speed = speed; this.time = TIME; this.scale = scl;
        // setAngle uses math, so math must already exist.
        setAngle(ANGLE);
        this.alpha=255; this.alphaStep=1;
        paint = new Paint(); paint.setAlpha(alpha);
        lenght = math.rndRange(20,100);
    }

    /**
     * Frames are replaced index by index at the current scale, so bmpArray may not hold more
     * entries than the list already has.
     */
    public void setImgs(TypedArray bmpArray){
        for(int z =0; z<bmpArray.length();z++) { BitmapDrawable BD= (BitmapDrawable) bmpArray.getDrawable(z); Bitmap BMP =BD.getBitmap();
            Bitmap BMPScl = Bitmap.createScaledBitmap(BMP, (int) (BMP.getWidth() * this.scale), (int) (BMP.getHeight() * this.scale), false);
            spriteBmps.set(z,BMPScl); }
    }

    public void Destroy(){
        if(spriteBmps != null){ for (int i = 0; i < spriteBmps.size(); i++) {
            spriteBmps.get(i).recycle(); } }
        spriteBmps = null;
        if(math!=null) {math = null;}
        if(paint!=null) {paint = null;}
    }

    public void setScreenDims(int screenWidth, int screenHeight){
        width = screenWidth; height = screenHeight;
    }

    /**
     * Sine and cosine are cached for MoveAngle. The lenght countdown restarts, and the heading
     * turns when it runs out.
     */
    public void setAngle(float ANGLE){
        this.angle = ANGLE; sinus = Math.sin(Math.toRadians(ANGLE)); cosinus = Math.cos(Math.toRadians(ANGLE));
        lenght = math.rndRange(20,100);
    }

    public void setAlpha(int alpha){
        this.alpha = alpha;
        paint.setAlpha(this.alpha);
    }

    public void Add(Bitmap B){ spriteBmps.add(B); }
    public Bitmap Get(int IND){ return spriteBmps.get(IND); }

    /**
     * With width 480 and 32-pixel frames, X must lie between -480 and 544.
     */
    public boolean inScreen(){
        if( X > this.width*-1 && X < this.width + Get(0).getWidth()*2 )  if( Y > this.height*-1 && Y < this.height + Get(0).getHeight()*2 )
            { return  true; }
        return false;
    }

    public void Move(float dx, float dy) { X += dx; Y += dy; }

    public void MoveAngle(){
        // Steps are rounded to whole pixels: speed 3 at 30 degrees moves 3 right and 2 down.
        X += (float) Math.round(speed*cosinus);
        Y += (float) Math.round(speed*sinus);
        lenght -=1 ;
        // Whether X is even picks the direction of the turn.
        if(lenght<=0) { int sign = X % 2 == 0 ? -1 : 1; setAngle( angle + (float) (sign * math.rndRange(5, 30))); }
        // Once the sprite is two frame widths past a side, it re-enters on the opposite side at a
        // new Y. setXY takes a centre and resets scale and alpha.
        if(X > width + Get(0).getWidth()*2 ){ Y = math.rndRange(0, height); setXY( Get(0).getWidth()*-1, Y); }
        else if(X < Get(0).getWidth()*-2 ){ Y = math.rndRange(0, height); setXY( width + Get(0).getWidth(), Y);}
        if(Y > height + Get(0).getHeight()*2 ){ X = math.rndRange(0, width); setXY(X, Get(0).getHeight()*-1); }
        else if(Y < Get(0).getHeight()*-3 ){ X = math.rndRange(0, width); setXY(X, height + Get(0).getHeight()); }
    }

    public void MoveX() { X += speed; }
    public void MoveLeft() { X -= speed; }

    /**
     * The frame index adds speed / 5 and is truncated, so speed 12 goes from frame 0 to 2, and a
     * speed below 5 stays on one frame.
     */
    public void MoveScaleX(Canvas C){ MoveLeft();  C.save(); C.scale(scaleX, 1f, X, Y + Get(0).getHeight()/2);
        C.drawBitmap(Get(spriteIndex), X, Y, paint); spriteIndex = (int) (spriteIndex + speed/5);
        if(spriteIndex > spriteBmps.size()-1){spriteIndex=0;}
        scaleX -= scaleXStep;
        if( (scaleX<=scaleXEnd)|| (scaleX>=1.0f) ){ scaleXStep*=-1.0f; }
        C.restore();
    }
    public void MoveXScale(Canvas C){ MoveX(); C.save(); C.scale(scale, scale, X+Get(0).getWidth()/2, Y+Get(0).getHeight()/2);
        C.drawBitmap(Get(spriteIndex), X, Y, paint); spriteIndex = (int) (spriteIndex + speed/5);
        if(spriteIndex > spriteBmps.size()-1){spriteIndex=0;}
        C.restore();
        // The sprite fades only after scale drops below half of scaleBegin.
        scale -= scaleStep; if( scale < scaleBegin/2){ alpha -= alphaStep;} if(alpha<=0){alpha=0;}
        paint.setAlpha(alpha);
    }

    public void setXY(float x, float y) { X = x - Get(0).getWidth()/2; Y = y - Get(0).getHeight()/2;
        this.scale = this.scaleBegin; this.alpha=255;
    }

    /**
     * The rotation of angle + 90 turns an upward-pointing image onto the heading. With time 3, num
     * exceeds time on the fourth call, so the frame advances then.
     */
    public void Draw( Canvas C ){
        C.save(); C.rotate(this.angle+90.0f, X+spriteBmps.get(0).getWidth()/2, Y+spriteBmps.get(0).getHeight()/2 );
        if(!Get(spriteIndex).isRecycled()) { C.drawBitmap(Get(spriteIndex), X, Y, paint); }
        C.restore(); num+=1; if(num>time){ spriteIndex +=1; num=0; }
        if(spriteIndex > spriteBmps.size()-1){spriteIndex=0;}
    }
}
