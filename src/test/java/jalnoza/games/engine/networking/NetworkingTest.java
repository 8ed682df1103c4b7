/*
 * Runs a real AsyncServerSocket host and AsyncClientSocket clients over loopback on a free port.
 * The host hands each connecting client one of the player ids given to addAvailablePlayerId; a
 * client that arrives when none is left gets no id and is left out of the exchange. Messages carry
 * a Chat whose type is 'c' and whose text is wrapped in braces. Received messages are polled and
 * rebuilt by deserializing their content's serialized text. Every socket is stopped in a finally
 * block, so a failed check still closes them all.
 */
package jalnoza.games.engine.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;

public class NetworkingTest
{
	private static class Chat implements IMessageContent
	{
		private String text;

		Chat(String text)
		{
			this.text = text;
		}

		@Override
		public int getMessageType()
		{
			// Sent as the message's one type byte.
			return 'c';
		}

		@Override
		public String serialize()
		{
			return "{" + text + "}";
		}

		@Override
		public void deserialize(String serialized)
		{
			// Drops the first and last characters, undoing the braces that serialize adds.
			text = serialized.substring(1, serialized.length() - 1);
		}
	}

	/**
	 * Waits up to two seconds for the socket's next message.
	 */
	private static Message next(AsyncSocketBase socket) throws InterruptedException
	{
		// 200 polls, 10 ms apart, make the two seconds; getMessage returns null while nothing is
		// queued.
		for (int i = 0; i < 200; i++)
		{
			Message message = socket.getMessage();
			if (message != null)
				return message;
			Thread.sleep(10);
		}
		return null;
	}

	/**
	 * Waits up to two seconds for the condition.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(10);
	}

	private static int freePort() throws Exception
	{
		// Port 0 lets the system pick a free port, and closing the probe releases it for the host.
		try (ServerSocket probe = new ServerSocket(0))
		{
			return probe.getLocalPort();
		}
	}

	private static void assertChat(String expected, Message message) throws Exception
	{
		assertEquals('c', message.type);
		Chat chat = new Chat(null);
		// A received message's content serializes back to the text that came over the wire.
		chat.deserialize(message.getContent().serialize());
		assertEquals(expected, chat.text);
	}

	@Test
	public void hostAndClientsExchangeMessages() throws Exception
	{
		int port = freePort();
		AsyncServerSocket host = new AsyncServerSocket("Host", port);
		host.addAvailablePlayerId(1);
		host.addAvailablePlayerId(2);
		List<Integer> connected = new CopyOnWriteArrayList<Integer>();
		List<String> heard = new CopyOnWriteArrayList<String>();
		host.addConnectedListener(e -> connected.add(e.getPlayerId()));
		host.addMessageReceivedListener(e -> heard.add(e.getActionCommand()));
		host.start();
		// Gives the host time to listen before the first client connects.
		Thread.sleep(300);
		AsyncClientSocket one = new AsyncClientSocket("One", "127.0.0.1", port, 1000);
		AsyncClientSocket two = new AsyncClientSocket("Two", "127.0.0.1", port, 1000);
		AsyncClientSocket three = new AsyncClientSocket("Three", "127.0.0.1", port, 1000);
		try
		{
			one.start();
			// The pauses let one and two connect in that order, which the ids 1 then 2 checked at
			// the end rely on.
			Thread.sleep(200);
			two.start();
			Thread.sleep(200);
			// Both ids are taken by now, so three gets none.
			three.start();

			one.sendMessage(new Message(new Chat("from one")));
			Message fromOne = next(host);
			assertChat("from one", fromOne);
			two.sendMessage(new Message(new Chat("from two")));
			assertChat("from two", next(host));
			// The message-received listener fired once for each of the two messages.
			assertEquals(2, heard.size());

			// Without a player id, the message goes to every client that has one.
			host.sendMessage(new Message(new Chat("to all")));
			assertChat("to all", next(one));
			assertChat("to all", next(two));
			// With an id, only that player's client receives it.
			host.sendMessage(2, new Message(new Chat("to two")));
			assertChat("to two", next(two));
			// A received message is forwarded unchanged, type and text.
			host.sendMessage(1, fromOne);
			assertChat("from one", next(one));
			assertNull(one.getMessage());
			// Three never got an id, so neither broadcast reached it.
			assertNull(three.getMessage());
			assertEquals(List.of(1, 2), connected);
		}
		finally
		{
			one.stop();
			two.stop();
			three.stop();
			host.stop();
		}
	}

	@Test
	public void aClosedClientFreesItsIdAndClearedIdsTurnClientsAway() throws Exception
	{
		int port = freePort();
		AsyncServerSocket host = new AsyncServerSocket("Host", port);
		// A single id, so only one client can hold it at a time.
		host.addAvailablePlayerId(1);
		List<Integer> connected = new CopyOnWriteArrayList<Integer>();
		host.addConnectedListener(e -> connected.add(e.getPlayerId()));
		host.start();
		Thread.sleep(300);
		AsyncClientSocket one = new AsyncClientSocket("One", "127.0.0.1", port, 1000);
		AsyncClientSocket two = new AsyncClientSocket("Two", "127.0.0.1", port, 1000);
		AsyncClientSocket three = new AsyncClientSocket("Three", "127.0.0.1", port, 1000);
		try
		{
			one.start();
			await(() -> connected.size() == 1);
			// Stopping one frees id 1 for the next client.
			one.stop();
			two.start();
			// two connects with the freed id 1, as the final check of 1, 1 shows.
			await(() -> connected.size() == 2);
			two.sendMessage(new Message(new Chat("from two")));
			assertChat("from two", next(host));

			// The host waits for a client again, then its ids are cleared.
			host.addAvailablePlayerId(2);
			Thread.sleep(700);
			// Cleared before three starts, so id 2 is never handed out.
			host.clearAvailablePlayerIds();
			three.start();
			await(() -> !three.isConnected());
			assertFalse(three.isConnected());
			assertEquals(List.of(1, 1), connected);
		}
		finally
		{
			two.stop();
			three.stop();
			host.stop();
		}
	}
}
