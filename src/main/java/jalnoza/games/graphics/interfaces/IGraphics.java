package jalnoza.games.graphics.interfaces;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * The surface handed to every draw call.
 */
public interface IGraphics
{
	Font getFont();

	void setFont(Font font);

	void setColor(Color color);

	void drawString(String text, int x, int y);

	/**
	 * Scales the image to width by height, and returns false while it is still loading.
	 */
	boolean drawImage(Image image, int x, int y, int width, int height, ImageObserver observer);

	void drawLine(int x1, int y1, int x2, int y2);

	void drawOval(int x, int y, int width, int height);

	/**
	 * Gets the Graphics2D that every call goes to.
	 */
	Graphics2D getInternalGraphics2D();
}
