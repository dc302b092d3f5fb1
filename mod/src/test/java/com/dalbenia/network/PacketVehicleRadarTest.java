/*
 * Sets up, once for the class, a jeep (core health 40, entity 80) whose seat (entity 81) the local
 * player rides, which opens the controller screen. The tests then feed radar and battlefield
 * packets and check the controller's contacts and the drawn health and ammunition. Both tests
 * share this state.
 */
package com.dalbenia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalbenia.ClientTest;
import com.flansmod.client.gui.GuiDriveableController;
import com.flansmod.common.driveables.DriveableData;
import com.flansmod.common.driveables.EntityVehicle;
import com.flansmod.common.driveables.VehicleType;
import com.flansmod.common.types.InfoType;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.junit.BeforeClass;
import org.junit.Test;

public class PacketVehicleRadarTest extends ClientTest
{
	@BeforeClass
	public static void inVehicle()
	{
		// The screen is closed after the server info so that none is open when riding starts,
		// because the seat opens the controller only while no other screen is open.
		run("packet PacketServerInfo s:\"Example\"", "tick", "close", "packet PacketStatus d:1 s:\"\" s:\"Example\" i:3 i:100 i:12 i:1 i:5000", "tick");
		run("flan VehicleType jeep", "flan ToolType blowTorch", "flan GunType m2");
		World world = Minecraft.func_71410_x().field_71441_e;
		NBTTagCompound tags = new NBTTagCompound();
		tags.func_74768_a("core_Health", 40);
		EntityVehicle jeep = new EntityVehicle(world, 0.5, 4, 0.5, (VehicleType)InfoType.getType("jeep"), new DriveableData(tags));
		// The fixed ids let the ride command (81) and the battlefield packet (i:80) name these
		// entities.
		jeep.func_145769_d(80);
		jeep.seats[0].func_145769_d(81);
		world.func_72838_d(jeep);
		world.func_72838_d(jeep.seats[0]);
		run("world ride 81", "tick");
	}

	@Test
	public void contactsOnTheControllersRadarAsTheRotationPlacesThem()
	{
		// Two contacts: 99 at x 50 and 98 at x 2000, both at y 4 and z 0.
		run("packet PacketVehicleRadar b:0 b:1 i:99 i:50 i:4 i:0 b:0 b:1 i:98 i:2000 i:4 i:0", "tick");
		GuiDriveableController controller = (GuiDriveableController)Minecraft.func_71410_x().field_71462_r;
		// The driveable itself comes first, then the two contacts.
		assertEquals(3, controller.positions.size());
		assertEquals(-1, controller.positions.get(0).type);
		// At the jeep's unrotated heading, the contact 50 blocks along x lands at (0, -10) on the
		// radar.
		assertEquals(0, controller.positions.get(1).point.x, 0.01);
		assertEquals(-10, controller.positions.get(1).point.y, 0.01);
		// The contact 2000 blocks away falls outside the radar, so it gets no point.
		assertNull(controller.positions.get(2).point);
	}

	@Test
	public void battlefieldVehicleHealthAndAmmunition()
	{
		// The gun type is named by the hash of its name, here "m2".
		String out = run("packet PacketGameInfo b:10 s:DTeam.Red.Blue i:2530 b:0 h:0 h:1 s:\"1 Player\" h:0 h:0 h:0 z:false h:0", "tick",
				"packet PacketBattlefieldVehicle i:80 i:100 z:false i:5 i:0 i:" + "m2".hashCode() + " i:0 i:30 i:0 i:0 i:0 i:0", "tick", "draw");
		// 40% is the core's 40 health over the full 100 that every type's core gets; 5/30 are the
		// two ammunition counts the packet sends.
		assertTrue(out, out.contains("text \"40%\"") && out.contains("text \"5/30\""));
	}
}
