package jalnoza.games.engine.interfaces;

/**
 * An object the game loop updates; deltaTime is passed as given.
 */
public interface ICanUpdate
{
	/**
	 * Is the object enabled and ready for update calls?
	 */
	boolean getIsEnabled();

	/**
	 * Is the object enabled and ready for update calls?
	 */
	void setIsEnabled(boolean value);

	/**
	 * Updates the game component.
	 */
	void update(double deltaTime);
}
