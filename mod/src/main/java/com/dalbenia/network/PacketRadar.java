/*
 * Sends radar contacts as distance, yaw and type records with no count, each 17 bytes (two doubles
 * and a byte). On the client, the handler publishes the list to GuiRadar.positions at once and
 * schedules a main-thread call on the player's inventory with the "flansmod:dBattery" item. On any
 * other side it only logs.
 */
package com.dalbenia.network;

import com.dalbenia.client.gui.GuiRadar;
import com.dalbenia.client.gui.RadarPos;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketRadar implements IMessage {

	public ArrayList<RadarPos> positions;
	
	public PacketRadar(){
	}
	
	public PacketRadar(ArrayList<RadarPos> positions){
		this.positions = positions;
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		
		positions = new ArrayList<RadarPos>();
		while(buf.isReadable()){
			// Arguments evaluate left to right, matching the distance, yaw, type order used in
			// toBytes.
			positions.add(new RadarPos(buf.readDouble(),buf.readDouble(),buf.readByte()));
		}
		
	}

	@Override
	public void toBytes(ByteBuf buf) {
		
		for(RadarPos pos:positions){
			buf.writeDouble(pos.distance);
			buf.writeDouble(pos.yaw);
			// type is sent as one byte, so only its low 8 bits survive and it arrives signed.
			buf.writeByte(pos.type);
		}
		
	}
	
	public static class PacketHandler implements IMessageHandler<PacketRadar,IMessage>{

		@Override
		public IMessage onMessage(final PacketRadar message, MessageContext ctx) {
			
			System.out.println("Receiving radar packet");
			
			if(ctx.side==Side.CLIENT){
				// Assigned directly in the handler, not inside the scheduled task.
				GuiRadar.positions = message.positions;
				IThreadListener mainT = Minecraft.func_71410_x();
				mainT.func_152344_a(new Runnable(){

					@Override
					public void run() {
						Minecraft.func_71410_x().field_71439_g.field_71071_by.func_146026_a(Item.func_111206_d("flansmod:dBattery"));
					}
					
				});
			}
			
			return null;
		}
		
	}

}
