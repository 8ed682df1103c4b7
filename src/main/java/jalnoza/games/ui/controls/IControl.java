package jalnoza.games.ui.controls;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * The IControl interface provides various methods to interact with a user 
 * interface control.
 *
 */
public interface IControl { 	
	/**
	 * Checks to see if the control currently has focus (i.e. the keyboard is
	 * giving input to this control). 
	 * @return True if the control has focus, false otherwise.
	 */
	boolean hasFocus();
	
	/**
	 * Checks to see if the control is current set to be read-only (can be
	 * changed or not)
	 * @return True if the control is read-only, false otherwise.
	 */
	boolean isReadOnly();
    
    /**
     * Gets the bounds of the control.
     * @return The rectangle spacing across the entire control.
     */
    Rectangle getBounds();
    
	/**
	 * Sets the focus to the control.
	 */
	void focus();
	/**
	 * Removes the focus from the control.
	 */
	void unfocus();
	/**
	 * Updates the mouse over location, called as the mouse moves over the
	 * control (to see if the mouse goes away or not).
	 * @param isMouseOver True if the mouse is over the control.
	 * @param relativePoint The point, relative to the control's coordinates, of
	 * where the mouse is.
	 */
	void mouseOver(boolean isMouseOver, Point relativePoint);
	/**
	 * Updates when the mouse clicks on the control.
	 * @param relativePoint The point, relative to the control's coordinates, of
	 * where the mouse is.
	 */
	void click(Point relativePoint);			
}
