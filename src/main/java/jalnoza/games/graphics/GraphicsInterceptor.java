/*
 * Adapts an AWT Graphics to IGraphics, so drawing code needs only the small IGraphics surface.
 * Each method forwards its arguments unchanged to the wrapped Graphics2D and returns its result.
 * getInternalGraphics2D hands out that same object for calls IGraphics lacks, such as the
 * source-rectangle drawImage in DrawHelper.drawImageBox.
 */
package jalnoza.games.graphics;

import jalnoza.games.graphics.interfaces.IGraphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * IGraphics over a Graphics: each call goes to it as a Graphics2D.
 */
public class GraphicsInterceptor implements IGraphics
{
	private final Graphics2D graphics;

	public GraphicsInterceptor(Graphics graphics)
	{
		// The cast throws ClassCastException for a Graphics that isn't a Graphics2D.
		this.graphics = (Graphics2D) graphics;
	}

	@Override
	public Font getFont()
	{
		return graphics.getFont();
	}

	@Override
	public void setFont(Font font)
	{
		graphics.setFont(font);
	}

	@Override
	public void setColor(Color color)
	{
		graphics.setColor(color);
	}

	@Override
	public void drawString(String text, int x, int y)
	{
		graphics.drawString(text, x, y);
	}

	@Override
	public boolean drawImage(Image image, int x, int y, int width, int height, ImageObserver observer)
	{
		// Returns false while the image is not yet fully loaded; the observer is then told as more
		// of it arrives.
		return graphics.drawImage(image, x, y, width, height, observer);
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2)
	{
		graphics.drawLine(x1, y1, x2, y2);
	}

	@Override
	public void drawOval(int x, int y, int width, int height)
	{
		graphics.drawOval(x, y, width, height);
	}

	@Override
	public Graphics2D getInternalGraphics2D()
	{
		// The same object, not a copy, so a color or font set on it also holds for later calls
		// through this wrapper.
		return graphics;
	}
}
