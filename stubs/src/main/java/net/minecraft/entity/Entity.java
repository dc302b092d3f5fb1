/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public abstract class Entity
{
	/** nextEntityID: ids come from this counter. */
	private static int field_70152_a;
	private int field_145783_c;
	protected UUID field_96093_i = UUID.randomUUID();
	public World field_70170_p;
	public double field_70169_q;
	public double field_70167_r;
	public double field_70166_s;
	public double field_70165_t;
	public double field_70163_u;
	public double field_70161_v;
	public double field_70142_S;
	public double field_70137_T;
	public double field_70136_U;
	public double field_70159_w;
	public double field_70181_x;
	public double field_70179_y;
	public float field_70177_z;
	public float field_70125_A;
	public float field_70130_N = 0.6F;
	public float field_70131_O = 1.8F;
	public Entity field_70154_o;
	public Entity field_70153_n;
	public boolean field_70128_L;
	public int field_70173_aa;
	public int field_71093_bK;
	public boolean field_70175_ag;
	public int field_70176_ah;
	public int field_70162_ai;
	public int field_70164_aj;
	protected Random field_70146_Z = new Random();
	private boolean sneaking;

	public Entity(World worldIn)
	{
		field_145783_c = field_70152_a++;
		field_70170_p = worldIn;
		func_70088_a();
	}

	/**
	 * Abstract in Minecraft; empty here.
	 */
	protected void func_70088_a()
	{
	}

	protected void func_70037_a(NBTTagCompound tagCompound)
	{
	}

	protected void func_70014_b(NBTTagCompound tagCompound)
	{
	}

	public int func_145782_y()
	{
		return field_145783_c;
	}

	public void func_145769_d(int id)
	{
		field_145783_c = id;
	}

	public UUID func_110124_au()
	{
		return field_96093_i;
	}

	protected void func_70105_a(float width, float height)
	{
		field_70130_N = width;
		field_70131_O = height;
	}

	public void func_70107_b(double x, double y, double z)
	{
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
	}

	/** setLocationAndAngles: also the previous and last tick positions, so nothing is interpolated. */
	public void func_70012_b(double x, double y, double z, float yaw, float pitch)
	{
		field_70142_S = field_70169_q = x;
		field_70137_T = field_70167_r = y;
		field_70136_U = field_70166_s = z;
		field_70177_z = yaw;
		field_70125_A = pitch;
		func_70107_b(x, y, z);
	}

	public void func_70080_a(double x, double y, double z, float yaw, float pitch)
	{
		func_70012_b(x, y, z, yaw, pitch);
	}

	/** setPositionAndRotation2: a position update from the server. */
	public void func_180426_a(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport)
	{
		func_70107_b(x, y, z);
		field_70177_z = yaw;
		field_70125_A = pitch;
	}

	/** onUpdate: one tick. */
	public void func_70071_h_()
	{
		// Minecraft's tick also handles fire, water and portals; here it only moves the current
		// position into the previous ones and counts the tick.
		field_70142_S = field_70169_q = field_70165_t;
		field_70137_T = field_70167_r = field_70163_u;
		field_70136_U = field_70166_s = field_70161_v;
		field_70173_aa++;
	}

	public void func_70106_y()
	{
		field_70128_L = true;
	}

	public boolean func_70089_S()
	{
		return !field_70128_L;
	}

	/** mountEntity: rides the entity (null gets off); both sides are linked. */
	public void func_70078_a(Entity entity)
	{
		// Getting off leaves the rider where it is here; Minecraft puts it on top of its mount.
		if(field_70154_o != null)
		{
			field_70154_o.field_70153_n = null;
		}
		field_70154_o = entity;
		if(entity != null)
		{
			if(entity.field_70153_n != null)
			{
				entity.field_70153_n.field_70154_o = null;
			}
			entity.field_70153_n = this;
		}
	}

	public String func_70005_c_()
	{
		// Minecraft gives the custom name or the translated entity name; here it is the class's
		// simple name.
		return getClass().getSimpleName();
	}

	public IChatComponent func_145748_c_()
	{
		return new ChatComponentText(func_70005_c_());
	}

	/** addChatMessage: an entity that is no player ignores chat. */
	public void func_145747_a(IChatComponent component)
	{
	}

	public float func_70047_e()
	{
		return field_70131_O * 0.85F;
	}

	public Vec3 func_174824_e(float partialTicks)
	{
		return new Vec3(field_70169_q + (field_70165_t - field_70169_q) * partialTicks, field_70167_r + (field_70163_u - field_70167_r) * partialTicks + func_70047_e(), field_70166_s + (field_70161_v - field_70166_s) * partialTicks);
	}

	public Vec3 func_174791_d()
	{
		return new Vec3(field_70165_t, field_70163_u, field_70161_v);
	}

	/** getLookVec: the unit vector of the yaw and pitch. */
	public Vec3 func_70040_Z()
	{
		double yaw = Math.toRadians(-field_70177_z) - Math.PI;
		double pitch = Math.toRadians(-field_70125_A);
		double horizontal = -Math.cos(pitch);
		return new Vec3(Math.sin(yaw) * horizontal, Math.sin(pitch), Math.cos(yaw) * horizontal);
	}

	public float func_70079_am()
	{
		return 0.0F;
	}

	public BlockPos func_180425_c()
	{
		return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v);
	}

	public EnumFacing func_174811_aO()
	{
		return EnumFacing.func_176731_b(MathHelper.func_76128_c(field_70177_z * 4.0F / 360.0F + 0.5D) & 3);
	}

	public double func_70068_e(Entity entity)
	{
		double dx = field_70165_t - entity.field_70165_t;
		double dy = field_70163_u - entity.field_70163_u;
		double dz = field_70161_v - entity.field_70161_v;
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean func_70093_af()
	{
		return sneaking;
	}

	public void func_70095_a(boolean sneaking)
	{
		this.sneaking = sneaking;
	}

	/** isInvisibleToPlayer: no entity here is invisible. */
	public boolean func_98034_c(EntityPlayer player)
	{
		// Minecraft returns the entity's invisible flag, except to spectators.
		return false;
	}

	public boolean func_180431_b(DamageSource source)
	{
		return false;
	}

	public boolean func_70097_a(DamageSource source, float amount)
	{
		// Minecraft also calls setBeenAttacked when the entity is not invulnerable; this stub
		// never does.
		return false;
	}

	/** setBeenAttacked: the host's server then resends the motion; nothing to do here. */
	protected void func_70018_K()
	{
	}

	/** interactFirst: a player right clicks this entity. */
	public boolean func_130002_c(EntityPlayer playerIn)
	{
		return false;
	}

	/** playSound: this host plays no sound. */
	public void func_85030_a(String name, float volume, float pitch)
	{
	}

	public EntityItem func_70099_a(ItemStack stack, float offsetY)
	{
		if(stack.field_77994_a == 0 || stack.func_77973_b() == null)
		{
			return null;
		}
		// Minecraft also gives the dropped item its default pickup delay.
		EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
		field_70170_p.func_72838_d(item);
		return item;
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "['" + func_70005_c_() + "'/" + field_145783_c + ", x=" + field_70165_t + ", y=" + field_70163_u + ", z=" + field_70161_v + "]";
	}
}
