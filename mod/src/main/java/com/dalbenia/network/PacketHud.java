/*
 * Describes one HUD text element sent to the client: an id, alignment and margins, colour, text, a
 * byte scale and a display duration. On the client, the handler hands the decoded message to
 * GuiStatus.addHudPacket on the main thread; messages arriving on the server are ignored.
 * fromBytes turns the relative duration into an absolute end time on arrival.
 */
package com.dalbenia.network;

import com.dalbenia.client.gui.GuiStatus;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketHud implements IMessage {
	public PacketHud() {
	}

	public byte id;

	public int alignX;
	public int alignY;
	public int marginX;
	public int marginY;
	public int color;
	public String text;
	public byte scale;
	/**
	 * On send this is a duration in milliseconds. After fromBytes it is an absolute end time; for
	 * example, 3000 becomes now + 3000. 0 stays 0: shown until replaced or removed.
	 */
	public long displayDuration;

	/**
	 * displayDuration here is the relative value in milliseconds, or 0 for no end.
	 */
	public PacketHud(byte id, int alignX, int alignY, int marginX, int marginY, int color, String text, byte scale, long displayDuration) {
		this.id = id;
		this.alignX = alignX;
		this.alignY = alignY;
		this.marginX = marginX;
		this.marginY = marginY;
		this.color = color;
		this.text = text;
		this.scale = scale;
		this.displayDuration = displayDuration;
	}

	public static class PacketHandler implements IMessageHandler<PacketHud, IMessage> {
		@Override
		public IMessage onMessage(final PacketHud message, MessageContext ctx) {
			if (ctx.side == Side.CLIENT) {
				IThreadListener mainT = Minecraft.func_71410_x();
				mainT.func_152344_a(new Runnable() {
					@Override
					public void run() {
						GuiStatus.addHudPacket(message);
					}
				});
			}
			return null;
		}

	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// The read order must match toBytes field for field.
		id = buf.readByte();
		alignX = buf.readInt();
		alignY = buf.readInt();
		marginX = buf.readInt();
		marginY = buf.readInt();
		color = buf.readInt();
		text = ByteBufUtils.readUTF8String(buf);
		scale = buf.readByte();

		// Duration arrives relative and is stored as an absolute end time; 0 stays 0 (no end)
		displayDuration = buf.readLong();
		if(displayDuration != 0)displayDuration += System.currentTimeMillis();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeByte(id);
		buf.writeInt(alignX);
		buf.writeInt(alignY);
		buf.writeInt(marginX);
		buf.writeInt(marginY);
		buf.writeInt(color);
		ByteBufUtils.writeUTF8String(buf, text);
		buf.writeByte(scale);

		// Written as held, so the sender's relative value goes out unchanged.
		buf.writeLong(displayDuration);
	}
}
