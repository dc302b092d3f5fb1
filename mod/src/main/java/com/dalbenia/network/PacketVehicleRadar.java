/*
 * Carries radar contacts from the server to the client and turns them into screen points for the
 * driveable controller GUI. Records are written back to back with no count, so the reader keeps
 * taking records until the buffer is empty. The client handler acts only while the player rides an
 * EntitySeat with GuiDriveableController open. It checks this again on the main thread, runs
 * updatePositions on the received list, then passes the list to the GUI. updatePositions adds an
 * entry for the player's own driveable, refreshes positions and statuses from loaded entities and
 * the GuiStatus safezone set, keeps the shared safezoneTimer, and projects each contact into the
 * driveable's frame.
 */
package com.dalbenia.network;

import com.flansmod.client.gui.GuiDriveableController;
import com.flansmod.client.gui.GuiDriveableController.RadarPos;
import com.flansmod.common.driveables.EntityDriveable;
import com.flansmod.common.driveables.EntitySeat;
import com.flansmod.common.vector.Matrix4f;
import com.flansmod.common.vector.Vector3f;
import com.dalbenia.client.gui.GuiStatus;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import javax.vecmath.Point2f;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockPos;
import net.minecraft.util.IThreadListener;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketVehicleRadar implements IMessage
{
	//type(byte), status(byte), entityid, x(int), y(int), z(int)
	
	public ArrayList<RadarPos> positions;
	
	public PacketVehicleRadar() {}
	
	public PacketVehicleRadar(ArrayList<RadarPos> positions)
	{
		this.positions = positions;
	}

	@Override
	public void fromBytes(ByteBuf buf) 
	{
		// Each record takes 18 bytes (two bytes and four ints), so a 36-byte payload yields two
		// contacts.
		positions = new ArrayList<RadarPos>();
		while(buf.isReadable())
		{
			positions.add(new RadarPos(buf.readByte(), buf.readByte(), buf.readInt(), new BlockPos(buf.readInt(), buf.readInt(), buf.readInt())));
		}
	}

	@Override
	public void toBytes(ByteBuf buf) 
	{
		for(RadarPos pos : positions) 
		{
			buf.writeByte(pos.type);
			buf.writeByte(pos.status);
			buf.writeInt(pos.entityId);
			// Coordinates go out as full ints in x, y, z order, matching the BlockPos that
			// fromBytes builds.
			buf.writeInt(pos.position.func_177958_n());
			buf.writeInt(pos.position.func_177956_o());
			buf.writeInt(pos.position.func_177952_p());
		}
	}
	
	public static class PacketHandler implements IMessageHandler<PacketVehicleRadar, IMessage>
	{
		@Override
		public IMessage onMessage(final PacketVehicleRadar message, MessageContext ctx) 
		{
            if (ctx.side == Side.CLIENT)
            {
            	//Only handle while riding a seat with the driveable controller open
            	if(Minecraft.func_71410_x().field_71439_g == null || !(Minecraft.func_71410_x().field_71462_r instanceof GuiDriveableController) || !(Minecraft.func_71410_x().field_71439_g.field_70154_o instanceof EntitySeat)) return null;
            	
            	IThreadListener mainT = Minecraft.func_71410_x();
            	mainT.func_152344_a(new Runnable() 
            	{
            		@Override
            		public void run() 
            		{
                    	if(Minecraft.func_71410_x().field_71439_g != null && Minecraft.func_71410_x().field_71462_r instanceof GuiDriveableController && Minecraft.func_71410_x().field_71439_g.field_70154_o instanceof EntitySeat)
                    	{
                    		// On the main thread, as it reads the world and the safezones and sets the
                    		// timer: the list the GUI receives has its statuses and screen points filled in.
                    		updatePositions(message.positions, ((EntitySeat)Minecraft.func_71410_x().field_71439_g.field_70154_o).driveable);
                    		((GuiDriveableController)Minecraft.func_71410_x().field_71462_r).receiveRadarPositions(message.positions);
                    	}
                    }
            	});
            }
            
            return null;
		}
	}
	
	public static void updatePositions(ArrayList<RadarPos> positions, EntityDriveable driveable)
	{
		if(positions == null || driveable == null) return;
		// Index 0 is reserved for the driveable itself (type -1, status 1); this check keeps a
		// second call on the same list from inserting it twice.
		if(positions.isEmpty() || positions.get(0).type != -1) positions.add(0, new RadarPos((byte) -1, (byte) 1, driveable.func_145782_y(), driveable.func_180425_c()));
		for(RadarPos pos : positions)
		{
			World w = driveable.field_70170_p;
			// A contact whose entity is not loaded on the client keeps the position and status
			// from the packet.
			Entity e = pos.type == -1 ? driveable : w.func_73045_a(pos.entityId);
			if(e != null)
			{
				pos.position = e.func_180425_c();
				
				if(pos.status == 1 || pos.status == 2 || pos.status == 5)
				{
					if(!GuiStatus.safezone.isEmpty())
					{
						// Shifting by 4 maps block coordinates to 16-block cells and floors
						// negatives, so x 35 becomes 2 and x -1 becomes -1.
						BlockPos p = new BlockPos(pos.position.func_177958_n() >> 4, pos.position.func_177956_o() >> 4, pos.position.func_177952_p() >> 4);
						if(GuiStatus.safezone.contains(p)) 
						{
							pos.status = 2;
							if(pos.type == -1) GuiDriveableController.safezoneTimer = -1L;
						}
						else
						{
							// A contact that has left the zone falls back to status 1, so the next
							// step reclassifies it.
							if(pos.status == 2) pos.status = 1;
						}
					}
				}
				
				// Status 1 becomes 5 for the driveable and 4 for other contacts.
				if(pos.status == 1) pos.status = (byte)(pos.type == -1 ? 5 : 4);
				
				if(pos.status != 2 && pos.type == -1)
				{
					// The timer is set only while it is -1, so it keeps the moment the driveable
					// was first seen outside a safezone; entering a zone resets it.
					if(GuiDriveableController.safezoneTimer == -1L) GuiDriveableController.safezoneTimer = System.currentTimeMillis();
				}
			}
			
			Point2f pt = null;
			
			if(pos.type == -1) pt = new Point2f(0.0F, 0.0F);
			else
			{
				float MAX = 250.0F;
				BlockPos driv = driveable.func_180425_c();
				// Only the horizontal offset is used; height is zeroed.
				BlockPos ps = new BlockPos(pos.position.func_177958_n() - driv.func_177958_n(), 0, pos.position.func_177952_p() - driv.func_177952_p());
				
				//Rotate the relative position into the driveable's local frame
				Vector3f global = new Vector3f(ps.func_177958_n(), ps.func_177956_o(), ps.func_177952_p());
				Matrix4f mat = new Matrix4f();
				mat.m00 = global.x;
				mat.m10 = global.y;
				mat.m20 = global.z;
				
				// Degrees are converted to radians; yaw is offset by 90 degrees and applied about
				// Y, then pitch is applied about Z.
				mat.rotate(-(driveable.axes.getYaw() + 90.0F) * 3.1415927F / 180.0F, new Vector3f(0.0F, 1.0F, 0.0F));
				mat.rotate(-driveable.axes.getPitch() * 3.1415927F / 180.0F, new Vector3f(0.0F, 0.0F, 1.0F));
				
				Vector3f local = new Vector3f(mat.m00, mat.m10, mat.m20);
				// Scaling by 50/250 maps 250 blocks to 50 units; with the 55-unit cutoff, a
				// contact 250 blocks ahead shows at 50, while one 300 blocks ahead becomes 60 and
				// is hidden.
				local.scale(50.0F / MAX);
				if(local.x > 55.0F || local.x < -55.0F || local.z > 55.0F || local.z < -55.0F) 
				{
					pos.point = null;
					// A contact outside the ±55-unit square on either axis gets no point.
					continue;
				}
				
				pt = new Point2f(local.getX(), local.getZ());
			}
			
			pos.point = pt;
		}
	}
}
