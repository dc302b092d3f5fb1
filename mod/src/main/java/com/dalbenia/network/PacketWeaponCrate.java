/*
 * One message serves both directions. The server sends crate data as three ints, and the client
 * opens a GuiWeaponCrate with them. A copy received by the server is taken as the player's
 * confirmation to open a crate. fromBytes and toBytes must keep the same field order, 12 bytes in
 * total.
 */
package com.dalbenia.network;

import com.dalbenia.client.WeaponCrate;
import com.dalbenia.client.gui.GuiWeaponCrate;
import com.dalbenia.shop.ShopPlayerUtils;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketWeaponCrate implements IMessage {

	int unlockHash;
	int freeOpenings;
	int openingPrice;
	
	public PacketWeaponCrate() {}
	
	public PacketWeaponCrate(int unlockHash, int freeOpenings, int openingPrice) {
		this.unlockHash = unlockHash;
		this.freeOpenings = freeOpenings;
		this.openingPrice = openingPrice;
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		this.unlockHash = buf.readInt();
		this.freeOpenings = buf.readInt();
		this.openingPrice = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(unlockHash);
		buf.writeInt(freeOpenings);
		buf.writeInt(openingPrice);
	}
	
	public static class PacketHandler implements IMessageHandler<PacketWeaponCrate, IMessage> {

		@Override
		public IMessage onMessage(final PacketWeaponCrate message, MessageContext ctx) {
			System.out.println("Receiving weapon crate packet");
			if(ctx.side == Side.CLIENT) {
				IThreadListener mainT = Minecraft.func_71410_x();
				// Opening the screen is scheduled onto the client main thread rather than run on
				// the network thread.
				mainT.func_152344_a(new Runnable() {
					@Override
					public void run() {
						Minecraft.func_71410_x().func_147108_a(new GuiWeaponCrate(new WeaponCrate(), message.unlockHash, message.freeOpenings, message.openingPrice));
					}
				});
			} else {
				try {
					// If the lookup fails, the exception is caught and printed and no opening is
					// confirmed; the fields the client sent are not read on this side.
					Class.forName("com.dalbenia.shop.ShopPlayerUtils");
					ShopPlayerUtils.confirmCrateOpening(((NetHandlerPlayServer) ctx.netHandler).field_147369_b);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			// No reply message is sent on either side.
			return null;
		}
		
	}

}
