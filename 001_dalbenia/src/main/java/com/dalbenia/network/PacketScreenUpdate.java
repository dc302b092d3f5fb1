package com.dalbenia.network;

import com.dalbenia.client.blocks.EntityScreen;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketScreenUpdate implements IMessage {

	EntityScreen screen;
	
	public PacketScreenUpdate(){}
	
	public PacketScreenUpdate(EntityScreen screen){
		
		this.screen = screen;
		
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
	
		screen = (EntityScreen) Minecraft.func_71410_x().field_71441_e.func_73045_a(buf.readInt());
		if(screen==null){
			return;			
		}
		screen.readSpawnData(buf);
		
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(screen.func_145782_y());
		screen.writeSpawnData(buf);
	}

	public static class PacketHandler implements IMessageHandler<PacketScreenUpdate,IMessage>{

		@Override
		public IMessage onMessage(PacketScreenUpdate message, MessageContext ctx) {
			
			return null;
		}
		
	}
	
}
