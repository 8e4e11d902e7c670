/*
 * Renders an animated scene made of a radial-gradient backdrop, a grid of Flower sprites that
 * grow, spin and fade, and optional back and front layers of falling objects built from
 * MovingObjects. A caller sets limits and flags through the setters. It then calls init to choose
 * colours, build the effect layers and the gradients, and initFlowers to create the sprites. After
 * that, each frame calls update to advance the state and draw to paint it. The width and height
 * fields come from setScreenSize or updateScreenSize and feed the flower, gradient and respawn
 * logic. update, draw and the rebuild and resize methods are synchronized on the instance, so none
 * of them runs while another is midway.
 */
package com.landalin.bin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.landalin.effects.Effect;
import com.landalin.effects.MovingObjects;
import com.landalin.roses.R;
import com.landalin.utilities.Mathematic;

public class Scene {
	/**
	 * Edge and centre colours of every radial gradient here, set by setTheme or the int overload
	 * of init and read whenever a gradient is rebuilt.
	 */
	private int darkColor;
	private int lightColor;
	private int midColor;

	private Paint backPaint; 
	/**
	 * Scratch radius shared by setBackground and animBack; paintX and paintY hold the centre of
	 * the latest animated gradient.
	 */
	int paintRadius;  
	int paintX, paintY;
	/**
	 * Crossfade countdown that animBack steps down by 5 and applies to frontPaint.
	 */
	int alpha1;

	private Paint frontPaint; 
	int alpha2;

	Flower []flowers;

	Mathematic math;

	Context context;

	private Paint txtPaint;
	/**
	 * Holds whatever the last Flower.shiftX call in shiftX returned.
	 */
	boolean moving;

	private int width;
	private int height;
	int direction;
	int touchEffect;
	boolean scroll;

	private boolean movement;
	private int maxSpeed;
	private int maxObjects;
	private int maxSize;
	private int effect;
	private float angle;
	private boolean dynLights;
	/**
	 * Passed to every flower's shiftX; shiftX resets it to 0 as soon as one flower reports it has
	 * stopped.
	 */
	int offsetDirect;
	boolean isGyro;

	/**
	 * Effect codes accepted by setEffect. Being final ints with constant values, they can serve as
	 * switch labels.
	 */
	public final int NO_EFFECT = 0;
	public final int WATER_DROPS = 1;
	public final int PETALS = 2;
	public final int SNOWFLAKES = 3;
	public final int TOYS = 4;
	public final int GLASS_DROPS = 5;

	Effect backEffect;
	Effect frontEffect;
	private boolean showEffect;
	private String bTheme;

	/**
	 * txtPaint stays null until this runs, and draw skips the angle text while it is null.
	 */
	private void setTextPaint() {
		txtPaint=new Paint();
		txtPaint.setDither(true);
		txtPaint.setAntiAlias(true);
		txtPaint.setAlpha(255);
		txtPaint.setColor(Color.WHITE);
		txtPaint.setStyle(Style.FILL_AND_STROKE);
		txtPaint.setTextSize(60);
		txtPaint.setTextAlign(Align.CENTER);
	}
	public void Destroy() {
		math=null;
	}
	/**
	 * Defaults: 30 objects, sizes up to 550, speeds up to 50, no effect, no scrolling.
	 */
	public Scene(Context co) {
		maxSpeed=50;
		maxObjects=30;
		maxSize=550;
		effect=0;
		angle=0;
		math=new Mathematic();
		context=co;
		touchEffect=0;
		scroll=false;
		offsetDirect=0;
	}
	public void setMaxNumbers(int max) {
		maxObjects=max;
	}
	public void setMaxSize(int max) {
		maxSize=max;
	}
	public void setMaxSpeed(int max) {
		maxSpeed=max;
	}
	public void setMaxParams(int nObjects, int size, int speed) {
		maxObjects=nObjects;
		maxSize=size;
		maxSpeed=speed;
	}
	public void setMovement(boolean move) {
		movement=move;
	}
	public void setDynamicLights(boolean bDynamic) {
		dynLights=bDynamic;
	}
	public void setScrolling(boolean bScroll) {
		scroll=bScroll;
	}
	public void setOffsetDirect(int val) {
		offsetDirect=val;
	}
	public void setZeroOffsetX() {
		// Needs the flower array from initFlowers to exist.
		for (Flower flower : flowers) {
			flower.setOffsetX(0);
		}	 
	}
	public void setOffset(int val){
	}
	public void setTouchEffect(int e) {
		touchEffect=e;
	}
	public void setGyrosope(boolean  bGyro) {
		isGyro=bGyro;
	}

	public void init(String theme, int _effect, int screenW, int screenH) {

		// The theme must be set before setBackground, because the gradients read darkColor and
		// lightColor.
		setTheme(theme);
		setEffect(_effect, screenW, screenH);

		setBackground(screenW, screenH);	
	}

	public void init(int _backlight, int _effect, int screenW, int screenH) {

		setEffect(_effect, screenW, screenH);

		// The given backlight becomes the gradient centre, and black becomes the edge.
		this.lightColor=_backlight;
		this.darkColor= Color.BLACK;

		setBackground(screenW, screenH);	
	}

	/**
	 * Drops both old layers first. A code outside the listed constants leaves both layers null and
	 * showEffect unchanged.
	 */
	public synchronized void setEffect(int _effect, int screenW, int screenH) {

		backEffect=null;
		frontEffect=null;

		switch (_effect) {
		case NO_EFFECT:
			showEffect=false;
			break;

		case WATER_DROPS:
			showEffect=true;
			Bitmap drop1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.waterdrop);

			backEffect=new MovingObjects(MovingObjects.DOWN);
			backEffect.setScreenSize(screenW, screenH);
			// The back layer gets the smaller pair of numbers and the slower speed range. Both
			// layers get maxObjects*2 objects, so 60 each at the default of 30.
			backEffect.initObjects(drop1, 5, 30, maxObjects*2, false);
			backEffect.setSpeed(1,5);

			frontEffect=new MovingObjects(MovingObjects.DOWN);
			frontEffect.setScreenSize(screenW, screenH);
			frontEffect.initObjects(drop1, 10, 50, maxObjects*2, false);
			frontEffect.setSpeed(2,10);
			break;

		case PETALS:
			showEffect=true;
			TypedArray petals = context.getResources().obtainTypedArray(R.array.petals);

			backEffect=new MovingObjects(MovingObjects.DOWN);
			backEffect.setScreenSize(screenW, screenH);
			backEffect.initObjects(petals, 10, 30, maxObjects*2, false);
			backEffect.setSpeed(1,5);

			frontEffect=new MovingObjects(MovingObjects.DOWN);
			frontEffect.setScreenSize(screenW, screenH);
			frontEffect.initObjects(petals, 30, 50, maxObjects*2, false);
			frontEffect.setSpeed(3,15);
			// Recycled only after both layers have read the TypedArray.
			petals.recycle();
			break;

		case SNOWFLAKES:
			showEffect=true;
			TypedArray flakes = context.getResources().obtainTypedArray(R.array.flakes);

			backEffect=new MovingObjects(MovingObjects.DOWN);
			backEffect.setScreenSize(screenW, screenH);
			backEffect.initObjects(flakes, 30, 60, maxObjects*2, true);
			backEffect.setSpeed(1,5);

			frontEffect=new MovingObjects(MovingObjects.DOWN);
			frontEffect.setScreenSize(screenW, screenH);
			frontEffect.initObjects(flakes, 80, 100, maxObjects*2, true);
			frontEffect.setSpeed(3,15);
			flakes.recycle();
			break;

		case TOYS:
			showEffect=true;
			TypedArray toys = context.getResources().obtainTypedArray(R.array.toys);

			backEffect=new MovingObjects(MovingObjects.DOWN);
			backEffect.setScreenSize(screenW, screenH);
			backEffect.initObjects(toys, 80, 100, maxObjects*2, false);
			backEffect.setSpeed(1,5);

			frontEffect=new MovingObjects(MovingObjects.DOWN);
			frontEffect.setScreenSize(screenW, screenH);
			frontEffect.initObjects(toys, 120, 150, maxObjects*2, false);
			frontEffect.setSpeed(3,15);
			toys.recycle();
			break;

		case GLASS_DROPS:
			showEffect=true;
			TypedArray drops = context.getResources().obtainTypedArray(R.array.drops);

			frontEffect=new MovingObjects(MovingObjects.DOWN);
			frontEffect.setScreenSize(screenW, screenH);
			// Only a front layer is built here, with maxObjects objects. backEffect stays null, so
			// update and draw skip it.
			frontEffect.initObjects(drops, 40, 100, maxObjects, false);
			frontEffect.setSpeed(2,10);
			drops.recycle();
			break;

		}
	}

	/**
	 * Reuses existing Paint objects. At 1080x1920 with static lights, the back gradient has radius
	 * 1920 and the front has radius 1440, both centred at 540,960.
	 */
	public synchronized void setBackground(int screenW, int screenH) {
		// Back layer gradient
		if (backPaint==null) {
			backPaint=new Paint();
		}

		backPaint.setDither(true);
		backPaint.setAntiAlias(true);
		alpha1=255;
		backPaint.setAlpha(alpha1);
		paintRadius=0;
		if(screenW>screenH) paintRadius=screenW; else paintRadius=screenH;

		int centerX;
		int centerY;

		// With dynamic lights, each layer gets its own random centre inside the screen; otherwise
		// both gradients are centred.
		if (dynLights){
		centerX=math.rndRange(0, screenW);
		centerY=math.rndRange(0, screenH);
		}
		else
		{
		centerX=screenW/2;
		centerY=screenH/2;
		}

		RadialGradient backGradient = new RadialGradient(centerX, centerY, paintRadius, lightColor, darkColor, Shader.TileMode.CLAMP);
		backPaint.setShader(backGradient); 

		// Front layer gradient
		if (frontPaint==null) frontPaint=new Paint();
		frontPaint.setDither(true);
		frontPaint.setAntiAlias(true);

		alpha2=255;
		frontPaint.setAlpha(alpha2);

		if(screenW>screenH) paintRadius=screenW; else paintRadius=screenH;

		if (dynLights){
			centerX=math.rndRange(0, screenW);
			centerY=math.rndRange(0, screenH);
			}
			else
			{
			centerX=screenW/2;
			centerY=screenH/2;
			// Only the static front gradient is shrunk to three quarters of the longer side.
			if(screenW>screenH) paintRadius=(int)(0.75f*screenW); else paintRadius=(int)(0.75f*screenH);
			}
		
		RadialGradient frontGradient = new RadialGradient(centerX, centerY, paintRadius, lightColor, darkColor, Shader.TileMode.CLAMP);
		frontPaint.setShader(frontGradient); 
	}

	/**
	 * Matches names ignoring case, and the first match returns. An unmatched name leaves the
	 * previous colours in place.
	 */
	public synchronized void setTheme(String item) {
		if (item.equalsIgnoreCase("White"))
		{
			darkColor=0xff0494BE;
			lightColor=0xffBEF0FE;
			return;
		}
		if (item.equalsIgnoreCase("Blue"))
		{
			darkColor=0xff000000;
			lightColor=0xff2020ff;
			return;
		}
		if (item.equalsIgnoreCase("Purple"))
		{
			darkColor=0xff000000;
			lightColor=0xffB23EFC;
			return;
		}
		if (item.equalsIgnoreCase("Orange"))
		{
			darkColor=0xff762002;
			lightColor=0xffFC570E;
			return;
		}
		if (item.equalsIgnoreCase("Red"))
		{
			darkColor=0xff000000;
			lightColor=0xffFE0E0E;
			return;
		}
		if (item.equalsIgnoreCase("Pink"))
		{
			darkColor=0xff6F0147;
			lightColor=0xffFF89F3;
			return;
		}
		if (item.equalsIgnoreCase("Yellow"))
		{
			darkColor=0xff763602;
			lightColor=0xffFFFF00;
			return;
		}
		if (item.equalsIgnoreCase("Ruby red"))
		{
			darkColor=0xff000000;
			lightColor=0xffF71B1B;
			return;
		}
		if (item.equalsIgnoreCase("Green"))
		{
			darkColor=0xff054400; 
			lightColor=0xff17FA06; 
			return;
		}
		if (item.equalsIgnoreCase("Black"))
		{
			darkColor=0xff000000;
			lightColor=0xff8f8f8f; 
			return;
		}
		if (item.equalsIgnoreCase("Yellow Red"))
		{
			darkColor=0xffDB0505; 
			lightColor=0xffFCE703;
			return;
		}
		if (item.equalsIgnoreCase("Yellow Green"))
		{
			darkColor=0xff04AC1C; 
			lightColor=0xffFCE703;
			return;
		}
		if (item.equalsIgnoreCase("Orange Red"))
		{
			darkColor=0xff8D0606; 
			lightColor=0xffFF8503;
			return;
		}
		if (item.equalsIgnoreCase("Yellow Blue"))
		{
			darkColor=0xff061E98; 
			lightColor=0xffFFF603;
			return;
		}
		if (item.equalsIgnoreCase("Purple Red"))
		{
			darkColor=0xffDB0505; 
			lightColor=0xffB23EFC;
			return;
		}
		if (item.equalsIgnoreCase("Rainbow"))
		{
			darkColor=0xff92024E; 
			lightColor=0xffF3FC06;
			return;
		}

	}

	public synchronized void initFlowers(TypedArray iconId, int[] clr,  int screenW, int screenH) {	

		// Rounds the count down to a multiple of five, so 23 becomes 20.
		maxObjects=maxObjects/5*5;

		// A new count from the settings gets a new array.
		if (flowers==null || flowers.length!=maxObjects) flowers=new Flower[maxObjects];

		// Flowers fill a grid of 5 columns and length/5 rows, one flower per cell. At 1080x1920
		// with 20 flowers, cells are 216x480, and row 1, column 2 gets x bounds 432..648 and y
		// bounds 480..960. At least five flowers are needed so the row count is not zero.
		int halfX=screenW/5;
		int halfY=screenH/(flowers.length/5);

		Log.i("maxObjects= ", Integer.toString(maxObjects));

		int counter=0;
		int k=0;
		for(int i=0; i<flowers.length/5; i++)
			for(int j=0; j<5; j++) {
				int x=math.rndRange(j*halfX, (j+1)*halfX);
				int y=math.rndRange(i*halfY, (i+1)*halfY);

				int size=math.rndRange(120,maxSize);
				// rndRange(1, maxSpeed) is scaled by 0.05, so a draw of 10 gives speed 0.5 and an
				// offset speed of 10.
				float speed=math.rndRange(1,maxSpeed)*0.05f;

				int direction=-1;
				// Even slots get direction 1 and odd slots get -1, alternating across the grid.
				if(counter%2==0) direction=1;

				// cycle through the chosen colours
				if (k==clr.length) k=0;

				// clr holds 1-based indexes into iconId, and k wraps so a 3-colour choice repeats
				// as 0,1,2,0. The resource must be a BitmapDrawable for the cast.
				Drawable img =iconId.getDrawable(clr[k]-1);
				Bitmap bitmap=((BitmapDrawable)img).getBitmap();

				flowers[counter] =new Flower(bitmap, x, y, size, speed, direction);
				flowers[counter].setParametrs(x, y, size, speed, direction);
				// Scale 0 makes each flower start invisible and grow in update.
				flowers[counter].scale=0;

				// Reads the width field, so setScreenSize has to run before this.
				flowers[counter].setMaxOffset(width/2);
				flowers[counter].setOffsetSpeed(speed*20);

				k++;
				counter++;
			}
	}

	/**
	 * Re-randomises the existing flowers in place and keeps their bitmaps. The grid follows
	 * flowers.length rather than the rounded maxObjects, so initFlowers must have run.
	 */
	public synchronized void updateFlowers(int screenW, int screenH) {	
		maxObjects=maxObjects/5*5;

		int halfX=screenW/5;
		int halfY=screenH/(flowers.length/5);

		Log.i("maxObjects= ", Integer.toString(maxObjects));

		int counter=0;
		for(int i=0; i<flowers.length/5; i++)
			for(int j=0; j<5; j++) {
				int x=math.rndRange(j*halfX, (j+1)*halfX);
				int y=math.rndRange(i*halfY, (i+1)*halfY);

				int size=math.rndRange(120,maxSize);
				float speed=math.rndRange(1,maxSpeed)*0.05f;

				int direction=-1;
				if(counter%2==0) direction=1;

				flowers[counter].setParametrs(x, y, size, speed, direction);
				flowers[counter].scale=0;

				flowers[counter].setMaxOffset(width/3);
				flowers[counter].setOffsetSpeed(speed*20);
				counter++;
			}
	}

	public synchronized void setScreenSize(int w, int h)	{
		width=w;
		height=h;
	}

	public synchronized void updateScreenSize(int w, int h) {	
		// The screen size is stored first, because updateFlowers reads width for the offset limit.
		setScreenSize(w, h);
		updateFlowers(w, h);
		setBackground(w, h);

		if (backEffect!=null)
			backEffect.setScreenSize(w, h);
		if (frontEffect!=null)
			frontEffect.setScreenSize(w, h);
		// One step is taken so the next draw already shows the new layout.
		update();
	}

	public synchronized void setDirection(int data)	{
		direction=data;
	}

	public synchronized void runEffect(int x, int y) {
	}

	public synchronized void setAngle(float angle) {
		this.angle=angle;
	}

	/**
	 * The tilt angle times 5 is the horizontal drift per step, so an angle of 2 moves flowers 10
	 * pixels.
	 */
	private synchronized float getShiftX() {
		return angle*5;
	}

	public synchronized void shiftX() {
		for (Flower flower : flowers) {

			moving=flower.shiftX(offsetDirect);
			if (!moving) {
				flower.setOffsetX(0);
				// Clearing offsetDirect here also stops the remaining flowers in this same pass.
				offsetDirect=0;
			}

			// A flower that falls below the screen by more than its image height, or leaves by a
			// third of the width on either side, is placed at a random on-screen spot and regrown.
			if(flower.Y>height+flower.getImg().getHeight() || flower.X<- width/3 || flower.X>width+width/3) {
				flower.setXY(math.rndRange(0, width), math.rndRange(0, height));
				flower.scale=0;
			}
		}   	
	}

	/**
	 * Crossfade: frontPaint takes over the current gradient and fades out over a fresh random one
	 * on backPaint. From 255 in steps of 5, alpha1 reaches 0 on the 51st call.
	 */
	private void animBack() {
		alpha1-=5;
		if(alpha1<=0) {
			alpha1=255;
			// The copy is made before backPaint gets its new shader, so the front keeps the
			// outgoing gradient.
			frontPaint.set(backPaint);

			paintRadius=math.rndRange(width, (int)(width*1.5f));
			paintX=math.rndRange(0, width);
			paintY=math.rndRange(0, height);

			RadialGradient backGradient = new RadialGradient(paintX, paintY, paintRadius, lightColor, darkColor, Shader.TileMode.CLAMP);
			backPaint.setShader(backGradient); 
		}
		frontPaint.setAlpha(alpha1);
	}
	public synchronized void update() { // Advances the scene state by one step
		if (scroll) shiftX();

		if (dynLights) animBack();

		if(showEffect) {
			if (backEffect!=null)
				backEffect.update();
			if (frontEffect!=null)
				frontEffect.update();
		}

		for (Flower flower : flowers) {
			// At speed 0.5, scale grows by 0.005 per step and passes the cap of 3 after 600 steps.
			// Past either limit, alpha drops by alphaStep each step until the flower respawns.
			flower.angle+=flower.speed; 
			flower.scale+=flower.speed*0.01f; 

			if(flower.scale>flower.size/100 || flower.scale>3) // Grown past its limit: fade out
			{
				flower.alpha-=flower.alphaStep;
				if (flower.alpha<=0 || flower.X>width || flower.X< -flower.getImg().getWidth()) { // Faded out or off screen: respawn
					flower.scale=0;
					flower.alpha=255;

					float _X= math.rndRange(0, width);
					float _Y= math.rndRange(0, height);
					// With downward movement, a respawn starts above the top edge so the flower
					// can fall into view.
					if (movement) _Y=_Y*-1;
					flower.setXY(_X, _Y);
				}
			}
			flower.setAlpha(flower.alpha);

			if (movement) flower.Move(0, flower.speed);

			// Tilt shifts every flower sideways by the same amount each step.
			if (isGyro) flower.Move(getShiftX(), 0);
		}
	}

	public synchronized void draw(Canvas c) { // Draws the whole scene
		c.save();

		// With dynamic lights, the faded front gradient is drawn over the new back one; otherwise
		// only frontPaint is painted.
		if (dynLights)	{
			c.drawRect(0, 0, width, height, backPaint);
			c.drawRect(0, 0, width, height, frontPaint);
		}
		else	{
			c.drawRect(0, 0, width, height, frontPaint);
		}

		// Layer order, bottom to top: gradient, back effect, flowers, touch point, front effect,
		// debug text.
		if(showEffect)
			if (backEffect!=null)
				backEffect.animate(c);

		// Draw the flowers
		for (Flower flower : flowers)
			flower.ScaleRotate(c, flower.scale, flower.angle);

		drawTouchPoint(c);

		if(showEffect)
			if (frontEffect!=null)
				frontEffect.animate(c);

		if (txtPaint!=null)
			c.drawText(Float.toString(angle), width/2, height/2, txtPaint);

		c.restore();
	}

	private void drawTouchPoint(Canvas c) {

	}
}
