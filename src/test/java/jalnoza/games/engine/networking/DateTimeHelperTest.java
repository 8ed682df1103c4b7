/*
 * Checks DateTimeHelper: the UTC string has the form yyyy-MM-dd HH:mm:ss.SSS; a date 150 ms back
 * is not old but one 250 ms back is; and getAge reports at least the milliseconds that have
 * passed.
 */
package jalnoza.games.engine.networking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class DateTimeHelperTest
{
	@Test
	public void formatsUtcAndTellsOldDates()
	{
		assertTrue(DateTimeHelper.getNowAsUtcString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
		long now = System.currentTimeMillis();
		assertFalse(DateTimeHelper.isOld(new Date(now - 150)));
		assertTrue(DateTimeHelper.isOld(new Date(now - 250)));
		assertTrue(DateTimeHelper.getAge(new Date(now - 250)) >= 250);
	}
}
