/*
 * Renders a countdown to a target time as text on a Board. setDate stores the target and one of
 * five formats, and each Update call turns the time left, from MyDate.howManyTimeToDate, into a
 * string with localized unit labels and passes it to setText. The formats differ in their largest
 * unit: the month format shows whole months and then the rest, while the others fold all larger
 * units into their first field.
 */
package com.landalin.UI;

import android.content.Context;

import com.landalin.utilities.MyDate;
import com.landalin.utilities.R;

import java.util.Calendar;

public class TimerBoard extends Board {
	
	long toDate;
	String monthPref, dPref, hPref, mPref, sPref;
	 /**
	  * Values for timerFormat; Update treats any other value like MONTH.
	  */
	 public static final int
     MONTH = 0,
     DAYS = 1,
     HOURS = 2,
     MINS = 3, 
     SECONDS = 4;
	
	 int timerFormat=MONTH;
	 
	 MyDate myDate;

	/**
	 * This constructor leaves myDate and the unit labels unset, and Update reads both.
	 */
	public TimerBoard(int center_x, int center_y, int width, int height,
			int barWidth, int radius, ColorTheme colorTheme) {
		super(center_x, center_y, width, height, barWidth, radius, 
				colorTheme, false);
	}
	 public TimerBoard (Context context, int align, 
       int scrWidth, int scrHeight, int width, int height, 
       int barWidth, int radius, ColorTheme colorTheme)
	 {
		super(context, align, scrWidth, scrHeight, width, height, 
				barWidth, radius, colorTheme, false);
		 // Runs after super, which stores the context that initPrefs reads its string resources
		 // from.
		 initPrefs();
	      myDate=new MyDate();	
	 }
	 
	 @Override
	 public void Destroy(){
			super.Destroy();
			
			monthPref=null;
			dPref=null;
			hPref=null;
			mPref=null;
			sPref=null;
			
			// myDate is null when the board was built by the constructor without a context.
			if (myDate!=null) myDate.Destroy();
			myDate=null;
		}
	
	public void setDate(long toDate, int timerFormat){
		this.toDate=toDate;
		this.timerFormat=timerFormat;
	}
	
	private void initPrefs(){
		  monthPref=context.getResources().getString(R.string.month);
		   dPref=context.getResources().getString(R.string.day);
		  hPref=context.getResources().getString(R.string.hour);
		  mPref=context.getResources().getString(R.string.minutie);
		  sPref=context.getResources().getString(R.string.second);
	}
	
	public void Update(){
		String text;
		switch(timerFormat){
		case MONTH:text=getMonthes();
		break;
		case DAYS:text=getDays();
		break;
		case HOURS:text=getHours();
		break;
		case MINS:text=getMins();
		break;
		case SECONDS:text=getSeconds();
		break;
		default:text=getMonthes();
		break;
		}
	setText(text);
	}
	
	private String getMonthes(){
		int hours, days, min; 
		Calendar nextMonthCalendar;
        long seconds;
        long toDateInLong;
        
        // With at least one month left, the day-to-second fields count down to midnight on the 1st
        // of next month instead of to toDate; Calendar rolls month 12 over, so in December this
        // targets January 1st of the next year.
        if (myDate.getMonthes(toDate)>0){
	      		// count down to the first day of the next month
	      		nextMonthCalendar=Calendar.getInstance();
	      		int curYear=nextMonthCalendar.get(Calendar.YEAR);
	      		int curMonth=nextMonthCalendar.get(Calendar.MONTH);
	      		nextMonthCalendar.set(curYear, curMonth+1, 1, 0, 0, 0);
	      		toDateInLong=nextMonthCalendar.getTimeInMillis();
	      		toDateInLong=myDate.howManyTimeToDate(toDateInLong);
        }
      	else toDateInLong=myDate.howManyTimeToDate(toDate);
	        // Remaining time is treated as milliseconds, and the integer /1000 drops partial
	        // seconds. For example, 93,784,000 ms is shown as 1 day 2 h 3 min 4 s.
	        seconds=toDateInLong/1000;
	        days=(int)(seconds/86400);
	        hours=(int)(seconds/3600%24);
	        min=(int)(seconds/60%60);
	        
	        String secs=Long.toString(seconds%60);
	        String mins=Integer.toString(min);
	        String hrs=Integer.toString(hours);
	        String dayy=Integer.toString(days);
	        // The month count always comes from toDate itself, even when the other fields were
	        // measured to the month boundary.
	        String months=Integer.toString(myDate.getMonthes(toDate));
	        
	        String timer=months+monthPref+dayy+dPref+hrs+hPref+mins+mPref;
	        timer+=secs+sPref;
	        return timer;
	}
	
	private String getDays(){
		
		
        int hours, days, min; 
        
        long toDateInLong=myDate.howManyTimeToDate(toDate);
        
        long seconds=toDateInLong/1000;
        // Days are not capped, while hours, minutes and seconds wrap at 24, 60 and 60.
        days=(int)(seconds/86400);
        hours=(int)(seconds/3600%24);
        min=(int)(seconds/60%60);
        
        String secs=Long.toString(seconds%60);
        String mins=Integer.toString(min);
        String hrs=Integer.toString(hours);
        String dayy=Integer.toString(days);
        String timer=dayy+dPref+hrs+hPref+mins+mPref;
        timer+=secs+sPref;
    	
        return timer;
}
	
	private String getHours(){
		    int min; 
        
        long toDateInLong=myDate.howManyTimeToDate(toDate);
        
        long seconds=toDateInLong/1000;
        min=(int)(seconds/60%60);
        
        String secs=Long.toString(seconds%60);
        String mins=Integer.toString(min);
        // Hours are the total and are not wrapped at 24: 93,784 s gives 26 h 3 min 4 s.
        String hrs=Long.toString(seconds/3600);
        String timer=hrs+hPref+mins+mPref;
        timer+=secs+sPref;
      
        return timer;
	}
	
	private String getMins(){
		
        long toDateInLong=myDate.howManyTimeToDate(toDate);
        
        long seconds=toDateInLong/1000;
        
        String secs=Long.toString(seconds%60);
        // Total minutes: 93,784 s gives 1563 min 4 s.
        String mins=Long.toString(seconds/60);
        String timer=mins+mPref;
        timer+=secs+sPref;
        
        return timer;
	}
	
	private String getSeconds(){
		
        long toDateInLong=myDate.howManyTimeToDate(toDate);
        
        long seconds=toDateInLong/1000;
        // The whole remaining time in seconds, cast to int, so 93,784 s shows as 93784 followed by
        // the label.
        String timer=Integer.toString((int)seconds)+sPref;
        return timer;
	}
}
