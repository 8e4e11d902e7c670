/*
 * Draws a bitmap, scaled by koeff with its aspect kept, that can sway. When time is non-zero, Draw
 * calls vibrateX each frame and rotates the image about its bottom centre by skew degrees, which
 * follows a sine wave that dies away exponentially. vibrateX and vibrateY both advance the one
 * counter t, so calling both steps it twice per frame. Once t reaches time it returns to 0 and the
 * sway starts again.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Plant{
	
	public Bitmap firImg;
	int height, width;
	public float X, Y;
	public float zero_x, zero_y;
	float ampX, ampY;
	float curAmpX, curAmpY;
	int time;
	public int t;
	float skew;
	float stepAmp;
	
	public Plant(Bitmap nImg, int x, int y, int width, int height, float koeff, 
	float ampX, float ampY, float stepAmp, int time){

		// For a 200x400 image with koeff 0.5: rt is 2, ht 200 and wd 100, giving a 100-wide,
		// 200-high bitmap with the aspect kept.
		float rt = (float)nImg.getHeight() / nImg.getWidth();
		int ht = (int)(koeff * nImg.getHeight());
		int wd = (int)(ht / rt);
		if(this.firImg == null)
			this.firImg = Bitmap.createScaledBitmap(nImg, wd, ht, true);
		
		this.width = width;
		this.height = height;
		this.X = x;
		this.Y = y;
		this.zero_x = x;
		this.zero_y = y;
		this.ampX = ampX;
		this.ampY = ampY;
		this.curAmpX = ampX;
		this.curAmpY = ampY;
		this.stepAmp = stepAmp;
		this.time = time;
	}
	public void Destroy(){
		firImg.recycle();
		firImg = null;
	}
	/**
	 * t is not reset, so a sway already under way continues with the new amplitude.
	 */
	public void setAmplitude(float ax, float ay, float kf, float time){
		this.ampX = ax;
		this.ampY = ay;
		this.curAmpX = ax;
		this.curAmpY = ay;
		this.stepAmp = kf;
		this.time = (int)time;
	}
	public boolean vibrateY(){
		// t is an int, so the compound assignment cuts each step: stepAmp 1.5 gives 1 and then 2,
		// and any stepAmp below 1 never moves t off 0.
		t += stepAmp;
		
		if(t < time){
			curAmpY = (float) (ampY * Math.exp(t * -0.003F));
			// With ampY 20 and t 90, curAmpY is 20·e^-0.27 ≈ 15.27 and sin 90° is 1, so Y ends up
			// 15.27 below zero_y.
			Y = (float) (zero_y + (curAmpY* Math.sin(t * Math.PI / 180)));
			return true;
		}
		else t = 0;
		return false;
	}
	public boolean vibrateX(){
		t += stepAmp;
		
		if(t < time){
			curAmpX = (float) (ampX * Math.exp(t * -0.003F));
			skew = (float) (curAmpX * Math.sin(t * Math.PI / 180));
			// Dividing by 10 turns the amplitude into small degrees: 15.27 gives about 1.5° of
			// rotation.
			skew = skew/10;
			return true;
		}
		else t = 0;
		return false;
	}
	public void Move(float x, float y){
		this.X += x;
		this.Y += y;
	}
	public void MoveTo(float x, float y){
		// zero_y is left alone, so a later vibrateY swings Y around the old rest point.
		X = x;
		Y = y;
	}
	public void Draw(Canvas canvas){
		if(time != 0){
			this.vibrateX();
			canvas.save();
			// The pivot is the bottom centre, so the base stays put while the top sways.
			canvas.rotate(skew, X + firImg.getWidth()/2, Y + firImg.getHeight());
			canvas.drawBitmap(firImg, X, Y, null);
			canvas.restore();
		}
		else
			canvas.drawBitmap(firImg, X, Y, null);
	}
}
