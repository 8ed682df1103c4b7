/*
 * Callback run on the accepting thread when a client connects.
 */
package jalnoza.games.engine.networking;

public interface ConnectedListener
{
	void connected(ConnectedEvent e);
}
