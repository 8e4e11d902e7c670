/*
 * A square sprite, optionally trailed by rising bubbles, that both constructors build through
 * setData. Movement picks MoveAngle or MoveDownUp by movDirect; the wavy DOWN_UP mode reads its
 * vertical speeds from a cosine table that calcMovSpeed builds once. Each move method updates
 * center_x and center_y together with X and Y, because Rotate, Scale and ScaleRotate pivot about
 * them. setScreenSize must run before MoveDown or MoveDownUp, which respawn the sprite using the
 * screen size, and that size otherwise stays 0.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.landalin.utilities.Graphics;
import com.landalin.utilities.Mathematic;

public class Object {

	public Bitmap img;
	public float Y, X;
	public float speed;
	public float angle;							//угол вращения
	public float scale;							//масштаб
	public float mAngle;						//угол движения 
	public int direction;						//1 по часовой, -1 против часовой
	public float offsetX;						//смещение по оси X 
	public float offsetY;						//смещение по оси Y 
	public float offsetSpeed;					//скорость сдвига 
	public float offsetMax;						//максимальное смещение 
	Paint paint;
	int alpha;
	int alphaStep;
	float center_x, center_y;
	public static final int DOWN = 1;
	public static final int DOWN_UP = 2;
	public int movDirect;
	public float anMov;							//угол смещения	
	int scrWidth, scrHeight;					//размеры экрана
	Mathematic math;
	private Bubble bubbles[];
	boolean isBubbles;
	int radCircle;
	int bub_x[], bub_y[];						//координаты в радиусе
	//волнистое падение
	float movSpeed[];
	double sinAnMov[], cosAnMov[];
	double movCentrX, movCentrY;				//центр перемещения
	double movRadX, movRadY;					//радиусы перемещения
	int movIndex;
	
	public Object(final Bitmap image, final float X, final float Y, final int size, final float speed, 
			final int direction, final Bitmap bubble, final int bubbleNum) {
		setData(image, X, Y, size, speed, direction, bubble, bubbleNum);
	}
	
	public Object(final Bitmap image, final float bright, final float X, final float Y, final int size, final float speed, 
			final int direction, final Bitmap bubble, final int bubbleNum) {
		setData(image, X, Y, size, speed, direction, bubble, bubbleNum);
		// Brightness is applied to the already scaled bitmap, after the bubbles and the speed
		// table exist.
		setBrightness(bright);
	}
	
	private void setData(final Bitmap image, final float X, final float Y, final int size, final float speed, 
			final int direction, final Bitmap bubble, final int bubbleNum) {
		this.img = Bitmap.createScaledBitmap(image, size, size, true);
		this.speed = speed;
		this.angle = 0;
		// Starting phase, in degrees, of the cosine table; cos 250° is about -0.34, so the first
		// entries are negative and move the sprite up.
		this.anMov = 250;
		this.mAngle = 0;
		this.direction = direction;	
		this.center_x = X + this.img.getWidth()/2;
		this.center_y = Y + this.img.getHeight()/2;
		this.X = X;
		this.Y = Y;
		this.alpha = 255;
		// Speed 0.5 gives an alpha step of 10.
		this.alphaStep = (int)(this.speed/0.05);
		this.paint = new Paint();
		this.paint.setAlpha(alpha);
		this.math = new Mathematic();
		//создание пузырьков
		if (bubble != null) {
			// getRadius reads the centre and the corner, so it must run after they are set above.
			this.radCircle = getRadius();
			// Bubble size bounds are 2 and a twentieth of the side, for example 3 for size 60.
			setBubbles(bubble, bubbleNum, 2, size/20, this.speed);
		}
		calcMovSpeed();
	}
	
	//задание яркости текстуры
	public void setBrightness(float value) {
		Graphics gr = new Graphics();
		this.img = gr.changeBmpCB(this.img, value, 1);
	}
	
	//задать координаты
	public void setX(float X) {
		this.X = X;
		this.center_x = X + img.getWidth()/2;
	}
	
	public void setY(float Y) {
		this.Y = Y;
		this.center_y = Y + img.getWidth()/2;
	}
	
	//задать размеры экрана
	public void setScreenSize(int width, int height) {
		this.scrWidth = width;
		this.scrHeight = height;
	}
	
	//задать направление перемещения
	public void setMovDirect(int value) {
		this.movDirect = value;
	}
	
	//задать текущее смещение
	public void setOffsetX(int value) {
		this.offsetX = value;
	}
	
	//задать макс. смещение
	public void setMaxOffset(int value) {
		this.offsetMax = value;
	}
	
	//задать скорость сдвига
	public void setOffsetSpeed(float value) {
		this.offsetSpeed = value;
	}
	
	//задать изменение скорости
	private void calcMovSpeed() {
		movIndex = 0;
		// The table holds one entry per step of speed*0.1 degrees over a full turn, so speed 2
		// gives 1800 entries. Speed must be positive, or the count is not a usable array size.
		int cnt = (int)(360f/(this.speed*0.1f));
		this.movSpeed = new float[cnt];
		for (int i = 0 ; i < cnt ; i++) {
			this.movSpeed[i] = (float)(this.speed * Math.cos(Math.toRadians(this.anMov)));
			this.anMov += this.speed*0.1f;
		}
	}

	//получить радиус изображения
	private int getRadius() {
		int dX = (int)(this.center_x - this.X);
		int dY = (int)(this.center_y - this.Y);
		// Half the diagonal: a 40-pixel sprite gives dX=dY=20 and a radius of 28.
		return (int)Math.abs(Math.sqrt(dX*dX + dY*dY)); 
	}
	
	//задать пузырьки
	private void setBubbles(final Bitmap bub, final int bubNum, final int minR, final int maxR, final float bubSpeed) {
		this.isBubbles = true;
		this.bub_x = new int[bubNum];
		this.bub_y = new int[bubNum];
		this.bubbles = new Bubble[bubNum];
		for (int i = 0 ; i < this.bubbles.length ; i++) {
			do {
				this.bub_x[i] = this.math.rndRange(0, this.img.getWidth());
				this.bub_y[i] = this.math.rndRange(0, this.img.getHeight());
			} while (this.math.inCircle(radCircle, this.img.getWidth()/2, this.img.getHeight()/2, bub_x[i], bub_y[i]) != true);
			int size = this.math.rndRange(minR, maxR);									//размер    
			int s = this.math.rndRange(1, 3); 			//переменная скорости
			// Bubbles start at absolute positions, while bub_x and bub_y keep their offsets from
			// the corner for respawning.
			this.bubbles[i] = new Bubble(bub, this.X + bub_x[i], this.Y + bub_y[i], size, bubSpeed*s);
		}
	}
	
	//перемещение изображения пузырьков за объектом 
	private void moveBubblesUp(double w, float dS) {
		for (int i = 0 ; i < this.bubbles.length ; i++) {
			this.bubbles[i].MoveAngle(w, dS);
			// A bubble fully above the top edge goes back to its offset from the object's current
			// corner.
			if (this.bubbles[i].Y < -this.bubbles[i].img.getHeight()) {
				this.bubbles[i].setXY(this.X + this.bub_x[i], this.Y + this.bub_y[i]);
			}
		}
	}
	
	//задать прозрачность
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		this.paint.setAlpha(this.alpha);
	}
	
	//перемещение
	public void Move(final float offsetX, final float offsetY) {
		this.X += offsetX; 
		this.Y += offsetY;
		this.center_x += offsetX;
		this.center_y += offsetY;
	}
	
	//перемещение вместе с пузырьками
	public void Move(final float offsetX, final float offsetY, double w, float dS) {
		// The two-argument Move leaves the bubbles alone; this overload also lifts them.
		Move(offsetX, offsetY);
		if (this.isBubbles == true) {
			moveBubblesUp(w, dS);
		}
	}
	
	//падение под любым углом
	public void MoveAngle(double w, float dS) {
		// w*dS is the heading in radians: 0 falls straight down by speed, and a small positive
		// value also drifts right.
		this.X += this.speed * Math.sin(w*dS);
		this.Y += this.speed * Math.cos(w*dS);
		this.center_x = this.X + this.img.getWidth()/2;
		this.center_y = this.Y + this.img.getHeight()/2;
		if(this.isBubbles == true) {
			moveBubblesUp(w, dS);
		}
	}
	
	//задать координаты
	public void setXY(final float X, final float Y) {
		this.X = X;
		this.Y = Y;
		this.center_x = X + this.img.getWidth()/2;
		this.center_y = Y + this.img.getHeight()/2;
		if (this.isBubbles) {
			for (int i = 0 ; i < this.bubbles.length ; i++) {
				// Only bubbles already off the top are placed at the new spot; the rest keep
				// rising.
				if (this.bubbles[i].Y < -this.bubbles[i].img.getHeight()) {
					this.bubbles[i].setXY(this.X + this.bub_x[i], this.Y + this.bub_y[i]);
				}
			}
		}
	}
	
	//перемещение вниз
	public void MoveDown(double w, float dS) {
		this.Move(0, this.speed, w, dS);
		// With scrHeight 800 and a 40-pixel image, passing Y=840 sends the sprite back to Y=-800
		// at a random X.
		if (this.Y > this.scrHeight + this.img.getHeight()) {
			setXY(this.math.rndRange(0, this.scrWidth), -this.scrHeight);
		}
	}
	
	//перемещение вверх-вниз
	public void MoveDownUp(double w, float dS) {
		// The index advances before use and wraps, so the first call reads entry 1.
		this.movIndex++;
		if (this.movIndex >= this.movSpeed.length) {
			this.movIndex = 0;
		}
		this.X += this.speed * Math.sin(w*dS);
		// Vertical speed follows the cosine table, so over one cycle it roughly cancels out while
		// X keeps drifting by speed*sin.
		this.Y += this.movSpeed[this.movIndex] * Math.cos(w*dS);
		this.center_x = X + this.img.getWidth()/2;
		this.center_y = Y + this.img.getHeight()/2;
		if (this.isBubbles == true) {
			moveBubblesUp(w, dS);
		}
		// Only leaving the left or right side respawns the sprite; Y becomes a random height above
		// the screen, between minus half the screen and minus the image height.
		if (this.X < -this.img.getWidth() || this.X > this.scrWidth) {
			setXY(this.math.rndRange(0, this.scrWidth - this.img.getWidth()/2), 
					this.math.rndRange(this.img.getHeight(), this.scrHeight/2)*(-1));
		}
	}
	
	/**
	 * перемещение в зависимости от заданного направления movDirect
	 */
	public void Movement(double w, float dS) {
		// Any other movDirect, including the default 0, leaves the sprite still.
		switch(this.movDirect) {
		case DOWN: {
			//вниз
			MoveAngle(w, dS);
			break;
		}
		case DOWN_UP: {
			//вниз-вверх
			MoveDownUp(w, dS);
			break;
		}
		}
	}
	
	/**
	 * смещение 
	 */
	public boolean shiftX(int value) {
		// Moves by value*offsetSpeed but counts only offsetSpeed, so offsetMax 30 with offsetSpeed
		// 5 allows six calls in either direction; value 0 returns false.
		if (this.offsetX < this.offsetMax && value != 0) {
			Move(value*this.offsetSpeed, 0);
			this.offsetX += this.offsetSpeed;
			return true;
		}
		else 	return false;
	}
	
	/**
	 * сдвиг движения 
	 */
	public boolean shiftX(float pixel) {
		// The signed pixel count is added, so negative shifts lower offsetX and extend the
		// allowance.
		if (this.offsetX < this.offsetMax) {
			Move(pixel, 0);
			this.offsetX += pixel;
			return true;
		}
		else 	return false;
	}
	
	public void Draw(Canvas canvas) {
		canvas.drawBitmap(this.img, this.X, this.Y, this.paint);
	}

	public void ScaleRotate(Canvas canvas, float scale, float angle) { 
	    canvas.save();
	    canvas.scale(scale, scale, this.center_x, this.center_y);
	    canvas.rotate(angle * direction, center_x, center_y);
	    Draw(canvas);
	    canvas.restore();
	}
	
	public void Rotate(Canvas canvas, float angle) {
	    canvas.save();
	    canvas.rotate(angle * direction, this.center_x, this.center_y);
	    Draw(canvas);
	    canvas.restore();
	    // Bubbles are drawn after restore, so they are not rotated with the sprite.
	    if (this.isBubbles == true) {
	    	for (Bubble s : bubbles) 	s.Draw(canvas);
	    }
	}

	public void Scale(Canvas canvas, float scale) {
	    canvas.save();
	    // Unlike Rotate, this draws no bubbles.
	    canvas.scale(scale, scale, center_x, center_y);
	    Draw(canvas);
	    canvas.restore();
	}
}
