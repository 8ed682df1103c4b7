package jalnoza.games.graphics.interfaces;

/**
 * Draws everything there is to draw when a painter paints.
 */
public interface IDrawDelegate
{
	/**
	 * Called with the painter's surface on each paint.
	 */
	void draw(IGraphics g);
}
