/*
 * Robolectric tests with native graphics that draw the UI panels onto one 1000x1000 bitmap and
 * check single pixels against the theme's colours. Each panel is driven through its public calls
 * before it is drawn. JUnit makes a fresh instance for each test, so each test starts on a fresh
 * transparent bitmap.
 */
package com.landalin.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

import com.landalin.graphics.CircleIndicator;
import com.landalin.graphics.CircleTimer;
import com.landalin.roses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest {
    /**
     * Each colour is distinct, so a pixel tells which role painted it: back blue, title bar red,
     * title text white, soft light green, highlight yellow.
     */
    private static final ColorTheme THEME = new ColorTheme(1, Color.BLUE, Color.RED, Color.WHITE, Color.GREEN, Color.YELLOW);
    private final Context context = RuntimeEnvironment.getApplication();
    private final Bitmap screen = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
    private final Canvas canvas = new Canvas(screen);

    @Test
    public void windowShowsOnlyWhenOpened() {
        Window window = new Window(500, 500, 400, 200, 4, 10, THEME, false);
        window.Show(canvas);
        // Show before Open leaves the bitmap untouched, still 0.
        assertEquals(0, screen.getPixel(500, 500));
        window.Open();
        window.Show(canvas);
        assertEquals(Color.BLUE, screen.getPixel(500, 500));
        // A 400-wide window centred at x 500 spans 300 to 700, so x 200 stays clear.
        assertEquals(0, screen.getPixel(200, 500));

        // a shadowed window at the bottom darkens the screen behind it
        Window bottom = new Window(context, Window.BOTTOM_CENTER, 1000, 800, 400, 200, 4, 10, THEME, true);
        bottom.Open();
        screen.eraseColor(Color.WHITE);
        bottom.Draw(canvas);
        assertEquals(Color.BLUE, screen.getPixel(500, 660));
        // The corner lies outside the window, so a red channel below 100 on the white background
        // can only come from the shadow.
        assertTrue(Color.red(screen.getPixel(10, 10)) < 100);
    }

    @Test
    public void titleDrawsItsTextOverItsBar() {
        Title title = new Title("Roses", Typeface.DEFAULT_BOLD, 40, Color.WHITE, Color.BLACK, 300, 60);
        title.setLeftTop(100, 100);
        title.Draw(canvas);
        assertEquals(Color.BLACK, screen.getPixel(105, 105));
        // Bottom is top 100 plus height 60.
        assertEquals(160, title.getBottom(), 0);
        title.setColors(THEME);
        title.Draw(canvas);
        // After setColors the bar pixel turns red, the theme's titleBackColor.
        assertEquals(Color.RED, screen.getPixel(105, 105));
    }

    @Test
    public void themeSelectorHitsRingItemsLocksThemAndEnablesOk() {
        ThemeSelector selector = new ThemeSelector(context.getResources().obtainTypedArray(R.array.flowers),
                30, 500, 500, 300, 300, 4, 10, THEME);
        assertFalse(selector.okEnabled());
        // A click at the centre hits no ring item and leaves OK disabled.
        assertEquals(-1, selector.clickedItem(500, 500));
        assertFalse(selector.okEnabled());
        // three themes: item 0 sits 100 px right of the centre, item 1 at 120 degrees
        assertEquals(0, selector.clickedItem(600, 500));
        assertTrue(selector.okEnabled());
        // At 120 degrees, with y growing downwards: 500 + 100·cos120 = 450 and 500 + 100·sin120 ≈
        // 587.
        assertEquals(1, selector.clickedItem(450, 587));

        selector.setProImgs(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888), 1, 2);
        assertFalse(selector.isLocked(0));
        // After setProImgs with 1 and 2, item 0 stays open and item 2 is locked until unLockAll.
        assertTrue(selector.isLocked(2));
        selector.unLockAll();
        assertFalse(selector.isLocked(2));
        selector.okDisable();
        assertFalse(selector.okEnabled());

        // a theme index past the list leaves the centre item without an image; the window still draws
        ColorTheme unknown = new ColorTheme(THEME);
        unknown.theme = 5;
        // Passes as long as Draw does not throw.
        new ThemeSelector(context.getResources().obtainTypedArray(R.array.flowers),
                30, 500, 500, 300, 300, 4, 10, unknown).Draw(canvas);
    }

    @Test
    public void countdownBoardTellsTheTimeLeft() {
        TimerBoard board = new TimerBoard(context, Window.TOP_CENTER, 1080, 1920, 600, 100, 4, 10, THEME);
        // 1 day 23 h 59 min 59 s ahead, and half a second that the board drops
        long ahead = 172799000L + 500;
        // setDate reads the clock before Update does, and the extra 500 ms keeps the whole seconds
        // at 172799 unless Update runs half a second later. 172799 s is one day (86400 s) plus
        // 86399 s, which is 23 h, 59 min and 59 s.
        board.setDate(System.currentTimeMillis() + ahead, TimerBoard.SECONDS);
        board.Update();
        assertEquals("172799 s", board.text);
        board.setDate(System.currentTimeMillis() + ahead, TimerBoard.DAYS);
        board.Update();
        assertEquals("1 d 23 h 59 min 59 s", board.text);
        board.setDate(System.currentTimeMillis() + ahead, TimerBoard.HOURS);
        board.Update();
        assertEquals("47 h 59 min 59 s", board.text);
        board.setDate(System.currentTimeMillis() + ahead, TimerBoard.MINS);
        board.Update();
        assertEquals("2879 min 59 s", board.text);

        board.Open();
        board.Show(canvas);
        // (300, 100) lies inside the board placed at the top centre of the 1080-wide screen,
        // painted in the back colour.
        assertEquals(Color.BLUE, screen.getPixel(300, 100));
    }

    @Test
    public void circleTimerAndIndicatorDrawTheirArcFromTheTop() {
        // the timers take the area's size: the circle is centred at (250, 250), radius 100
        CircleTimer timer = new CircleTimer(500, 500, 100, 20, 10, THEME);
        timer.setStrValue("5");
        timer.setTime(60000);
        for (int i = 0; i < 90; i++) timer.tick();
        timer.Draw(canvas);
        // (320, 179) is on the circle 45 degrees clockwise from the top, since 100·sin45 ≈ 71.
        // (179, 320) is at 225 degrees. After 90 ticks the first is red and the second green.
        assertEquals(Color.RED, screen.getPixel(320, 179));
        assertEquals(Color.GREEN, screen.getPixel(179, 320));
        timer.setTime(1000);
        screen.eraseColor(0);
        timer.Draw(canvas);
        // With the time set to 1000, the same 45-degree point is drawn green instead.
        assertEquals(Color.GREEN, screen.getPixel(320, 179));

        CircleIndicator indicator = new CircleIndicator(500, 500, 100, 20, 10, THEME);
        screen.eraseColor(0);
        indicator.setAngle(180);
        indicator.Draw(canvas);
        assertEquals(Color.RED, screen.getPixel(320, 320));
        // setAngle(180) paints the 135-degree point red, while the 225-degree point, past the
        // angle, stays unpainted.
        assertEquals(0, screen.getPixel(179, 320));
    }
}
