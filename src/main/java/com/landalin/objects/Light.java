/*
 * A particle that blinks: each Draw call counts one tick and toggles the on state every switchTime
 * ticks, drawing only while on.
 */
package com.landalin.objects;

import android.graphics.Canvas;

public class Light extends Particle{
	boolean isOn;		//включен
	long times;
	long switchTime;
	
	public Light(float x, float y, int radius, float speed, int colors, int alpha, int type, boolean isOn, long switchTime) {
		super(x, y, radius, speed, colors, alpha, type);
		this.isOn = isOn;
		this.times = 0;
		this.switchTime = switchTime;
	}
	
	@Override
	public void Destroy() {
		super.Destroy();
	}
	
	//включить
	public void On() {
		this.isOn = true;
	}
	
	//выключить
	public void Off() {
		this.isOn = false;
	}
	
	//переключить
	public void shift() {
		this.isOn = !this.isOn;
	}
	
	@Override
	public void Draw(Canvas canvas) {
		times++;
		// With switchTime 30 the state flips on every 30th call; 0 or 1 flips it on every call.
		if (times >= switchTime) {
			times = 0;
			shift();
		}
		if (this.isOn) {
			if (img == null) 	canvas.drawCircle(this.cx, this.cy, radius, this.paint);
			else 			canvas.drawBitmap(this.img, this.X, this.Y, null);
		}
	}
}
