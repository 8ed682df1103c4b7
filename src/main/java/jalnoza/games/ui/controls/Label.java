package jalnoza.games.ui.controls;

import jalnoza.games.engine.Resources;
import jalnoza.games.graphics.DrawHelper;
import jalnoza.games.graphics.ImageBoxType;
import jalnoza.games.graphics.interfaces.IGraphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;

public class Label extends ControlBase {
	private static final int BORDER_BLOCK_WIDTH = 28;
	private static final int BORDER_HEIGHT = 50;	
	
	/**
	 * Each instance builds its own color and font and loads its own border image in the
	 * constructor.
	 */
	private final Color _greyBrush = DrawHelper.hex2Color("#D0C5C4");
	private final Font _font;
	private final Image _borderImage;
	protected int _marginX = 20;
	protected int _marginY = 9;
	
	/**
	 * Retrieves the current text in the label.
	 * @return The string of text in the label.
	 */
	public String getText()
	{
		return _text;
	}
	
	/**
	 * Sets the current text for the label.
	 * @param value The string of text to set for the label.
	 */
	public void setText(String value)
	{
		_text = value;
	}
	
	protected String _text;

	/**
	 * Creates a new instance of the Label class with the given bounds.
	 * The bounds are used to scale the graphic borders.
	 * @param bounds The rectangle spacing the bounds of the label.
	 */
	public Label(Rectangle bounds)
	{
		super(bounds);

		_font = new Font("Harrington", Font.ITALIC, 14);
		_borderImage = Resources.loadImageOrFallback("Controls", "ControlBorder_Normal.png");
		_text = "";		
	}
	
	public Label(Rectangle bounds, String initialText)
	{
		this(bounds);
		
		_text = initialText;		
	}
	
	public void draw(IGraphics g)
	{
		// The border is stretched over the whole bounds using fixed 28-pixel edge blocks and a
		// 50-pixel source height.
		DrawHelper.drawImageBox(g, _borderImage, bounds.x, bounds.y, bounds.width, bounds.height, BORDER_BLOCK_WIDTH, BORDER_HEIGHT, ImageBoxType.TwoEdges);

		Font previousFont = g.getFont();
		g.setFont(_font);
		g.setColor(_greyBrush);
		// drawString places the text baseline at y, so _marginY is measured from the top to the
		// baseline, not to the top of the text.
		g.drawString(_text, bounds.x + _marginX, bounds.y + _marginY);
		// The previous font is put back so later draws are not affected; the color is left
		// changed.
		g.setFont(previousFont);
	}

}
