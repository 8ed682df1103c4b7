/*
 * Serializable message payload that also reports its numeric message type.
 */
package jalnoza.games.engine.networking;

public interface IMessageContent extends ICanSerialize
{
	int getMessageType();
}
