/*
 * Runnable that sends a prepared Message to ZombieCafeAndroid.messageHandler, deferring the send
 * to whatever thread runs it.
 */
package com.melvinor.zombiecafeandroid;

import android.os.Message;

final class MessageSender implements Runnable 
{
	private final Message message;
	MessageSender(Message message)
	{
		this.message = message;
	}
	@Override
	public final void run()
	{
		ZombieCafeAndroid.messageHandler.sendMessage(message);
	}
}
