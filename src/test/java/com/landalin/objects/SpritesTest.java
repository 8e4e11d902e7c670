/*
 * Robolectric tests, run with native graphics, of the wallpaper's sprites and their collections.
 * Each test builds objects on plain bitmaps or on the flowers and petals resource arrays and
 * checks motion, respawning, scaling and drawing. Private fields such as obj, spriteIndex and
 * butterflies are read by reflection. The pixel checks draw into a fresh ARGB bitmap and read
 * single pixels, so they depend on exact positions and scales.
 */
package com.landalin.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

import com.landalin.collections.Butterflies;
import com.landalin.collections.Plants;
import com.landalin.collections.Toys;
import com.landalin.effects.MovingObjects;
import com.landalin.roses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpritesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A 200x100 bitmap for tests that only need some image; the Plane and Banknote sizes below
     * rely on its 2:1 ratio.
     */
    private final Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);

    @Test
    public void plantAndToySwingLessAndLessThenReset() {
        Plant plant = new Plant(image, 100, 300, 1080, 1920, 0.5f, 100, 40, 10, 300);
        float first = 0, late = 0;
        // t advances 10 per call: steps 1 to 29 keep t below 300 and return true, and the next
        // call returns false and resets t to 0.
        for (int step = 1; step * 10 < 300; step++) {
            assertTrue(plant.vibrateY());
            float swing = Math.abs(plant.Y - plant.zero_y);
            if (step == 9) first = swing;      // t 90: sin is 1
            if (step == 27) late = swing;      // t 270: sin is -1
        }
        // Both t 90 and t 270 are full sine peaks, so a smaller swing at 270 shows the amplitude
        // decays.
        assertTrue(late < first);
        assertFalse(plant.vibrateY());
        assertEquals(0, plant.t);

        Toy toy = new Toy(image, 50, 60, 1f);
        // The first call must move the toy below its start at 60; eight more calls return true,
        // and the tenth ends the swing with false.
        toy.setAmplitudeY(30, 10, 100, -0.01f);
        toy.vibrateY();
        assertTrue(toy.getY() > 60);
        for (int i = 0; i < 8; i++) assertTrue(toy.vibrateY());
        assertFalse(toy.vibrateY());

        Toys toys = new Toys(1080, 1920, 4, 10);
        toys.Add(toy);
        toy.setAmplitudeX(30, 10, 100, -0.01f);
        toys.vibrateX();
        // One X step at t 10 gives 50 + 30 * e^(-0.01*10) * cos(10 degrees) = 50 + 30 * 0.905 *
        // 0.985, about 76.73.
        assertEquals(50 + 30 * Math.exp(-0.1) * Math.cos(Math.toRadians(10)), toy.getX(), 0.01);
    }

    @Test
    public void plantsShiftUntilTheirOffsetIsUsedUp() {
        Plants plants = new Plants(1080, 1920, 4, 10);
        Plant plant = new Plant(image, 100, 300, 1080, 1920, 0.5f, 0, 0, 1, 0);
        plants.Add(plant);
        // Shifts succeed while the plant's offset allows; the fourth call returns false and X ends
        // at 104.
        assertTrue(plants.ShiftX(1, false));
        assertTrue(plants.ShiftX(1, false));
        assertTrue(plants.ShiftX(-1, false));
        assertFalse(plants.ShiftX(1, false));
        assertEquals(104, plant.X, 0);
    }

    @Test
    public void particlesAndMovingObjectsRespawnAfterLeavingTheScreen() throws Exception {
        Particle particle = new Particle(image, 100, 1890, 20, 15);
        particle.setScrDims(1080, 1920);
        particle.setMovement(Particle.MOVE_DOWN);
        // One move down adds 15, taking Y from 1890 to 1905; the next move would pass 1920, so the
        // particle must come back onto the screen.
        particle.Movement();
        assertEquals(1905, particle.Y, 0);
        particle.Movement();
        assertTrue(particle.Y <= 1920);

        MovingObjects drops = new MovingObjects(MovingObjects.DOWN);
        drops.setScreenSize(1080, 1920);
        drops.initObjects(context.getResources().obtainTypedArray(R.array.petals), 10, 30, 6, true);
        Field field = MovingObjects.class.getDeclaredField("obj");
        field.setAccessible(true);
        MovingObjects.Object[] objects = (MovingObjects.Object[]) field.get(drops);
        // Six petals are created, and each must start above the top edge.
        assertEquals(6, objects.length);
        for (MovingObjects.Object o : objects) assertTrue(o.Y < 0);   // they start above the top
        objects[0].setXY(500, 1919);
        objects[0].setSpeed(5);
        // An object at 1919 with speed 5 leaves the screen in one update and must respawn above
        // the top.
        drops.update();
        assertTrue(objects[0].Y < 0);
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        objects[1].setXY(100, 100);
        drops.animate(new Canvas(screen));
        boolean drawn = false;
        // Object 1, placed at (100,100), must leave a non-transparent pixel somewhere on the
        // 30-pixel diagonal from that point.
        for (int i = 0; i < 30; i++) drawn |= Color.alpha(screen.getPixel(100 + i, 100 + i)) > 0;
        assertTrue(drawn);
    }

    @Test
    public void spriteShowsEachFrameForTimePlusOneDraws() throws Exception {
        // Each frame is shown for three draws, so the nine draws see indices 0,0,0,1,1,1,2,2,2,
        // and the index is back at 0 afterwards.
        Sprite sprite = new Sprite(context.getResources().obtainTypedArray(R.array.flowers), 100, 100, 1f, 3, 2, 0f);
        Field index = Sprite.class.getDeclaredField("spriteIndex");
        index.setAccessible(true);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        int[] seen = new int[9];
        for (int i = 0; i < seen.length; i++) {
            seen[i] = index.getInt(sprite);
            sprite.Draw(canvas);
        }
        assertEquals("[0, 0, 0, 1, 1, 1, 2, 2, 2]", java.util.Arrays.toString(seen));
        assertEquals(0, index.getInt(sprite));
    }

    @Test
    public void planeAndBanknoteKeepTheImageRatio() {
        Plane plane = new Plane(image, 1080, 1920);
        // On 1080x1920 the plane is 360x180, keeping the image's 2:1 ratio; on 1920x1080 its width
        // is 320.
        assertEquals(360, plane.img.getWidth());
        assertEquals(180, plane.img.getHeight());
        plane = new Plane(image, 1920, 1080);
        assertEquals(320, plane.img.getWidth());

        Banknote note = new Banknote(image, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 50);
        // Both sides are scaled to width 50: the 200x100 face becomes 50x25 and the 100x100 back
        // 50x50.
        assertEquals(25, note.face.getHeight());
        assertEquals(50, note.back.getHeight());
        note.setXY(300, 400);
        // setXY centres the face on the point: left is 300 - 25 and top is 400 - 12.5.
        assertEquals(275, note.left, 0);
        assertEquals(387.5f, note.top, 0.5f);
    }

    @Test
    public void butterfliesTakeNewFramesAtTheirOwnScale() throws Exception {
        Butterflies butterflies = new Butterflies(400, 400);
        butterflies.Add(context.getResources().obtainTypedArray(R.array.flowers));
        butterflies.setImages(context.getResources().obtainTypedArray(R.array.petals));
        Field field = Butterflies.class.getDeclaredField("butterflies");
        field.setAccessible(true);
        Sprite butterfly = ((List<Sprite>) field.get(butterflies)).get(0);
        Bitmap petal = ((BitmapDrawable) context.getResources().obtainTypedArray(R.array.petals).getDrawable(0)).getBitmap();
        // sameAs needs equal size and pixels, so setImages must give the existing butterfly the
        // petal bitmap exactly as loaded.
        assertTrue(butterfly.Get(0).sameAs(petal));
    }

    @Test
    public void skyScalesItsCloudsToTheScreen() {
        Sky sky = new Sky(Color.BLUE, Color.CYAN, 720, 1280);
        sky.addCloud(solid(100, 60, Color.WHITE), 0, 0, 1, 255, 2f);
        Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        sky.Draw(new Canvas(screen));
        // 720x1280 scales a cloud by 0.9: 90x54
        assertTrue(Color.red(screen.getPixel(85, 50)) > 0);
        // Column 95 lies past the scaled cloud width of 90, so only the blue-to-cyan sky shows
        // there, and neither colour has any red.
        assertEquals(0, Color.red(screen.getPixel(95, 50)));
    }

    @Test
    public void clockAnswersForTheTimeItShows() {
        Clock clock = new Clock(Typeface.DEFAULT, 40, Color.WHITE);
        clock.setDimens(new PointF(0.5f, 0.5f), new Point(1000, 1000));
        // The clock is centred in a 1000x1000 area: (510,495) must fall inside the shown time at
        // size 40, and (640,495) outside it.
        assertTrue(clock.inSide(510, 495));
        assertFalse(clock.inSide(640, 495));
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void movingObjectsRestartPastTheFarEdgeAndDrawScaled() throws Exception {
        Field field = MovingObjects.class.getDeclaredField("obj");
        field.setAccessible(true);
        MovingObjects up = new MovingObjects(MovingObjects.UP);
        up.setScreenSize(1080, 1920);
        up.initObjects(solid(10, 10, Color.RED), 10, 30, 20, false);
        MovingObjects.Object[] objects = (MovingObjects.Object[]) field.get(up);
        // Objects at y 1 moving up at speed 5 leave the top in one update and must restart below
        // the bottom.
        for (MovingObjects.Object o : objects) { o.setXY(500, 1); o.setSpeed(5); }
        up.update();
        for (MovingObjects.Object o : objects) assertTrue(o.Y > 1920);   // below the bottom

        MovingObjects right = new MovingObjects(MovingObjects.RIGHT);
        right.setScreenSize(1080, 1920);
        right.initObjects(solid(10, 10, Color.RED), 10, 30, 20, false);
        objects = (MovingObjects.Object[]) field.get(right);
        for (MovingObjects.Object o : objects) { o.setXY(1, 500); o.setSpeed(5); }
        right.update();
        for (MovingObjects.Object o : objects) assertTrue(o.X > 1080);   // past the right edge

        Bitmap screen = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        objects[0].setXY(100, 100);
        objects[0].scaleRotateAndDraw(new Canvas(screen));
        // A 10x10 red object drawn at (100,100) must cover (105,105).
        assertEquals(Color.RED, screen.getPixel(105, 105));
    }

    @Test
    public void cloudsKeepTheirOwnAlphaAndFadeWhenAsked() {
        Bitmap img = solid(100, 60, Color.WHITE);
        boolean seeThrough = false;
        // A new cloud picks its own alpha, so across 20 clouds at least one must be below 255.
        for (int i = 0; i < 20; i++) {
            Cloud cloud = new Cloud(img, 100, 0, 720, 1280, 2f);
            cloud.MoveLeft(false);
            seeThrough |= cloud.paint.getAlpha() < 255;
        }
        assertTrue(seeThrough);

        Cloud cloud = new Cloud(img, 100, 0, 720, 1280, 2f);
        cloud.MoveLeft(false);
        int own = cloud.paint.getAlpha();
        // With fading on, 30 moves must lower the alpha below the cloud's own value.
        for (int i = 0; i < 30; i++) cloud.MoveLeft(true);
        assertTrue(cloud.paint.getAlpha() < own);
    }

    @Test
    public void flakeTurnsAboutItsCentreAfterSetY() {
        Flake flake = new Flake(solid(40, 40, Color.RED), 120, 120, 40, 1, 1);
        // setY must also move the centre used for turning, so a 180-degree turn still leaves red
        // at (120,230).
        flake.setY(200);
        Bitmap screen = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        flake.ScaleRotate(new Canvas(screen), 1, 180);
        assertEquals(Color.RED, screen.getPixel(120, 230));
    }

    @Test
    public void planeComesBackToItsGivenStart() {
        Plane plane = new Plane(image, 500, 100, 1080, 1920, Plane.EAST);
        plane.setSpeed(100);
        // 28 moves of 100 take X from 500 to 3300, so the wrap must happen on the last move.
        for (int i = 0; i < 28; i++) plane.Move();   // past three widths at 3300
        assertEquals(500, plane.X, 0);
    }

    @Test
    public void icebergCoversThePortraitScreen() {
        Bitmap dark = solid(10, 5, Color.BLUE);
        Iceberg iceberg = new Iceberg(dark, dark, 100, 200);
        Bitmap screen = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        // A 10x5 image on a 100x200 portrait screen must be stretched across the full width at y
        // 150.
        iceberg.DrawDark(new Canvas(screen), 255);
        assertEquals(Color.BLUE, screen.getPixel(5, 150));
        assertEquals(Color.BLUE, screen.getPixel(95, 150));
    }
}
