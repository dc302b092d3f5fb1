/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase
{
	public InventoryPlayer field_71071_by = new InventoryPlayer(this);
	public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	private final GameProfile gameProfile;

	/** The entity's id is the profile's, or the offline one of the name when the profile has none. */
	public EntityPlayer(World worldIn, GameProfile gameProfile)
	{
		super(worldIn);
		this.gameProfile = gameProfile;
		UUID id = gameProfile.getId();
		field_96093_i = id != null ? id : UUID.nameUUIDFromBytes(("OfflinePlayer:" + gameProfile.getName()).getBytes(StandardCharsets.UTF_8));
	}

	public GameProfile func_146103_bH()
	{
		return gameProfile;
	}

	@Override
	public String func_70005_c_()
	{
		return gameProfile.getName();
	}

	/** Forge: the plain player name. */
	public String getDisplayNameString()
	{
		return gameProfile.getName();
	}

	@Override
	public float func_70047_e()
	{
		// Minecraft also lowers it to 0.2 while the player sleeps.
		return func_70093_af() ? 1.54F : 1.62F;
	}

	/** canPlayerEdit */
	public boolean func_175151_a(BlockPos pos, EnumFacing side, ItemStack stack)
	{
		// Minecraft also allows the edit when allowEdit is off but the stack may be placed on that
		// block; here the position, side and stack are ignored.
		return field_71075_bZ.field_75099_e;
	}

	@Override
	public ItemStack func_70694_bm()
	{
		return field_71071_by.func_70448_g();
	}

	@Override
	public ItemStack func_71124_b(int slot)
	{
		return slot == 0 ? field_71071_by.func_70448_g() : field_71071_by.field_70460_b[slot - 1];
	}

	@Override
	public void func_70062_b(int slot, ItemStack stack)
	{
		if(slot == 0)
		{
			field_71071_by.field_70462_a[field_71071_by.field_70461_c] = stack;
		}
		else
		{
			field_71071_by.field_70460_b[slot - 1] = stack;
		}
	}

	@Override
	public ItemStack func_82169_q(int slot)
	{
		return field_71071_by.field_70460_b[slot];
	}

	@Override
	public ItemStack[] func_70035_c()
	{
		return field_71071_by.field_70460_b;
	}
}
