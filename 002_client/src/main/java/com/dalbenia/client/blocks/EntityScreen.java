package com.dalbenia.client.blocks;

import com.google.common.collect.Lists;
import com.dalbenia.util.SignClick;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityHanging;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.BlockPos;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Hanging entity whose art comes from the shared displays map. Spawn data carries the art,
 * position, facing and text lines to clients.
 */
public class EntityScreen extends EntityHanging implements IEntityAdditionalSpawnData
{
    public ScreenArt art;
    public static HashMap displays;

    public int textMode = 0;
    public String text[] = new String[0];
    
    /**
     * Filled once from ScreenArtType. The map is static and readSpawnData may add to it, so every
     * screen shares the same entries.
     */
    static
    {
        EntityScreen.displays = new HashMap();
        ScreenArtType[] types;
        final int length = (types = ScreenArtType.values()).length;
        for (int i = 0; i < length; ++i)
        {
            final ScreenArtType oType = types[i];
            EntityScreen.displays.put(oType.name, new ScreenArt(oType.name, oType.width, oType.height, oType.offset));
        }
    }
    
    public EntityScreen(World par1World)
    {
        super(par1World);
    }
    
    public EntityScreen(World par1World, BlockPos pos, EnumFacing facing)
    {
        super(par1World, pos);
        ArrayList<ScreenArt> list = Lists.newArrayList();
        
        // Each art must be assigned and the facing reapplied before func_70518_d can test whether
        // it fits here. If none fits, art stays as the last one tried.
        for (Map.Entry<String, ScreenArt> entry : (Set<Map.Entry<String, ScreenArt>>)EntityScreen.displays.entrySet())
        {
            final ScreenArt e = (this.art = entry.getValue());
            this.func_174859_a(facing);
            if (this.func_70518_d())
                list.add(e);
        }
        
        if (!list.isEmpty())
            this.art = (ScreenArt)list.get(this.field_70146_Z.nextInt(list.size()));
        
        // Reapplied so the bounding box matches the art that was finally chosen.
        this.func_174859_a(facing);
    }
    
    @SideOnly(Side.CLIENT)
    public EntityScreen(World world, BlockPos pos, EnumFacing direction, String typeName)
    {
        this(world, pos, direction);
        ScreenArtType.values();
        // An unknown typeName leaves art null.
        this.art = (ScreenArt)EntityScreen.displays.get(typeName);
    }
    
    /**
     * Shares the same ScreenArt object and takes the same entity id as the source.
     */
    public EntityScreen(EntityScreen entityPainting) {
        super(entityPainting.field_70170_p);
        this.art = entityPainting.art;
        this.field_174861_a = entityPainting.field_174861_a;
        this.field_174860_b = entityPainting.field_174860_b;
        this.func_145769_d(entityPainting.func_145782_y());
    }
    
    @Override
    public boolean func_70097_a(DamageSource source, float p_70097_2_)
    {
        if (this.func_180431_b(source))
        {
            return false;
        }
        else if (!this.field_70128_L && !this.field_70170_p.field_72995_K)
        {
            // Only players in creative mode can break a screen
            if (source.func_76346_g() instanceof EntityPlayer)
            {
                EntityPlayer player = (EntityPlayer)source.func_76346_g();
                if (!player.field_71075_bZ.field_75098_d)
                    return false;
            }
            else
            {
                return false;
            }
            this.func_70106_y();
            this.func_70018_K();
            this.func_110128_b(source.func_76346_g());
        }
        return true;
    }
    
    
	/**
	 * The field order here must match readSpawnData exactly. Custom art sends only its name and
	 * flag; other art adds width, height and offset.
	 */
	@Override
	public void writeSpawnData(ByteBuf buffer)
	{
		ByteBufUtils.writeUTF8String(buffer, this.art.name);
		buffer.writeBoolean(this.art.custom);
		if(!this.art.custom) {
			buffer.writeInt(this.art.width);
			buffer.writeInt(this.art.height);
			buffer.writeInt(this.art.offset);
		}
		buffer.writeInt(this.field_174861_a.func_177958_n());
		buffer.writeInt(this.field_174861_a.func_177956_o());
		buffer.writeInt(this.field_174861_a.func_177952_p());
		buffer.writeByte(this.field_174860_b.func_176736_b());
		
		buffer.writeInt(this.textMode);
		
		buffer.writeInt(this.text.length);
		for(String currString : this.text){
			ByteBufUtils.writeUTF8String(buffer, currString);
		}
	}

	@Override
	public void readSpawnData(ByteBuf buffer)
	{
		String name = ByteBufUtils.readUTF8String(buffer);
		boolean custom = buffer.readBoolean();
		// An unknown non-custom art is added to the shared map. In the other cases the three ints
		// are still consumed so later fields stay aligned. A custom name not already in the map
		// leaves art null.
		if(!EntityScreen.displays.containsKey(name) && !custom){
			ScreenArt art = new ScreenArt(name, buffer.readInt(), buffer.readInt(), buffer.readInt(), custom);
			EntityScreen.displays.put(name, art);
		}else{
			if(!custom){
				buffer.readInt();
				buffer.readInt();
				buffer.readInt();
			}
		}
		
		this.art = (ScreenArt) EntityScreen.displays.get(name);
        this.field_174861_a = new BlockPos(buffer.readInt(), buffer.readInt(), buffer.readInt());
        this.field_174860_b = EnumFacing.func_176731_b(buffer.readUnsignedByte());
        // Runs after the position is read so the bounding box uses the received position and
        // facing.
        this.func_174859_a(this.field_174860_b);
        
        this.textMode = buffer.readInt();
        
        int lineCount = buffer.readInt();
        // Every line takes at least one byte (its length prefix)
        if (lineCount < 0 || lineCount > buffer.readableBytes())
        	throw new IndexOutOfBoundsException("Invalid screen text line count: " + lineCount);
        this.text = new String[lineCount];
        for(int i = 0; i < this.text.length; i++){
        	this.text[i] = ByteBufUtils.readUTF8String(buffer);
        }
	}
    
    @Override
    public void func_70014_b(NBTTagCompound par1NBTTagCompound)
    {
        // Only the art name is saved to NBT. textMode and text are not written.
        par1NBTTagCompound.func_74778_a("Motive", this.art.name);
        super.func_70014_b(par1NBTTagCompound);
    }
    
    @Override
    public void func_70037_a(NBTTagCompound par1NBTTagCompound)
    {
        final String s = par1NBTTagCompound.func_74779_i("Motive");
        // A name missing from displays gives a null art.
        this.art = (ScreenArt)EntityScreen.displays.get(s);
        super.func_70037_a(par1NBTTagCompound);
    }
    
    @Override
    public int func_82329_d()
    {
        return this.art.width;
    }
    
    @Override
    public int func_82330_g()
    {
        return this.art.height;
    }
    
    @Override
    public void func_110128_b(Entity par1Entity)
    {
        // Drops one item unless the doTileDrops rule is off or the breaker is a player in creative
        // mode.
        if (this.field_70170_p.func_82736_K().func_82766_b("doTileDrops"))
        {
            EntityPlayer entityplayer = null;
            if (par1Entity instanceof EntityPlayer)
            {
                entityplayer = (EntityPlayer)par1Entity;
                if (entityplayer.field_71075_bZ.field_75098_d)
                {
                    return;
                }
            }
            this.func_70099_a(new ItemStack(Items.field_151159_an), 0.0f);
        }
    }
    
    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
        
        if(!this.field_70170_p.field_72995_K){
	        // Runs on the server once every 20 ticks, at ticks 10, 30, 50 and so on. Any
	        // exception, including a missing SignClick class, is swallowed so the tick goes on.
	        if(this.field_70173_aa % 20 == 10){
				try{
					Class.forName("com.dalbenia.util.SignClick");
					SignClick.updateScreen(this);
				}catch(Exception e){
				}
	        }
        }
    }
    
    /**
     * Left empty so these position updates do not move the screen.
     */
    @Override
    public void func_70012_b(double par1, double par3, double par5, float par7, float par8)
    {
    }
    
    @SideOnly(Side.CLIENT)
    @Override
    public void func_180426_a(double p_180426_1_, double p_180426_2_, double p_180426_4_, float p_180426_6_, float p_180426_7_, int p_180426_8_, boolean p_180426_9_)
    {
    }
    
    @Override
    public boolean func_130002_c(EntityPlayer player)
    {
		// Clicks are handled only on the server, and any exception is swallowed before super
		// decides the result.
		try{
			if(!this.field_70170_p.field_72995_K){
				SignClick.click(player, this.func_180425_c(), this);
			}
		}catch(Exception e){
		}
		
        return super.func_130002_c(player);
    }
}
