package jalnoza.games.ui;

import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Screen contains information about the current screen and provides utility
 * methods to help use that.
 *
 */
public class Screen {
	/**
	 * The DefaultSpacing between two UI elements. 
	 */
	public static final int DEFAULT_SPACING = 10;
	
	/**
	 * The LargeSpacing between two major UI elements (such as next to large captions).
	 */
	public static final int LARGE_SPACING = 50;
	
	/**
	 * Static state shared by the whole program. It stays null until setWindowIcon is called.
	 */
	private static Image _windowIcon;
	
	/**
	 * Gets the window icon.
	 * @return The image of the window icon to use.
	 */
	public static Image getWindowIcon()
	{
		return _windowIcon;
	}
	/**
	 * Sets the window icon.
	 * @param value The image of the window icon to use.
	 */
	public static void setWindowIcon(Image value)
	{
		_windowIcon = value;
	}
	
	/**
	 * Static and null until setWindowTitle is called.
	 */
	private static String _windowTitle; 
	
	/**
	 * Gets the title of the window.
	 * @return The window title to use.
	 */
	public static String getWindowTitle()
	{
		return _windowTitle;
	}
	/**
	 * Sets the title of the window.
	 * @param value The window title to use.
	 */
	public static void setWindowTitle(String value)
	{
		_windowTitle = value;
	}
	
	/**
	 * Default window size. Every align and center method reads these fields on each call, so a
	 * change takes effect at the next layout.
	 */
	private static int _width = 1424;
	/**
	 * Gets the width of the game window in pixels.
	 * @return An integer with the width to use, in pixels.
	 */
	public static int getWidth()
	{
		return _width;
	}
	/**
	 * Sets the width of the game window in pixels.
	 * @param value An integer with the width to use, in pixels.
	 */
	public static void setWidth(int value)
	{
		_width = value;
	}
	
	private static int _height = 861;
	/**
	 * Gets the height of the game window in pixels.
	 * @return An integer with the height to use, in pixels.
	 */
	public static int getHeight()
	{
		return _height;
	}
	/**
	 * Sets the height of the game window in pixels.
	 * @param value An integer with the height to use, in pixels.
	 */
	public static void setHeight(int value)
	{
		_height = value;
	}
	
	/**
	 * Gets the location to draw an item so that it appears to be in the center
	 * horizontally and vertically of the game surface.
	 * @param itemWidth The width to use to center.
	 * @param itemHeight The height to use to center.
	 * @return The point within the screen at which to draw the item, to make
	 * it appear centered.
	 */
	public static Point center(int itemWidth, int itemHeight)
	{
		// Halving in float keeps the odd pixel until the final cast, which truncates toward zero.
		// Example: (1424 - 101) / 2 = 661.5 becomes 661. An item larger than the screen gives a
		// negative coordinate.
		return new Point((int)(_width / 2f - itemWidth / 2f), (int)(_height / 2f - itemHeight / 2f));
	}
	
	/**
	 * Aligns to the top of the screen horizontally centered.
	 * @param itemWidth The width of the item to align.
	 * @param itemHeight The height of the item to align.
	 * @param marginY The margin to use from the top of the screen.
	 * @return A rectangle aligned to the top of the screen and centered
	 * horizontally.
	 */
	public static Rectangle alignTopCenter(int itemWidth, int itemHeight, int marginY)
	{
		// X is centered the same way as in center(); Y is just the top margin, and the size is
		// passed through unchanged.
		return new Rectangle((int)(_width / 2f - itemWidth / 2f), marginY, itemWidth, itemHeight); 
	}
		
	/**
	 * Aligns to the center of the screen horizontally, and vertically adjusted
	 * to make room for total items -- assigned to currentItem.
	 * @param itemWidth The width of the item to align.
	 * @param itemHeight The height of the item to align.
	 * @param currentItem The current item index of the total.
	 * @param totalItems The total number of items.
	 * @return A rectangle where the item should be drawn, that number of items
	 * will all be visible and centered on the screen. 
	 */
	public static Rectangle alignMiddleCenter(int itemWidth, int itemHeight, int currentItem, int totalItems)
	{
		float top = _height / 2f - itemHeight / 2f;
		// The block of totalItems rows is shifted up by half its height, measured in item heights
		// only; the spacing between rows is not counted here. Example: a height of 861, itemHeight
		// 40 and 4 items give top = 410.5 - 80 = 330.5.
		top -= totalItems / 2f * itemHeight;
		
		// currentItem is 1-based, so item 1 sits at top and each later item moves down by
		// itemHeight + DEFAULT_SPACING. With the numbers above, item 2 lands at (int)(330.5 + 50)
		// = 380.
		return new Rectangle((int)(_width / 2f - itemWidth / 2f), (int)(top + (currentItem - 1) * (itemHeight + DEFAULT_SPACING)), itemWidth, itemHeight); 
	}
	
	/**
	 * Aligns to the center of the screen perfectly horizontally and vertically.
	 * @param itemWidth The width of the item to use.
	 * @param itemHeight The height of the item to use.
	 * @return A rectangle set to exist in the matching location.
	 */
	public static Rectangle alignMiddleCenter(int itemWidth, int itemHeight)
	{
		return new Rectangle((int)(_width / 2f - itemWidth / 2f), (int)(_height / 2f - itemHeight / 2f), itemWidth, itemHeight);
	}
	
	/**
	 * Aligns the item such that it will appear  aligned to the bottom-left
	 * corner of the screen.
	 * @param itemWidth The width to assume for the item to align.
	 * @param itemHeight The height to assume for the item to align.
	 * @param marginX The amount of margin, in pixels, to give from the left.
	 * @param marginY The amount of margin, in pixels, to give from the bottom.
	 * @return A rectangle, with the given measurements, located such that it
	 * will appear aligned to the bottom-left corner, assuming the left and
	 * bottom margins are ignored because they are included.
	 */
	public static Rectangle alignBottomLeft(int itemWidth, int itemHeight, int marginX, int marginY)
	{
		// Y is measured from the current height, so a later setHeight call moves the result. The
		// rectangle's bottom edge ends marginY pixels above the screen bottom.
		return new Rectangle(marginX, _height - itemHeight - marginY, itemWidth, itemHeight);
	}
	
	/**
	 * Aligns the item such that it will appear  aligned to the bottom-right
	 * corner of the screen.
	 * @param itemWidth The width to assume for the item to align.
	 * @param itemHeight The height to assume for the item to align.
	 * @param marginX The amount of margin, in pixels, to give from the right.
	 * @param marginY The amount of margin, in pixels, to give from the bottom.
	 * @return A rectangle, with the given measurements, located such that it
	 * will appear aligned to the bottom-right corner, assuming the right and
	 * bottom margins are ignored because they are included.
	 */
	public static Rectangle alignBottomRight(int itemWidth, int itemHeight, int marginX, int marginY)
	{
		// Both margins are taken off the far edges. Example: width 1424, item 200 and margin 10
		// give x = 1214.
		return new Rectangle(_width - itemWidth - marginX, _height - itemHeight - marginY, itemWidth, itemHeight);
	}
}
