/*
 * MovingObjects animates a set of bitmaps that drift in one shared direction across the screen and
 * reappear off the entry edge once they leave it. initObjects fills obj with Objects of random
 * size, speed and start point, placed off-screen through setXY(direction, x, y). Each frame the
 * caller runs update, which spins and moves every Object, then animate or draw. The inner Object
 * class reads the outer width, height, direction and math, so setScreenSize must come before
 * initObjects.
 */
package com.landalin.effects;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import java.util.Random;

public class MovingObjects extends Effect {
    public static final int DOWN = 0;
    public static final int UP = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;
    /**Moving object with position, speed and rotate characteristics*/
    public class Object {
        Bitmap img;
        /**
         * center_x and center_y track the middle of the bitmap; Move and setXY keep them in step
         * with X and Y so scaleRotateAndDraw pivots on the middle.
         */
        float center_x;
        float center_y;
        public float X;
        public float Y;
        public float speed;
        public float boost;
        public int size;
        public float rotateSpeed;
        Random rnd;
        /**
         * rotateDirect multiplies rotateSpeed in rotate; initObjects sets it to -1 or 1, and the
         * default 0 means no spin.
         */
        int rotateDirect;
        float rotateAngle;

        float scale = 1;

        public Object(Bitmap img, float X, float Y, int size, float speed) {
            // The source is scaled to a size by size square, so size is both the width and the
            // height of img.
            this.img = Bitmap.createScaledBitmap(img, size, size, true);
            setXY(X, Y);
            setSpeed(speed);
            rotateDirect = 0;
            rotateAngle = 0;
        }
        public Object(Bitmap bitmap, int size, float speed){
            img = Bitmap.createScaledBitmap(bitmap, size, size, true);
            setSpeed(speed);
            rotateDirect = 0;
            rotateAngle = 0;
        }
        public void setParametrs(float X, float Y, int size, float speed){
            // This rescales the current img rather than an original source, so each call resamples
            // the bitmap already held.
            img = Bitmap.createScaledBitmap(img, size, size, true);
            setXY(X, Y);
            setSpeed(speed);
            rotateDirect = 0;
            rotateAngle = 0;
        }
        public void setSpeed(float speed) {
            this.speed = speed;
            // Spin follows speed, e.g. speed 4 turns the object 2 degrees per update in the
            // rotateDirect sense.
            rotateSpeed = speed / 2;
        }
        public void setDirectRotate(int direct) {
            rotateDirect = direct;
        }
        public void setRotateAngle(float angle) {
            rotateAngle = angle;
        }
        public void setXY(float x, float y) {
            X = x; Y = y;
            // Half sizes use integer division, e.g. a 51 pixel wide image puts center_x at x + 25.
            center_x = x + img.getWidth() / 2;
            center_y = y + img.getHeight() / 2;
        }
        /**
         * Negating moves the start before 0, and adding the screen size moves it past the far
         * edge, e.g. y 300 on a 1920 high screen gives -300 for DOWN and 2220 for UP.
         */
        public void setXY(int direction, float x, float y) {
            setXY(x, y);
            switch(direction) {
                case DOWN: Y *= -1; break;
                case UP: Y += height; break;
                case LEFT: X *= -1; break;
                case RIGHT: X += width; break;
            }
            setXY(X, Y);
        }
        public void Move(float dx, float dy) {
            X += dx;
            Y += dy;
            center_x += dx;
            center_y += dy;
        }
        public void moveDown() {
            Move(0, speed);
            if (Y > height) {
                // Past the bottom, the object restarts at a random x, and DOWN negates the chosen
                // value between the image height and the screen height, so it falls back in from
                // above.
                setXY(DOWN, math.rndRange(0, width), math.rndRange(img.getHeight(), height));
                setRotateAngle(0);
            }
        }
        /**
         * When Y drops below 0, the object restarts a rndRange(img height, height) value below the
         * bottom.
         */
        public void moveUp() {
            Move(0, -speed);
            if (Y < 0) {
                setXY(UP, math.rndRange(0, width), math.rndRange(img.getHeight(), height));
                setRotateAngle(0);
            }
        }
        public void moveLeft() {
            // LEFT adds speed to X, so these objects travel toward the right edge and restart at a
            // negated X once past width.
            Move(speed, 0);
            if (X > width) {
                setXY(LEFT, math.rndRange(img.getWidth(), width), math.rndRange(0, height));
                setRotateAngle(0);
            }
        }
        /**
         * RIGHT subtracts speed from X. Below 0, the object restarts that far past the right edge.
         */
        public void moveRight() {
            Move(-speed, 0);
            if (X < 0) {
                setXY(RIGHT, math.rndRange(img.getWidth(), width), math.rndRange(0, height));
                setRotateAngle(0);
            }
        }
        public void rotate() {
            rotateAngle += rotateSpeed * rotateDirect;
        }
        public void update() {
            rotate();
            // direction is the outer field, so every Object in this effect moves the same way.
            switch (direction) {
                case DOWN: moveDown(); break;
                case UP: moveUp(); break;
                case LEFT: moveLeft(); break;
                case RIGHT: moveRight(); break;
            }
        }
        public void animate(Canvas canvas) {
            // animate calls the plain draw, so rotateAngle has no effect on this path.
            update();
            draw(canvas);
        }
        public void scaleRotateAndDraw(Canvas canvas) {
            // save and restore keep the scale and rotation from carrying over to later draws on
            // the same canvas.
            canvas.save();
            canvas.scale(scale, scale, center_x, center_y);
            canvas.rotate(rotateAngle, center_x, center_y);
            draw(canvas);
            canvas.restore();
        }

        public void rotateAndDraw(Canvas canvas) {
            canvas.save();
            // Rotation pivots on the top-left corner X, Y, not on the center.
            canvas.rotate(rotateAngle, X, Y);
            draw(canvas);
            canvas.restore();
        }

        public void draw(Canvas canvas) {
            canvas.drawBitmap(img, X, Y, null);
        }


    }

    /**
     * direction holds one of DOWN, UP, LEFT or RIGHT and is fixed by the constructor.
     */
    int direction;
    /**
     * rotation picks the rotated or plain draw path in animate.
     */
    boolean rotation;
    Object[] obj;

    /**
     * The implicit super() creates math; width and height stay 0 until setScreenSize is called.
     */
    public MovingObjects(int direction) {this.direction = direction;}

    /**
     * With rotate set, even indices spin -1 and odd ones +1.
     */
    public void initObjects(Bitmap img, int minSize, int maxSize, int count, boolean rotate) {
        obj = new Object[count];
        for(int i = 0; i < obj.length; ++i) {
            // Start points are drawn from 10 up to the screen size and then shifted off-screen by
            // setXY with direction two steps below.
            int x = math.rndRange(10, width);
            int y = math.rndRange(10, height);
            int size = math.rndRange(minSize, maxSize);
            // rndRange returns an integer, so speeds are whole pixels per update.
            float speed = math.rndRange(1, 5);
            obj[i] = new Object(img, x, y, size, speed);
            obj[i].setXY(direction, x, y);
            if (rotate) {
                obj[i].setDirectRotate(1);
                if (i % 2 == 0) obj[i].setDirectRotate(-1);
            }
        }
        rotation = rotate;
    }

    public void initObjects(TypedArray img, int minSize, int maxSize, int count, boolean rotate) {
        obj = new Object[count];
        int k = 0;
        for(int i = 0; i < obj.length; ++i) {
            // k cycles through the drawables, e.g. with 3 entries and count 7 the objects use 0,
            // 1, 2, 0, 1, 2, 0.
            if (k == img.length()) k = 0;
            // Each entry must be a BitmapDrawable, or the cast throws ClassCastException.
            Bitmap png = ((BitmapDrawable)img.getDrawable(k)).getBitmap();
            int x = math.rndRange(10, width);
            int y = math.rndRange(10, height);
            int size = math.rndRange(minSize, maxSize);
            float speed = math.rndRange(1, 5);
            obj[i] = new Object(png, x, y, size, speed);
            obj[i].setXY(direction, x, y);
            if (rotate) {
                obj[i].setDirectRotate(1);
                if (i % 2 == 0) obj[i].setDirectRotate(-1);
            }
            k++;
        }
        rotation = rotate;
    }

    @Override
    public void setXY() {
        // Needs obj from an earlier initObjects call; otherwise the loop throws
        // NullPointerException.
        for(Object v: obj) {
            int x = math.rndRange(10, width);
            int y = math.rndRange(10, height);
            v.setXY(direction, x, y);
        }
    }

    @Override
    public void setSpeed(float min, float max) {
        // min and max are cast to int first, e.g. 1.9 and 4.7 become rndRange(1, 4); setSpeed also
        // resets each rotateSpeed to half the new speed.
        for(Object v: obj) v.setSpeed(math.rndRange((int)min, (int)max));
    }


    @Override
    public void animate(Canvas canvas) {
        // Neither path moves the objects, so update must run separately each frame.
        if(rotation) rotate(canvas);
         else draw(canvas);
    }

    @Override
    public void update() {
        for(Object v: obj) v.update();
    }

    public void rotate(Canvas canvas) {
        for(Object v: obj) v.rotateAndDraw(canvas);
    }

    public void setRotation(boolean rotation){}

    public void draw(Canvas canvas) {
        for(Object v : obj) v.draw(canvas);
    }
}
