/*
 * Wall-hung screen entity whose picture is a ScreenDisplay, looked up by title in the static
 * displays map that EnumArt prefills. A new screen picks at random among the displays for which
 * func_70518_d returns true. The display, position, facing and text lines go to clients in spawn
 * data, where unknown titles are added to the shared map. Saved data holds only the title, which
 * is looked up again on load. On the server, ticks and interaction are passed to SignClick, and
 * any exception it throws is ignored.
 */
package com.dalbenia.client.blocks;

import com.google.common.collect.Lists;
import com.dalbenia.util.SignClick;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityHanging;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.BlockPos;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EntityScreen
  extends EntityHanging
  implements IEntityAdditionalSpawnData
{
  public EntityScreen.ScreenDisplay art;
  /**
   * Shared by every screen in the JVM. readSpawnData adds titles it has not seen, and after that
   * the cached sizes win over sizes sent later for the same title.
   */
  public static HashMap<String, EntityScreen.ScreenDisplay> displays = new HashMap < String, EntityScreen.ScreenDisplay>();
  static
  {
    // Built with the four-argument constructor, so every enum entry starts as offline.
    for (EntityScreen.EnumArt artType : EntityScreen.EnumArt.values()) {
      displays.put(artType.title, new EntityScreen.ScreenDisplay(artType.title, artType.sizeX, artType.sizeY, artType.scale));
    }
  }

  /**
   * textMode and text travel in spawn data but are not part of the saved tag.
   */
  public int textMode = 0;
  public String[] text = {};
  public EntityScreen(World worldIn)
  {
    super(worldIn);
  }
  
  public EntityScreen(World worldIn, BlockPos pos, EnumFacing facing)
  {
    super(worldIn, pos);
    // Each display is tried by setting art and calling func_174859_a with the facing, and those
    // for which func_70518_d is true are kept.
    ArrayList<EntityScreen.ScreenDisplay> list = Lists.newArrayList();
    for (Map.Entry<String, EntityScreen.ScreenDisplay> entry : displays.entrySet()) {
      art = entry.getValue();
      func_174859_a(facing);
      if (func_70518_d()) {
        list.add(art);
      }
    }
    // One kept display is chosen with field_70146_Z. If none passed, art stays on the last entry
    // of the HashMap iteration. The final func_174859_a recomputes with the chosen art.
    if (!list.isEmpty()) {
      art = list.get(field_70146_Z.nextInt(list.size()));
    }
    func_174859_a(facing);
  }
  
  @SideOnly(Side.CLIENT)
  public EntityScreen(World worldIn, BlockPos pos, EnumFacing facing, String art)
  {
    // The random selection runs first. art is then replaced by the named display, or by null for a
    // title not in displays.
    this(worldIn, pos, facing);
    this.art = displays.get(art);
  }
  
  /**
   * Shares the same ScreenDisplay object and takes the same entity id as the source.
   */
  public EntityScreen(EntityScreen entityPainting)
  {
    super(entityPainting.field_70170_p);
    this.art = entityPainting.art;
    this.field_174861_a = entityPainting.field_174861_a;
    this.field_174860_b = entityPainting.field_174860_b;
    this.func_145769_d(entityPainting.func_145782_y());
  }
  
  /**
   * Returns false for sources that func_180431_b accepts, for attackers that are not players, and
   * for players whose field_75098_d is false. Only for such a player, when field_70128_L and
   * field_72995_K are false, do func_70106_y, func_70018_K and func_110128_b run. Every other
   * path, the client included, returns true.
   */
  public boolean func_70097_a(DamageSource source, float amount)
  {
    if (func_180431_b(source)) {
      return false;
    }
    if ((!field_70128_L) && (!field_70170_p.field_72995_K))
    {
      if (!(source.func_76346_g() instanceof EntityPlayer)) {
        return false;
      }
      EntityPlayer entityplayer = (EntityPlayer)source.func_76346_g();
      if (!entityplayer.field_71075_bZ.field_75098_d) {
        return false;
      }
      func_70106_y();
      func_70018_K();
      
      func_110128_b(source.func_76346_g());
    }
    return true;
  }
  
  /**
   * readSpawnData must read in this order: title, offline flag, then sizeX, sizeY and scale only
   * when not offline, then x, y and z as ints, the facing as one byte, textMode, the line count,
   * and each line.
   */
  public void writeSpawnData(ByteBuf buffer)
  {
    ByteBufUtils.writeUTF8String(buffer, art.title);
    buffer.writeBoolean(art.offline);
    if (!art.offline)
    {
      buffer.writeInt(art.sizeX);
      buffer.writeInt(art.sizeY);
      buffer.writeInt(art.scale);
    }
    buffer.writeInt(field_174861_a.func_177958_n());
    buffer.writeInt(field_174861_a.func_177956_o());
    buffer.writeInt(field_174861_a.func_177952_p());
    buffer.writeByte(field_174860_b.func_176736_b());
    
    buffer.writeInt(textMode);
    buffer.writeInt(text.length);
    for (String s : text) {
      ByteBufUtils.writeUTF8String(buffer, s);
    }
  }
  
  public void readSpawnData(ByteBuf additionalData)
  {
    String title = ByteBufUtils.readUTF8String(additionalData);
    boolean offline = additionalData.readBoolean();
    // A known title or an offline flag uses the local map entry and skips any three size ints; an
    // offline title missing from the map leaves art null.
    if ((displays.containsKey(title)) || (offline))
    {
      if (!offline)
      {
        additionalData.readInt();
        additionalData.readInt();
        additionalData.readInt();
      }
      art = displays.get(title);
    }
    else
    {
      // Java evaluates arguments left to right, so the three reads match the sizeX, sizeY, scale
      // write order. The new entry is cached with offline false.
      EntityScreen.ScreenDisplay display = new EntityScreen.ScreenDisplay(title, additionalData.readInt(), additionalData.readInt(), additionalData.readInt(), offline);
      displays.put(title, display);
      art = displays.get(title);
    }
    field_174861_a = new BlockPos(additionalData.readInt(), additionalData.readInt(), additionalData.readInt());
    
    field_174860_b = EnumFacing.func_176731_b(additionalData.readUnsignedByte());
    
    // Must run after both the position and the facing have been read.
    func_174859_a(field_174860_b);
    
    textMode = additionalData.readInt();
    int lineCount = additionalData.readInt();
    // Each string needs at least one byte for its length prefix, so a count above the readable
    // bytes cannot be valid. The check rejects it, and any negative count, before the array is
    // allocated.
    if (lineCount < 0 || lineCount > additionalData.readableBytes()) {
      throw new IndexOutOfBoundsException("Invalid text line count: " + lineCount);
    }
    text = new String[lineCount];
    for (int i = 0; i < text.length; i++) {
      text[i] = ByteBufUtils.readUTF8String(additionalData);
    }
  }
  
  public void func_70014_b(NBTTagCompound tagCompound)
  {
    tagCompound.func_74778_a("Motive", art.title);
    super.func_70014_b(tagCompound);
  }
  
  public void func_70037_a(NBTTagCompound tagCompound)
  {
    // A title missing from displays gives null art.
    String title = tagCompound.func_74779_i("Motive");
    
    art = displays.get(title);
    super.func_70037_a(tagCompound);
  }
  
  public int func_82329_d()
  {
    return art.sizeX;
  }
  
  public int func_82330_g()
  {
    return art.sizeY;
  }
  
  /**
   * Nothing spawns when the doTileDrops rule is off, or when the entity is a player with
   * field_75098_d set. Otherwise one Items.field_151159_an stack is spawned through func_70099_a
   * at offset 0.
   */
  public void func_110128_b(Entity entityIn)
  {
    if (field_70170_p.func_82736_K().func_82766_b("doTileDrops"))
    {
      if ((entityIn instanceof EntityPlayer))
      {
        EntityPlayer entityplayer = (EntityPlayer)entityIn;
        if (entityplayer.field_71075_bZ.field_75098_d) {
          return;
        }
      }
      func_70099_a(new ItemStack(Items.field_151159_an), 0.0F);
    }
  }
  
  public void func_70071_h_()
  {
    super.func_70071_h_();
    // Runs when field_72995_K is false and field_70173_aa % 20 is 10, for example at 10, 30 and
    // 50, so once per 20 counts.
    if ((!field_70170_p.field_72995_K) && (field_70173_aa % 20 == 10)) {
      try
      {
        // When SignClick is absent, Class.forName throws a ClassNotFoundException that the catch
        // below handles. Without it, the direct call would raise a NoClassDefFoundError, which
        // catch (Exception) does not catch.
        Class.forName("com.dalbenia.util.SignClick");
        SignClick.updateScreen(this);
      }
      catch (Exception e) {}
    }
  }
  
  /**
   * Both overrides are empty, so calls through them leave the entity's position and rotation
   * fields untouched.
   */
  @SideOnly(Side.CLIENT)
  public void func_180426_a(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport) {}
  
  public void func_70012_b(double x, double y, double z, float yaw, float pitch) {}
  
  public boolean func_130002_c(EntityPlayer playerIn)
  {
    try
    {
      // SignClick.click runs only when field_72995_K is false. Any exception it throws is ignored,
      // and super's result is returned either way.
      if (!field_70170_p.field_72995_K) {
        SignClick.click(playerIn, func_180425_c(), this);
      }
    }
    catch (Exception e) {}
    return super.func_130002_c(playerIn);
  }
  
  /**
   * title and offline are final while the sizes and scale can change; resourceLocation exists only
   * on the client and is not set here.
   */
  public static class ScreenDisplay
  {
    public final String title;
    public int sizeX;
    public int sizeY;
    public int scale;
    public final boolean offline;
    @SideOnly(Side.CLIENT)
    ResourceLocation resourceLocation;
    
    public ScreenDisplay(String title, int x, int y, int scale)
    {
      this.title = title;
      sizeX = x;
      sizeY = y;
      this.scale = scale;
      offline = true;
    }
    
    /**
     * readSpawnData uses this constructor with offline false for titles read from spawn data.
     */
    public ScreenDisplay(String title, int x, int y, int scale, boolean offline)
    {
      this.title = title;
      sizeX = x;
      sizeY = y;
      this.scale = scale;
      this.offline = offline;
    }
  }
  
  /**
   * For every entry, size times scale is 256 (32 times 8, or 16 times 16). The title is the key in
   * displays, and offline is true for every entry.
   */
  public static enum EnumArt
  {
	  loading("loading", 32, 32, 8),
	  logo("logo", 32, 32, 8),
	  bf("bf", 32, 32, 8),
	  br("br", 32, 32, 8),
	  shop("shop", 32, 32, 8),
	  tutorial("tutorial", 32, 32, 8),
	  wilderness("wilderness", 16, 16, 16),
	  arena("arena", 16, 16, 16),
	  paradrop("paradrop", 16, 16, 16),
	  bfstats("bfstats", 32, 32, 8);
	  
    public final String title;
    public final int sizeX;
    public final int sizeY;
    public final int scale;
    public final boolean offline = true;
    
    private EnumArt(String title, int width, int height, int scale)
    {
      this.title = title;
      sizeX = width;
      sizeY = height;
      this.scale = scale;
    }
  }
}
