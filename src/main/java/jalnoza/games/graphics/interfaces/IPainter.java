package jalnoza.games.graphics.interfaces;

/**
 * A surface that hands each of its paints to its draw delegate.
 */
public interface IPainter
{
	/**
	 * Every later paint goes to the delegate set here.
	 */
	void setDrawDelegate(IDrawDelegate drawDelegate);

	/**
	 * Asks for a paint.
	 */
	void repaint();
}
