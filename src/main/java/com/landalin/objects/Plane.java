/*
 * Moves an aircraft sprite across the screen. init scales the bitmap to a third of the screen
 * width, or a sixth in landscape. Move dispatches on direction: EAST and WEST slide horizontally
 * and, after leaving the screen, return to startX at a random height with a new random speed.
 * ANGLE steps along the sine and cosine cached by setAngle, and updateStartPoint resets the plane
 * once it is off screen. setAngle must run before ANGLE moves, or both steps are 0. The
 * no-argument constructor leaves img null, so init is needed before any drawing.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.landalin.utilities.Graphics;
import com.landalin.utilities.Mathematic;

public class Plane{
	public static final int EAST = 1;
	public static final int WEST = -1;
	public static final int ANGLE = 2;
	
	Bitmap img;
	float X, Y;
	float speed;
	int direction;
	Mathematic	math;
	int	width, height;
	float startX, startY;
	double cosinus;
	double sinus;
	float angle;
	
	public Plane(){
		
	}
	public Plane(Bitmap plImg, int scrWidth, int scrHeight){
		setScreenSize(scrWidth, scrHeight);
		init(plImg, scrWidth, scrHeight);
	}
	public Plane(Bitmap plImg, int scrWidth, int scrHeight, int personage){
		setScreenSize(scrWidth, scrHeight);
		init(plImg, scrWidth, scrHeight);
		// personage is stored as the direction code that Move switches on.
		direction = personage;
	}
	public Plane(Bitmap plImg, float stX, float stY, int scrWidth, int scrHeight, int personage){
		setScreenSize(scrWidth, scrHeight);
		init(plImg, scrWidth, scrHeight);
		direction = personage;
		setXY(stX, stY);
		setStartPoint(stX, stY);
	}
	
	public Plane(Bitmap plImg, float stX, float stY, float speed, int scrWidth, int scrHeight, int personage){
		setScreenSize(scrWidth, scrHeight);
		this.speed = speed;
		init(plImg, scrWidth, scrHeight);
		direction = personage;
		setXY(stX, stY);
		setStartPoint(stX, stY);
	}
	
	public void Destroy(){
		img.recycle();
		img = null;
	}
	public void init(Bitmap plImg, int scrWidth, int scrHeight){

		math = new Mathematic();
		// A 1080x1920 portrait screen gives 360 pixels; a 1920x1080 landscape screen gives 320.
		int planeWidth = scrWidth/3;
		if(scrWidth > scrHeight)
			planeWidth = scrWidth/6;
		
		img = Graphics.widthScaledBitmap(plImg, planeWidth);
	}
	
	public void setScreenSize(int w, int h){
		width = w;
		height = h;
	}
	public void setDirection(int di){
		direction = di;
	}
	public void setSpeed(float speed){
		this.speed = speed;
	}
	
	public void setXY(float x, float y){
		X = x;
		Y = y;
	}
	public void setStartPoint(float X, float Y){
		startX = X;
		startY = Y;
	}
	/**
	 * A plane sent back keeps startX but gets a new height: between 50 and height/2 in portrait,
	 * or between 10 and height/4 in landscape. That height also becomes startY.
	 */
	public void updateStartPoint(){
		if(inScreen() == false){
			X = startX;
			Y = math.rndRange(50, height/2);
			if(width > height)
				Y = math.rndRange(10, height/4);
			startY = Y;
		}
	}
	public void setAngle(float angle){
		this.angle = angle;
		double a = Math.toRadians(angle);
		sinus = Math.sin(a);
		cosinus = Math.cos(a);
	}
	/**
	 * Off screen means the whole image lies beyond an edge.
	 */
	public boolean inScreen(){
		if(X > img.getWidth()*-1 && X < width + img.getWidth() && 
		Y > img.getHeight() * -1 && Y < height + img.getHeight())
			return true;
		return false;
	}
	
	/**
	 * Each step is rounded: speed 5 at 30° gives 4.33 → 4 across and 2.5 → 3 down.
	 */
	public void moveAngle(){
		X += (float)Math.round(speed * cosinus);
		Y += (float)Math.round(speed * sinus);
		updateStartPoint();
	}
	public void Move(float x, float y){
		X += x;
		Y += y;
		updateStartPoint();
	}
	public void Move(){
		switch(direction){
		case(WEST): 
			moveLeft();
			break;
		case(EAST): 
			moveRight();
			break;
		case(ANGLE): 
			moveAngle();
			break;
		default:
			break;
		}
	}
	
	
	public void moveLeft(){
		X -= speed;
		if(X < -img.getWidth()){
			X = startX;
			Y = math.rndRange(50, height/2);
			if(width > height)
				Y = math.rndRange(10, height/4);
			
			// On reset the speed is replaced by a random one, overriding any speed given to the
			// constructor.
			speed = math.rndRange(12, 24);
		}
	}
	public void moveRight(){
		X += speed;
		// The reset waits until X passes three screen widths, so the plane stays off screen for a
		// while first.
		if(X > width * 3){
			X = startX;
			Y = math.rndRange(50, height/2);
			if(width > height)
				Y = math.rndRange(10, height/4);
			
			speed = math.rndRange(12, 24);
		}
	}
	public void moveUp(){
		Y -= speed;
		updateStartPoint();
	}
	public void moveDown(){
		Y += speed;
		updateStartPoint();
	}
	public void Draw(Canvas canvas){
		// A null paint draws the bitmap as it is.
		canvas.drawBitmap(img, X, Y, null);
	}
}
