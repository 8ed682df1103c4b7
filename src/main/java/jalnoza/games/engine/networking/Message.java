package jalnoza.games.engine.networking;

/**
 * A message sent or received as one type byte followed by its serialized content.
 */
public class Message
{
	public final int type;
	private final ICanSerialize content;
	
	public ICanSerialize getContent()
	{
		return content;
	}
	
	/**
	 * A message to send, typed by its content.
	 */
	public Message(IMessageContent content)
	{
		this.type = content.getMessageType();
		this.content = content;
	}
	
	/**
	 * A received message; its content serializes to the received text, so it can be forwarded
	 * unchanged or deserialized into the game's own IMessageContent.
	 */
	public Message(char type, String content)
	{
		// The char widens to an int, so it compares equal to getMessageType values written as
		// chars, such as 'c'.
		this.type = type;
		// This wrapper serializes to exactly the received text. Deserialize replaces that text.
		this.content = new ICanSerialize()
		{
			private String text = content;
			
			@Override
			public String serialize()
			{
				return text;
			}
			
			@Override
			public void deserialize(String serialized)
			{
				text = serialized;
			}
		};
	}
}
