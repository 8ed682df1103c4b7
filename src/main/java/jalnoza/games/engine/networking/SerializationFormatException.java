package jalnoza.games.engine.networking;

/**
 * Serialized text that does not have the expected form.
 */
public class SerializationFormatException extends Exception
{
	/**
	 * This is a checked exception, so callers of anything declaring it must handle malformed text.
	 */
	private static final long serialVersionUID = -2470932377465843371L;
}
