/*
 * Holds the data for one shop entry. Its grid position is -1 until a container places it, and
 * equality depends only on that position.
 */
package com.dalbenia.client.shop;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ShopItem {

    public int row = -1;
    public int col = -1;
    public ItemStack stack;
    public double price;
    public int xp;
    public double sellPrice;

    public ShopItem(int row, int col, ItemStack stack, double price, int xp) {
        this.row = row;
        this.col = col;
        this.stack = stack;
        this.price = price;
        this.xp = xp;
    }

    /**
     * Builds a one-item stack with the given meta. row and col stay -1 until ShopContainer.addItem
     * sets them.
     */
    public ShopItem(Item item, int meta, double price, int xp, double sellPrice) {
        this.price = price;
        this.xp = xp;
        this.sellPrice = sellPrice;
        stack = new ItemStack(item, 1, meta);
    }

    /**
     * Two entries are equal only when both sit in the same grid cell. An unplaced entry (row -1)
     * equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ShopItem)) return false;
        ShopItem other = (ShopItem) obj;
        return row >= 0 && row == other.row && col == other.col;
    }
}
