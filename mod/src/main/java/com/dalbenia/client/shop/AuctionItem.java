/*
 * Holds the data for one auction entry: a uid, a stack with its grid row and col, the current and
 * start prices, and the seller.
 */
package com.dalbenia.client.shop;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class AuctionItem {
    public int uid;
    public int row;
    public int col;
    public ItemStack stack;
    public double price;
    public int startPrice;
    public String seller;

    public AuctionItem(int uid, int row, int col, ItemStack stack, double price, int startPrice, String seller) {
        this.uid = uid;
        this.row = row;
        this.col = col;
        this.stack = stack;
        this.price = price;
        this.startPrice = startPrice;
        this.seller = seller;
    }

    /**
     * Builds the stack from item, amount and meta. row and col stay 0 until
     * AuctionContainer.addItem sets them.
     */
    public AuctionItem(int uid, Item item, int meta, int amount, double price, int startPrice, String seller) {
        this.uid = uid;
        this.price = price;
        this.startPrice = startPrice;
        stack = new ItemStack(item, amount, meta);
        this.seller = seller;
    }
}
