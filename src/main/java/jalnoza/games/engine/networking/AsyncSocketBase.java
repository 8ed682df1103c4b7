/*
 * Base class for polling socket threads. start runs preStart and, if that succeeds, launches run
 * on a new thread named after the socket. stop runs preStop and clears isListening for the loop to
 * notice. Subclasses call readMessage and sendMessage(Socket) from their loops. A message is
 * written as one type byte followed by its serialized content. Incoming text is buffered and split
 * at each closing brace: the first character becomes the type and the rest the content. Each
 * parsed message is queued and announced to the listeners on the socket thread.
 */
package jalnoza.games.engine.networking;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Shared state for one polling socket thread; the queues are shared with other threads, the
 * listeners are plain lists.
 */
public abstract class AsyncSocketBase implements Runnable
{
	protected final List<ConnectedListener> connectedListeners = new ArrayList<ConnectedListener>();
	protected final List<MessageListener> messageReceivedListeners = new ArrayList<MessageListener>();
	protected final Queue<Message> incomingMessageQueue = new ConcurrentLinkedQueue<Message>();
	protected final Queue<Message> outgoingMessageQueue = new ConcurrentLinkedQueue<Message>();
	protected final String socketName;
	protected final int port;
	private Thread thread;
	
	protected volatile boolean isListening;
	protected volatile boolean isConnected;
	
	public boolean isConnected()
	{
		return isConnected;
	}
	
	public void sendMessage(Message message)
	{
		outgoingMessageQueue.add(message);
	}
	
	/**
	 * Returns the oldest received message, or null when none is queued.
	 */
	public Message getMessage()
	{
		if(incomingMessageQueue.isEmpty())
		{
			return null;
		}
		return incomingMessageQueue.poll();
	}
	
	protected AsyncSocketBase(String socketName, int port)
	{
		this.socketName = socketName;
		this.port = port;
	}
	
	public void addMessageReceivedListener(MessageListener listener)
	{
		messageReceivedListeners.add(listener);
	}
	
	public void addConnectedListener(ConnectedListener listener)
	{
		connectedListeners.add(listener);
	}
	
	/**
	 * Each listener gets a new event with id 0 and this socket as its source.
	 */
	protected void NotifyConnected(int playerId)
	{
		for(ConnectedListener listener: connectedListeners)
		{
			listener.connected(new ConnectedEvent(this, 0, "Connected", playerId));
		}
	}
	
	protected void NotifyMessageReceived()
	{
		for(MessageListener listener: messageReceivedListeners)
		{
			listener.messageReceived(new MessageEvent(this, 0, "MessageReceived"));
		}
	}
	
	@Override
	public abstract void run();
	
	/**
	 * Sends at most one queued message per call, so each loop pass sends no more than one message.
	 */
	protected void sendMessage(Socket socket) throws IOException
	{
		if(outgoingMessageQueue.isEmpty())
		{
			return;
		}
		Message message = outgoingMessageQueue.poll();
		sendMessage(message, socket);
	}
	
	protected void sendMessage(Message message, Socket socket) throws IOException
	{
		String messageContent = message.getContent().serialize();
		// write(int) sends only the low 8 bits of the type, and getBytes encodes with the platform
		// default charset.
		socket.getOutputStream().write(message.type);
		socket.getOutputStream().write(messageContent.getBytes());
		System.out.println(String.format("%s - %s sending message: '%s'.", DateTimeHelper.getNowAsUtcString(), socketName, messageContent));
	}
	
	protected boolean readMessage(Socket socket) throws IOException
	{
		InputStream inputStream = socket.getInputStream();
		// With nothing available, one byte is awaited for the socket's short timeout, as only a
		// read tells a quiet peer from one that closed.
		int availableBytes = Math.max(inputStream.available(), 1);
		
		byte[] contentBytes = new byte[availableBytes];
		int readBytes;
		try
		{
			// read returns -1 at end of stream, which marks the connection closed below.
			readBytes = inputStream.read(contentBytes, 0, availableBytes);
		}
		catch(SocketTimeoutException ex)
		{
			// A timeout means only that no data arrived this pass, so it is not treated as a
			// failure.
			return false;
		}
		if(readBytes < 0)
		{
			isConnected = false;
			return false;
		}
		
		String rawData = new String(contentBytes, 0, readBytes);
		
		System.out.println(String.format("%s - %s received data: '%s'.", DateTimeHelper.getNowAsUtcString(), socketName, rawData));
		
		return parseMessage(rawData);
	}
	
	private String messageBuffer = "";
	
	/**
	 * Example: with an empty buffer and data "A{x}B{y", the first pass queues type 'A' with
	 * content "{x}". The rest, "B{y", has no '}', so it is kept in messageBuffer and true is
	 * returned.
	 */
	private boolean parseMessage(String data)
	{
		boolean hasMessages = false;
		
		do
		{
			// A message ends at its first '}', so content holding an earlier '}' is split there.
			int closingBracketIndex = data.indexOf('}');
			if(closingBracketIndex < 0)
			{
				messageBuffer += data;
				return hasMessages;
			}
			
			String completeMessageContent = messageBuffer + data.substring(0, closingBracketIndex + 1);
			messageBuffer = "";
			
			data = data.substring(closingBracketIndex + 1, data.length());
			
			// parse message
			Message message = new Message(completeMessageContent.charAt(0), completeMessageContent.substring(1));
			incomingMessageQueue.add(message);
			
			System.out.println(String.format("%s - %s received message: '%s'.", DateTimeHelper.getNowAsUtcString(), socketName, completeMessageContent));
			
			hasMessages = true;
			
			NotifyMessageReceived();
		} while(data.length() > 0);
		
		return hasMessages;
	}
	
	/**
	 * A running thread is stopped first; if preStart fails, no thread is started and the socket
	 * stays idle.
	 */
	public void start()
	{
		// stop the existing thread
		if(thread != null)
		{
			stop();
		}
		
		if(preStart())
		{
			// start new thread
			isListening = true;
			thread = new Thread(this, socketName);
			thread.start();
		}
	}
	
	protected boolean preStart()
	{
		return true;
	}
	
	/**
	 * Does not wait for the thread; run ends when its loop next checks isListening.
	 */
	public void stop()
	{
		preStop();
		isListening = false;
		thread = null;
	}
	
	protected void preStop()
	{
	}
	
	/**
	 * Milliseconds slept between loop passes.
	 */
	protected final static int SLEEP = 10;
}
