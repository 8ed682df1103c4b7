/*
 * Checks Screen's placement helpers against the default screen. The expected values fit a 1424 by
 * 861 screen, with centering as (screen minus size) / 2, truncated.
 */
package jalnoza.games.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.Rectangle;

import org.junit.Test;

public class ScreenTest
{
	@Test
	public void placesItemsOnTheDefaultScreen()
	{
		// (1424 - 101) / 2 = 661 and (861 - 40) / 2 = 410.
		assertEquals(new Point(661, 410), Screen.center(101, 40));
		assertEquals(new Rectangle(612, 10, 200, 40), Screen.alignTopCenter(200, 40, 10));
		assertEquals(new Rectangle(612, 380, 200, 40), Screen.alignMiddleCenter(200, 40, 2, 4));
		assertEquals(new Rectangle(612, 410, 200, 40), Screen.alignMiddleCenter(200, 40));
		// Bottom edge: 861 - 40 - 10 = 811; right edge in the next line: 1424 - 200 - 10 = 1214.
		assertEquals(new Rectangle(10, 811, 200, 40), Screen.alignBottomLeft(200, 40, 10, 10));
		assertEquals(new Rectangle(1214, 811, 200, 40), Screen.alignBottomRight(200, 40, 10, 10));
	}
}
