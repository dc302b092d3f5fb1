/*
 * Sends game mode state to the client, and the first byte, id, chooses both the wire layout and
 * the client's action. Ids 1 to 9 carry a timer, position and player-count layout and open a
 * GuiGamemodeScreenBR. Id 0x0A carries team, squad, objective and spawn lists and opens a
 * GuiGamemodeScreenBF. Id 0 carries nothing else and passes null to GuiStatus.addGamemode, while
 * any other id carries only the byte and is ignored. The handler does its work on the client main
 * thread.
 */
package com.dalbenia.network;

import com.dalbenia.client.gui.GuiGamemodeScreenBF;
import com.dalbenia.client.gui.GuiGamemodeScreenBR;
import com.dalbenia.client.gui.GuiStatus;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.util.BlockPos;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.Vec3;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketGameInfo implements IMessage {
	public PacketGameInfo() {
	}

	public byte id;

	public int remainingTicks;
	public BlockPos playerPos;
	public Vec3 pos;
	public double length;
	public Vec3 posNext;
	public double lengthNext;
	public int players;
	public int maxPlayers;
	public boolean showTags;

	public String gamemode;
	public short teamID;
	public ArrayList<String> team;
	public ArrayList<String> squad;
	public ArrayList<String> objectives;
	public ArrayList<String> extraSpawns;
	public ArrayList<String> spawns;
	public ArrayList<Boolean> lockedSquads;
	public boolean noSquad;

	/**
	 * Sets only id, so the caller fills the fields of that id's layout before sending.
	 */
	public PacketGameInfo(byte id) {
		this.id = id;
	}

	public static class PacketHandler implements IMessageHandler<PacketGameInfo, IMessage> {
		@Override
		public IMessage onMessage(final PacketGameInfo message, MessageContext ctx) {
			if (ctx.side == Side.CLIENT) {
				IThreadListener mainT = Minecraft.func_71410_x();
				mainT.func_152344_a(new Runnable() {
					@Override
					public void run() {
						// At most one branch matches, and for ids outside 0 to 0x0A nothing is
						// called.
						if (message.id == 0x00)
							GuiStatus.addGamemode(null);
						if (message.id >= 0x01 && message.id < 0x0A)
							GuiStatus.addGamemode(new GuiGamemodeScreenBR(message));
						if (message.id == 0x0A)
							GuiStatus.addGamemode(new GuiGamemodeScreenBF(message));
					}
				});
			}
			return null;
		}
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// This local count shadows the length field, so the field is written through this.length.
		short length;
		id = buf.readByte();
		if (id >= 0x01 && id < 0x0A) {
			remainingTicks = buf.readInt();
			// Only x and z travel, so y is set to 0 for the block position and both vectors.
			playerPos = new BlockPos(buf.readInt(), 0, buf.readInt());
			pos = new Vec3(buf.readDouble(), 0, buf.readDouble());
			this.length = buf.readDouble();
			posNext = new Vec3(buf.readDouble(), 0, buf.readDouble());
			this.lengthNext = buf.readDouble();
			players = buf.readInt();
			maxPlayers = buf.readInt();
			showTags = buf.readBoolean();
		} else if (id == 0x0A) {
			gamemode = ByteBufUtils.readUTF8String(buf);
			remainingTicks = buf.readInt();
			team = new ArrayList<>();
			squad = new ArrayList<>();
			objectives = new ArrayList<>();
			lockedSquads = new ArrayList<>();
			spawns = new ArrayList<>();
			extraSpawns = new ArrayList<>();
			// teamID travels as one byte, so only values -128 to 127 come back unchanged.
			teamID = buf.readByte();
			length = buf.readShort();
			// Loops exactly as many times as the count: 3 reads three items (passes at 2, 1, 0),
			// while 0 or a negative count reads none.
			while (--length >= 0)
				team.add(ByteBufUtils.readUTF8String(buf));
			length = buf.readShort();
			while (--length >= 0)
				squad.add(ByteBufUtils.readUTF8String(buf));
			length = buf.readShort();
			while (--length >= 0)
				objectives.add(ByteBufUtils.readUTF8String(buf));
			length = buf.readShort();
			while (--length >= 0)
				lockedSquads.add(buf.readBoolean());
			length = buf.readShort();
			while (--length >= 0)
				spawns.add(ByteBufUtils.readUTF8String(buf));
			// noSquad sits between spawns and extraSpawns, and toBytes must keep this order.
			noSquad = buf.readBoolean();
			length = buf.readShort();
			while (--length >= 0)
				extraSpawns.add(ByteBufUtils.readUTF8String(buf));
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeByte(id);
		if (id >= 0x01 && id < 0x0A) {
			buf.writeInt(remainingTicks);
			buf.writeInt(playerPos.func_177958_n());
			buf.writeInt(playerPos.func_177952_p());
			buf.writeDouble(pos.field_72450_a);
			buf.writeDouble(pos.field_72449_c);
			buf.writeDouble(length);
			buf.writeDouble(posNext.field_72450_a);
			buf.writeDouble(posNext.field_72449_c);
			buf.writeDouble(lengthNext);
			buf.writeInt(players);
			buf.writeInt(maxPlayers);
			buf.writeBoolean(showTags);
		} else if (id == 0x0A) {
			ByteBufUtils.writeUTF8String(buf, gamemode);
			buf.writeInt(remainingTicks);
			buf.writeByte(teamID);
			// team, squad and objectives may be null and are then sent as empty lists.
			buf.writeShort(team == null ? 0 : team.size());
			if (team != null)
				for (String t : team)
					ByteBufUtils.writeUTF8String(buf, t);
			buf.writeShort(squad == null ? 0 : squad.size());
			if (squad != null)
				for (String s : squad)
					ByteBufUtils.writeUTF8String(buf, s);
			buf.writeShort(objectives == null ? 0 : objectives.size());
			if (objectives != null)
				for (String o : objectives)
					ByteBufUtils.writeUTF8String(buf, o);
			buf.writeShort(lockedSquads.size());
			for (Boolean b : lockedSquads)
				buf.writeBoolean(b);
			buf.writeShort(spawns.size());
			for (String s : spawns)
				ByteBufUtils.writeUTF8String(buf, s);
			buf.writeBoolean(noSquad);
			buf.writeShort(extraSpawns.size());
			for (String es : extraSpawns)
				ByteBufUtils.writeUTF8String(buf, es);
		}
	}

	@Override
	public Object clone() {
		PacketGameInfo info = new PacketGameInfo();
		info.objectives = objectives;
		info.id = id;
		info.showTags = showTags;
		info.gamemode = gamemode;
		info.remainingTicks = remainingTicks;
		return info;
	}

}
