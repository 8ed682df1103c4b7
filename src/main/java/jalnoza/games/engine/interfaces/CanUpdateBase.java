package jalnoza.games.engine.interfaces;

/**
 * Base for update-only objects; enabled by default.
 */
public abstract class CanUpdateBase implements ICanUpdate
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
	 * Updates the component.
	 */
	@Override
	public abstract void update(double deltaTime);
}
