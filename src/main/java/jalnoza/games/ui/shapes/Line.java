/*
 * Holds a segment between two points and derives its slope, angle, direction vector and a normal
 * from those endpoints.
 */
package jalnoza.games.ui.shapes;

import java.awt.geom.Point2D;

public class Line {
	private Point2D from;
	private Point2D to;

	public double getX1(){
		return from.getX();
	}
	
	public double getY1(){
		return from.getY();
	}
	
	public double getX2(){
		return to.getX();
	}
	
	public double getY2(){
		return to.getY();
	}
	
	public Line(Point2D from, Point2D to){
		this.from = from;
		this.to = to;
	}
	
	/**
	 * A vertical segment divides by zero and gives ±Infinity, which atan turns into ±π/2;
	 * identical endpoints give NaN.
	 */
	public float getSlope(){
		return (float) ((to.getY() - from.getY()) / (to.getX() - from.getX()));
	}
	
	public float getAngle(){
		return (float)Math.atan(getSlope());
	}
	
	public float getAngle(Line line){
		float m1 = getSlope();
		float m2 = line.getSlope();
		// Uses the tangent-difference formula; for slopes 1 and 0 it gives atan(1/1) = π/4.
		return (float)Math.atan(((m1 - m2) / (1 + m1 * m2)));
	}

	public Vector2D toVector() {
		return Vector2D.from(this.to).subtract(Vector2D.from(this.from));
	}
	
	/**
	 * Returns (dy, -dx) without normalizing, so (0,0)→(2,0) gives (0,-2), as long as the segment.
	 */
	public Vector2D getNormal(){
		return new Vector2D((float)(to.getY() - from.getY()), (float)(from.getX() - to.getX()));
	}
}
