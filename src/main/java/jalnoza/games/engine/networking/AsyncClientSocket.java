/*
 * Runs one TCP connection on its own thread. The socket either dials out to an address and port or
 * wraps a socket the server has already accepted. start calls preStart, which connects with the
 * given timeout only when no socket was supplied and returns whether the connection is up; run
 * starts only after that. Each pass of run does one read and at most one queued send, then sleeps
 * SLEEP milliseconds. It stops when stop clears isListening or the peer closes.
 */
package jalnoza.games.engine.networking;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.swing.JOptionPane;

public class AsyncClientSocket extends AsyncSocketBase
{
	private String ipAddress;
	private int timeout;
	private Socket socket;
	
	private boolean isPreConnectedSocket;
	
	public AsyncClientSocket(String socketName, String ipAddress, int port, int timeout)
	{
		super(socketName, port);
		this.ipAddress = ipAddress;
		this.timeout = timeout;
	}
	
	/**
	 * Used by the server for accepted sockets; preStart then skips connecting, and ipAddress stays
	 * null.
	 */
	public AsyncClientSocket(String socketName, int port, Socket socket)
	{
		super(socketName, port);
		this.socket = socket;
		isPreConnectedSocket = true;
	}
	
	@Override
	public void run()
	{
		System.out.println(String.format("Client socket '%s' is active.", this.socketName));
		
		// try-with-resources closes the socket even when the loop exits by an exception; a second
		// close on a Socket has no effect.
		try(Socket openSocket = socket)
		{
			// check first, just to be sure
			isConnected = socket.isConnected();
			// readMessage waits this long for a byte when none is available
			socket.setSoTimeout(1);
			
			while(isListening && isConnected)
			{
				readMessage(socket);
				sendMessage(socket);
				
				Thread.sleep(SLEEP);
				
				// readMessage clears isConnected when the peer has closed.
				isConnected = isConnected && socket.isConnected();
			}
			
			socket.close();
		}
		catch(InterruptedException ex)
		{
			System.out.println(String.format("Sleep for client socket '%s' was interrupted.", this.socketName));
		}
		catch(IOException ex)
		{
			JOptionPane.showMessageDialog(null, String.format("Failed to close socket '%s:%d': %s", ipAddress, port, ex));
		}
		isConnected = false;
		
		System.out.println(String.format("Client socket '%s' is closed.", this.socketName));
	}
	
	@Override
	public boolean preStart()
	{
		try
		{
			if(isPreConnectedSocket == false)
			{
				System.out.println(String.format("Client socket '%s' is connecting.", this.socketName));
				socket = new Socket();
				socket.connect(new InetSocketAddress(ipAddress, port), timeout);
			}
			
			// can check first
			isConnected = socket.isConnected();
			if(isConnected)
			{
				System.out.println(String.format("Client socket '%s' is connected.", this.socketName));
			}
			
			return isConnected;
		}
		catch(IOException ex)
		{
			JOptionPane.showMessageDialog(null, String.format("Failed to join '%s:%d': %s", ipAddress, port, ex));
			return false;
		}
	}
}
