/*
 * Carries the auction house state from one side to the other: money, a timer and a list of auction
 * items, each sent as one fixed record. toBytes writes the records from the container and
 * fromBytes rebuilds a new container from them, so the two methods must keep the same field order.
 * On receipt, the nested handler moves to the main client thread and either refreshes an auction
 * screen that is already open or opens a new one with the received container.
 */
package com.dalbenia.network;

import com.dalbenia.client.gui.GuiAuction;
import com.dalbenia.client.shop.AuctionContainer;
import com.dalbenia.client.shop.AuctionItem;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Sends all the items for auction
 * together with the money and the timer
 */
public class PacketAuction implements IMessage {

    /**
     * Holds the payload. It is filled by the sending constructor, or replaced with a fresh
     * container in fromBytes.
     */
    private AuctionContainer container;

    public PacketAuction() {
    }

    /**
     * Used by the sender. The no-argument constructor exists so the message can be built empty and
     * then filled by fromBytes.
     */
    public PacketAuction(AuctionContainer container) {
        setContainer(container);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Starts from a new container, so a received packet never merges with earlier data.
        setContainer(new AuctionContainer());
        getContainer().money = buf.readDouble();
        getContainer().timer = buf.readLong();
        // The item count is not sent, so records are read until the buffer runs out. Any bytes
        // left after the last item would be taken as another record.
        while(buf.isReadable()) {
            int uid = buf.readInt();
            int id = buf.readInt();
            int meta = buf.readInt();
            int amount = buf.readInt();
            double price = buf.readDouble();
            int startPrice = buf.readInt();
            String seller = ByteBufUtils.readUTF8String(buf);
            // The numeric item id read above is turned back into an Item. Meta and amount go with
            // it to rebuild the stack.
            AuctionItem item = new AuctionItem(uid, Item.func_150899_d(id), meta, amount, price, startPrice, seller);
            getContainer().addItem(item);
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Writes money and timer first because fromBytes reads them first. Then it writes per
        // item: uid, item id, meta, amount, price (double), startPrice (int), seller (UTF-8).
        buf.writeDouble(this.getContainer().money);
        buf.writeLong(this.getContainer().timer);
        for(AuctionItem item : getContainer().items) {
            buf.writeInt(item.uid);
            buf.writeInt(Item.func_150891_b(item.stack.func_77973_b()));
            buf.writeInt(item.stack.func_77960_j());
            buf.writeInt(item.stack.field_77994_a);
            buf.writeDouble(item.price);
            buf.writeInt(item.startPrice);
            ByteBufUtils.writeUTF8String(buf, item.seller);
        }
    }

    public AuctionContainer getContainer() {
        return container;
    }

    public void setContainer(AuctionContainer container) {
        this.container = container;
    }

    public static class PacketHandler implements IMessageHandler<PacketAuction, IMessage> {

        /**
         * Runs off the main thread, so the GUI work is handed to the Minecraft instance as a
         * Runnable.
         */
        @Override
        public IMessage onMessage(final PacketAuction message, MessageContext ctx) {
            System.out.println("Receiving auction packet");
            //main Minecraft Thread
            IThreadListener mainT;

            //Before OpenGL rendering, we have to enter the main Minecraft thread
            mainT = Minecraft.func_71410_x(); //this should return the Minecraft instance
            //for the mainThread.

            //Adds the message handling to the main Minecraft thread
            mainT.func_152344_a(new Runnable() {
                // If the screen in field_71462_r is already a GuiAuction, its container is swapped
                // in place and its selection cleared, because the old selection may point into the
                // replaced container. Otherwise a new GuiAuction is opened.
                @Override
                public void run() {
                    //Minecraft.getMinecraft() works now because we are in the main Minecraft thread
                    if (Minecraft.func_71410_x().field_71462_r != null && Minecraft.func_71410_x().field_71462_r instanceof GuiAuction) {
                        ((GuiAuction)Minecraft.func_71410_x().field_71462_r).container = message.getContainer();
                        ((GuiAuction)Minecraft.func_71410_x().field_71462_r).selected = null;
                    } else {
                        Minecraft.func_71410_x().func_147108_a(new GuiAuction(message.getContainer()));
                    }
                    // Clears the static updating flag only after the new data is in place,
                    // whichever branch ran.
                    GuiAuction.updating = false;
                }
            });
            // Returning null sends no reply message.
            return null;
        }
    }
}
