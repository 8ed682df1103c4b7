package jalnoza.games.engine.interfaces;

import jalnoza.games.graphics.interfaces.IGraphics;

/**
 * Base for components that both update and draw; enabled and active by default.
 */
public abstract class GameComponent implements IGameComponent
{
	/**
	 * Is the object enabled and ready for update calls?
	 */
	private boolean isEnabled = true;
	
	/**
	 * Is the object enabled and ready for update calls?
	 */
	@Override
	public boolean getIsEnabled()
	{
		return isEnabled;
	}

	/**
	 * Is the object enabled and ready for update calls?
	 */
	@Override
	public void setIsEnabled(boolean value)
	{
		this.isEnabled = value;
	}

	/**
	 * Is the object active and ready for drawing calls?
	 */
	private boolean isActive = true;
	
	/**
	 * Is the object active and ready for drawing calls?
	 */
	@Override
	public boolean getIsActive()
	{
		return isActive;
	}
	
	/**
	 * Is the object active and ready for drawing calls?
	 */
	@Override
	public void setIsActive(boolean value)
	{
		this.isActive = value;
	}

	/**
	 * Updates the compnent.
	 */
	@Override
	public abstract void update(double deltaTime);

	/**
	 * Draws the component.
	 */
	@Override
	public abstract void draw(IGraphics graphics);
}
