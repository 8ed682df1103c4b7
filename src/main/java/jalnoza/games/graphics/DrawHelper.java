package jalnoza.games.graphics;

import jalnoza.games.graphics.interfaces.IGraphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;

public class DrawHelper
{
	/**
	 * Converts a color written as "#RRGGBB".
	 */
	public static Color hex2Color(String hex)
	{
		// Color.decode also takes "0x" and octal forms, and throws NumberFormatException on text
		// it cannot parse.
		return Color.decode(hex);
	}

	/**
	 * Draws the image stretched over the box. With TwoEdges, the image's left and right blocks of
	 * blockWidth by blockHeight are drawn at the box's left and right edges, and the image's middle
	 * is stretched over the width between them; all three take the box's height.
	 */
	public static void drawImageBox(IGraphics g, Image image, int x, int y, int width, int height, int blockWidth, int blockHeight, ImageBoxType type)
	{
		Graphics2D g2d = g.getInternalGraphics2D();
		int imageWidth = image.getWidth(null);
		int right = x + width;
		int bottom = y + height;

		g2d.drawImage(image, x, y, x + blockWidth, bottom, 0, 0, blockWidth, blockHeight, null);
		// Only the top blockHeight rows of the image are ever read. For example, with a 6 wide
		// image, blockWidth 2 and a box 20 wide, source x 0..2 goes to 0..2, source x 2..4 is
		// stretched over 2..18, and source x 4..6 goes to 18..20.
		g2d.drawImage(image, x + blockWidth, y, right - blockWidth, bottom, blockWidth, 0, imageWidth - blockWidth, blockHeight, null);
		g2d.drawImage(image, right - blockWidth, y, right, bottom, imageWidth - blockWidth, 0, imageWidth, blockHeight, null);
	}
}
