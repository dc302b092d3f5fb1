/*
 * Carries a battlefield player's spawn and loadout data to the client, in one of two modes chosen
 * by a leading byte. Mode 0 ships the 100 level thresholds into the static levels array. Mode 1
 * carries xp, four classes with their weapon lists and selections, a shared secondary-weapon list,
 * the spawn setting and objective positions. The nested BattlefieldClass lets the spawn screen
 * step through weapons and attachments, and each change is sent to the server as a "/bf loadout"
 * command. Inner classes reach the shared secondary list through the self field, which the
 * no-argument constructor sets. After a mode-1 packet arrives, the client handler computes the
 * level progress and publishes the message in GuiSpawnBF.packet.
 */
package com.dalbenia.network;

import com.flansmod.common.guns.GunType;
import com.flansmod.common.types.InfoType;
import com.gmcb.gamemodes.battlefield.BattlefieldPlayer;
import com.gmcb.gamemodes.battlefield.BattlefieldStats;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.gui.GuiSpawnBF;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.BlockPos;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketBattlefieldSpawn implements IMessage {

    /**
     * A weapon or tool choice. attachment holds the current picks, attachments lists the options
     * for three slots, and paintjobs lists the available paintjobs.
     */
    public class BattlefieldItem {
        public InfoType type;
        public int[] attachment;
        public InfoType[][] attachments;
        public int[] paintjobs;

        public BattlefieldItem(InfoType t) {
            type = t;
            // paintjob and the three attachment slots, as read from a buffer
            attachment = new int[4];
            attachments = new InfoType[3][0];
            paintjobs = new int[] { 0 };
        }

        /**
         * Wire layout: type id (int), four selection bytes, then for each of three slots a length
         * byte followed by that many type ids. After that come a paintjob count byte and that many
         * paintjob bytes.
         */
        public BattlefieldItem(ByteBuf buf) {
            type = InfoType.getType(buf.readInt());
            attachment = new int[4];
            attachment[0] = buf.readByte();
            attachment[1] = buf.readByte();
            attachment[2] = buf.readByte();
            attachment[3] = buf.readByte();
            attachments = new InfoType[3][];
            int len;
            for(int j = 0; j < 3; j++) {
                // readByte is signed, so a length byte above 127 comes back negative and is
                // floored to an empty list here.
                len = Math.max(0, buf.readByte());
                attachments[j] = new InfoType[len];
                for (int i = 0; i < len; i++) {
                    attachments[j][i] = InfoType.getType(buf.readInt());
                }
            }
            len = Math.max(0, buf.readByte());
            paintjobs = new int[len];
            for (int i = 0; i < len; i++) {
                paintjobs[i] = buf.readByte();
            }
        }

    }

    /**
     * Primary weapons are chosen across guns1 followed by guns2, as if they were one list.
     * primaryClass says which list primary currently indexes.
     */
    public class BattlefieldClass {
        public String name;
        int xp;

        public BattlefieldClass(String name) {
            this.name = name;
        }

        public ArrayList<BattlefieldItem> guns1 = new ArrayList<>();
        public ArrayList<BattlefieldItem> guns2 = new ArrayList<>();
        public ArrayList<BattlefieldItem> tertiary = new ArrayList<>();
        public Item tool;
        public String toolName;

        boolean primaryClass = true;
        public int primary;
        public int secondary;
        public int selectedTertiary;

        public InfoType getPrimary() {
            return primaryClass ? guns1.get(primary).type : guns2.get(primary).type;
        }

        public BattlefieldItem getPrimaryItem() {
            return primaryClass ? guns1.get(primary) : guns2.get(primary);
        }

        /**
         * In guns1, stepping right is always allowed, because it can move on into guns2. Slot 1
         * checks the packet-wide secondary list through self, not a per-class list.
         */
        public boolean canClickRight(int slot) {
            if(slot == 0)
                return primaryClass || primary < guns2.size() - 1;
            if(slot == 1)
                return secondary < self.secondary.size() - 1;
            if(slot == 2)
                return selectedTertiary < tertiary.size() - 1;
            return false;
        }

        /**
         * Mirrors canClickRight: in guns2, stepping left is always allowed, because it can fall
         * back into guns1.
         */
        public boolean canClickLeft(int slot) {
            if(slot == 0)
                return !primaryClass || primary != 0;
            if(slot == 1)
                return secondary != 0;
            if(slot == 2)
                return selectedTertiary != 0;
            return false;
        }

        /**
         * right is the step, -1 or +1. Example: guns1 has size 2, primary is 1 and primaryClass is
         * true; stepping +1 gives 2, which is at least the size, so the selection becomes guns2
         * index 0. Stepping -1 from guns2 index 0 returns to guns1's last index.
         */
        public void clickSwitch(int right, int slot) {
            if(right == -1 && !canClickLeft(slot) || right == 1 && !canClickRight(slot)) return;
            if(slot == 0) {
                primary += right;
                if(primaryClass) {
                    if(primary >= guns1.size()) {
                        primaryClass = false;
                        primary = 0;
                    }
                } else {
                    if(primary < 0) {
                        primaryClass = true;
                        primary = guns1.size()-1;
                    }
                }
                // The server is told the new index together with the list flag, since the index
                // alone is ambiguous.
                MCBreakdownClient.wrapper.sendToServer(new PacketCommand("/bf loadout primary " + primary + " " + primaryClass));
            }
            if(slot == 1) {
                secondary += right;
                MCBreakdownClient.wrapper.sendToServer(new PacketCommand("/bf loadout secondary " + secondary));
            }
            if(slot == 2) {
                selectedTertiary += right;
                MCBreakdownClient.wrapper.sendToServer(new PacketCommand("/bf loadout tertiary " + selectedTertiary));
            }
        }

        /**
         * id packs slot and direction. Slot is id/2, even ids step +1 and odd ids step -1. For
         * example, id 3 means slot 1, step -1. Slot 0 is the paintjob and slots 1 to 3 are the
         * attachments.
         */
        public void clickAttachment(int id) {
            int slot = id/2;
            int step = (id)%2 == 0 ? 1: -1;
            BattlefieldItem it = getPrimaryItem();
            int n = 0;
            switch (slot) {
                case 0:
                    n = it.attachment[0] + step;
                    // A paintjob index must stay inside paintjobs.
                    if (n >= 0 && n < it.paintjobs.length) {
                        it.attachment[0] = n;
                    }
                    break;
                case 1:
                case 2:
                case 3:
                    n = it.attachment[slot] + step;
                    // Attachment slot k uses option list k-1. The check n-1 < length lets n range
                    // from 0 to length, one more value than the options.
                    if (n >= 0 && n - 1 < it.attachments[slot - 1].length) {
                        it.attachment[slot] = n;
                    }
                    break;
            }
            // Sends n, the candidate value, with the primary weapon's index and list flag so the
            // server can locate the item.
            MCBreakdownClient.wrapper.sendToServer(new PacketCommand("/bf loadout att " + primary + " " + primaryClass + " " + slot + " " + n));
        }
    }
    /**
     * Back-reference to the enclosing packet, set in the no-argument constructor.
     */
    PacketBattlefieldSpawn self;

    @SideOnly(Side.SERVER)
    BattlefieldPlayer serverSidePlayer;
    boolean initMode;

    /**
     * Static, so it is shared by every instance. A mode-0 packet overwrites it for all later
     * packets.
     */
    public static int[] levels = new int[100];
    public int xp;
    public int selectedClass;
    public BattlefieldClass[] classes = new BattlefieldClass[4];

    public ArrayList<BattlefieldItem> secondary = new ArrayList<>();

    public ArrayList<BlockPos> objectivePos;

    @SideOnly(Side.SERVER)
    public PacketBattlefieldSpawn(BattlefieldPlayer player, boolean initMode) {
        serverSidePlayer = player;
        this.initMode = initMode;
    }

    /**
     * Builds a local sample loadout. Its thresholds are i*1000, so level boundaries fall at 0,
     * 1000, 2000 and so on.
     */
    public PacketBattlefieldSpawn(String dummy) {
        this();
        for(int i = 0; i < levels.length; i++)
            levels[i] = i*1000;
        calcLevels();
        BattlefieldClass assault = new BattlefieldClass("Assault");
        assault.guns1.add(new BattlefieldItem(GunType.getGun("ak47")));
        assault.guns1.add(new BattlefieldItem(GunType.getGun("m16a4")));
        assault.guns2.add(new BattlefieldItem(GunType.getGun("mp5")));
        assault.tertiary.add(new BattlefieldItem(InfoType.getType("mwMedKit")));
        assault.tool = Items.field_151156_bN;
        assault.toolName = "Defibrillator";

        BattlefieldClass e = new BattlefieldClass("Engineer");
        e.guns1.add(new BattlefieldItem(GunType.getGun("ak47")));
        e.guns1.add(new BattlefieldItem(GunType.getGun("m16a4")));
        e.guns2.add(new BattlefieldItem(GunType.getGun("mp5")));
        e.tertiary.add(new BattlefieldItem(GunType.getGun("rpg")));
        e.tool = Items.field_151156_bN;

        BattlefieldClass s = new BattlefieldClass("Support");
        s.guns1.add(new BattlefieldItem(GunType.getGun("m60")));
        s.guns1.add(new BattlefieldItem(GunType.getGun("m16a4")));
        s.guns2.add(new BattlefieldItem(GunType.getGun("mp5")));
        s.tertiary.add(new BattlefieldItem(InfoType.getType("claymore")));

        BattlefieldClass r = new BattlefieldClass("Recon");
        r.guns1.add(new BattlefieldItem(GunType.getGun("m40a3")));
        r.guns1.add(new BattlefieldItem(GunType.getGun("m16a4")));
        r.guns2.add(new BattlefieldItem(GunType.getGun("mp5")));
        r.tertiary.add(new BattlefieldItem(InfoType.getType("flagpole")));

        classes = new BattlefieldClass[] {
                assault,
                e,
                s,
                r
        };

        secondary.add(new BattlefieldItem(GunType.getGun("m9")));
        secondary.add(new BattlefieldItem(GunType.getGun("skorpion")));
    }

    public PacketBattlefieldSpawn() {
        self = this; // Lets the inner classes reach this packet.
    }

    public int currentLevel;
    public float xpProgress;

    public boolean randomSpawns;

    // Level is the number of thresholds reached; progress is the fraction toward the next one.
    private void calcLevels() {
        currentLevel = 0;
        for(int i = 0; i < levels.length; i++) {
            if(xp >= levels[i])
                currentLevel++;
        }
        int previous = currentLevel > 0 ? levels[currentLevel-1] : 0;
        // Example with thresholds i*1000 and xp 2500: three thresholds are reached, so
        // currentLevel is 3, previous is 2000, the next threshold is 3000, and progress is 0.5.
        // From 0x63 levels on, progress is fixed at 1.0.
        xpProgress = currentLevel < 0x63 ? ((float)xp - previous)/(levels[currentLevel] - previous) : 1.0f;
    }

    /**
     * Any out-of-range index falls back to 0. For example, clampIndex(5, 3) and clampIndex(-1, 3)
     * both return 0.
     */
    private static int clampIndex(int index, int size) {
        return index < 0 || index >= size ? 0 : index;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // A leading 0 marks a thresholds-only packet. It fills the static levels array and returns
        // without reading loadout data.
        if(buf.readByte() == 0) {
            initMode = true;
            for(int i = 0; i < 100; i++) {
                levels[i] = buf.readInt();
                calcLevels();
            }
            return;
        }
        // Mode 1 layout: xp, selected class, then exactly four class records, then the shared
        // secondary list, the random-spawn flag and the objective positions.
        xp = buf.readInt();
        selectedClass = buf.readByte();
        for(int i = 0; i < 4; i++) {
            String name = ByteBufUtils.readUTF8String(buf);
            BattlefieldClass k = new BattlefieldClass(name);
            k.xp = buf.readInt();
            int count = buf.readByte();
            for (int j = 0; j < count; j++) {
                BattlefieldItem item = new BattlefieldItem(buf);
                k.guns1.add(item);
            }
            count = buf.readByte();
            for (int j = 0; j < count; j++) {
                BattlefieldItem item = new BattlefieldItem(buf);
                k.guns2.add(item);
            }
            count = buf.readByte();
            for (int j = 0; j <= count; j++) {
                BattlefieldItem item = new BattlefieldItem(InfoType.getType(buf.readInt()));
                k.tertiary.add(item);
            }
            // The tool arrives as an int and is looked up by its decimal string form.
            k.tool = Item.func_111206_d(buf.readInt()+"");
            k.toolName = ByteBufUtils.readUTF8String(buf);
            k.primaryClass = buf.readBoolean();
            k.primary = buf.readByte();
            k.secondary = buf.readByte();
            k.selectedTertiary = buf.readByte();
            classes[i] = k;
        }
        int count = buf.readByte();
        for (int j = 0; j <= count; j++) {
            BattlefieldItem item = new BattlefieldItem(InfoType.getType(buf.readInt()));
            secondary.add(item);
        }
        // Selections from the wire are clamped so that later get() calls on the lists stay in
        // range. Each primary is clamped against whichever list its flag selects.
        selectedClass = clampIndex(selectedClass, classes.length);
        for (BattlefieldClass k : classes) {
            k.primary = clampIndex(k.primary, k.primaryClass ? k.guns1.size() : k.guns2.size());
            k.secondary = clampIndex(k.secondary, secondary.size());
            k.selectedTertiary = clampIndex(k.selectedTertiary, k.tertiary.size());
        }

        randomSpawns = buf.readBoolean();
        count = buf.readByte();
        // objectivePos is created only when the count is positive, so with no objectives it stays
        // null.
        if(count > 0)
            objectivePos = new ArrayList<>();
        for(int j = 0; j < count; j++) {
            objectivePos.add(new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()));
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // The first byte picks the mode that fromBytes branches on. Mode 0 sends the 100
        // thresholds from BattlefieldStats.levels.
        if(initMode) {
            buf.writeByte(0);
            for(int i = 0; i < 100; i++) {
                buf.writeInt(BattlefieldStats.levels[i]);
            }
        } else {
            buf.writeByte(1);
            // In mode 1, fromBytes parses everything after the marker byte using the layout read
            // there.
            serverSidePlayer.toBytes(buf);
        }
    }

    public static class PacketHandler implements IMessageHandler<PacketBattlefieldSpawn, IMessage> {

        @Override
        public IMessage onMessage(final PacketBattlefieldSpawn message, MessageContext ctx) {
            if(ctx.side == Side.CLIENT) {
                IThreadListener mainT;
                mainT = Minecraft.func_71410_x();

                mainT.func_152344_a(new Runnable() {
                    @Override
                    public void run() {
                        // Mode-0 packets already did their work by filling levels during decoding.
                        // Only loadout packets get their level computed and are handed to the
                        // spawn screen.
                        if(!message.initMode) {
                            message.calcLevels();
                            GuiSpawnBF.packet = message;
                        }
                    }
                });
            }
            return null;
        }
    }
}
