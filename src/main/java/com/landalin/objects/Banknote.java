/*
 * Draws a two-sided note turning about its horizontal axis. Each Rotate call builds a rotation
 * about X with Camera, pivots it on the stored centre, draws one side and then adds rotationSpeed
 * to angle. setBitmaps must run before setXY, because setXY reads the face size.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.landalin.utilities.Graphics;

public class Banknote {

	Bitmap face, back;
	int width, scrWidth, scrHeight;
	float angle, rotationSpeed;
	float center_x;
	float center_y;
	float left, top;
	Matrix matrix;
    private Camera camera;
    
    public Banknote()
	{
    	matrix = new Matrix();
        camera = new Camera();
	}
	
	public Banknote(Bitmap iBmpFace, Bitmap iBmpBack, int bsize)
	{
		matrix = new Matrix();
        camera = new Camera();
        setBitmaps(iBmpFace, iBmpBack, bsize);
	}
	
	public void setBitmaps(Bitmap iBmpFace, Bitmap iBmpBack, int banknotesize)
	{
		width = banknotesize;
		face = Graphics.widthScaledBitmap(iBmpFace, width);
		back = Graphics.widthScaledBitmap(iBmpBack, width);
	}
	
	public void setXY(float x0, float y0)
	{
		center_x = x0;
		center_y = y0;
		left = x0 - face.getWidth()/2;
		top = y0 - face.getHeight()/2;
	}
	
	public void setAngleSpeed(float iAngleSpeed)
	{
		rotationSpeed = iAngleSpeed;
	}
	
	public void Rotate(Canvas canvas)
	{
		
		  camera.save();

          camera.translate(center_x, center_y, 0);
          camera.rotateX(angle);
          camera.getMatrix(matrix);
          camera.restore();

          // Below -90 degrees the back faces the viewer and is mirrored to read upright; starting
          // from 0 with rotationSpeed -10, the eleventh call draws at -100 and shows the back.
          if(angle < -90)
              matrix.preScale(1, -1);//turned

          // Moves the pivot to the centre so the note turns in place.
          matrix.preTranslate(-center_x, -center_y);
          matrix.postTranslate(center_x, center_y);
          
          if(angle > -90)
            canvas.drawBitmap(face, matrix, null);
          else
            canvas.drawBitmap(back, matrix, null);

		angle += rotationSpeed ;
	}
	
}
