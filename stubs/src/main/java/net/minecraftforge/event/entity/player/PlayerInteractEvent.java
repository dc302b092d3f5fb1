/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

/** Posted when the player clicks; canceling stops the click's use. */
public class PlayerInteractEvent extends PlayerEvent
{
	public enum Action
	{
		RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK
	}

	public final Action action;
	public final BlockPos pos;
	public final EnumFacing face;
	public final World world;

	public PlayerInteractEvent(EntityPlayer player, Action action, BlockPos pos, EnumFacing face, World world)
	{
		super(player);
		this.action = action;
		this.pos = pos;
		this.face = face;
		this.world = world;
	}

	/**
	 * Unlike Forge's, it has no use-block or use-item results for canceling to deny.
	 */
	@Override
	public boolean isCancelable()
	{
		return true;
	}
}
