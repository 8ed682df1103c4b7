/*
 * Provides 2D vector math with an optional z component. Arithmetic methods return new vectors and
 * leave this one unchanged, while setX, setY and set mutate in place. Only the three-argument
 * constructor, set, clone and cross carry z; the two-argument results reset it to zero.
 */
package jalnoza.games.ui.shapes;

import jalnoza.games.ui.input.Direction;

import java.awt.geom.Point2D;

public class Vector2D {
	/**
	 * Shared instance; the direction lookup returns a clone of it, so changing that result leaves
	 * this constant untouched.
	 */
	public static final Vector2D ZERO = new Vector2D(0, 0);
	
	private float x;
	private float y;
	private float z;
	
	public float getX(){
		return x;
	}
	
	public void setX(float value){
		this.x = value;
	}
	
	public float getY(){
		return y;
	}
	
	public void setY(float value){
		this.y = value;
	}
	
	public void set(Vector2D value){
		this.x = value.x;
		this.y = value.y;
		this.z = value.z;
	}
	
	/**
	 * Ignores z, so only the x and y components count toward the length.
	 */
	public float getMagnitude(){
		return (float) Math.sqrt(x * x + y * y);
	}
	
	public float getMagnitudeSqrd(){
		return x * x + y * y;
	}
	
	public Vector2D(){
		
	}
	
	public Vector2D(float x, float y){
		this.x = x;
		this.y = y;
		this.z = 0F;
	}
	
	public Vector2D(float x, float y, float z){
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	@Override
	public Vector2D clone(){
		return new Vector2D(x, y, z);
	}
	
	public static Vector2D from(Point2D point2d){
		return new Vector2D((float)point2d.getX(), (float)point2d.getY());
	}
	
	public Point2D toPoint(){
		return new Point2D.Float(this.x, this.y);
	}
	
	/**
	 * Gives the same result as the Up case of the direction overload.
	 */
	public static Vector2D getNormal(float velocity){
		return new Vector2D(0, -velocity);
	}
	
	public static Vector2D getNormal(Direction direction, float velocity) {
		switch (direction) {
		case Down:
			return new Vector2D(0, velocity);
		case Up:
			return new Vector2D(0, -velocity);
		case Left:
			return new Vector2D(-velocity, 0);
		case Right:
			return new Vector2D(velocity, 0);
		case TopLeft:
			// Each diagonal component is velocity/2, so the length is about 0.707·velocity;
			// velocity 10 gives (-5,-5), length ≈ 7.07.
			return new Vector2D(-velocity / 2F, -velocity / 2F);
		case TopRight:
			return new Vector2D(velocity / 2F, -velocity / 2F);
		case BottomRight:
			return new Vector2D(velocity / 2F, velocity / 2F);
		case BottomLeft:
			return new Vector2D(-velocity / 2F, velocity / 2F);
		default:
			return ZERO.clone();
		}
	}
	
	public Point2D addTo(Point2D point2d){
		return new Point2D.Double(point2d.getX() + x, point2d.getY() + y); 
	}
	
	public Vector2D add(Vector2D vector){
		return new Vector2D(this.x + vector.x, this.y + vector.y);
	}

	public Vector2D subtract(Vector2D vector){
		return new Vector2D(this.x - vector.x, this.y - vector.y);
	}
	
	public Vector2D multiply(float scaler){
		return new Vector2D(this.x * scaler, this.y * scaler);
	}
	
	public float dot(Vector2D vector){
		return this.x * vector.x + this.y * vector.y;
	}
	
	/**
	 * Computes the full 3D cross product; for two vectors with z = 0, (1,0) × (0,1) gives (0,0,1).
	 */
	public Vector2D cross(Vector2D vector){
		return new Vector2D(y * vector.z - z * vector.y, z * vector.x - x * vector.z, x * vector.y - y * vector.x);
	}
	
	/**
	 * A zero-length vector divides 0 by 0 and yields NaN components.
	 */
	public Vector2D normalize(){
		float m = getMagnitude();
		return new Vector2D(x / m, y /m);
	}
	
	/**
	 * Clamps each component into [-x, x] and [-y, y]; (5,-7) clamped by (3,3) becomes (3,-3).
	 */
	public Vector2D clamp(float x, float y){
		return new Vector2D(Math.max(Math.min(this.x, x), -x), Math.max(Math.min(this.y, y), -y));
	}

	/**
	 * Rounds toward negative infinity, so (-1.5, 2.7) becomes (-2, 2).
	 */
	public Vector2D floor() {
		return new Vector2D((float)Math.floor(x), (float)Math.floor(y));
	}
}
