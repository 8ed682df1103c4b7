package jalnoza.games.engine.networking;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeHelper
{
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
	
	/**
	 * SimpleDateFormat is not thread-safe, so getNowAsUtcString is synchronized.
	 */
	public static final SimpleDateFormat UTC_FORMATTER = new SimpleDateFormat(DATE_FORMAT);
	static
	{
		UTC_FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
	}
	
	public static synchronized String getNowAsUtcString()
	{
		return UTC_FORMATTER.format(new Date());
	}
	
	/**
	 * Gets the delta in milliseconds between the specified date and now.
	 * @param date - the date to compare with
	 * @return - the delta in milliseconds
	 */
	public static long getAge(Date date)
	{
		// Positive for past dates; 50 ms ago gives about 50.
		return (new Date()).getTime() - date.getTime();
	}
	
	/** 
	 * Indicates whether a date is too old.
	 * @param date - The date to compare.
	 * @return - True if the date is deemed too old.
	 */
	public static boolean isOld(Date date)
	{
		// more than 200 milliseconds should be considered old
		if((new Date()).getTime() - date.getTime() > OLD)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Milliseconds; a date 201 ms old is old, 200 ms is not.
	 */
	public static final int OLD = 200;
}
