/*
 * An ActionEvent for a message; its source, id and command go unchanged to ActionEvent.
 */
package jalnoza.games.engine.networking;

import java.awt.event.ActionEvent;

public class MessageEvent extends ActionEvent
{
	private static final long serialVersionUID = 3527514213384939266L;
	
	public MessageEvent(Object source, int id, String command)
	{
		super(source, id, command);
	}
}
