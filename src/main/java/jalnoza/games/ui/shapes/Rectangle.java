/*
 * A float box given by its top-left corner and its size, used as an IBoundingBox. Offsets and the
 * bottom-right corner come back as new objects, so a Rectangle is never changed after
 * construction. All three intersects overloads turn the box into a Polygon and let it decide, so
 * rectangles and polygons share one hit test.
 */
package jalnoza.games.ui.shapes;

import java.awt.Point;
import java.awt.geom.Point2D;

public class Rectangle implements IBoundingBox {
	private float x;
	private float y;
	private float width;
	private float height;
	
	public Rectangle(float x, float y, float width, float height){
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	@Override
	public float getX(){
		return x;
	}
	
	@Override
	public float getY(){
		return y;
	}
	
	@Override
	public float getWidth(){
		return width;
	}
	
	@Override
	public float getHeight(){
		return height;
	}
	
	@Override
	public Point2D getBottomRight(){
		// Corner plus size: a box at (1, 2) that is 3 by 4 gives (4, 6).
		return new Point2D.Float(x + width, y + height);
	}
	
	@Override
	public Polygon toPolygon() {
		// A new Polygon is built on each call, including each intersects call.
		return new Polygon(this);
	}
	
	@Override
	public IBoundingBox offset(Point2D position) {
		// Returns a moved copy and leaves this box where it is; the double sums are narrowed to
		// float.
		return new Rectangle((float)(x + position.getX()), (float)(y + position.getY()), width, height);
	}
	
	@Override
	public boolean intersects(Point point) {
		return toPolygon().intersects(point);
	}
	
	@Override
	public boolean intersects(Point2D point) {
		return toPolygon().intersects(point);
	}
	
	@Override
	public boolean intersects(IBoundingBox boundingBox) {
		return toPolygon().intersects(boundingBox);
	}
}
