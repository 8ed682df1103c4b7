/*
 * Tests shape intersection between rectangles, triangular polygons and points, polygon bounds at
 * negative coordinates, and vector and line helpers.
 */
package jalnoza.games.ui.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jalnoza.games.ui.input.Direction;

import java.awt.Point;
import java.awt.geom.Point2D;

import org.junit.Test;

public class ShapesTest
{
	/**
	 * Builds a right triangle with legs of 4 along x and y from (x, y), so its hypotenuse runs
	 * from (x+4, y) to (x, y+4).
	 */
	private static Polygon triangle(double x, double y)
	{
		Polygon polygon = new Polygon();
		polygon.addPoint(new Point2D.Double(x, y));
		polygon.addPoint(new Point2D.Double(x + 4, y));
		polygon.addPoint(new Point2D.Double(x, y + 4));
		return polygon;
	}

	@Test
	public void shapesIntersectOnlyWhereTheyOverlap()
	{
		IBoundingBox rectangle = new Rectangle(0, 0, 10, 10);
		// The triangle's corner (8, 8) lies inside the 0..10 rectangle, so both call orders must
		// report overlap.
		assertTrue(rectangle.intersects(triangle(8, 8)));
		assertTrue(triangle(8, 8).intersects(rectangle));
		assertFalse(rectangle.intersects(triangle(11, 0)));
		assertFalse(rectangle.intersects(rectangle.offset(new Point2D.Double(20, 0))));
		assertTrue(rectangle.intersects(new Point(5, 5)));
		assertFalse(rectangle.intersects(new Point2D.Double(5, 10.5)));
		// (3, 3) is inside the triangle's bounding box, but 3+3 = 6 exceeds 4, so it lies beyond
		// the hypotenuse.
		assertFalse(triangle(0, 0).intersects(new Point2D.Double(3, 3)));
		// Offsetting by 20 moves the bottom-right corner from (10, 10) to (30, 10).
		assertEquals(new Point2D.Float(30, 10), rectangle.offset(new Point2D.Double(20, 0)).getBottomRight());
	}

	@Test
	public void polygonBoundsHoldAtNegativeCoordinates()
	{
		Polygon polygon = new Polygon();
		polygon.addPoint(new Point2D.Double(-5, -5));
		polygon.addPoint(new Point2D.Double(-2, -3));
		assertEquals(-5f, polygon.getX(), 0f);
		// Width is -2 - (-5) = 3 and height is -3 - (-5) = 2.
		assertEquals(3f, polygon.getWidth(), 0f);
		assertEquals(2f, polygon.getHeight(), 0f);
	}

	@Test
	public void vectorsAndLines()
	{
		Vector2D up = Vector2D.getNormal(Direction.Up, 2);
		Vector2D bottomLeft = Vector2D.getNormal(Direction.BottomLeft, 2);
		assertEquals(-2f, up.getY(), 0f);
		assertEquals(-1f, bottomLeft.getX(), 0f);
		assertEquals(1f, bottomLeft.getY(), 0f);
		// Floor rounds toward negative infinity, so -1.5 becomes -2 and 1.5 becomes 1.
		Vector2D floored = new Vector2D(-1.5f, 1.5f).floor();
		assertEquals(-2f, floored.getX(), 0f);
		assertEquals(1f, floored.getY(), 0f);

		Line line = new Line(new Point2D.Double(0, 0), new Point2D.Double(2, 2));
		// The slope is rise over run, 2/2 = 1, and atan(1) is π/4.
		assertEquals(1f, line.getSlope(), 0f);
		assertEquals(Math.PI / 4, line.getAngle(), 1e-6);
		assertEquals(-2f, line.getNormal().getY(), 0f);
	}
}
