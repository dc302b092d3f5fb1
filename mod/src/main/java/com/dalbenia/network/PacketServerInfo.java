/*
 * Carries a list of strings in both directions, written back to back and read until the buffer is
 * empty. On the client, the first string can act as a command: "guide" calls GuiSpawn.welcome and
 * "img" passes the list to GuiStatus.displayImg, and both return at once. Anything else is stored
 * as MCBreakdownClient.serverInfo, activates and enables the client side, and schedules a one-time
 * GuiWelcome plus an update check on the main thread. On the server, the list goes to
 * MCBreakdown.recived.
 */
package com.dalbenia.network;

import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.gui.GuiSpawn;
import com.dalbenia.client.gui.GuiStatus;
import com.dalbenia.client.gui.GuiWelcome;
import com.dalbenia.server.MCBreakdown;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketServerInfo implements IMessage {
	
	private ArrayList<String> info;
	
	public PacketServerInfo(){
		
	}
	
	public PacketServerInfo(ArrayList<String> info){
		this.info = info;
	}
	
	/**
	 * Builds a single-line message, such as the "guide" command.
	 */
	public PacketServerInfo(String line){
		info = new ArrayList<String>();
		info.add(line);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		
		info = new ArrayList<String>();
		while(buf.isReadable()){
			String line = ByteBufUtils.readUTF8String(buf);
			info.add(line);
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		
		for(String t:info){
			ByteBufUtils.writeUTF8String(buf, t);
		}
		
	}
	
	public static class PacketHandler implements IMessageHandler<PacketServerInfo,IMessage>{

		@Override
		public IMessage onMessage(final PacketServerInfo message,MessageContext ctx) {
		
			if(ctx.side==Side.CLIENT){
			
				System.out.println("Receiving server packet");
				
				// The size check keeps an empty packet from throwing on get(0); an empty list
				// falls through to the general path.
				if(message.info.size()>=1&&message.info.get(0).equals("guide")){
					
					// Runs on the network thread, unlike the scheduled block below.
					GuiSpawn.welcome();
					return null;
					
				}else if(message.info.size()>=1&&message.info.get(0).equals("img")){
				
					GuiStatus.displayImg(message.info);
					return null;
					
				}
				
				// These three steps run on the network thread, before the main-thread task.
				MCBreakdownClient.serverInfo = message.info;
				MCBreakdownClient.activate(message.info);
				MCBreakdownClient.enabled = true;
				
				IThreadListener mainT = Minecraft.func_71410_x();
				mainT.func_152344_a(new Runnable(){
					
					@Override
					public void run() {
					
						if(!GuiWelcome.displayedWelcome)FMLClientHandler.instance().getClient().func_147108_a(new GuiWelcome());
						// Set after the check, so later packets skip the welcome screen.
						GuiWelcome.displayedWelcome = true;
						MCBreakdownClient.checkUpdateS();
						
					}
					
				});
				
			}else{
				try {
					// Loads the server class first; if it is absent, the exception is printed and
					// the packet is ignored.
					Class.forName("com.dalbenia.server.MCBreakdown");
					MCBreakdown.recived(message.info, ctx);
				} catch (ClassNotFoundException e){
					e.printStackTrace();
				}
			}
			
			return null;
		}
		
	}

}
