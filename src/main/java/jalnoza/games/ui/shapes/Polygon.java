package jalnoza.games.ui.shapes;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class Polygon implements IBoundingBox {
	private List<Point2D> points = new ArrayList<Point2D>();
	private float x1;
	private float y1;
	private float x2;
	private float y2;
	
	public Point2D getPoint(int index) {
		return points.get(index);
	}
	
	public void addPoint(Point2D point){
		addPoint(point, true);
	}
	
	private void addPoint(Point2D point, boolean refreshDimensions){
		points.add(point);
		
		if(refreshDimensions){
			refreshDimensions();
		}
	}
	
	public List<Point2D> getPoints(){
		// Returns the live list, so adding to it directly skips the bounding box refresh.
		return points;
	}
	
	@Override
	public float getX(){
		return x1;
	}
	
	@Override
	public float getY(){
		return y1;
	}
	
	@Override
	public float getWidth(){
		return x2 - x1;
	}
	
	@Override
	public float getHeight(){
		return y2 - y1;
	}
	
	@Override
	public Point2D getBottomRight(){
		return new Point2D.Float(x2, y2);
	}
	
	@Override
	public Polygon toPolygon() {
		return this;
	}
	
	public Polygon(){
		
	}
	
	public Polygon(Rectangle rectangle){
		addPoint(new Point2D.Double(rectangle.getX(), rectangle.getY()), false);
		addPoint(new Point2D.Double(rectangle.getX() + rectangle.getWidth(), rectangle.getY()), false);
		addPoint(new Point2D.Double(rectangle.getX() + rectangle.getWidth(), rectangle.getY() + rectangle.getHeight()), false);
		// Only the last point refreshes the bounds, so the loop over all four points runs once.
		addPoint(new Point2D.Double(rectangle.getX(), rectangle.getY() + rectangle.getHeight()), true);
	}
	
	/**
	 * Min and max begin at Float.MAX_VALUE and -Float.MAX_VALUE. With no points, x1 and y1 stay
	 * at Float.MAX_VALUE.
	 */
	private void refreshDimensions(){
		float x1 = Float.MAX_VALUE;
		float y1 = Float.MAX_VALUE;
		float x2 = -Float.MAX_VALUE;
		float y2 = -Float.MAX_VALUE;
		
		for(Point2D point : points){
			x1 = (float)Math.min(x1, point.getX());
			y1 = (float)Math.min(y1, point.getY());
			x2 = (float)Math.max(x2, point.getX());
			y2 = (float)Math.max(y2, point.getY());
		}
		
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
		
	public IBoundingBox offset(Point2D position) {
		Polygon polygon = new Polygon();
		
		for(Point2D point : this.points){
			// Each point is added with a refresh, so the bounds are recomputed after every point.
			polygon.addPoint(new Point2D.Double(point.getX() + position.getX(), point.getY() + position.getY()));
		}

		return polygon;
	}
	
	@Override
	public boolean intersects(Point point) {
		return intersects(new Point2D.Double(point.getX(), point.getY()));
	}
	
	@Override
	public boolean intersects(Point2D point) {
		// A point becomes a one-vertex polygon. Its only edge runs from the point to itself, so
		// that edge has a zero normal and its projections always overlap.
		Polygon polygon = new Polygon();
		polygon.addPoint(point);
		return intersects(polygon);
	}
	
	/**
	 * Separating axis test: each edge normal of either polygon is tried as an axis, and the shapes
	 * intersect only if their projections overlap on every axis. This holds only for convex
	 * polygons. Touching projections count as overlap.
	 */
	public boolean intersects(Polygon shape){
		 for (Polygon poly : new Polygon[]{this, shape}) {
			    for (int i = 0; i < poly.getPoints().size(); i++) {

			        // Find the line perpendicular to this edge
			        int nextPoint = (i + 1) % poly.getPoints().size();
			        Point2D p1 = poly.getPoint(i);
			        Point2D p2 = poly.getPoint(nextPoint);
			        Point2D normal = new Point2D.Double(p2.getY() - p1.getY(), p1.getX() - p2.getX());

			        Double minA = null, maxA = null;
			        // for each vertex in the first shape, project it onto the line perpendicular to the edge
			        // and keep track of the min and max of these values
			        for (Point2D p : getPoints()) {
			            double projected = normal.getX() * p.getX() + normal.getY() * p.getY();
			            if (minA == null || projected < minA) {
			                minA = projected;
			            }

			            if (maxA == null || projected > maxA) {
			                maxA = projected;
			            }
			        }

			        // for each vertex in the second shape, project it onto the line perpendicular to the edge
			        // and keep track of the min and max of these values
			        Double minB = null, maxB = null;
			        for (Point2D p : shape.getPoints()) {
			            double projected = normal.getX() * p.getX() + normal.getY() * p.getY();
			            if (minB == null || projected < minB) {
			                minB = projected;
			            }

			            if (maxB == null || projected > maxB) {
			                maxB = projected;
			            }
			        }

			        // if there is no overlap between the projects, the edge we are looking at separates the two
			        // polygons, and we know there is no overlap
			        if (maxA < minB || maxB < minA) {
			            return false;
			        }
			    }
			}

	    return true;
	}
	
	@Override
	public boolean intersects(IBoundingBox boundingBox) {
		return intersects(boundingBox.toPolygon());
	}
}
