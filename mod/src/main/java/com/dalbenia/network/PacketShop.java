/*
 * Serializes a ShopContainer. The header holds title, money, xp, type and info, followed by one
 * 28-byte record per item (id int, meta int, price double, xp int, sell price double) with no
 * count. The receiver rebuilds a new container from these records. On the main thread it then
 * passes that container to ClientEventHandler.openCustomGui.
 */
package com.dalbenia.network;

import com.dalbenia.client.ClientEventHandler;
import com.dalbenia.client.shop.ShopContainer;
import com.dalbenia.client.shop.ShopItem;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketShop implements IMessage {

	private ShopContainer container;
	
	public PacketShop(){
		
	}
	
	public PacketShop(ShopContainer container){
		setContainer(container);
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		
		setContainer(new ShopContainer());
		
		getContainer().title = ByteBufUtils.readUTF8String(buf);
		getContainer().money = buf.readDouble();
		getContainer().xp = buf.readInt();
		// Read as a signed byte, so -1 survives the round trip and selects the 9 below; type
		// values outside -128..127 lose their high bits.
		getContainer().type = buf.readByte();
		getContainer().info = buf.readInt();
		
		while(buf.isReadable()){

			int id = buf.readInt();
			int meta = buf.readInt();
			double price = buf.readDouble();
			int xp = buf.readInt();
			double sellPrice = buf.readDouble();
			
			// Items are rebuilt from the numeric id and meta only; no other stack data is sent.
			ShopItem item = new ShopItem(Item.func_150899_d(id), meta, price,xp,sellPrice);
			// The second argument depends only on the header's type: 9 when type is -1, 8
			// otherwise.
			getContainer().addItem(item,getContainer().type==-1?9:8);
			
		}
		
	}

	@Override
	public void toBytes(ByteBuf buf) {
		ByteBufUtils.writeUTF8String(buf, getContainer().title);
		buf.writeDouble(getContainer().money);
		buf.writeInt(getContainer().xp);
		buf.writeByte(getContainer().type);
		buf.writeInt(getContainer().info);
		
		// The header must be written before the items, because the reader loops over items until
		// the buffer ends.
		for(ShopItem item:getContainer().items){
			buf.writeInt(Item.func_150891_b(item.stack.func_77973_b()));
			buf.writeInt(item.stack.func_77960_j());
			buf.writeDouble(item.price);
			buf.writeInt(item.xp);
			buf.writeDouble(item.sellPrice);
		}
	}
	
	public static class PacketHandler implements IMessageHandler<PacketShop,IMessage>{

		@Override
		public IMessage onMessage(final PacketShop message, MessageContext ctx) {
			
			System.out.println("Receiving shop packet");
			
			IThreadListener mainT = Minecraft.func_71410_x();
			mainT.func_152344_a(new Runnable(){

				@Override
				public void run() {
					
					// Passes on the container that fromBytes built, not one shared with the
					// sender.
					ClientEventHandler.openCustomGui(message.getContainer());
					
				}
				
			});
			
			return null;
		}
		
	}

	public ShopContainer getContainer() {
		return container;
	}

	public void setContainer(ShopContainer container) {
		this.container = container;
	}
	
	
}
