/*
 * Static helpers turn epoch milliseconds into date strings, compare timestamps by calendar day and
 * find day, month and year differences, mostly using the default time zone and locale. getPeriod
 * builds a MyPeriod that describes a chart axis for one of the period codes: its labels, start and
 * end moments, number of day slots and label spacing. MyPeriod is an inner class, and getPeriod,
 * getMonthes, getYears and howManyTimeToDate are instance methods, so these need a MyDate object.
 */
package com.landalin.utilities;

import android.content.Context;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/********
 * Classe de manipulaçao com tempo.
 */
public final class MyDate {
	/**
	 * Period codes read by getPeriod; ALL_TIME sets only numPoints, to -1.
	 */
	public static final int WEEK=0,MONTH=1,THREE_MONTH=2,YEAR=3,ALL_TIME=4;
	
	/**
	 * Month is the zero-based Calendar value (0 is January). The year and time of day come from the
	 * current moment, on the first of the month, so a short month does not roll into the next.
	 */
	public static String formatMonth(int month,Locale loc,String format){
		SimpleDateFormat monthDateFormat = new SimpleDateFormat(format, loc);
	    Calendar monthDate = new GregorianCalendar();
	    monthDate.set(Calendar.DAY_OF_MONTH, 1);
	    monthDate.set(Calendar.MONTH, month);
	    return monthDateFormat.format(monthDate.getTime());
	}
	
	/**
	 * The difference is made absolute, so argument order does not matter, then truncated to whole
	 * 24-hour spans: 36 hours gives 1.
	 */
	public static int daysBetween(long fromDate1,long toDate2){
	    return (int) TimeUnit.MILLISECONDS.toDays(Math.abs(toDate2 - fromDate1));
	}
	
	public static String convertDate(long date){
		DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
		Date nowDate = new Date(date);
		return df.format(nowDate);
	}
		
	/**
	 * format is a DateFormat style such as SHORT, MEDIUM, LONG or FULL.
	 */
	public static String convertDate(long date,int format){
		DateFormat df = DateFormat.getDateInstance(format);
		Date nowDate = new Date(date);
		return df.format(nowDate);
	}
	
	public static String getDate(long date){
		// hh is the 1–12 hour field, and the pattern has no AM/PM field.
		SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS");
		Calendar rightNow = Calendar.getInstance();
		rightNow.setTimeInMillis(date);
		return sd.format(rightNow.getTime());
	}
		
	/**
	 * day is an offset from a known Monday, so 0 gives Monday, 6 Sunday and 7 Monday again; %tA
	 * prints the full weekday name in the default locale.
	 */
	public static String getFullDayName(int day){
	    Calendar c = Calendar.getInstance();
	    c.set(2011, 7, 1, 0, 0, 0); // Monday, 8/1/2011
	    c.add(Calendar.DATE, day);
	    return String.format("%tA", c);
	}
	
	public static String getCurrentDay(){
		return String.format("%tA", Calendar.getInstance());
	}
	
	/**
	 * The day is added before the time is zeroed, so 15:30 on one day becomes 00:00:00.000 on the
	 * next.
	 */
	public static long getNextDate(long now){
		final Calendar calendar =  Calendar.getInstance();
		calendar.setTimeInMillis(now);
		calendar.add(Calendar.DATE, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();	
	}
		 
	public static String getNowDate(){
		Date nowDate = new Date();
		DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
		return df.format(nowDate);
	}
		 
	/**
	 * The offset is taken for the current moment, not for now, and subtracted: in a zone at UTC-3
	 * it is -3 hours, so 3 hours are added before formatting.
	 */
	public static String getOldDate(long now){
		Calendar c = Calendar.getInstance();
		int gmtOffset = c.getTimeZone().getOffset(c.getTimeInMillis());
		Date nowDate = new Date(now - gmtOffset);
		DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
		return df.format(nowDate);
	}
	
	/**
	 * True when date falls on today's calendar day, judged by comparing the two LONG-style date
	 * strings.
	 */
	public static boolean alreadyExist(long date){
		String Hoje = getNowDate();
		String convertDia = convertDate(date);
		return convertDia.equalsIgnoreCase(Hoje);
	}
	
	/**
	 * True when both timestamps give the same LONG-style date string.
	 */
	public static boolean alreadyExist(long beginDate, long endDate) {
		String convertDate = convertDate(beginDate);
		String convertDate2 = convertDate(endDate);
		return convertDate2.equalsIgnoreCase(convertDate);
	}
	
	/**
	 * getShortWeekdays is indexed by Calendar.SUNDAY to SATURDAY (1 to 7) with index 0 unused, so
	 * copying from index 1 gives seven names starting with Sunday. The locale comes from the
	 * resource configuration.
	 */
	public static String[] getWeekDays(Context c) {
		String[] days = new String[7];
		Locale loc = c.getResources().getConfiguration().locale;
		DateFormatSymbols dfs = new DateFormatSymbols(loc);
		System.arraycopy(dfs.getShortWeekdays(), 1, days, 0, 7);
		return days;	
	}
	
	/**
	 * Returns the milliseconds left until date, 0 if it is now, or -1 if it has passed.
	 */
	public long howManyTimeToDate(long date){
		long hoje = Calendar.getInstance().getTimeInMillis();
		if(date < hoje) return -1;
		return (date-hoje);
	}
	/**
	 * Returns the last millisecond, 23:59:59.999, of the day before date.
	 */
	public static long getPrevDate(long date){
		final Calendar calendar =  Calendar.getInstance();
		calendar.setTimeInMillis(date);
		calendar.add(Calendar.DATE, -1);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		return calendar.getTimeInMillis();	
	}
	public static long getDay(long beginDate, long endDate) {
		return 0;
	}

	public void Destroy(){
		
	}
	
    /**
     * Counts calendar month boundaries, ignoring the day: from 31 January to 1 February gives 1,
     * from December to the next March gives 12 + (2 - 11) = 3; a b before a gives a negative
     * count.
     */
    public int getMonthes(long a,long b) {
    	Calendar c1 = Calendar.getInstance();
    	c1.setTimeInMillis(a);
    	int year1 = c1.get(Calendar.YEAR);
    	int month1 = c1.get(Calendar.MONTH);
    	
    	Calendar c2 = Calendar.getInstance();
    	c2.setTimeInMillis(b); 
    	int year2 = c2.get(Calendar.YEAR);
    	int month2 = c2.get(Calendar.MONTH);
    	
    	return (year2-year1)*12+(month2-month1);
    }
    public int getMonthes(long a) {
    	return getMonthes(Calendar.getInstance().getTimeInMillis(),a);
    }
    /**
     * Compares year numbers only, so 31 December to 1 January gives 1.
     */
    public int getYears(long a,long b) {
    	Calendar c1 = Calendar.getInstance();
    	c1.setTimeInMillis(a);
    	int year1 = c1.get(Calendar.YEAR);
    	
    	Calendar c2 = Calendar.getInstance();
    	c2.setTimeInMillis(b); 
    	int year2 = c2.get(Calendar.YEAR);
    	
    	return (year2-year1);
    }
    public class Range {
    	public int years;
    	public int monthes;
    	public int hours;
    	public int mins;
    	public int seconds;
    }
    
    /**
     * Axis description filled by getPeriod: pointNames are the labels, startDate and endDate are
     * milliseconds, numPoints is the number of day slots (-1 for ALL_TIME) and every is the label
     * spacing in days.
     */
    public class MyPeriod {
    	public int period;
    	public String pointNames[];
    	public long startDate;
    	public long endDate;
    	
    	public MyPeriod() {
    		
    	}
    	public MyPeriod(int period) {
    		this.period = period;
    	}
    	public MyPeriod(long startDate,long endDate) {
    		this.startDate = startDate;
    		this.endDate = endDate;
    	}
    	public MyPeriod(String points[],long startDate,long endDate) {
    		pointNames = points;
    		this.startDate = startDate;
    		this.endDate = endDate;
    	}
    	public void Set(String points[],long startDate,long endDate) {
    		pointNames = points;
    		this.startDate = startDate;
    		this.endDate = endDate;
    	}
    	/**
    	 * Only the labels and dates are carried over, and the same array is passed; period,
    	 * numPoints and every stay 0.
    	 */
    	public MyPeriod Get() {
    		return new MyPeriod(pointNames,startDate,endDate);
    	}
    	public int numPoints;
    	public int every;
    }
    
    public MyPeriod getPeriod(Context c,int period) {
		MyPeriod pt = new MyPeriod(period);

		Calendar date = Calendar.getInstance();
		// endDate is the current moment, read before date is truncated below to midnight, which
		// becomes the base for every startDate.
		pt.endDate = date.getTimeInMillis();
		date.set(Calendar.HOUR_OF_DAY, 0);
		date.clear(Calendar.MINUTE);
		date.clear(Calendar.SECOND);
		date.clear(Calendar.MILLISECOND);
		// Today's zero-based month, later used by the YEAR case to size its labels.
		int month = date.get(Calendar.MONTH);
		
		// -- Colocando os Dias da Semana como referencia da parte da reta
		if(period == WEEK) {
	    	int firstDOW = date.getFirstDayOfWeek();
	    	if(firstDOW == Calendar.SUNDAY) {
	    		pt.pointNames = c.getResources().getStringArray(R.array.sunday_week);
	    	}
	    	if(firstDOW == Calendar.MONDAY) {
	    		pt.pointNames = c.getResources().getStringArray(R.array.monday_week);
	    	}
	    	// Any other first day, such as Saturday: the Sunday list turned to start on it.
	    	if(pt.pointNames == null) {
	    		String[] days = c.getResources().getStringArray(R.array.sunday_week);
	    		pt.pointNames = new String[7];
	    		// For Saturday (7), i = 0 reads days[6] and i = 1 reads days[0].
	    		for(int i=0;i<7;++i) pt.pointNames[i] = days[(firstDOW-1+i)%7];
	    	}
	    	// Moves to the first weekday of the current week, so startDate is midnight at the
	    	// start of this week.
	    	date.set(Calendar.DAY_OF_WEEK,firstDOW);
			pt.startDate = date.getTimeInMillis();
			pt.every = 1;
			pt.numPoints = 7;
			// -- Colocando os Dias do Mes (de 3 em 3) como referencia da parte da reta
		} else if(period == MONTH) {
			date.set(Calendar.DAY_OF_MONTH, 1);
			// Read after the day is set to 1, so it is the length of the current month.
			int maxDays = date.getActualMaximum(Calendar.DATE);
			pt.every = 3;
			// One label every 3 days. A 31-day month gives 11 labels: "1", "4", … "31", and a 30-day
			// one 10, up to "28".
			pt.pointNames = new String[(maxDays-1)/pt.every+1];
			
			for(int a=1,b=1;a<=pt.pointNames.length;++a) {
				pt.pointNames[a-1] = Integer.toString(b);
				b += pt.every;
			}
			pt.numPoints = maxDays;
			// startDate is midnight on the last day of the previous month, one day before the
			// first label.
			date.add(Calendar.DATE, -1);
			pt.startDate = date.getTimeInMillis();
			
			// -- Colocando os ultimos 3 Meses
		} else if(period == THREE_MONTH) {
			Locale loc = c.getResources().getConfiguration().locale;
			date.set(Calendar.DAY_OF_MONTH, 1);
	
			SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMM",loc);
			pt.pointNames = new String[3];
			// Labels are filled newest to oldest, so they read oldest first: in May they are MAR,
			// APR, MAY.
			String a = monthDateFormat.format(date.getTime());
			pt.pointNames[2]=a.toUpperCase(loc);
			date.add(Calendar.MONTH, -1);
			a = monthDateFormat.format(date.getTime());
			pt.pointNames[1]=a.toUpperCase(loc);
			date.add(Calendar.MONTH, -1);
			a = monthDateFormat.format(date.getTime());
			pt.pointNames[0]=a.toUpperCase(loc);
			// Steps back from the first of the oldest month, so in May startDate is midnight on
			// the last day of February.
			date.add(Calendar.DATE, -1);
			pt.startDate = date.getTimeInMillis();
			pt.numPoints=90;
			pt.every = 90/pt.pointNames.length;
		} else if(period == YEAR) {
			Locale loc = c.getResources().getConfiguration().locale;
			date.set(Calendar.DAY_OF_YEAR,1);
			pt.startDate = date.getTimeInMillis();
			// diff is the number of whole days from 1 January at midnight to now, which becomes
			// numPoints.
			int diff = daysBetween(pt.startDate,pt.endDate);
			SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMM",loc);
			String point = "";
			// One label per month up to the current one: in March (month 2) the labels are JAN,
			// FEB, MAR.
			pt.pointNames = new String[month+1];
			for(int a=0;a<=month;++a) {
				point = monthDateFormat.format(date.getTime());
				pt.pointNames[a]=point.toUpperCase(loc);
				date.add(Calendar.MONTH, 1);
			}
			date.set(Calendar.DAY_OF_YEAR,1);
			// The label count is month + 1, so this is always 30.
			pt.every = ((month+1)*30)/pt.pointNames.length;
			pt.numPoints = diff;
		} else if(period == ALL_TIME) {
			// Other fields keep their defaults: pointNames null and startDate 0. Any period value
			// not listed leaves numPoints at 0.
			pt.numPoints=-1;
		}
		return pt;
	}
}
