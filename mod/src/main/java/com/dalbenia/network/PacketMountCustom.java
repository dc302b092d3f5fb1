/*
 * Sends an entity id and a tick timeout to the client. The handler stores the latest packet in the
 * static staticPacket on the main thread, where other client code can read it.
 */
package com.dalbenia.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketMountCustom implements IMessage {
	
	public static PacketMountCustom staticPacket;

	/**
	 * riddenBy holds the entity's id, not the entity itself.
	 */
	public int riddenBy, timeoutTicks;
	
	public PacketMountCustom(){}
	
	public PacketMountCustom(Entity riddenBy, int timeoutTicks){
		this.riddenBy = riddenBy.func_145782_y();
		this.timeoutTicks = timeoutTicks;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		
		riddenBy = buf.readInt();
		// Only one byte goes on the wire, so timeouts round-trip only in 0..255; for example, 300
		// arrives as 44.
		timeoutTicks = buf.readUnsignedByte();
		
	}

	@Override
	public void toBytes(ByteBuf buf) {
		
		buf.writeInt(riddenBy);
		buf.writeByte(timeoutTicks);
		
	}
	
	public static class PacketHandler implements IMessageHandler<PacketMountCustom,IMessage>{

		@Override
		public IMessage onMessage(final PacketMountCustom message, MessageContext ctx) {
			
			IThreadListener mainT = Minecraft.func_71410_x();
			mainT.func_152344_a(new Runnable(){

				@Override
				public void run() {
					// Each packet replaces the previous one, and nothing here clears it.
					staticPacket = message;		
				}
				
			});
			
			return null;
		}
		
	}

}
