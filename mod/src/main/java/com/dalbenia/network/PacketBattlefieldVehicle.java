/*
 * Carries a vehicle's HUD state to the client: core max health, a fire flag, rounds and capacity
 * for two weapons, their types, shot cooldowns and a flare cooldown. On the client, the handler
 * stores the decoded message in GuiGamemodeScreenBF.vehiclepacket on the main thread. There, draw
 * paints health, ammo and flare cooldown centred near the bottom of the screen, and tick counts
 * the cooldowns down. Weapon types travel as their hashCode and are looked up again with
 * InfoType.getType. The static updatePositions refreshes radar entries around a vehicle and
 * projects them into its local frame.
 */
package com.dalbenia.network;

import com.flansmod.client.gui.GuiDriveableController;
import com.flansmod.common.driveables.DriveablePart;
import com.flansmod.common.driveables.EntityDriveable;
import com.flansmod.common.driveables.EntitySeat;
import com.flansmod.common.driveables.EnumDriveablePart;
import com.flansmod.common.guns.ShootableType;
import com.flansmod.common.tools.ToolType;
import com.flansmod.common.types.InfoType;
import com.flansmod.common.vector.Matrix4f;
import com.flansmod.common.vector.Vector3f;
import com.dalbenia.client.gui.GuiGamemodeScreenBF;
import com.dalbenia.client.gui.GuiStatus;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import javax.vecmath.Point2f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.IThreadListener;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class PacketBattlefieldVehicle implements IMessage {
	/**
	 * Forge builds an empty message with this constructor and then fills it through fromBytes.
	 */
	public PacketBattlefieldVehicle() {}
	
	public int entityId;
	/**
	 * Divisor for the core part's current health in draw.
	 */
	int maxHealth;
	/**
	 * When set, draw uses warning level 2 or higher whatever the health.
	 */
	boolean fire;
	
	int roundsPrimary;
	int roundsSecondary;
	
	/**
	 * Sent as hashCode, with null sent as 0, and restored on read through InfoType.getType.
	 */
	InfoType primary;
	InfoType secondary;
	
	int maxRoundsPrimary;
	int maxRoundsSecondary;
	
	/**
	 * Counted down in ticks by tick; while positive, the matching ammo label blinks.
	 */
	int shootDelayPrimary;
	int shootDelaySecondary;
	
	/**
	 * Ticks left before a flare; draw shows it in seconds and skips the flare row at 0.
	 */
	int flareDelay;
	
	/**
	 * Used on the sending side to fill every field before toBytes runs.
	 */
	public PacketBattlefieldVehicle(int entityId, int maxHealth, boolean fire, int roundsPrimary, int roundsSecondary, InfoType primary, InfoType secondary, int maxRoundsPrimary, int maxRoundsSecondary, int shootDelayPrimary, int shootDelaySecondary, int flareDelay) {
		this.entityId = entityId;
		this.maxHealth = maxHealth;
		this.fire = fire;
		this.roundsPrimary = roundsPrimary;
		this.roundsSecondary = roundsSecondary;
		this.primary = primary;
		this.secondary = secondary;
		this.maxRoundsPrimary = maxRoundsPrimary;
		this.maxRoundsSecondary = maxRoundsSecondary;
		this.shootDelayPrimary = shootDelayPrimary;
		this.shootDelaySecondary = shootDelaySecondary;
		this.flareDelay = flareDelay;
	}

	public static class PacketHandler implements IMessageHandler<PacketBattlefieldVehicle, IMessage> {
		@Override
		public IMessage onMessage(final PacketBattlefieldVehicle message, MessageContext ctx) {
			if(ctx.side == Side.CLIENT) {
				IThreadListener mainT = Minecraft.func_71410_x();
				mainT.func_152344_a(new Runnable() {
					@Override
					public void run() {
						GuiGamemodeScreenBF.vehiclepacket = message;
					}
				});
			}
			return null;
		}

	}
	@Override
	public void fromBytes(ByteBuf buf) {
		// Fields are read in exactly the order toBytes writes them, so any change must be made in
		// both methods.
		entityId = buf.readInt();
		maxHealth = buf.readInt();
		fire = buf.readBoolean();
		
		roundsPrimary = buf.readInt();
		roundsSecondary = buf.readInt();
		
		primary = InfoType.getType(buf.readInt());
		secondary = InfoType.getType(buf.readInt());
		
		maxRoundsPrimary = buf.readInt();
		maxRoundsSecondary = buf.readInt();
		
		shootDelayPrimary = buf.readInt();
		shootDelaySecondary = buf.readInt();
		
		flareDelay = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(entityId);
		buf.writeInt(maxHealth);
		buf.writeBoolean(fire);
		
		buf.writeInt(roundsPrimary);
		buf.writeInt(roundsSecondary);
		// A null weapon is written as 0, which the read side also passes to InfoType.getType.
		buf.writeInt(primary == null ? 0 : primary.hashCode());
		buf.writeInt(secondary == null ? 0 : secondary.hashCode());
		
		buf.writeInt(maxRoundsPrimary);
		buf.writeInt(maxRoundsSecondary);
		
		buf.writeInt(shootDelayPrimary);
		buf.writeInt(shootDelaySecondary);
		
		buf.writeInt(flareDelay);
	}
	
	/**
	 * Built lazily by the first draw that needs them and shared by all instances.
	 */
	private static ItemStack blowtorch;
	private static ItemStack flare;
	
	/**
	 * Does nothing for a null stack or a stack with no item. It draws the item and then its
	 * overlay at (x, y).
	 */
	private void drawSlotInventory(FontRenderer fontRenderer, ItemStack itemstack, int x, int y)
    {
        if(itemstack == null || itemstack.func_77973_b() == null)
        {
            return;
        }
        Minecraft.func_71410_x().func_175599_af().func_175042_a(itemstack, x, y);
        Minecraft.func_71410_x().func_175599_af().func_180453_a(fontRenderer, itemstack, x, y, null);
    }
	
	/**
	 * Returns early for a missing vehicle, seats or type, for the type named "mim23", and when the
	 * local player rides none of the seats. x is an offset from the screen centre that grows as
	 * each icon and label is placed, so later items sit to the right of earlier ones.
	 */
	public void draw(GuiGamemodeScreenBF gui, EntityDriveable d, int screenWidth, int screenHeight) {
		if(d == null || d.seats == null || d.getDriveableType() == null) return;
		if(d.getDriveableType().shortName.equals("mim23")) return;
		
		// Only draw while the local player sits in this vehicle
		boolean seatOccupied = false;
		for(EntitySeat seat : d.seats) {
			if(seat != null && seat.field_70153_n == Minecraft.func_71410_x().field_71439_g) {
				seatOccupied = true;
				break;
			}
		}
		if(!seatOccupied) return;
		
		Minecraft mc = Minecraft.func_71410_x();
		
		// Labels sit 43 pixels above the bottom, and each item icon is drawn 5 pixels higher than
		// its label.
		int y = screenHeight - 43;
		int x = -8;
		
		// Item lighting, colour reset, normal rescaling and a full-bright lightmap are set before
		// each icon and undone before its text.
		RenderHelper.func_74520_c();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
		if(blowtorch == null) {
			blowtorch = new ItemStack(ToolType.getType("blowTorch").item);
		}
		drawSlotInventory(mc.field_71466_p, blowtorch, screenWidth / 2 + x, y - 5);
		
		// Example: core health 30 with maxHealth 120 gives 0.25 and text "25%"; this is below 0.5
		// but not below 0.25, so warning level 1.
		float healthFraction = d.driveableData.parts.get(EnumDriveablePart.core).health / (float) maxHealth;
		String text = (int) Math.ceil((healthFraction * 100)) + "%";
		// Levels: 0 at half health or more, 1 below 0.5, 2 below 0.25 or on fire, and 3 below
		// 0.10, fire or not. From level 2 the text is blanked for 5 of every 10 player ticks.
		int warn = ((healthFraction < 0.5 || fire) ? ((healthFraction < 0.25 || fire) ? (healthFraction < 0.10 ? 3 : 2) : 1) : 0);
		// Blink the health text at high warning levels
		if(warn >= 2 && Minecraft.func_71410_x().field_71439_g.field_70173_aa % 10 < 5) text = "";
		
		// Moves past the 16-pixel blowtorch icon to place the health label.
		x += 16;
		
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		RenderHelper.func_74518_a();
		
		// A black copy one pixel left and down is drawn first as a shadow. The coloured text goes
		// over it: white, yellow, orange or red for levels 0 to 3.
		mc.field_71466_p.func_78276_b(text, screenWidth / 2 + x - 1, y + 1, 0);
		mc.field_71466_p.func_78276_b(text, screenWidth / 2 + x, y, (warn == 0 ? 0xFFFFFF : (warn == 1 ? 0xFFF745 : (warn == 2 ? 0xFFAD45 : 0xFF0000))));
		
		// Passengers see only health; weapon and flare rows are drawn only for the entity
		// controlling the vehicle.
		if(d.getControllingEntity() != Minecraft.func_71410_x().field_71439_g) return;
		
		x += 9;
		
		if(primary != null) {
			RenderHelper.func_74520_c();
			GL11.glEnable(GL12.GL_RESCALE_NORMAL);
			OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
			drawSlotInventory(mc.field_71466_p, new ItemStack(primary.item), screenWidth / 2 + 16 + x, y - 5);
			
			GL11.glDisable(GL12.GL_RESCALE_NORMAL);
			RenderHelper.func_74518_a();
			
			// "--" replaces the count when the weapon has no capacity. The width is measured
			// before blinking blanks the text, so the next item keeps its place while the label
			// flashes.
			text = roundsPrimary + "/" + maxRoundsPrimary;
			if(maxRoundsPrimary == 0) text = "--";
			int sw = mc.field_71466_p.func_78256_a(text);
			// Blanked when shootDelay % 10 < 5, so delays 14 down to 10 hide the label and 9 down
			// to 5 show it.
			if(maxRoundsPrimary != 0 && shootDelayPrimary > 0 && shootDelayPrimary % 10 < 5) text = "";
			
			mc.field_71466_p.func_78276_b(text, screenWidth / 2 + 32 + x, y + 1, 0);
			mc.field_71466_p.func_78276_b(text, screenWidth / 2 + 33 + x, y, 16777215);
			
			// Advances by the 16-pixel icon plus the label width.
			x += 16 + sw;
		}
		if(secondary != null) {
			RenderHelper.func_74520_c();
			GL11.glEnable(GL12.GL_RESCALE_NORMAL);
			OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
			drawSlotInventory(mc.field_71466_p, new ItemStack(secondary.item), screenWidth / 2 + 16 + x, y - 5);
			
			GL11.glDisable(GL12.GL_RESCALE_NORMAL);
			RenderHelper.func_74518_a();
			
			// Same layout and blinking as the primary row, using the secondary fields.
			text = roundsSecondary + "/" + maxRoundsSecondary;
			if(maxRoundsSecondary == 0) text = "--";
			int sw = mc.field_71466_p.func_78256_a(text);
			if(maxRoundsSecondary != 0 && shootDelaySecondary > 0 && shootDelaySecondary % 10 < 5) text = "";
			
			mc.field_71466_p.func_78276_b(text, screenWidth / 2 + 32 + x, y + 1, 0);
			mc.field_71466_p.func_78276_b(text, screenWidth / 2 + 33 + x, y, 16777215);
			
			x += 16 + sw;
		}
		if(flareDelay > 0) {
			RenderHelper.func_74520_c();
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GL11.glEnable(GL12.GL_RESCALE_NORMAL);
			OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
			
			// Remaining flare cooldown in seconds, one decimal place
			float flareTime = (float) flareDelay / 20F;
			// Example: flareDelay 37 gives 1.85 seconds, v = 18 and text "1.8"; the value is
			// truncated, not rounded.
			int v = (int) (flareTime * 10);
			text = (v / 10.0F) + "";
			
			if(flare == null) {
				flare = new ItemStack(ShootableType.getType("flareGunAmmo").item);
			}
			
			// The icon sits 16 pixels further right, and the label another 16 past it.
			x += 16;
			drawSlotInventory(mc.field_71466_p, flare, screenWidth / 2 + x, y - 5);
			x += 16;
			
			GL11.glDisable(GL12.GL_RESCALE_NORMAL);
			RenderHelper.func_74518_a();
			mc.field_71466_p.func_78276_b(text, screenWidth / 2 + x - 1, y + 1, 0);
			mc.field_71466_p.func_78276_b(text, screenWidth / 2 + x, y, 16777215);
		}
	}

	/**
	 * Decrements each positive counter by one, so none goes below zero.
	 */
	public void tick() {
		if(shootDelayPrimary > 0) {
			--shootDelayPrimary;
			if(shootDelayPrimary == 0) {
			}
		}
		if(shootDelaySecondary > 0) {
			--shootDelaySecondary;
			if(shootDelaySecondary == 0) {
			}
		}
		if(flareDelay > 0) { --flareDelay; }
	}
	
	/**
	 * Keeps a vehicle entry of type -1 at index 0. For each entry it then updates position and
	 * status from the world and sets point to radar coordinates, or to null when out of range.
	 */
	public static void updatePositions(ArrayList<GuiDriveableController.RadarPos> radarPositions, EntityDriveable driveable) {
		if(radarPositions == null || driveable == null) return;
		// The vehicle itself is always the first radar entry
		if(radarPositions.isEmpty() || radarPositions.get(0).type != -1) {
			radarPositions.add(0, new GuiDriveableController.RadarPos((byte) -1, (byte) 1, driveable.func_145782_y(), driveable.func_180425_c()));
		}
		for(GuiDriveableController.RadarPos pos : radarPositions) {
			World w = driveable.field_70170_p;
			// The vehicle entry uses the vehicle itself, and others are looked up by entity id. If
			// no entity is found, the stored position and status are kept and the point is
			// computed from the old position.
			Entity target = pos.type == -1 ? driveable : w.func_73045_a(pos.entityId);
			if(target != null) {
				pos.position = target.func_180425_c();
				// Only statuses 1, 2 and 5 are recomputed, and only when safezone chunks are
				// known: 2 inside one, otherwise 1. A resulting 1 then becomes 5 for the vehicle
				// entry and 4 for others.
				if((pos.status == 1 || pos.status == 2 || pos.status == 5) && !GuiStatus.safezone.isEmpty()) {
					// Safezones are stored per chunk
					BlockPos p = new BlockPos(pos.position.func_177958_n() >> 4, 0, pos.position.func_177952_p() >> 4);
					// Example: the arithmetic shift maps block x 100 to chunk 6 and block x -1 to
					// chunk -1.
					if(GuiStatus.safezone.contains(p)) {
						pos.status = 2;
						// While the vehicle is in a safezone, the timer is held at -1; the check
						// below restarts it from the current time once the vehicle's status is
						// anything else.
						if(pos.type == -1) GuiDriveableController.safezoneTimer = -1L;
					} else {
						pos.status = 1;
					}
				}
				if(pos.status == 1) pos.status = (byte) (pos.type == -1 ? 5 : 4);
				// Starts the timer only on the first update after the vehicle leaves, since a
				// running timer is no longer -1.
				if(pos.status != 2 && pos.type == -1 && GuiDriveableController.safezoneTimer == -1) GuiDriveableController.safezoneTimer = System.currentTimeMillis();
			}
			Point2f pt = null;
			if(pos.type == -1) {
				// The vehicle sits at the radar centre.
				pt = new Point2f(0.0f, 0.0f);
			} else {
				// Offsets are scaled by 50/250 = 0.2, so with the ±55 cutoff a target shows up to
				// 275 blocks away on each local axis; 200 blocks, for example, becomes 40.
				float MAX = 250.0f;
				
				BlockPos driv = driveable.func_180425_c();
				
				// Height is dropped, so only the horizontal offset is projected.
				BlockPos ps = new BlockPos(pos.position.func_177958_n() - driv.func_177958_n(), 0, pos.position.func_177952_p() - driv.func_177952_p());
				
				// Rotate the offset into the vehicle's local frame
				Vector3f global = new Vector3f(ps.func_177958_n(), ps.func_177956_o(), ps.func_177952_p());
				Matrix4f mat = new Matrix4f();
				mat.m00 = global.x;
				mat.m10 = global.y;
				mat.m20 = global.z;
				
				// Angles are in degrees and converted to radians, with yaw shifted by 90 before
				// negation.
				mat.rotate(-((driveable.axes.getYaw() + 90) * (float) Math.PI / 180f), new Vector3f(0, 1, 0));
				mat.rotate(-(driveable.axes.getPitch() * (float) Math.PI / 180f), new Vector3f(0, 0, 1));
				Vector3f local = new Vector3f(mat.m00, mat.m10, mat.m20);
				
				local.scale(50.0f / MAX);
				// Outside the square, the entry loses its point and the loop moves on.
				if(local.x > 55 || local.x < -55 || local.z > 55 || local.z < -55) {
					pos.point = null;
					continue;
				}
				pt = new Point2f(local.getX(), local.getZ());
			}
			
			pos.point = pt;
		}
	}
	
}
