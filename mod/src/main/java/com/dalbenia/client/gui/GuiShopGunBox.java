/*
 * Shop screen for a gun box that takes the generic shop layout and only renames the container
 * after the box.
 */
package com.dalbenia.client.gui;

import com.dalbenia.client.shop.ShopContainer;
import com.flansmod.common.guns.boxes.GunBoxType;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * The shop of a gun box (shop types 1 to 8): the main shop screen over the box's items the server
 * sent, titled by the box.
 */
public class GuiShopGunBox extends ShopScreen {

    public GuiShopGunBox(InventoryPlayer playerinventory, GunBoxType box, ShopContainer container) {
        super(playerinventory, container);
        // A null box keeps whatever title the container already had.
        if (box != null) {
            container.title = box.name;
        }
    }
}
