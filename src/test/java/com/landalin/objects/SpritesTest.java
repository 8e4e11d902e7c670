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
    private final Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);

    @Test
    public void plantAndToySwingLessAndLessThenReset() {
        Plant plant = new Plant(image, 100, 300, 1080, 1920, 0.5f, 100, 40, 10, 300);
        float first = 0, late = 0;
        for (int step = 1; step * 10 < 300; step++) {
            assertTrue(plant.vibrateY());
            float swing = Math.abs(plant.Y - plant.zero_y);
            if (step == 9) first = swing;      // t 90: sin is 1
            if (step == 27) late = swing;      // t 270: sin is -1
        }
        assertTrue(late < first);
        assertFalse(plant.vibrateY());
        assertEquals(0, plant.t);

        Toy toy = new Toy(image, 50, 60, 1f);
        toy.setAmplitudeY(30, 10, 100, -0.01f);
        toy.vibrateY();
        assertTrue(toy.getY() > 60);
        for (int i = 0; i < 8; i++) assertTrue(toy.vibrateY());
        assertFalse(toy.vibrateY());

        Toys toys = new Toys(1080, 1920, 4, 10);
        toys.Add(toy);
        toy.setAmplitudeX(30, 10, 100, -0.01f);
        toys.vibrateX();
        assertEquals(50 + 30 * Math.exp(-0.1) * Math.cos(Math.toRadians(10)), toy.getX(), 0.01);
    }

    @Test
    public void plantsShiftUntilTheirOffsetIsUsedUp() {
        Plants plants = new Plants(1080, 1920, 4, 10);
        Plant plant = new Plant(image, 100, 300, 1080, 1920, 0.5f, 0, 0, 1, 0);
        plants.Add(plant);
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
        assertEquals(6, objects.length);
        for (MovingObjects.Object o : objects) assertTrue(o.Y < 0);   // they start above the top
        objects[0].setXY(500, 1919);
        objects[0].setSpeed(5);
        drops.update();
        assertTrue(objects[0].Y < 0);
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        objects[1].setXY(100, 100);
        drops.animate(new Canvas(screen));
        boolean drawn = false;
        for (int i = 0; i < 30; i++) drawn |= Color.alpha(screen.getPixel(100 + i, 100 + i)) > 0;
        assertTrue(drawn);
    }

    @Test
    public void spriteShowsEachFrameForTimePlusOneDraws() throws Exception {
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
        assertEquals(360, plane.img.getWidth());
        assertEquals(180, plane.img.getHeight());
        plane = new Plane(image, 1920, 1080);
        assertEquals(320, plane.img.getWidth());

        Banknote note = new Banknote(image, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 50);
        assertEquals(25, note.face.getHeight());
        assertEquals(50, note.back.getHeight());
        note.setXY(300, 400);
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
        assertTrue(butterfly.Get(0).sameAs(petal));
    }

    @Test
    public void skyScalesItsCloudsToTheScreen() {
        Sky sky = new Sky(Color.BLUE, Color.CYAN, 720, 1280);
        Bitmap cloud = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        cloud.eraseColor(Color.WHITE);
        sky.addCloud(cloud, 0, 0, 1, 255, 2f);
        Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        sky.Draw(new Canvas(screen));
        // 720x1280 scales a cloud by 0.9: 90x54
        assertTrue(Color.red(screen.getPixel(85, 50)) > 0);
        assertEquals(0, Color.red(screen.getPixel(95, 50)));
    }

    @Test
    public void clockAnswersForTheTimeItShows() {
        Clock clock = new Clock(Typeface.DEFAULT, 40, Color.WHITE);
        clock.setDimens(new PointF(0.5f, 0.5f), new Point(1000, 1000));
        assertTrue(clock.inSide(510, 495));
        assertFalse(clock.inSide(640, 495));
    }
}
