/*
 * Tests ConfigReader. ReadMultiple splits brace-delimited blocks into lists of properties and
 * accepts both \n and \r\n line ends. The Convert methods turn a property's string value into an
 * int, float, Point, Point2D, Rectangle or Polygon. Read keeps a last line that has no trailing
 * newline, value and all.
 */
package jalnoza.games.engine;

import static org.junit.Assert.assertEquals;

import jalnoza.games.ui.shapes.Polygon;
import jalnoza.games.ui.shapes.Rectangle;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.List;

import org.junit.Test;

public class ConfigReaderTest
{
	@Test
	public void readsBlocksAndConvertsTheirValues()
	{
		List<List<Property<String>>> blocks = ConfigReader.ReadMultiple(
				"{\nlives: 3\nspeed: 1.5\nspawn: 4,5\n}\n{\r\norigin: 0.5,2\nbox: 1,2 3,4\nshape: 0,0 4,0 0,4\n}");
		assertEquals(2, blocks.size());
		List<Property<String>> first = blocks.get(0);
		List<Property<String>> second = blocks.get(1);
		assertEquals("lives", first.get(0).getName());
		assertEquals(3, (int) ConfigReader.ConvertToInteger(first.get(0)).getValue());
		assertEquals(1.5f, ConfigReader.ConvertToFloat(first.get(1)).getValue(), 0f);
		assertEquals(new Point(4, 5), ConfigReader.ConvertToPoint(first.get(2)).getValue());
		assertEquals(new Point2D.Double(0.5, 2), ConfigReader.ConvertToPoint2D(second.get(0)).getValue());
		// "1,2 3,4" is read as x 1, y 2, width 3, height 4, so the bottom right is (4, 6).
		Rectangle box = ConfigReader.ConvertToRectangle(second.get(1)).getValue();
		assertEquals(new Point2D.Float(4, 6), box.getBottomRight());
		Polygon shape = ConfigReader.ConvertToPolygon(second.get(2)).getValue();
		assertEquals(3, shape.getPoints().size());
		// The points (0,0), (4,0) and (0,4) span 4 in x.
		assertEquals(4f, shape.getWidth(), 0f);
	}

	@Test
	public void readKeepsALastLineWithoutNewline()
	{
		List<Property<String>> properties = ConfigReader.Read("a: 1\nb: 2 3");
		assertEquals(2, properties.size());
		assertEquals("b", properties.get(1).getName());
		// Everything after "b: " is kept, inner space included.
		assertEquals("2 3", properties.get(1).getValue());
	}
}
