/*
 * Carries a lag notice from server to client: a duration in seconds, a message and a vehicle
 * speed, serialized in that order. The handler moves the work onto the client's main thread.
 * There, a zero speed starts the lag screen and the status timers, and every packet then passes
 * its speed and duration to ClientUtils.setVehicleSpeed.
 */
package com.dalbenia.network;

import com.dalbenia.client.ClientUtils;
import com.dalbenia.client.gui.GuiLag;
import com.dalbenia.client.gui.GuiStatus;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketLag implements IMessage {
	
	/**
	 * Lag length in seconds. It is turned into milliseconds as 1000*sec in int arithmetic, so
	 * values above 2147483 wrap before the timestamp is added.
	 */
	int sec;
	String msg;
	float speed;

	public PacketLag(){
		
	}
	
	public PacketLag(int sec, String msg, float speed){
		this.sec = sec;
		this.msg = msg;
		this.speed = speed;
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		// Read order must match toBytes exactly: int, then UTF-8 string, then float.
		sec = buf.readInt();
		msg = ByteBufUtils.readUTF8String(buf);
		speed = buf.readFloat();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(sec);
		ByteBufUtils.writeUTF8String(buf, msg);
		buf.writeFloat(speed);
	}
	
	public static class PacketHandler implements IMessageHandler<PacketLag,IMessage>{

		@Override
		public IMessage onMessage(final PacketLag message, MessageContext ctx) {
			
			System.out.println("Receiving lag packet: " + message.sec + " sec");
			
			IThreadListener mainT = Minecraft.func_71410_x();
			mainT.func_152344_a(new Runnable(){
				@Override
				public void run() {
					// Only a speed of exactly 0 touches the lag screen; any other value goes
					// straight to the speed call.
					if(message.speed==0){
						GuiLag.msg = message.msg;
						// Math.max keeps the later deadline, so a 3 s packet arriving while a 10 s
						// lag is running leaves the 10 s end in place.
						GuiLag.serverLagTimer = Math.max(GuiLag.serverLagTimer,System.currentTimeMillis()+1000*message.sec);
						// Unlike the timer above, this value is overwritten and ends 800 ms before
						// now+sec, so a 2 s packet sets it 1.2 s ahead.
						GuiStatus.lag = System.currentTimeMillis()+1000*message.sec-800;
						// Shown while the lag lasts: GuiLag closes itself once the tick clears it.
						if(!(Minecraft.func_71410_x().field_71462_r instanceof GuiLag))Minecraft.func_71410_x().func_147108_a(new GuiLag());
					}
					ClientUtils.setVehicleSpeed(message.speed,message.sec);
				}
				
			});
			
			return null;
		}
		
	}

}
