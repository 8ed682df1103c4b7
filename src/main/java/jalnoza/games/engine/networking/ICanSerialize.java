/*
 * Turns an object into a string and back; deserialize reports malformed input by throwing.
 */
package jalnoza.games.engine.networking;

import java.text.ParseException;

public interface ICanSerialize
{
	String serialize();
	void deserialize(String serialized) throws SerializationFormatException, IllegalArgumentException, ParseException;
}
