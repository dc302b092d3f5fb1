/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.client.gui;

import java.io.IOException;
import java.util.ArrayList;

import javax.vecmath.Point2f;

import com.flansmod.common.driveables.EntityDriveable;
import com.flansmod.common.driveables.EntitySeat;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.BlockPos;

/** The screen open while driving. This build adds a radar: the positions the server sends, placed on screen each update. */
public class GuiDriveableController extends GuiScreen
{
	/** When the driveable left the safe zone, -1 while inside. */
	public static long safezoneTimer = -1L;
	public ArrayList<RadarPos> positions = new ArrayList<RadarPos>();
	public EntitySeat seat;

	public GuiDriveableController(EntitySeat seat)
	{
		this.seat = seat;
	}

	public void receiveRadarPositions(ArrayList<RadarPos> positions)
	{
		this.positions = positions;
	}

	/** The driveable whose radar to update, or null while no radar positions came or the seat has no driveable. */
	public EntityDriveable shouldUpdateRadarPositions()
	{
		return positions.isEmpty() || seat == null ? null : seat.driveable;
	}

	/** Closes once the local player no longer rides the seat. */
	@Override
	public void func_73876_c()
	{
		if(seat == null || seat.field_70153_n != field_146297_k.field_71439_g)
		{
			field_146297_k.func_147108_a(null);
		}
	}

	/** Every key goes to the game's key handler (loaded by name at run time, it is the mod's class), then Escape closes as usual. */
	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
		try
		{
			Class.forName("com.dalbenia.client.KeyHandler").getMethod("driveableKeyPress", int.class).invoke(null, keyCode);
		}
		catch(ReflectiveOperationException e)
		{
			e.printStackTrace();
		}
		super.func_73869_a(typedChar, keyCode);
	}

	/** One radar entry: type -1 is the driveable itself; point is its place on the radar, null when out of range. */
	public static class RadarPos
	{
		public byte type, status;
		public int entityId;
		public BlockPos position;
		public Point2f point;

		public RadarPos(byte type, byte status, int entityId, BlockPos position)
		{
			this.type = type;
			this.status = status;
			this.entityId = entityId;
			this.position = position;
		}
	}
}
