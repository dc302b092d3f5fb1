/*
 * Carries the battlefield scoreboard as a list of per-player stat records. Each record writes and
 * reads its own fields in the same order, and the packet simply repeats them until the buffer is
 * empty. On the client, the handler moves to the main thread and hands the whole message to the
 * gamemode screen, but only when that screen is a GuiGamemodeScreenBF.
 */
package com.dalbenia.network;

import com.dalbenia.client.gui.GuiGamemodeScreenBF;
import com.dalbenia.client.gui.GuiStatus;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

import org.jetbrains.annotations.NotNull;

public class PacketBattlefieldScore implements IMessage {

    /**
     * One scoreboard row. The buffer constructor and write() must list name, lvl, xp, kills,
     * deaths and ping in the same order.
     */
    public static class BattlefieldPlayerStat implements Comparable {
        public String name;
        public int lvl;
        public int xp;
        public int kills;
        public int deaths;
        /**
         * type is not part of the wire format, so a received row always has 0 here.
         */
        public int type = 0;
        public int ping;
        public BattlefieldPlayerStat() {
        }
        public BattlefieldPlayerStat(String name, int lvl, int xp, int kills, int deaths, int ping) {
            this.name = name;
            this.lvl = lvl;
            this.xp = xp;
            this.kills = kills;
            this.deaths = deaths;
            this.ping = ping;
        }
        /**
         * Reads one row straight from the buffer, leaving the reader positioned at the next row.
         */
        public BattlefieldPlayerStat(ByteBuf buf) {
            name = ByteBufUtils.readUTF8String(buf);
            lvl = buf.readInt();
            xp = buf.readInt();
            this.kills = buf.readInt();
            this.deaths = buf.readInt();
            this.ping = buf.readInt();
        }
        public BattlefieldPlayerStat(String name) {
            this.name = name;
        }

        /**
         * Orders by xp from high to low. For example, this.xp 100 against other.xp 300 gives 200,
         * so this row sorts after. Any object that is not a stat row compares as equal.
         */
        @Override
        public int compareTo(@NotNull Object o) {
            return o instanceof BattlefieldPlayerStat ? ((BattlefieldPlayerStat) o).xp - xp : 0;
        }

        /**
         * Writes exactly the fields the buffer constructor reads, and in the same order.
         */
        public void write(ByteBuf buf) {
            ByteBufUtils.writeUTF8String(buf, name);
            buf.writeInt(lvl);
            buf.writeInt(xp);
            buf.writeInt(kills);
            buf.writeInt(deaths);
            buf.writeInt(ping);
        }
    }

    /**
     * Filled by the sender before toBytes, or by fromBytes on receipt. Its order on the wire is
     * the list order.
     */
    public ArrayList<BattlefieldPlayerStat> players = new ArrayList<>();

    public PacketBattlefieldScore() {

    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // No count is sent, so rows are read until nothing is left.
        while(buf.isReadable()) {
            players.add(new BattlefieldPlayerStat(buf));
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        for(BattlefieldPlayerStat s : players)
            s.write(buf);
    }

    public static class PacketHandler implements IMessageHandler<PacketBattlefieldScore, IMessage> {

        @Override
        public IMessage onMessage(final PacketBattlefieldScore message, MessageContext ctx) {
            // Only the client side acts on this packet. On any other side the message is dropped.
            if(ctx.side == Side.CLIENT) {
                IThreadListener mainT;
                mainT = Minecraft.func_71410_x();

                mainT.func_152344_a(new Runnable() {
                    @Override
                    public void run() {
                        // The stats are stored only if the current gamemode screen is a
                        // battlefield one. Otherwise the update is ignored.
                        if(GuiStatus.gamemodeScreen instanceof GuiGamemodeScreenBF)
                            ((GuiGamemodeScreenBF)GuiStatus.gamemodeScreen).stats = message;
                    }
                });
            }
            // Returning null sends no reply.
            return null;
        }
    }
}
