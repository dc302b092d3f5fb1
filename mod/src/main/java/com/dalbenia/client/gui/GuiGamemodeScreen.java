/*
 * Base overlay state for a running game: the constructor copies only the packet's id, and draw and
 * tick are empty hooks that gamemode subclasses override.
 */
package com.dalbenia.client.gui;

import com.dalbenia.network.PacketGameInfo;

/**
 * The gamemode overlay that GuiStatus draws while a game runs (PacketGameInfo). The subclasses
 * fill their fields only for the ids of their mode.
 */
public class GuiGamemodeScreen {
    public int id;
    public int players;
    public int maxPlayers;
    /**
     * Whether name tags and the third person view are allowed during the game.
     */
    public boolean showTags;

    public GuiGamemodeScreen(PacketGameInfo message) {
        // Only id is taken from the packet; players, maxPlayers and showTags stay 0 or false
        // unless a subclass sets them.
        this.id = message.id;
    }

    /**
     * Empty by default, so a plain instance draws nothing.
     */
    public void draw(GuiStatus guiStatus, int width, int height) {
    }

    public void tick() {
    }
}
