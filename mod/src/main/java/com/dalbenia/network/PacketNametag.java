/*
 * Sends a whole map of integer keys to integer values to the client, which replaces the static
 * nametags map with it on the main thread. Each entry is two ints back to back with no count, so
 * the reader keeps going until the buffer is empty.
 */
package com.dalbenia.network;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketNametag implements IMessage {

	private HashMap<Integer,Integer> pnametags;
	/**
	 * Null until the first packet is handled, and replaced rather than merged after that.
	 */
	public static HashMap<Integer,Integer> nametags;
	
	public PacketNametag(HashMap<Integer,Integer> nametags){
		this.pnametags = nametags;
	}
	
	public PacketNametag(){}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		pnametags = new HashMap<Integer,Integer>();
		// Each entry takes 8 bytes; an empty map sends nothing and arrives as an empty map.
		while(buf.isReadable()){
			int name = buf.readInt();
			int type = buf.readInt();
			pnametags.put(name, type);
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		
		for(Map.Entry<Integer,Integer> entry:pnametags.entrySet()){
			buf.writeInt(entry.getKey());
			buf.writeInt(entry.getValue());
		}
		
	}
	
	public static class PacketHandler implements IMessageHandler<PacketNametag,IMessage>{

		@Override
		public IMessage onMessage(final PacketNametag message, MessageContext ctx) {
			
			IThreadListener mainT = Minecraft.func_71410_x();
			mainT.func_152344_a(new Runnable(){

				@Override
				public void run() {
					// The received map object itself becomes the shared one.
					nametags = message.pnametags;
				}
				
			});
			
			return null;
		}
		
	}

}
