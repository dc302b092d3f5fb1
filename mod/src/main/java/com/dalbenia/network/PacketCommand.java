/*
 * Carries a command string to the server as UTF-8 through ByteBufUtils. The server-side handler
 * passes the sending player and the string to MCBreakdown.recivedCommandPacket and does nothing on
 * the client.
 */
package com.dalbenia.network;

import com.dalbenia.server.MCBreakdown;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketCommand implements IMessage {
	public PacketCommand() {
	}

	private String command;
	
	public PacketCommand(String command) {
		this.command = command;
	}

	public static class PacketHandler implements IMessageHandler<PacketCommand, IMessage> {
		@Override
		public IMessage onMessage(PacketCommand message, MessageContext ctx) {
			// The class is loaded by name first; if that throws ClassNotFoundException, the trace
			// is printed and the command is dropped.
			if (ctx.side == Side.SERVER) {
				try {
					Class.forName("com.dalbenia.server.MCBreakdown");
					MCBreakdown.recivedCommandPacket(ctx.getServerHandler().field_147369_b, message.command);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}

			return null;
		}
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		this.command = ByteBufUtils.readUTF8String(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		ByteBufUtils.writeUTF8String(buf, command);
	}

}
