/*
 * Holds a shop's items together with its title, money, xp, type and info values. Items are laid
 * into a grid in the order they are added. Lookups match by item and metadata, and one variant
 * falls back to any metadata.
 */
package com.dalbenia.client.shop;

import java.util.ArrayList;

import net.minecraft.item.Item;

public class ShopContainer {
    public ArrayList<ShopItem> items;
    public String title;
    public double money;
    public int xp;
    public byte type;
    public int info;

    public ShopContainer() {
        this.items = new ArrayList<>();
    }
    /**
     * Adds an entry for each existing item with id 1 to 50, with meta 0, price and xp of i, and
     * sell price i / 2 in integer division. For example, id 6 (i = 5) sells for 2.
     */
    public void loadItems() {
        for (int i = 0; i < 50; i++) {
            if (Item.func_150899_d(i + 1) != null) {
                addItem(new ShopItem(Item.func_150899_d(i + 1), 0, i, i, i / 2));
            }
        }

    }

    public void addItem(ShopItem item) {
        addItem(item, 8);
    }

    public ShopItem findItem(ShopItem t) {
        for (ShopItem item : items) {
            if (item.stack.func_77973_b() == t.stack.func_77973_b() && item.stack.func_77960_j() == t.stack.func_77960_j())
                return item;
        }
        return null;
    }

    /**
     * Prefers an exact item and metadata match, and only then takes the first entry of the same
     * item with any metadata. Returns null if neither exists.
     */
    public ShopItem findItemOrAnyMeta(ShopItem t) {
        for (ShopItem item : items) {
            if (item.stack.func_77973_b() == t.stack.func_77973_b() && item.stack.func_77960_j() == t.stack.func_77960_j())
                return item;
        }
        return findItemAnyMeta(t.stack.func_77973_b());
    }

    public ShopItem findItemAnyMeta(Item t) {
        for (ShopItem item : items) {
            if (item.stack.func_77973_b() == t) return item;
        }
        return null;
    }

    /**
     * Row and col come from the count before adding, so with 8 columns the 17th item (size 16)
     * goes to row 2, col 0. A columns value of 0 throws ArithmeticException on the division.
     */
    public void addItem(ShopItem item, int columns) {
        item.row = items.size() / columns;
        item.col = items.size() % columns;
        items.add(item);
    }
}
