/*
 * Holds a list of drawable objects sharing a screen size and a horizontal scroll offset, and
 * forwards moves, amplitude settings and drawing to each one. ShiftX moves every object by
 * offsetSpeed per call until the accumulated offsetX reaches offsetMax, optionally wrapping
 * objects across the screen edges.
 */
package com.landalin.collections;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class Objects {
	public float offsetX;
	public float offsetY;
	public float offsetSpeed;
	public float offsetMax;

	List<com.landalin.objects.Object> objects;
	int scrWidth;
	int scrHeight;

	public Objects(int ScrWidth, int ScrHeight, float OffsetSpeed,
			float OffsetMax) {
		scrWidth = ScrWidth;
		scrHeight = ScrHeight;
		offsetSpeed = OffsetSpeed;
		offsetMax = OffsetMax;

		offsetX = 0;
		offsetY = 0;
		if (objects == null)
			objects = new ArrayList<com.landalin.objects.Object>();
	}

	public void Add(Bitmap image, float x, float y, int id) {
		objects.add(new com.landalin.objects.Object(image, x, y, id));
	}

	public com.landalin.objects.Object Get(int index) {
		return objects.get(index);
	}

	/**
	 * Every object gets the same starting amplitudes and step, and its current amplitudes are
	 * reset to them.
	 */
	public void setAmplitude(float ampXStart, float ampYStart, float stepAmp,
			float ampY) {
		for (com.landalin.objects.Object object : objects) {
			object.ampX = ampXStart;
			object.ampY = ampYStart;
			object.curAmpX = object.ampX;
			object.curAmpY = object.ampY;

			object.stepAmp = stepAmp;
		}
	}

	public void Move(float speedX, float speedY, double sign, float speedAngle) {
		for (com.landalin.objects.Object o : objects) {
			o.Move(speedX, speedY, sign, speedAngle);
		}
	}

	// returns true while still shifting, false once offsetMax is reached
	public boolean ShiftX(int direction, boolean cycode) {
		// With offsetSpeed 5 and offsetMax 20, four calls return true and move objects by 5 times
		// direction; the fifth returns false. offsetX grows by offsetSpeed whatever the
		// direction's sign.
		if (offsetX < offsetMax) {
			for (com.landalin.objects.Object o : objects) {
				// Wrapping puts an object past the right edge one image width left of the screen,
				// and one past the left edge at the right edge.
				if (cycode) {
					if (o.X > scrWidth)
						o.setX(-o.img.getWidth());
					else if (o.X < -o.img.getWidth())
						o.setX(scrWidth);
				}

				o.Move(offsetSpeed * direction, 0, 0, 0);
			}
			offsetX += offsetSpeed;
			return true;
		} else
			return false;

	}

	public void Draw(Canvas canvas) {
		for (com.landalin.objects.Object o : objects) {
			canvas.drawBitmap(o.img, o.X, o.Y, o.paint);
		}
	}

	public void vibroDraw(Canvas canvas, int strenght) {
		for (com.landalin.objects.Object o : objects) {
			canvas.drawBitmap(o.img, o.X, o.Y, o.paint);
			// Vibration is applied after drawing, so the shift shows on the next frame.
			o.vibrateXY(strenght);
		}

	}

}
