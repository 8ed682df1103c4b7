/*
 * A callback notified with a MessageEvent for each message it receives.
 */
package jalnoza.games.engine.networking;

public interface MessageListener
{
	void messageReceived(MessageEvent e);
}
