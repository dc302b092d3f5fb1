/* Stand-in for the game's gamemode plugin (server side): only the members this mod calls. */
package com.gmcb.gamemodes.battlefield;

import io.netty.buffer.ByteBuf;
import net.minecraftforge.fml.common.network.ByteBufUtils;

/** A player in a battlefield game; toBytes writes the loadout part of the spawn packet. */
public class BattlefieldPlayer
{
	public int xp;

	public BattlefieldPlayer(int xp)
	{
		this.xp = xp;
	}

	/** xp, class 0 selected, four empty classes (no guns, no tool), no secondaries, no random spawns, no objectives. */
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(xp);
		buf.writeByte(0);
		for(int i = 0; i < 4; i++)
		{
			ByteBufUtils.writeUTF8String(buf, "Class " + (i + 1));
			buf.writeInt(0);
			buf.writeByte(0);
			buf.writeByte(0);
			buf.writeByte(-1);
			buf.writeInt(0);
			ByteBufUtils.writeUTF8String(buf, "");
			buf.writeBoolean(true);
			buf.writeByte(0);
			buf.writeByte(0);
			buf.writeByte(0);
		}
		buf.writeByte(-1);
		buf.writeBoolean(false);
		buf.writeByte(0);
	}
}
