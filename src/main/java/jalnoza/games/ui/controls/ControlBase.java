package jalnoza.games.ui.controls;

import jalnoza.games.engine.interfaces.ICanDraw;
import jalnoza.games.graphics.interfaces.IGraphics;
import jalnoza.games.ui.input.ControlInputHandler;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * ControlBase is the base class for controls.
 * 
 * 
 */
public abstract class ControlBase implements IControl, ICanDraw {
	// Register / unregister for this control instance with Input class
	/**
	 * Checks to see if the control is currently active.
	 * @return True if the control is active, false otherwise.
	 */
	public boolean getIsActive()
	{
		return isActive;
	}
	
	/**
	 * Sets if the control is active.
	 * @param value True if the control is active, false otherwise.
	 */
	public void setIsActive(boolean value)
	{
		// The flag is set before registering, so handlers reached through register already see the
		// new state. Calling this twice with true calls register twice.
		isActive = value;
		if (value)
		{
			ControlInputHandler.register(this);
		}
		else
		{
			ControlInputHandler.unregister(this);
		}
	}
	
	/* Focusing, i.e. selected for keyboard input */
	
	/**
	 * Checks to see if the control currently has focus (i.e. the keyboard is
	 * giving input to this control). 
	 * @return True if the control has focus, false otherwise.
	 */
	public boolean hasFocus()
	{
		return hasFocus;
	}
	
	/**
	 * Checks to see if the control is current set to be read-only (can be
	 * changed or not)
	 * @return True if the control is read-only, false otherwise.
	 */
	public boolean isReadOnly()
	{
		return isReadOnly;
	}
	
	/**
	 * Sets if the control is read-only.
	 * @param value True if the control is read-only, false otherwise.
	 */
	protected void setReadOnly(boolean value)
	{
		isReadOnly = value;
	}
	
	/* Mouse over */

	/**
	 * Checks to see if the mouse is currently over the control.
	 * @return True if the mouse is currently over the control, false otherwise.
	 */
	public boolean isMouseOver()
	{
		return isMouseOver;
	}
	
	protected Rectangle bounds;

	/**
	 * Gets the bounds of the control.
	 * @return The rectangle spacing the control's area.
	 */
	public Rectangle getBounds()
	{
		return bounds;
	}
	
	/**
	 * Initializes a new instance of ControlBase
	 * @param bounds The bounds of the control.	 
	 */
	protected ControlBase(Rectangle bounds)
	{
		// The rectangle is stored as given, not copied, so a caller that changes it moves the
		// control.
		this.bounds = bounds;		 
	}
	
	/**
	 * The initial state is inactive, unfocused, editable and not hovered. The control only takes
	 * part in input after setIsActive(true).
	 */
	protected boolean isActive;   // Determines if the control is still active / registered with the Input class.
	protected boolean hasFocus;   // Determines if the control is selected for keyboard input
	protected boolean isReadOnly; // Determines if the control should not be allowed to be changed by input
	protected boolean isMouseOver; // Updated when the mouse goes over the control

	// Abstract methods
	
	/**
	 * Draw the control.
	 * @param g The IGraphics instance to use for drawing.	 
	 */
	public abstract void draw(IGraphics g);

	/**
	 * Sets the focus of the control.
	 */
	public void focus()
	{
		hasFocus = true;
	}
	/**
	 * Removes the focus to the control.
	 */
	public void unfocus()
	{
		hasFocus = false;
	}
	
	/**
	 * Updates whether the mouse is over the control.
	 * @param isMouseOver True if the mouse is over the control, false otherwise.
	 * @param relativePoint The point, relative to the control's area, of where
	 * the mouse has moved to in the control.
	 */
	public void mouseOver(boolean isMouseOver, Point relativePoint)
	{
		this.isMouseOver = isMouseOver;
	}

	/**
	 * Clicks the control at the given point.
	 * @param relativePoint The point, relative to the control's area, of where
	 * the mouse clicked on the control.
	 */
	public void click(Point relativePoint) 
	{
		// Subclasses that override click must call super.click, or click listeners are never
		// notified.
		notifyClick();
	}

	/**
	 * Private, and no method shown here calls it, so the double-click path cannot be reached from
	 * outside this class.
	 */
	private void doubleClick(Point relativePoint) 
	{
		notifyDoubleClick();
	}
	
	private final List<ActionListener> clickListeners = new ArrayList<ActionListener>();
	private final List<ActionListener> doubleClickListeners = new ArrayList<ActionListener>();
		
	/**
	 * Adds a listener to the control's click event.
	 * @param listener The listener to add.
	 */
	public void addClickListener(ActionListener listener)
	{
		clickListeners.add(listener);
	}

	/**
	 * Removes a listener from the control's click event.
	 * @param listener The listener to remove.
	 */
	public void removeClickListener(ActionListener listener)
	{
		// The first listener that is equal to this one is removed; if it was never added, nothing
		// changes.
		clickListeners.remove(listener);
	}

	
	/**
	 * Private, so outside code cannot add double-click listeners, and notifyDoubleClick has no
	 * listeners to reach.
	 */
	private void addDoubleClickListener(ActionListener listener)
	{
		doubleClickListeners.add(listener);
	}

	private void removeDoubleClickListener(ActionListener listener)
	{
		doubleClickListeners.remove(listener);
	}
	
	/**
	 * Notifies all listeners that the control has been clicked.
	 */
	protected void notifyClick()
	{
		ActionEvent event = new ActionEvent(this, 0, "click");
		// Listeners run in the order they were added, on the caller's thread. A listener that adds
		// or removes a click listener during this loop makes the iterator throw
		// ConcurrentModificationException.
		for (ActionListener listener : clickListeners)
		{
			listener.actionPerformed(event);
		}
	}

	/**
	 * Notifies all listeners that the control has been double-clicked.
	 */
	protected void notifyDoubleClick()
	{
		ActionEvent event = new ActionEvent(this, 0, "doubleClick");
		for (ActionListener listener : doubleClickListeners)
		{
			listener.actionPerformed(event);
		}
	}
	
}
