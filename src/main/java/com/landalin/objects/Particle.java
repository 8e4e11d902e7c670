/*
 * Models one moving particle that is drawn either as a filled, optionally blurred circle when it
 * has no bitmap, or as a square scaled bitmap. Two coordinate pairs are kept in step: X,Y is the
 * top-left of the drawn box and cx,cy its centre; Move and setXY update both together. Movement is
 * meant to be called once per frame: it moves the particle by intDirect and sends it to a new spot
 * once it leaves its path, so the screen size must be set first, by constructor or setScrDims.
 * MoveFromCenter and inScreen read the bitmap, so they need a bitmap particle.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.landalin.utilities.Mathematic;

import java.util.Random;

public class Particle {
    /**
     * Codes for intDirect, picked out by the switch in Movement; any other value leaves the
     * particle still.
     */
    public static final int MOVE_UP = 1;
    public static final int MOVE_DOWN = 2;
    public static final int MOVE_LEFT = 3;
    public static final int MOVE_RIGHT = 4;
    public static final int MOVE_CIRCLE = 5;

    public static final int MOVE_FROM_CENTER = 6;



    /**
     * Amount taken off alpha on each alphaDown call; the result is cut to an int.
     */
    float alphaSpeed;
    Bitmap img;
    Paint	paint;
    Random rnd;
    Mathematic math;
    Bitmap shadImg;

    public float X, Y;
    protected float cx, cy;
    /**
     * Point that MOVE_FROM_CENTER sends a particle back to once inScreen turns false.
     */
    protected float movingCX, movingCY;
	public int size;
	int radius;
	
	/**
	 * Radians; setMovAngle converts from degrees, and MoveCircle advances it by speed per call.
	 */
	float angle;
	public float boost;
	public float speed;
	int alpha, maxAlpha;
	public String	strDirect;
	public int		intDirect;
	
	int scrWidth, scrHeight;

	public boolean	falling;

	// Constructors
	public Particle(float x, float y, int size, float speed, int color, int maxAlpha, int maskRadius, int Width, int Height){
		math = new Mathematic();
		this.img = null;
		this.cx = x;
		this.cy = y;
		// size/2 is integer division, so size 7 gives an offset of 3 and a radius of 3.
		this.X = x - size/2;
		this.Y = y - size/2;
		this.size = size;
		this.radius = size/2;
		this.speed = speed;

		this.maxAlpha = maxAlpha;
		
		paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setColor(color);
		// Paint.setColor also sets the alpha from the colour, so setAlpha must follow it for
		// maxAlpha to take effect.
		paint.setAlpha(maxAlpha);
		
		// A mask radius of 0 means no blur at all.
		if(maskRadius != 0)
			paint.setMaskFilter(new BlurMaskFilter(maskRadius, BlurMaskFilter.Blur.NORMAL));
		this.scrWidth = Width;
		this.scrHeight = Height;
		this.angle = 0;
	}
	// Constructors
	public Particle(float x, float y, int size, float speed, int color, int maxAlpha, int maskRadius){
		math = new Mathematic();
		this.img = null;
		this.cx = x;
		this.cy = y;
		this.X = x - size/2;
		this.Y = y - size/2;
		this.size = size;
		this.radius = size/2;
		this.speed = speed;

		this.maxAlpha = maxAlpha;
		
		paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setAlpha(maxAlpha);
		
		if(maskRadius != 0)
			paint.setMaskFilter(new BlurMaskFilter(maskRadius, BlurMaskFilter.Blur.NORMAL));
		this.angle = 0;
	}

	// Constructors
	public Particle(Bitmap BMIMG, float x, float y, int size, float speed){

		paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);
		
		this.alpha = 255;
		paint.setAlpha(this.alpha);
		
		math = new Mathematic();
		// The bitmap is forced to size by size, whatever its aspect ratio.
		this.img = Bitmap.createScaledBitmap(BMIMG, size, size, true);
		this.size = size;
		this.X = x;
		this.Y = y;
		this.cx = x + img.getWidth()/2;
		this.cy = y + img.getHeight()/2;

		this.speed = speed;
	}

	/**
	 * Position is left at 0,0 and alpha at 0, so Draw paints nothing until setXY and setAlpha are
	 * called.
	 */
	public Particle(Bitmap BMIMG, int size, float speed){

		paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);
		
		this.alpha = 0;
		paint.setAlpha(alpha);
		
		math = new Mathematic();
		
		this.img = Bitmap.createScaledBitmap(BMIMG, size, size, true);
		this.size = size;

		this.speed = speed;
	}


	/**
	 * After this, paint and math are null, so alphaDown, setAlpha or Movement would throw a
	 * NullPointerException.
	 */
	public void Destroy(){
		if(this.img!=null){
			this.img.recycle();
			this.img = null;
		}
		paint = null;
		math = null;
	}

	public void setAlphaSpeed(float speed){
		alphaSpeed = speed;
	}
	
	/**
	 * Returns true only on the call that would take alpha below 0. With alpha 8 and speed 4, the
	 * calls give 4, then 0 (false), then -4 clamped to 0 (true).
	 */
	public boolean alphaDown(){
		boolean stop = false;
		alpha = (int)(alpha - alphaSpeed);
		if(alpha < 0){
			alpha = 0;
			stop = true;
		}
		paint.setAlpha(alpha);
		return stop;
	}
	
	public void setScrDims(int Width, int Height){
		scrWidth = Width;
		scrHeight = Height;
	}
	public void setMovAngle(float degres){
		angle = (float)Math.toRadians(degres);
	}
	public void setMovCenter(float clX, float clY){
		movingCX = clX;
		movingCY = clY;
	}
	public void setAlpha(int alpha){
		this.alpha = alpha;
		this.paint.setAlpha(this.alpha);
	}
	/**
	 * The point means the centre for a circle particle but the top-left corner for a bitmap
	 * particle.
	 */
	public void setXY(float x, float y){
		if(this.img == null){
			this.cx = x;
			this.cy = y;
			this.X = x - size/2;
			this.Y = y - size/2;
		}
		else {
			this.X = x;
			this.Y = y;
			this.cx = x + img.getWidth()/2;
			this.cy = y + img.getHeight()/2;
		}
	}
	public void setMovement(String direction){
		strDirect = direction;
	}
	public void setMovement(int direction){
		intDirect = direction;
	}
	
	// Particle Movement
	public void Move(float moveX, float moveY){
		this.X += moveX;
		this.Y += moveY;
		this.cx += moveX;
		this.cy += moveY;
	}
	public void MoveUp(){
		this.Move(0, -speed);
	}
	public void MoveDown(){
		this.Move(0, speed);
	}
	public void MoveLeft(){
		this.Move(-speed, 0);
	}
	public void MoveRight(){
		this.Move(speed, 0);
	}
	/**
	 * The orbit radius is the current distance from (x,y) to the centre. With centre 100,100, a
	 * particle centred at 130,100 and angle 0, the radius is 30 and the new point is 130,100. Past
	 * 2π the angle wraps to 0.
	 */
	public void MoveCircle(float x, float y){
		float cX, cY;
		cX = x - this.cx;
		cY = y - this.cy;
		double radius = Math.sqrt(cX*cX + cY*cY);
		this.X = (float) (x + radius * Math.cos(this.angle));
		this.Y = (float) (y - radius * Math.sin(this.angle));
		this.angle += this.speed;
		if(this.angle > 2 * Math.PI)
			this.angle = 0;
		// The orbit point is the centre, so a bitmap's corner sits half the image back.
		if(this.img == null) this.setXY(this.X, this.Y);
		else this.setXY(this.X - img.getWidth()/2, this.Y - img.getHeight()/2);
	}


	/**
	 * Steps along angle with sin for X and cos for Y, so angle 0 heads straight down.
	 */
	public void MoveFromCenter(){
		X = (float) (X + speed * Math.sin(this.angle));
		Y = (float) (Y + speed * Math.cos(this.angle));
		this.cx = X + this.img.getWidth()/2;
		this.cy = Y + this.img.getHeight()/2;
	}	
	
	// Particle Movement_Intenger declaration
	public void Movement(){
		// Fresh random respawn coordinates are drawn on every call, though they are used only when
		// the particle leaves its path.
		int rx = math.rndRange(0, scrWidth);
		int ry = math.rndRange(0, scrHeight);
		switch(intDirect){
		case (MOVE_UP):
			this.MoveUp();
			// Respawns only once the whole particle is above the top edge.
			if(this.Y < -size)
				this.setXY(rx, ry);
			break;
		
		case (MOVE_DOWN):
			this.MoveDown();
			if(this.Y > scrHeight)
				this.setXY(rx, ry);
			break;
			
		case (MOVE_LEFT):
			this.MoveLeft();
			if(this.X < -size)
				this.setXY(rx, ry);
			break;
			
		case (MOVE_RIGHT):
			this.MoveRight();
			if(this.X > scrWidth)
				this.setXY(rx, ry);
			break;
			
		case (MOVE_CIRCLE):
			this.MoveCircle(scrWidth/2, scrHeight/2);
			// The angle is 0 only just after a wrap; with speed 0 it stays 0, so the particle
			// respawns on every call.
			if(this.angle == 0)
				this.setXY(rx, ry);
			break;
		
		case (MOVE_FROM_CENTER):
			this.MoveFromCenter();
			if(this.inScreen() == false)
				this.setXY(movingCX, movingCY);
			break;
			
		default: 
			break;
		}
	}


	/**
	 * The bounds are wide: with scrWidth 1000 and a 50-pixel image, X counts as on screen from
	 * -1000 to 1100.
	 */
	public boolean inScreen(){
		if(X > scrWidth * -1 && X < scrWidth + this.img.getWidth()*2){
			if(Y > scrHeight * -1 && Y < scrHeight + this.img.getHeight()*2)return true;
		}
		return false;
	}

	// Draw the particle
	public void Draw(Canvas canvas){
		// Circles are drawn at their centre whatever the alpha; bitmaps are skipped once alpha
		// reaches 0.
		if(this.img == null)
			
			canvas.drawCircle(cx, cy, radius, paint);
		else{
			if(alpha > 0)
				canvas.drawBitmap(img, X, Y, paint);
		}
	}
}
