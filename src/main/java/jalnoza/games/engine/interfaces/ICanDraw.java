package jalnoza.games.engine.interfaces;

import jalnoza.games.graphics.interfaces.IGraphics;

/**
 * An object the render loop can draw; active gates drawing.
 */
public interface ICanDraw
{
	/**
	 * Is the object active and ready for drawing calls?
	 */
	boolean getIsActive();
	
	/**
	 * Is the object active and ready for drawing calls?
	 */
	void setIsActive(boolean value);
	
	/**
	 * Draws the object.
	 */
	void draw(IGraphics graphics);
}
