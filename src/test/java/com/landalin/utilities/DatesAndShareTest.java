/*
 * Tests the date, time and sharing helpers under Robolectric. The week, month, three-month, year
 * and all-time periods are checked for their point counts and labels under several default
 * locales, then the day and month arithmetic and the time formats are checked against fixed 2024
 * dates. The last test installs a fake Instagram package to see that sharing is sent there only
 * when the package is present.
 */
package com.landalin.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DatesAndShareTest {
    /**
     * Saved before the tests change the default locale, and put back after each test so later
     * tests do not inherit it.
     */
    private final Locale locale = Locale.getDefault();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void weekNamesFollowTheFirstDayOfTheWeek() {
        // With the US default the week starts on Sunday: two-letter labels for the period,
        // three-letter names from getWeekDays.
        Locale.setDefault(Locale.US);
        MyDate.MyPeriod week = new MyDate().getPeriod(context, MyDate.WEEK);
        assertArrayEquals(new String[] {"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"}, week.pointNames);
        assertEquals(7, week.numPoints);
        assertArrayEquals(new String[] {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}, MyDate.getWeekDays(context));

        Locale.setDefault(Locale.FRANCE);
        week = new MyDate().getPeriod(context, MyDate.WEEK);
        assertEquals("Mo", week.pointNames[0]);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(week.startDate);
        assertEquals(Calendar.MONDAY, start.get(Calendar.DAY_OF_WEEK));
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY));

        // The fw-sat locale extension asks for Saturday as the first day of the week, and the
        // labels are expected to follow it.
        Locale.setDefault(Locale.forLanguageTag("en-US-u-fw-sat"));
        week = new MyDate().getPeriod(context, MyDate.WEEK);
        assertArrayEquals(new String[] {"Sa", "Su", "Mo", "Tu", "We", "Th", "Fr"}, week.pointNames);
    }

    @Test
    public void monthNamesWhateverTheDayOfTheMonth() {
        String[] names = {"January", "February", "March", "April", "May", "June", "July", "August",
                "September", "October", "November", "December"};
        for (int m = 0; m < 12; m++) assertEquals(names[m], MyDate.formatMonth(m, Locale.US, "MMMM"));
    }

    @Test
    public void monthPointsEveryThirdDayAndOtherPeriods() {
        // One point per day of the current month, but a label only every third day: 1, 4, 7 and so
        // on. A 31-day month gives (31-1)/3+1 = 11 labels, ending at 31; a 30-day month gives 10,
        // ending at 28.
        MyDate.MyPeriod month = new MyDate().getPeriod(context, MyDate.MONTH);
        int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(days, month.numPoints);
        assertEquals((days - 1) / 3 + 1, month.pointNames.length);
        assertEquals("1", month.pointNames[0]);
        assertEquals("4", month.pointNames[1]);

        assertEquals(3, new MyDate().getPeriod(context, MyDate.THREE_MONTH).pointNames.length);
        // The year period has one label per month up to and including the current one, so in March
        // it has 3.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1,
                new MyDate().getPeriod(context, MyDate.YEAR).pointNames.length);
        assertEquals(-1, new MyDate().getPeriod(context, MyDate.ALL_TIME).numPoints);
    }

    @Test
    public void dayAndMonthCounts() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.JANUARY, 31, 15, 30, 0);
        long jan31 = c.getTimeInMillis();
        c.set(2024, Calendar.FEBRUARY, 1, 9, 0, 0);
        long feb1 = c.getTimeInMillis();
        MyDate myDate = new MyDate();
        // Months are counted by calendar month, not elapsed time: less than a day from January 31
        // to February 1 is still 1, and -1 when reversed.
        assertEquals(1, myDate.getMonthes(jan31, feb1));
        assertEquals(-1, myDate.getMonthes(feb1, jan31));
        // Reversed dates give 0 days, not a negative count, and 36 hours counts as 1 whole day.
        assertEquals(0, MyDate.daysBetween(feb1, jan31));
        assertEquals(1, MyDate.daysBetween(jan31, jan31 + 36 * 3600 * 1000L));

        Calendar next = Calendar.getInstance();
        // The next date is midnight at the start of the following day, here February 1.
        next.setTimeInMillis(MyDate.getNextDate(jan31));
        assertEquals(1, next.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, next.get(Calendar.HOUR_OF_DAY));
        next.setTimeInMillis(MyDate.getPrevDate(feb1));
        assertEquals(31, next.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, next.get(Calendar.HOUR_OF_DAY));

        // A date already past gives -1.
        assertEquals(-1, myDate.howManyTimeToDate(jan31));
        assertTrue(MyDate.alreadyExist(System.currentTimeMillis()));
        assertFalse(MyDate.alreadyExist(jan31));
    }

    @Test
    public void timeFormats() {
        // 3725000 ms is 3725 s, shown as 62 minutes and 5 seconds, with no hour part.
        assertEquals("62:05", Time.getStrTime(3725000L));
        // The second value 65 shows as its remainder 05 and does not carry into the first.
        assertEquals("03:05", Time.getStrTime(3, 65));
        // 125 splits into 2 and 5 by 60, with the first part unpadded.
        assertEquals("2:05", Time.getHMTime(125));
        // 3725000 ms is 1 h 2 min 5 s; only hours and minutes are shown.
        assertEquals("1:02", Time.getHoursMinuties(3725000L));
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 21, 7);
        assertEquals("21:07", Time.getTime(c.getTimeInMillis()));
        // The 12-hour form zero-pads the hour and adds the AM/PM marker.
        assertEquals("09:07 PM", Time.getTime12(c.getTimeInMillis()));
    }

    @Test
    public void sharesToInstagramOnlyWhenInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Share share = new Share(activity);
        assertFalse(share.verificaInstagram());

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // Registers the package with Robolectric's package manager, which is all verificaInstagram
        // needs to turn true.
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        assertTrue(share.verificaInstagram());
        share.shareToInstagram();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals("image/*", sent.getType());
    }
}
