/*
 * Hosts a game. A listening thread accepts TCP clients while free player ids remain, wraps each
 * accepted socket in its own AsyncClientSocket thread keyed by the first unused id, and announces
 * it through NotifyConnected. The server registers itself as each client's message listener, so
 * every message a client parses is moved into the server's incoming queue and announced again to
 * the server's listeners. Ids must be added with addAvailablePlayerId before connections are
 * accepted. Each pass drops clients whose peer has gone, which frees their ids.
 */
package jalnoza.games.engine.networking;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JOptionPane;

public class AsyncServerSocket extends AsyncSocketBase implements MessageListener
{
	@Override
	public void messageReceived(MessageEvent e)
	{
		// Runs on the client's thread; the cast holds because run subscribes the server only to
		// AsyncClientSocket instances, and one poll per event matches parseMessage's one notify
		// per queued message.
		AsyncClientSocket socket = (AsyncClientSocket)e.getSource();
		Message message = socket.getMessage();
		incomingMessageQueue.add(message);
		
		NotifyMessageReceived();
	}
	
	private final Map<Integer, AsyncClientSocket> clientSockets = new ConcurrentHashMap<Integer, AsyncClientSocket>();
	private final List<Integer> availablePlayerIds = new CopyOnWriteArrayList<Integer>();
	private ServerSocket serverSocket;
	private volatile boolean stopMutex;
	
	private boolean getIsConnected()
	{
		if(clientSockets.size() > 0)
			return true;
		return false;
	}
	
	/**
	 * Free ids exist while fewer clients are connected than ids are listed; with 2 ids and 1
	 * client this is true.
	 */
	private boolean hasAvailablePlayerIds()
	{
		if(clientSockets.size() < availablePlayerIds.size())
			return true;
		return false;
	}
	
	/**
	 * Returns the first listed id with no client, in the order ids were added, or -1 when none is
	 * free.
	 */
	private int getFirstAvailablePlayerId()
	{
		if(hasAvailablePlayerIds() == false)
		{
			return -1;
		}
		
		for(int playerId: availablePlayerIds)
		{
			if(clientSockets.containsKey(playerId))
				continue;
			
			return playerId;
		}
		
		return -1;
	}
	
	/** 
	 * Adds playerIds so they are lined up for connections.
	 */
	public void addAvailablePlayerId(int playerId)
	{
		// Duplicate ids are ignored, so each id is listed once.
		for(int availablePlayerId: availablePlayerIds)
		{
			if(availablePlayerId == playerId)
				return;
		}
		
		availablePlayerIds.add(playerId);
	}
	
	/** 
	 * Removes connections to specified playerId and prevents further connections from that playerId.
	 */
	public void removeAvailablePlayerId(int playerId)
	{
		// The Integer cast selects remove(Object), removing the id value rather than the element
		// at that index.
		availablePlayerIds.remove((Integer)playerId);
		if(clientSockets.containsKey(playerId))
		{
			AsyncClientSocket socket = clientSockets.get(playerId);
			socket.stop();
			clientSockets.remove(playerId);
		}
	}
	
	/** 
	 * Clears all available connection and removes all connections.
	 */
	public void clearAvailablePlayerIds()
	{
		availablePlayerIds.clear();
		disconnectClients();
	}
	
	public AsyncServerSocket(String socketName, int port)
	{
		super(socketName, port);
	}
	
	/**
	 * Matches by reference, not equals; returns -1 when the socket is not registered.
	 */
	protected int getPlayerIdFromSocket(AsyncClientSocket socket)
	{
		Iterator<Map.Entry<Integer, AsyncClientSocket>> iterator = clientSockets.entrySet().iterator();
		if(iterator != null)
		{
			while(iterator.hasNext())
			{
				Map.Entry<Integer, AsyncClientSocket> mapping = iterator.next();  
				if(socket == mapping.getValue())
				{
					return mapping.getKey();
				}
			}
		}
		return -1;
	}
	
	@Override
	public void sendMessage(Message message)
	{
		// Broadcast only queues the message on each client; each client's own thread writes it on
		// a later pass.
		for(AsyncClientSocket socket: clientSockets.values())
		{
			socket.sendMessage(message);
		}
	}
	
	public void sendMessage(int playerId, Message message)
	{
		if(!clientSockets.containsKey(playerId))
			return;
		
		AsyncClientSocket socket = clientSockets.get(playerId);
		socket.sendMessage(message);
	}
	
	
	@Override
	public void run()
	{
		// wait for socket connection
		// when connected, add a socket listener thread
		Socket availableSocket;
		try
		{
			System.out.println(String.format("Socket '%s' is listening.", this.socketName));
			stopMutex = false;
			serverSocket = new ServerSocket(port);
			while(isListening)
			{
				// accept blocks only while an id is free; otherwise the loop polls every 500 ms so
				// it sees new ids and departed clients.
				if(hasAvailablePlayerIds())
				{
					availableSocket = serverSocket.accept();
					if(availableSocket != null)
					{
						if(availableSocket.isConnected())
						{
							System.out.println(String.format("Socket '%s' is connected.", this.socketName));
							int playerId = getFirstAvailablePlayerId();
							if(playerId < 0)
							{
								// The ids were cleared while accept waited, so this client is turned away.
								availableSocket.close();
								continue;
							}
							AsyncClientSocket clientSocket = new AsyncClientSocket("ClientSocket_" + playerId, port, availableSocket);
							clientSockets.put(playerId, clientSocket);
							// The listener is attached before start, so the client's first parsed
							// message already reaches the server.
							clientSocket.addMessageReceivedListener(this);
							clientSocket.start();
							isConnected = getIsConnected();
							
							NotifyConnected(playerId);
						}
					}
					Thread.sleep(SLEEP);
				}
				else
				{
					Thread.sleep(500);
				}
				
				// check after wait, freeing the ids of clients whose peer has gone
				clientSockets.values().removeIf(clientSocket -> !clientSocket.isConnected());
				isConnected = getIsConnected();
			}
			
			disconnectClients();
			
			if(serverSocket != null)
			{
				serverSocket.close();
			}
		}
		catch(InterruptedException ex)
		{
			System.out.println(String.format("Sleep for socket '%s' was interrupted.", this.socketName));
		}
		catch(IOException ex)
		{
			// Closing during preStop raises IOException in accept; the flag, set until the next
			// start, keeps that expected case silent.
			if(stopMutex == false)
			{
				JOptionPane.showMessageDialog(null, String.format("Failed to host: %s", ex));
			}
		}
		System.out.println(String.format("Socket '%s' is closed.", this.socketName));
	}
	
	/**
	 * Stops each client thread and empties the map, which makes every id free again.
	 */
	private void disconnectClients()
	{
		for(AsyncClientSocket clientSocket: clientSockets.values())
		{
			System.out.println(String.format("Closing client socket '%s' because host is closing.", clientSocket.socketName));
			clientSocket.stop();
		}
		
		clientSockets.clear();
	}
	
	@Override
	protected void preStop()
	{
		// Called by stop before isListening is cleared; closing serverSocket wakes a thread
		// blocked in accept.
		if(serverSocket != null)
		{
			try	
			{
				stopMutex = true;
				if(serverSocket != null)
				{
					serverSocket.close();
					serverSocket = null;
				}
				disconnectClients();
				Thread.sleep(SLEEP);
			}
			catch(IOException|InterruptedException ex)
			{
			}
		}
	}
}
