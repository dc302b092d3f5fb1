/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/** A flat test world: stone from y 0 to 3, air above, and whatever blocks were set, kept in a map. */
public class World implements IBlockAccess
{
	public static final int GROUND_HEIGHT = 4;
	public final boolean field_72995_K;
	public final List<Entity> field_72996_f = new ArrayList<Entity>();
	public final Random field_73012_v = new Random();
	private final Map<BlockPos, IBlockState> blocks = new HashMap<BlockPos, IBlockState>();
	private final Map<BlockPos, TileEntity> tileEntities = new HashMap<BlockPos, TileEntity>();
	private final Map<Long, Chunk> chunks = new HashMap<Long, Chunk>();
	private final GameRules gameRules = new GameRules();

	public World(boolean isRemote)
	{
		field_72995_K = isRemote;
	}

	@Override
	public IBlockState func_180495_p(BlockPos pos)
	{
		IBlockState state = blocks.get(pos);
		if(state == null)
		{
			boolean ground = pos.func_177956_o() >= 0 && pos.func_177956_o() < GROUND_HEIGHT;
			state = (ground ? Blocks.field_150348_b : Blocks.field_150350_a).func_176223_P();
		}
		return state;
	}

	@Override
	public TileEntity func_175625_s(BlockPos pos)
	{
		return tileEntities.get(pos);
	}

	public void func_175713_t(BlockPos pos)
	{
		// This only drops the map entry, while Minecraft also invalidates the tile entity.
		tileEntities.remove(pos);
	}

	public boolean func_175656_a(BlockPos pos, IBlockState state)
	{
		return func_180501_a(pos, state, 3);
	}

	/** setBlockState; flag 1 tells the neighbours. The replaced block is broken and the new one gets its tile entity. */
	public boolean func_180501_a(BlockPos pos, IBlockState state, int flags)
	{
		if(pos.func_177956_o() < 0 || pos.func_177956_o() >= 256)
		{
			return false;
		}
		IBlockState old = func_180495_p(pos);
		blocks.put(pos, state);
		// Minecraft also calls onBlockAdded on a new block and returns false when the state is
		// unchanged. Neither happens here.
		if(old.func_177230_c() != state.func_177230_c())
		{
			old.func_177230_c().func_180663_b(this, pos, old);
			if(state.func_177230_c().hasTileEntity(state))
			{
				TileEntity tileEntity = state.func_177230_c().createTileEntity(this, state);
				tileEntity.func_145834_a(this);
				tileEntity.func_174878_a(pos);
				tileEntities.put(pos, tileEntity);
			}
		}
		if((flags & 1) != 0)
		{
			func_175685_c(pos, state.func_177230_c());
		}
		return true;
	}

	public boolean func_175698_g(BlockPos pos)
	{
		return func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
	}

	/** notifyNeighborsOfStateChange */
	public void func_175685_c(BlockPos pos, Block changed)
	{
		for(EnumFacing facing : EnumFacing.values())
		{
			BlockPos neighbour = pos.func_177972_a(facing);
			IBlockState state = func_180495_p(neighbour);
			state.func_177230_c().func_176204_a(this, neighbour, state, changed);
		}
	}

	/** doesBlockHaveSolidTopSurface */
	public static boolean func_175683_a(IBlockAccess worldIn, BlockPos pos)
	{
		Block block = worldIn.func_180495_p(pos).func_177230_c();
		// Only opaque full cubes count here. Minecraft also accepts top-half slabs and stairs,
		// hoppers and full snow layers.
		return block.func_149662_c() && block.func_149686_d();
	}

	/** getTopSolidOrLiquidBlock: the position above the highest solid block of that column. */
	public BlockPos func_175672_r(BlockPos pos)
	{
		for(int y = 255; y >= 0; y--)
		{
			BlockPos p = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
			if(func_180495_p(p).func_177230_c().func_149688_o().func_76220_a())
			{
				return p.func_177984_a();
			}
		}
		return new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
	}

	public int func_72800_K()
	{
		return 256;
	}

	public GameRules func_82736_K()
	{
		return gameRules;
	}

	/** rayTraceBlocks: walks the blocks the segment passes, from start to end, and returns the first that is not air. */
	public MovingObjectPosition func_147447_a(Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock)
	{
		double[] from = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
		double[] delta = {end.field_72450_a - from[0], end.field_72448_b - from[1], end.field_72449_c - from[2]};
		int[] cell = {MathHelper.func_76128_c(from[0]), MathHelper.func_76128_c(from[1]), MathHelper.func_76128_c(from[2])};
		int[] step = new int[3];
		double[] next = new double[3];
		double[] stride = new double[3];
		for(int a = 0; a < 3; a++)
		{
			step[a] = delta[a] > 0 ? 1 : delta[a] < 0 ? -1 : 0;
			stride[a] = step[a] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0D / delta[a]);
			next[a] = step[a] == 0 ? Double.POSITIVE_INFINITY : ((step[a] > 0 ? cell[a] + 1 : cell[a]) - from[a]) / delta[a];
		}
		EnumFacing[][] entered = {{EnumFacing.EAST, null, EnumFacing.WEST}, {EnumFacing.UP, null, EnumFacing.DOWN}, {EnumFacing.SOUTH, null, EnumFacing.NORTH}};
		EnumFacing side = null;
		double t = 0.0D;
		for(int i = 0; i < 200 && t <= 1.0D; i++)
		{
			BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
			// The three flags are ignored here and any non-air cell counts as a full cube.
			// Minecraft traces each block's own bounds and honours the flags.
			if(!(func_180495_p(pos).func_177230_c() instanceof BlockAir))
			{
				return new MovingObjectPosition(new Vec3(from[0] + delta[0] * t, from[1] + delta[1] * t, from[2] + delta[2] * t), side == null ? EnumFacing.UP : side, pos);
			}
			int a = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
			t = next[a];
			next[a] += stride[a];
			cell[a] += step[a];
			side = entered[a][step[a] + 1];
		}
		return null;
	}

	/** spawnEntityInWorld: posts EntityJoinWorldEvent (canceling keeps any but a player out), then lists the entity. */
	public boolean func_72838_d(Entity entity)
	{
		if(MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this)) && !(entity instanceof EntityPlayer))
		{
			return false;
		}
		field_72996_f.add(entity);
		updateEntityChunk(entity);
		return true;
	}

	/** Moves the entity into the chunk section of its position (the host does this as entities move). */
	public void updateEntityChunk(Entity entity)
	{
		int cx = MathHelper.func_76128_c(entity.field_70165_t / 16.0D);
		int cy = Math.max(0, Math.min(15, MathHelper.func_76128_c(entity.field_70163_u / 16.0D)));
		int cz = MathHelper.func_76128_c(entity.field_70161_v / 16.0D);
		if(entity.field_70175_ag && entity.field_70176_ah == cx && entity.field_70162_ai == cy && entity.field_70164_aj == cz)
		{
			return;
		}
		if(entity.field_70175_ag)
		{
			func_72964_e(entity.field_70176_ah, entity.field_70164_aj).func_76622_b(entity);
		}
		func_72964_e(cx, cz).func_76612_a(entity);
	}

	/** updateEntities: ticks every entity and takes out the dead ones. */
	public void func_72939_s()
	{
		// Tile entities aren't ticked here, while Minecraft's updateEntities also updates ticking
		// tile entities.
		for(Entity entity : new ArrayList<Entity>(field_72996_f))
		{
			if(entity.field_70154_o != null && entity.field_70154_o.field_70128_L)
			{
				entity.func_70078_a(null);
			}
			if(!entity.field_70128_L)
			{
				entity.func_70071_h_();
			}
			if(entity.field_70128_L)
			{
				field_72996_f.remove(entity);
				if(entity.field_70175_ag)
				{
					func_72964_e(entity.field_70176_ah, entity.field_70164_aj).func_76622_b(entity);
				}
			}
			else
			{
				updateEntityChunk(entity);
			}
		}
	}

	public Entity func_73045_a(int id)
	{
		for(Entity entity : field_72996_f)
		{
			if(entity.func_145782_y() == id)
			{
				return entity;
			}
		}
		return null;
	}

	/** getEntitiesWithinAABB: the listed entities of that class whose own box meets the box. */
	public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box)
	{
		List<T> found = new ArrayList<T>();
		for(Entity entity : field_72996_f)
		{
			double half = entity.field_70130_N / 2.0D;
			AxisAlignedBB entityBox = new AxisAlignedBB(entity.field_70165_t - half, entity.field_70163_u, entity.field_70161_v - half, entity.field_70165_t + half, entity.field_70163_u + entity.field_70131_O, entity.field_70161_v + half);
			// Spectators are not left out here, though Minecraft's two-argument form leaves them
			// out.
			if(type.isInstance(entity) && box.func_72326_a(entityBox))
			{
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public Chunk func_72964_e(int x, int z)
	{
		Long key = ((long)x << 32) ^ (z & 0xffffffffL);
		Chunk chunk = chunks.get(key);
		if(chunk == null)
		{
			chunk = new Chunk(this, x, z);
			chunks.put(key, chunk);
		}
		return chunk;
	}
}
