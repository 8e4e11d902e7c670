/*
 * Paints the screen background as a vertical gradient and then draws a sun and clouds over it.
 * setSun and addCloud create the Sun and the Clouds collection on first use, so Draw skips
 * whichever has not been set up. The sun is turned by the public angle and direction fields, which
 * setSun resets to 0.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.landalin.collections.Clouds;

public class Sky{
	int scrWidth, scrHeight;
	Paint paint;
	public Sun		sun;
	public Clouds	clouds;
	int		topColor, bottomColor;
	public int		direction;
	public float	angle;
	
	public Sky(int top, int bottom, int Width, int Height ){
		topColor = top;
		bottomColor = bottom;
		scrWidth = Width;
		scrHeight = Height;
		if(paint == null)paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);
		// The gradient runs from topColor at y=0 to bottomColor at scrHeight; CLAMP keeps the end
		// colours beyond that range.
		paint.setShader(
			new LinearGradient(0, 0, 0, scrHeight, topColor, bottomColor, Shader.TileMode.CLAMP)
		);
	}
	public void Destroy(){
		if(sun != null)sun.Destroy();
		if(clouds != null)clouds.Destroy();
		clouds = null;
		paint = null;
	}
	public void setSun(Bitmap sunBitmap){
		// A 1080x1920 screen gives sqrt(207360) ≈ 455.
		int radius = (int) Math.sqrt(0.1 * scrWidth * scrHeight);
		int suncx = scrWidth / 12;
		int suncy = scrHeight / 10;
		// An existing sun is only moved; its bitmap and radius stay as they were.
		if(sun == null)
			sun = new Sun(sunBitmap, suncx, suncy, radius);
		else{
			sun.setXY(suncx, suncy);
		}
		angle = 0;
		direction = 0;
	}
	public void addCloud(Cloud myCloud){
		if(clouds == null)clouds = new Clouds();
		clouds.Add(myCloud);
	}
	public void addCloud(Bitmap cloudBitmap, float ax, float ay, int dir, int alpha, float speed){
		if(clouds == null)clouds = new Clouds();
		clouds.Add(cloudBitmap, ax, ay, scrWidth, scrHeight, speed);
	}
	
	public void Draw(Canvas canvas){
		// The background goes first so the sun and clouds are painted over it.
		canvas.drawRect(0, 0, scrWidth, scrHeight, paint);
		if(sun != null)sun.Rotate(canvas, angle, direction);
		if(clouds != null)clouds.Draw(canvas);
	}
}
