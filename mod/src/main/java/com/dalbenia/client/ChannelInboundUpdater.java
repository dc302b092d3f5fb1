/*
 * Netty read hook that feeds the client's lag check with a receive time for each inbound message
 * on the connection.
 */
package com.dalbenia.client;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * First in the connection's pipeline: stamps the time of every packet received as
 * ClientEventHandler.lastPacketTime, which the lag check reads, and passes the packet on.
 */
public final class ChannelInboundUpdater extends ChannelInboundHandlerAdapter
{
	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception
	{
		// Wall-clock milliseconds, so a later comparison against System.currentTimeMillis() gives
		// the time since the last message of any kind.
		ClientEventHandler.lastPacketTime = System.currentTimeMillis();
		// Forwarding to the next handler is required; without this call the rest of the pipeline
		// would never see the packet.
		super.channelRead(ctx, msg);
	}
}
