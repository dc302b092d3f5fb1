/*
 * Holds a client-side auction listing with money and timer values. Added items are laid into an
 * 8-column grid, and entries can be looked up by item alone or by item plus metadata.
 */
package com.dalbenia.client.shop;

import java.util.ArrayList;

import net.minecraft.item.Item;

public class AuctionContainer {
    public ArrayList<AuctionItem> items;
    public double money;
    public long timer;

    public AuctionContainer() {
        this.items = new ArrayList<>();
    }

    public AuctionContainer(ArrayList<AuctionItem> list) {
        this.items = list;
    }

    /**
     * The position comes from the count before adding, so the tenth item (size 9) lands at row 1,
     * col 1. The list-taking constructor stores the list as given and assigns no positions.
     */
    public void addItem(AuctionItem item) {
        item.row = items.size() / 8;
        item.col = items.size() % 8;
        items.add(item);
    }

    /**
     * Returns the first entry with the same item and metadata as t, or null if there is none.
     * Stack size and price play no part in the match.
     */
    public AuctionItem findItem(AuctionItem t) {
        for (AuctionItem item : items) {
            if (item.stack.func_77973_b() == t.stack.func_77973_b() && item.stack.func_77960_j() == t.stack.func_77960_j())
                return item;
        }
        return null;
    }

    public AuctionItem findItemAnyMeta(Item t) {
        for (AuctionItem item : items) {
            if (item.stack.func_77973_b() == t) return item;
        }
        return null;
    }
}
