/*
 * Carries a screen description for GuiPC: a context id, a list of positioned buttons and a list of
 * coloured text lines. The wire layout is the context int, a one-byte button count, the buttons,
 * then text entries read until the buffer runs out, which is why text must come last. The client
 * handler builds a GuiPC from the packet on the main thread.
 */
package com.dalbenia.network;

import com.dalbenia.client.gui.GuiPC;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketPC implements IMessage {
	
	public int context;
	public ArrayList<GuiPC.Button> buttons = new ArrayList<GuiPC.Button>();
	public ArrayList<GuiPC.Text> text = new ArrayList<GuiPC.Text>();

	public PacketPC(){
	}
	
	public PacketPC(String contextName){
		// Only the string's hashCode is sent, so receivers compare contexts by hash; for example,
		// "menu" always gives the same int.
		this.context =  contextName.hashCode();
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		
		context = buf.readInt();
		
		// This is a signed byte, so counts over 127 read back negative and the loop reads no
		// buttons. Keep buttons to 127 or fewer.
		byte buttonCount = buf.readByte();
		for(int i =0;i<buttonCount;i++){
			// Arguments are evaluated left to right, so x, y and text are read in the order
			// toBytes wrote them. The first argument is the button's position in the list, which
			// is not sent.
			GuiPC.Button button = new GuiPC.Button(i,buf.readInt(),buf.readInt(),ByteBufUtils.readUTF8String(buf));
			buttons.add(button);
		}
		
		while(buf.isReadable()){
			text.add(new GuiPC.Text(buf.readInt(),ByteBufUtils.readUTF8String(buf)));
		}
		
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(context);
		
		buf.writeByte(buttons.size());
		for(GuiPC.Button b:buttons){
			buf.writeInt(b.x);
			buf.writeInt(b.y);
			ByteBufUtils.writeUTF8String(buf, b.text);
		}
		
		// Text has no count; the reader relies on reaching the end of the buffer.
		for(GuiPC.Text t:text){
			buf.writeInt(t.color);
			ByteBufUtils.writeUTF8String(buf, t.text);
		}
	}
	
	public static class PacketHandler implements IMessageHandler<PacketPC,IMessage>{

		@Override
		public IMessage onMessage(final PacketPC message, MessageContext ctx) {
			
			System.out.println("Receiving pc packet");
			
			IThreadListener mainT = Minecraft.func_71410_x();
			mainT.func_152344_a(new Runnable(){

				@Override
				public void run() {
					Minecraft.func_71410_x().func_147108_a(new GuiPC(message));
				}
				
			});
			
			return null;
		}
		
	}

}
