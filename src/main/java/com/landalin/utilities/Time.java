/*
 * Formats times as text: durations are split with integer division and remainders, and clock times
 * are read from a Calendar in the default time zone.
 */
package com.landalin.utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/******
 * Converte simplesmente EPoch Time p/ Formato Data
 */

public final class Time {

	/**
	 * Minutes are not wrapped into hours: 125000 ms gives "02:05", and 3700000 ms gives "61:40".
	 */
	public static String getStrTime(final long elapsed){
		long secs   = (elapsed  / 1000);
		long mins   = (secs / 60);
		secs        = (secs % 60);
		String s    = String.format("%02d:%02d",mins, secs);
		return s;
	}

	/**
	 * Only secs is reduced modulo 60; mins is printed as given, so (2, 75) gives "02:15".
	 */
	public static String getStrTime(int mins, int secs){
		secs        = (secs % 60);
		String s    = String.format("%02d:%02d",mins, secs);
		return s;
	}

	/**
	 * hours * 3600 / 60 equals hours * 60, so minutes is the remainder: 135 gives "2:15".
	 */
	public static String getHMTime(long totalMins){
		long hours = totalMins / 60;
		long minutes = totalMins - hours * 3600 / 60;
		String s    = String.format("%d:%02d", hours, minutes);
		return s;
	}

	/**
	 * 5400000 ms is 5400 s and 90 minutes, giving "1:30".
	 */
	public static String getHoursMinuties(long time){
		time        = time / 1000; // ms -> secs
		long mins   = time / 60;
		time        = (time % 60);
		long hours  = mins / 60;
		mins        = (mins % 60);
		String s    = String.format("%d:%02d", hours, mins);
		return s;
	}
	public static String getCurrentTime(){
		Calendar c  = Calendar.getInstance();
		long hours = c.get(Calendar.HOUR_OF_DAY);
		long mins   = c.get(Calendar.MINUTE);
		String s    = String.format("%d:%02d", hours, mins);
		return s;
	}
	public static String getTime(long epochTime){
		Calendar c  = Calendar.getInstance();
		c.setTimeInMillis(epochTime);
		long hours = c.get(Calendar.HOUR_OF_DAY);
		long mins   = c.get(Calendar.MINUTE);
		String s    = String.format("%d:%02d", hours, mins);
		return s;
	}
	/**
	 * Locale.US makes the AM/PM marker English whatever the device locale.
	 */
	public static String getTime12(long epoch){
		Calendar c  = Calendar.getInstance();
		c.setTimeInMillis(epoch);
		String s = new SimpleDateFormat("hh:mm a", Locale.US).format(c.getTime());
		return s;
	}
}
