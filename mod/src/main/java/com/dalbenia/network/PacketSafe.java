/*
 * Moves a safe's state between sides: balance, maximum balance, block position and last accessor
 * name, in that order. Both sides use the same class. On the client, the handler opens a GuiSafe
 * for the received safe on the main thread. On the server, it hands the packet and the sending
 * connection's func_147369_b to MCBreakdown.receivePacket.
 */
package com.dalbenia.network;

import com.dalbenia.client.blocks.TileEntitySafe;
import com.dalbenia.client.gui.GuiSafe;
import com.dalbenia.server.MCBreakdown;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.util.BlockPos;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketSafe implements IMessage {

	public TileEntitySafe safe;
	
	public PacketSafe(){
		
	}
	
	public PacketSafe(TileEntitySafe safe){
		this.safe = safe;
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		// A fresh TileEntitySafe that holds only the sent values and is not attached to any world.
		safe = new TileEntitySafe();
		safe.balance = buf.readDouble();
		safe.maxBalance = buf.readDouble();
		// The three readInt calls evaluate left to right, giving x, y, z in the order they were
		// written.
		safe.func_174878_a(new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()));
		safe.lastAccessor = ByteBufUtils.readUTF8String(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeDouble(safe.balance);
		buf.writeDouble(safe.maxBalance);
		buf.writeInt(safe.func_174877_v().func_177958_n());
		buf.writeInt(safe.func_174877_v().func_177956_o());
		buf.writeInt(safe.func_174877_v().func_177952_p());
		ByteBufUtils.writeUTF8String(buf, safe.lastAccessor);
	}
	
	public static class PacketHandler implements IMessageHandler<PacketSafe,IMessage>{

		@Override
		public IMessage onMessage(final PacketSafe message, MessageContext ctx) {
			
			if(ctx.side==Side.CLIENT){
				IThreadListener mainT = Minecraft.func_71410_x();
				mainT.func_152344_a(new Runnable(){

					@Override
					public void run() {
						Minecraft.func_71410_x().func_147108_a(new GuiSafe(message.safe));		
					}
					
				});
			}else{
				// On the server side this call runs on the network thread, since nothing here
				// schedules it.
				MCBreakdown.receivePacket(message,ctx.getServerHandler().field_147369_b);
			}
			
			return null;
		}
		
	}

}
