/*
 * Pushes an EntityScreen's spawn data to clients: the entity id, followed by whatever
 * writeSpawnData writes. The receiver keeps the remaining bytes unparsed. On the main thread it
 * then finds the entity by id and feeds those bytes to readSpawnData.
 */
package com.dalbenia.network;

import com.dalbenia.client.blocks.EntityScreen;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketScreenUpdate implements IMessage {

	/**
	 * Set only on the sending side; entityId and data are set only on the receiving side.
	 */
	EntityScreen screen;
	int entityId;
	ByteBuf data;
	
	public PacketScreenUpdate(){}
	
	public PacketScreenUpdate(EntityScreen screen){
		
		this.screen = screen;
		
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
	
		// The screen is looked up and updated by the handler on the main thread
		entityId = buf.readInt();
		// readBytes copies the rest into a new buffer, so the payload is still there when the
		// handler runs later.
		data = buf.readBytes(buf.readableBytes());
		
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(screen.func_145782_y());
		screen.writeSpawnData(buf);
	}

	public static class PacketHandler implements IMessageHandler<PacketScreenUpdate,IMessage>{

		@Override
		public IMessage onMessage(final PacketScreenUpdate message, MessageContext ctx) {
			
			Minecraft.func_71410_x().func_152344_a(new Runnable() {
				@Override
				public void run() {
					// The cast assumes the id names an EntityScreen; any other entity type throws
					// here.
					EntityScreen screen = (EntityScreen) Minecraft.func_71410_x().field_71441_e.func_73045_a(message.entityId);
					// The entity may not exist on this client yet, or any more; in that case the
					// update is dropped.
					if(screen==null){
						return;			
					}
					screen.readSpawnData(message.data);
				}
			});
			return null;
		}
		
	}
	
}
