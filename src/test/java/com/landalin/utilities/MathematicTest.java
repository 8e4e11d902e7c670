/*
 * Checks the static and instance helpers of Mathematic with fixed shapes and values, and checks
 * the random helpers over many draws. The areas use a 3-4-5 triangle and a 2x2 square in both
 * orders, the random ranges must stay inside their bounds and hit both ends, and the hit tests
 * check points on the edges.
 */
package com.landalin.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MathematicTest {
    private final Mathematic math = new Mathematic();

    @Test
    public void areasOfTriangleAndPolygon() {
        // A right triangle with legs 3 and 4 has area 3*4/2 = 6.
        assertEquals(6, math.sGerron(new Point(0, 0), new Point(3, 0), new Point(0, 4)), 0.001);
        assertEquals(4, math.sPolygon(new Point[] {new Point(0, 0), new Point(2, 0), new Point(2, 2), new Point(0, 2)}), 0.001);
        // The same 2x2 square listed in the opposite order still gives 4, so the area comes out
        // without sign.
        assertEquals(4, math.sPolygon(new Point[] {new Point(0, 2), new Point(2, 2), new Point(2, 0), new Point(0, 0)}), 0.001);
    }

    @Test
    public void randomRangesStayInsideTheirBounds() {
        boolean low = false, high = false;
        // 2000 draws make it near certain that both ends of 3..6 appear, which shows both bounds
        // are inclusive.
        for (int i = 0; i < 2000; i++) {
            int v = Mathematic.rndRange(3, 6);
            assertTrue(v >= 3 && v <= 6);
            low |= v == 3;
            high |= v == 6;
            // reversed bounds give the same width from xmin, a negative xmin counts as 0
            int r = Mathematic.rndRange(6, 3);
            assertTrue(r >= 6 && r <= 9);
            assertTrue(Mathematic.rndRange(-5, 2) >= 0);
            long l = math.rndLong(10, 20);
            assertTrue(l >= 10 && l <= 20);
        }
        assertTrue(low && high);

        // A permutation of 0..7: once sorted it must hold each index exactly once.
        int[] permutation = math.getIntRandom(8);
        Arrays.sort(permutation);
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7}, permutation);
        assertEquals(0, math.getIntRandom(0).length);
    }

    @Test
    public void hitTestsMinMaxAndRounding() {
        // The 3,4 offset lies at distance 5, so the first value 5 passes and 4 fails; a point
        // exactly on the circle counts as inside.
        assertTrue(math.inCircle(5, 3, 4, 0, 0));
        assertFalse(math.inCircle(4, 3, 4, 0, 0));
        // The right edge x = 10 is inside; 10.5 is past it.
        assertTrue(Mathematic.inRect(0, 0, 10, 10, 10, 0));
        assertFalse(Mathematic.inRect(0, 0, 10, 10, 10.5f, 5));
        assertEquals(-2, Mathematic.min(new int[] {4, -2, 7}));
        assertEquals(7, Mathematic.max(new int[] {4, -2, 7}));
        // Rounds to the nearest multiple of 5: 17 is 2 above 15, 18 is 2 below 20.
        assertEquals(15, math.nasRound(17, 5), 0);
        assertEquals(20, math.nasRound(18, 5), 0);
    }
}
