/*
 * Sends the client's status bar data: money, a chunks string, a server name, then a list of ints
 * read until the buffer ends. On the main thread, the handler copies the list into GuiStatus and
 * GuiSpawn by position. It keeps the old server name when the new one is empty and passes the
 * chunks string to GuiStatus.updateChunks.
 */
package com.dalbenia.network;

import com.dalbenia.client.gui.GuiSpawn;
import com.dalbenia.client.gui.GuiStatus;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketStatus implements IMessage {

	/**
	 * The list is positional: 0 xp, 1 needed xp, 2 player count, 3 bed spawn flag, 4 max money,
	 * and an optional 5 for combat time. Fewer than five entries throw in the handler.
	 */
	private ArrayList<Integer> info;
	private String chunks;
	private double money;
	private String name;
	
	public PacketStatus(){

	}
	
	public PacketStatus(double money, ArrayList<Integer> info){
		this.money = money;
		this.info = info;
		// Sets a default, so toBytes always has a string to write for chunks.
		this.chunks = "";
		// name is always null at this point in this constructor, so it becomes ""; the
		// four-argument constructor then overwrites it.
		if(this.name==null)this.name = "";
	}
	
	public PacketStatus(double money, ArrayList<Integer> info, String chunks, String name){
		this(money,info);
		this.chunks = chunks;
		this.name = name;
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		
		money = buf.readDouble();
		chunks = ByteBufUtils.readUTF8String(buf);
		name = ByteBufUtils.readUTF8String(buf);
		
		info = new ArrayList<Integer>();
		while(buf.isReadable()){
			int i = buf.readInt();
			info.add(i);
		}
		
	}

	@Override
	public void toBytes(ByteBuf buf) {
		
		buf.writeDouble(money);
		ByteBufUtils.writeUTF8String(buf, chunks);
		ByteBufUtils.writeUTF8String(buf, name);
		
		for(int t:info){
			buf.writeInt(t);
		}
		
	}

	public static class PacketHandler implements IMessageHandler<PacketStatus,IMessage>{

		@Override
		public IMessage onMessage(final PacketStatus message, MessageContext ctx) {
			
			System.out.println("Receiving status packet");
			
			IThreadListener mainT = Minecraft.func_71410_x();
			mainT.func_152344_a(new Runnable(){

				@Override
				public void run() {

					GuiStatus.money = message.money;
					GuiStatus.xp = message.info.get(0);
					GuiStatus.neededXp = message.info.get(1);
					GuiStatus.playerCount = message.info.get(2);
					// Only exactly 1 counts as having a bed spawn; 0 and 2 both give false.
					GuiSpawn.hasBedSpawn = message.info.get(3)==1?true:false;
					// The value comes from an Integer, so any fraction of the maximum is never
					// carried.
					GuiStatus.maxMoney = message.info.get(4);
					if(message.info.size()>5)GuiStatus.setCombatTime(message.info.get(5));
					
					// An empty name keeps the current server name, except on the first packet,
					// when the name is still null. For example, "" then "Lobby" then "" leaves
					// "Lobby".
					if(!message.name.equals("")||GuiStatus.servername==null)GuiStatus.servername = message.name;
					
					// A failing chunks update is printed and swallowed, so the values set above
					// stay applied.
					try{
						GuiStatus.updateChunks(message.chunks);
					}catch(Exception e){
						e.printStackTrace();
					}
					
				}

			});

			return null;
		}

	}
	
}
