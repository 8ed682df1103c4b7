package jalnoza.games.ui.controls;

import jalnoza.games.engine.Resources;
import jalnoza.games.graphics.DrawHelper;
import jalnoza.games.graphics.ImageBoxType;
import jalnoza.games.graphics.interfaces.IGraphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * The TextBox is a textbox that can receive keyboard input.
 * @see Label
 *
 */
public class TextBox extends ControlBase {
	private static final int BORDER_BLOCK_WIDTH = 28;
	private static final int BORDER_HEIGHT = 50;	
	/**
	 * The cursor changes state every 18 draws. The blink speed therefore follows the frame rate,
	 * not the clock.
	 */
	private static final int DRAWS_PER_BLINK = 18;
	
	private final List<ActionListener> textChangedListeners = new ArrayList<ActionListener>();

	private final Color _greyBrush = DrawHelper.hex2Color("#D0C5C4");
	private final Font _font;
	private final Image _borderImage;
	private final Image _borderHoverImage;
	protected int _marginX = 20;
	protected int _marginY = 9;
	private int _blinkProgress = DRAWS_PER_BLINK;
	private boolean _showBlink = true;
	
	private String _text;
	private int _maximumLength;
	
	/**
	 * Retrieves the current text in the text box.
	 * @return The string of text in the text box.
	 */
	public String getText()
	{
		return _text;
	}
	
	/**
	 * Sets the current text for the text box.
	 * @param value The string of text to set for the text box.
	 */
	public void setText(String value)
	{
		_text = value;
		notifyTextChanged();
	}
	
	public int getMaximumLength()
	{
		return _maximumLength;
	}
	
	/**
	 * Creates a new instance of the TextBox class with the given bounds.
	 * The bounds are used to scale the graphic borders.
	 * @param bounds The rectangle spacing the bounds of the text box.
	 */
	protected TextBox(Rectangle bounds)
	{
		super(bounds);

		_font = new Font("Harrington", Font.PLAIN, 14);
		_borderImage = Resources.loadImageOrFallback("Controls", "ControlBorder_Normal.png");
		_borderHoverImage = Resources.loadImageOrFallback("Controls", "ControlBorder_Light.png");
		_text = "";
		// The default has no effective limit.
		_maximumLength = Integer.MAX_VALUE;
	}
	
	/**
	 * Creates a new instance of the TextBox class using the given text as the
	 * default.
	 * @param initialText The text that should be in the text box, by default.
	 */
	public TextBox(Rectangle bounds, String initialText)
	{
		this(bounds);
		
		_text = initialText;
		// Already set by this(bounds); set again here to the same value.
		_maximumLength = Integer.MAX_VALUE;
	}
	
	
	/**
	 * Creates a new instance of the TextBox class using the given text as the
	 * default and also a maximum number of characters to allow.
	 * @param initialText The text that should be in the text box, by default.
	 * @param maximumLength The maximum number of characters allowed in the 
	 * string.
	 */
	public TextBox(Rectangle bounds, String initialText, int maximumLength)
	{
		this(bounds);
		
		_text = initialText;
		_maximumLength = maximumLength;
	}
	
	/**
	 * Adds a character instance to the end of the string. The insertion will
	 * only occur if the string has not reached its maximum length.
	 * @param value The character to add.
	 */
	public void addChar(char value)
	{
		// A maximum length of 0 or less blocks every character. Text set through the constructor
		// or setText is never cut to this limit.
		if (_text.length() >= _maximumLength)
		{
			return;
		}
		_text = _text + value;
		notifyTextChanged();
	}
	
	/**
	 * Removes the final character added to the string. If there are no
	 * characters in the string, no character will be removed.
	 */
	public void removeChar()
	{
		if (_text.length() > 0)
		{
			// This removes a single char, so half of a surrogate pair may be left behind.
			_text = _text.substring(0, _text.length()-1);
			notifyTextChanged();
		}
	}
	
	
	/**
	 * Draws both the control and text.
	 */
	public void draw(IGraphics g)
	{		
	    Image border = this.isMouseOver  ? _borderHoverImage : _borderImage;
		DrawHelper.drawImageBox(g, border, bounds.x, bounds.y, bounds.width, bounds.height, BORDER_BLOCK_WIDTH, BORDER_HEIGHT, ImageBoxType.TwoEdges);
		
		boolean drawBlinker = hasFocus && _showBlink;
		// The visibility was read above before this toggle, so the cursor shown this frame uses
		// the old state.
		_blinkProgress--;
		if (_blinkProgress <= 0)
		{
			_blinkProgress = DRAWS_PER_BLINK;
			_showBlink = !_showBlink;
		}

		Font previousFont = g.getFont();
		g.setFont(_font);
		g.setColor(_greyBrush);
		// When focused and in its visible phase, a "|" is drawn right after the text as the
		// cursor.
		g.drawString(_text + (drawBlinker ? "|" : ""), bounds.x + _marginX, bounds.y + _marginY);
		g.setFont(previousFont);
	}
	
	/**
	 * Adds a listener to the control's textChanged event.
	 * @param listener The listener to add.
	 */
	public void addTextChangedListener(ActionListener listener)
	{
		textChangedListeners.add(listener);
	}

	/**
	 * Removes a listener from the control's textChanged event.
	 * @param listener The listener to remove.
	 */
	public void removeTextChangedListener(ActionListener listener)
	{
		textChangedListeners.remove(listener);
	}

	
	/**
	 * Notifies all listeners that the control's text has changed.
	 */
	protected void notifyTextChanged()
	{
		ActionEvent event = new ActionEvent(this, 0, "textChanged");
		for (ActionListener listener : textChangedListeners)
		{
			listener.actionPerformed(event);
		}
	}
}
