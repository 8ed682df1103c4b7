/*
 * ActionEvent that also carries the player id of a newly accepted client, created by
 * NotifyConnected.
 */
package jalnoza.games.engine.networking;

import java.awt.event.ActionEvent;

public class ConnectedEvent extends ActionEvent
{
	private static final long serialVersionUID = -5786750479817950465L;
	private int playerId;
	public int getPlayerId()
	{
		return playerId;
	}
	
	public ConnectedEvent(Object source, int id, String command, int playerId)
	{
		super(source, id, command);
		this.playerId = playerId;
	}
}
