package jalnoza.games.ui.controls;

import jalnoza.games.engine.Resources;
import jalnoza.games.graphics.interfaces.IGraphics;

import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * The ToggleButton is a button that can be toggled.
 * 
 */
public class ToggleButton extends ControlBase {
	
	private final List<ActionListener> toggleChangedListeners = new ArrayList<ActionListener>();
	
	protected Image _image;
	protected Image _toggledImage;
	protected boolean isToggled;
	
	/**
	 * Checks to see if the control's checkbox is currently toggled.
	 * @return True if the control is toggled, false otherwise.
	 */
	public boolean isToggled()
	{
		return isToggled;
	}
	
	/**
	 * Toggles the control via external code.
	 */
	public void Toggle()
	{
		// Every call flips the state and notifies listeners, even when the call comes from outside
		// code.
		isToggled = !isToggled;
		notifyToggleChanged();
	}
	
	/**
	 * Initializes a new instance of ToggleButton.
	 * @param imageName The base file used to draw the toggle, without extension or
	 * specificing inactive or active.
	 * @param bounds The rectangle spacing the bounds of the control.
	 */
	public ToggleButton(String imageName, Rectangle bounds)
	{
		super(bounds);
		// Builds the file name from the base name; for example, "Music" loads "Music_Inactive.png"
		// and "Music_Active.png" from "Controls".
		_image = Resources.loadImageOrFallback("Controls", String.format("%s_Inactive.png", imageName));
		_toggledImage = Resources.loadImageOrFallback("Controls", String.format("%s_Active.png", imageName));
	}
	
	/**
	 * Initializes a new instance of ToggleButton, starting at the given state.
	 * @param imageName The base file used to draw the toggle, without extension or
	 * specificing inactive or active.
	 * @param bounds The rectangle spacing the bounds of the control.
	 * @param isToggled The boolean indicating whether the button is toggled by default.
	 */
	public ToggleButton(String imageName, Rectangle bounds, boolean isToggled)
	{
		this(imageName, bounds);
		// Set after the images load and without notifying listeners, since none can be registered
		// yet.
		this.isToggled = isToggled;
	}
	
	/**
	 * Toggles the control.
	 */
	public void click(Point relativePoint)
	{
		// Click listeners run before the toggle, so they still see the old state. Toggle-changed
		// listeners run after it.
		super.click(relativePoint);
		this.Toggle();
	}
	
	/**
	 * Draws the checkbox.
	 */
	public void draw(IGraphics g)
	{
		// Stretches the image to the bounds. The null observer means no repaint is triggered when
		// an image finishes loading.
		g.drawImage(isToggled ? _toggledImage : _image, bounds.x, bounds.y, bounds.width, bounds.height, null);
	}
	
	/**
	 * Adds a listener to the control's toggleChanged event.
	 * @param listener The listener to add.
	 */
	public void addToggleChangedListener(ActionListener listener)
	{
		toggleChangedListeners.add(listener);
	}

	/**
	 * Removes a listener from the control's toggleChanged event.
	 * @param listener The listener to remove.
	 */
	public void removeToggleChangedListener(ActionListener listener)
	{
		toggleChangedListeners.remove(listener);
	}

	
	/**
	 * Notifies all listeners that the control's toggle has changed.
	 */
	protected void notifyToggleChanged()
	{
		ActionEvent event = new ActionEvent(this, 0, "toggleChanged");
		for (ActionListener listener : toggleChangedListeners)
		{
			listener.actionPerformed(event);
		}
	}
}
