package jalnoza.games.ui.shapes;

import java.awt.Point;
import java.awt.geom.Point2D;

public interface IBoundingBox {
	/**
	 * Gets the x coordinate of the top left
	 */
	float getX();
	
	/**
	 * Gets the y coordinate of the top left
	 */
	float getY();
	
	/**
	 * Gets the distance between the left and the right
	 */
	float getWidth();
	/**
	 * Gets the distance between the top and the bottom
	 */
	float getHeight();
	
	/**
	 * Together with getX and getY, this gives the corner with the largest x and y.
	 */
	Point2D getBottomRight();
	
	/**
	 * Converts the rectangle or polygon into a polygon
	 */
	Polygon toPolygon();
	
	/**
	 * Returns a new bounding box moved by position and leaves this one unchanged.
	 */
	IBoundingBox offset(Point2D position);
	
	/**
	 * Returns if the bounding box intersects with the specified point
	 */
	boolean intersects(Point point);
	
	/**
	 * Returns if the bounding box intersects with the specified point
	 */
	boolean intersects(Point2D point);

	/**
	 * Returns if this bounding box intersects with another bounding box
	 */
	boolean intersects(IBoundingBox boundingBox);
}
