/*
 * Draws client-side overlays: floating text tags over lootable bodies and entities, and line walls
 * marking chunk areas in dimension 0. render is the per-frame entry point. For the
 * GuiGamemodeScreenBF screen it draws body tags and objectives. It then pushes a matrix, shifts it
 * by the interpolated position of the func_175606_aa entity so later vertices can be absolute
 * world coordinates, draws the factory and base bounds, and pops. The base bounds read the shared
 * chunk list GuiStatus.base and the two static fields below, and call areBlocksConnected on copies
 * of that list to colour an add or remove preview.
 */
package com.dalbenia.client;

import com.flansmod.common.FlansMod;
import com.flansmod.common.driveables.EntityDriveable;
import com.flansmod.common.types.InfoType;
import com.dalbenia.client.gui.GuiGamemodeScreenBF;
import com.dalbenia.client.gui.GuiStatus;

import cyano.lootable.entities.EntityLootableBody;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RendererLivingEntity;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.BlockPos;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

/**
 * Every member is static, so the two fields below are shared by all callers and act as global
 * client state.
 */
public class ClientUtils {
	/**
	 * Read by renderBaseBounds only while renderChunkBordersTimer is still in the future, and ORed
	 * into its display mask there, so bits combine: 6 previews removal on the current chunk.
	 */
	public static int renderChunkBordersMode = 0; //1 = base area, 2 = current chunk, 4 = removal preview
	/**
	 * Compared against System.currentTimeMillis() each frame; once the clock passes it,
	 * renderChunkBordersMode is ignored but keeps its value.
	 */
	public static long renderChunkBordersTimer = 0; //Expiry time in system milliseconds
	
	/**
	 * Searches for EntityLootableBody entities in a box reaching 25 blocks each way from
	 * field_71439_g's position, a 50-unit cube. The cast to GuiGamemodeScreenBF relies on the
	 * caller having checked the screen type, as render does. Any exception is printed rather than
	 * thrown, so one failure skips the remaining bodies for that frame.
	 */
	public static void renderBodies() {
		try {
			World w = Minecraft.func_71410_x().field_71441_e;
			BlockPos pos = Minecraft.func_71410_x().field_71439_g.func_180425_c();
			for(Object o : w.func_72872_a(EntityLootableBody.class, new AxisAlignedBB(pos.func_177958_n() - 25, pos.func_177956_o() - 25, pos.func_177952_p() - 25, pos.func_177958_n() + 25, pos.func_177956_o() + 25, pos.func_177952_p() + 25))){
				EntityLootableBody e = (EntityLootableBody)o;
				// A body is tagged only when it has an owner, its field_70173_aa is at most 300
				// and the owner's name is in playersShowTag; the tag is 0xff0000 at scale 2.1.
				if(e.getOwner() != null)
					if(e.field_70173_aa <= 300)
						if(((GuiGamemodeScreenBF)GuiStatus.gamemodeScreen).playersShowTag.contains(e.getOwner().getName()))
							ClientUtils.renderCustomTagAbsolute("REVIVE", e.func_174791_d(), 0xff0000, 2.1F);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Turns the absolute point t into an offset from the func_175606_aa entity's position and
	 * hands that to renderCustomTag; on an exception the tag is skipped and the trace printed.
	 */
	public static void renderCustomTagAbsolute(String displayTag, Vec3 t, int col, float scale) {
		try {
			Vec3 v = Minecraft.func_71410_x().func_175606_aa().func_174791_d();
			// The distance is taken before t is changed, because the next steps overwrite t and
			// this length is needed to rescale it.
			double distance = t.func_72438_d(v);
			t = t.func_178786_a(v.field_72450_a, v.field_72448_b, v.field_72449_c);
			// After func_72432_b the result is multiplied back by the saved distance, so the
			// offset keeps the length from v to the original t.
			t = t.func_72432_b();
			t = new Vec3(t.field_72450_a * distance, t.field_72448_b * distance, t.field_72449_c * distance);
			renderCustomTag(displayTag, t.field_72450_a, t.field_72448_b, t.field_72449_c, col, scale);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Draws one line of text on a translucent dark box at the given offset, rotated by the render
	 * manager's field_78735_i and field_78732_j. The push here pairs with the pop at the end, and
	 * each state call made before drawing is undone after it, so an early return between them
	 * would leave the matrix stack and state changed.
	 */
	public static void renderCustomTag(String displayTag, double x, double y, double z, int col, float scale) {
		FontRenderer fontrenderer = Minecraft.func_71410_x().field_71466_p;
        float textScale = scale;
        // The size grows linearly with scale, so scale 2.1 gives a factor 2.1 times that of scale
        // 1.
        float scaleFactor = 0.016666668F * textScale;
		GlStateManager.func_179094_E();
        // The tag is lifted 2 units above y before rotating, so it sits above the point rather
        // than on it.
        GlStateManager.func_179109_b((float)x + 0.0F, (float)y + 2F, (float)z);
        GL11.glNormal3f(0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(-Minecraft.func_71410_x().func_175598_ae().field_78735_i, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(Minecraft.func_71410_x().func_175598_ae().field_78732_j, 1.0F, 0.0F, 0.0F);
        // X and Y are negated while Z is not, and all three shrink by scaleFactor, so font units
        // become small world units.
        GlStateManager.func_179152_a(-scaleFactor, -scaleFactor, scaleFactor);
        GlStateManager.func_179140_f();
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        // The box spans one unit past the text on each side and from -1 to 8 vertically; for text
        // 40 units wide halfWidth is 20 and the box runs from -21 to 21.
        int halfWidth = fontrenderer.func_78256_a(displayTag) / 2;
        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer worldrenderer = tessellator.func_178180_c();
        byte yOffset = 0;
        GlStateManager.func_179090_x();
        worldrenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        worldrenderer.func_181666_a(0.0F, 0.0F, 0.0F, 0.25F);
        worldrenderer.func_181662_b(-halfWidth - 1, -1 + yOffset, 0.0D);
        worldrenderer.func_181662_b(-halfWidth - 1, 8 + yOffset, 0.0D);
        worldrenderer.func_181662_b(halfWidth + 1, 8 + yOffset, 0.0D);
        worldrenderer.func_181662_b(halfWidth + 1, -1 + yOffset, 0.0D);
        tessellator.func_78381_a();
        GlStateManager.func_179098_w();
        // The text is drawn twice: first in a fixed colour while func_179132_a(false) is in
        // effect, then in col after func_179132_a(true).
        fontrenderer.func_78276_b(displayTag, -fontrenderer.func_78256_a(displayTag) / 2, 0, 553648127);
        GlStateManager.func_179132_a(true);
        fontrenderer.func_78276_b(displayTag, -fontrenderer.func_78256_a(displayTag) / 2, 0, col);
        GlStateManager.func_179126_j();
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        // Resets the colour to 1, 1, 1, 1 so later drawing does not inherit the tag's colour.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179121_F();
		
	}
	
	/**
	 * Same layout as the one-line renderCustomTag, but with a darker box (alpha 0.45) and a
	 * second, smaller line under the first.
	 */
	public static void renderCustomTag(String line1, String line2, double x, double y, double z, int col, float scale) {
		FontRenderer fontrenderer = Minecraft.func_71410_x().field_71466_p;
        float textScale = scale;
        float scaleFactor = 0.016666668F * textScale;
		GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float)x + 0.0F, (float)y + 2F, (float)z);
        GL11.glNormal3f(0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(-Minecraft.func_71410_x().func_175598_ae().field_78735_i, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(Minecraft.func_71410_x().func_175598_ae().field_78732_j, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179152_a(-scaleFactor, -scaleFactor, scaleFactor);
        GlStateManager.func_179140_f();
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        // The box width comes from line1 only, so a longer line2 reaches past the box edges.
        int halfWidth = fontrenderer.func_78256_a(line1) / 2;
        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer worldrenderer = tessellator.func_178180_c();
        byte yOffset = 0;
        GlStateManager.func_179090_x();
        worldrenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        worldrenderer.func_181666_a(0.0F, 0.0F, 0.0F, 0.45F);
        worldrenderer.func_181662_b(-halfWidth - 1, -1 + yOffset, 0.0D);
        worldrenderer.func_181662_b(-halfWidth - 1, 8 + yOffset, 0.0D);
        worldrenderer.func_181662_b(halfWidth + 1, 8 + yOffset, 0.0D);
        worldrenderer.func_181662_b(halfWidth + 1, -1 + yOffset, 0.0D);
        tessellator.func_78381_a();
        GlStateManager.func_179098_w();
        fontrenderer.func_78276_b(line1, -fontrenderer.func_78256_a(line1) / 2, 0, 553648127);
        GlStateManager.func_179132_a(true);
        fontrenderer.func_78276_b(line1, -fontrenderer.func_78256_a(line1) / 2, 0, col);
        // line2 is drawn at 0.8 scale, so its y of 11 lands at 8.8 in line1 units, just below the
        // box bottom at 8.
        GL11.glScalef(0.8F, 0.8F, 0.8F);
        fontrenderer.func_78276_b(line2, -fontrenderer.func_78256_a(line2) / 2, 11, col);
        // 1.25 undoes the 0.8 (0.8 × 1.25 = 1) so the remaining calls run at the tag's normal
        // scale.
        GL11.glScalef(1.25F, 1.25F, 1.25F);
        GlStateManager.func_179126_j();
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179121_F();
		
	}


	/**
	 * Draws a name tag only if func_71382_s is true, the entity is not rm.field_78734_h,
	 * func_98034_c is false for field_71439_g, and field_70153_n is null. Distance is compared
	 * squared, so range is squared too: a range of 32 would accept distSq below 1024.
	 */
	public static void renderPlayerNametag(EntityLivingBase entity, double x, double y, double z, Integer color) {
		RenderManager rm = Minecraft.func_71410_x().func_175598_ae();

        if (Minecraft.func_71382_s() && entity != rm.field_78734_h && !entity.func_98034_c(Minecraft.func_71410_x().field_71439_g) && (entity.field_70153_n == null))
        {
            double distSq = entity.func_70068_e(rm.field_78734_h);
            float range = entity.func_70093_af() ? RendererLivingEntity.NAME_TAG_RANGE_SNEAK : RendererLivingEntity.NAME_TAG_RANGE;

            if (distSq < range * range)
            {
                String s = entity.func_145748_c_().func_150254_d();
                float nameScale = 0.02666667F;
                GlStateManager.func_179092_a(GL11.GL_GREATER, 0.1F);

                // When func_70093_af() is true the tag is drawn here in a fixed colour and color
                // is ignored; otherwise func_177069_a draws it in color.
                if (entity.func_70093_af())
                {
                    FontRenderer fontrenderer = Minecraft.func_71410_x().func_175598_ae().func_78716_a();
                    GlStateManager.func_179094_E();
                    // Height is field_70131_O plus 0.5, minus half of field_70131_O when
                    // func_70631_g_() is true; a height of 1.8 gives 2.3, or 1.4 in the halved
                    // case.
                    GlStateManager.func_179109_b((float)x, (float)y + entity.field_70131_O + 0.5F - (entity.func_70631_g_() ? entity.field_70131_O / 2.0F : 0.0F), (float)z);
                    GL11.glNormal3f(0.0F, 1.0F, 0.0F);
                    GlStateManager.func_179114_b(-rm.field_78735_i, 0.0F, 1.0F, 0.0F);
                    GlStateManager.func_179114_b(rm.field_78732_j, 1.0F, 0.0F, 0.0F);
                    GlStateManager.func_179152_a(-nameScale, -nameScale, nameScale);
                    // After scaling, 9.374999 font units move the tag 0.25 world units (9.374999 ×
                    // 0.02666667) along the negated Y axis.
                    GlStateManager.func_179109_b(0.0F, 9.374999F, 0.0F);
                    GlStateManager.func_179140_f();
                    GlStateManager.func_179132_a(false);
                    GlStateManager.func_179147_l();
                    GlStateManager.func_179090_x();
                    GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                    Tessellator tessellator = Tessellator.func_178181_a();
                    WorldRenderer worldrenderer = tessellator.func_178180_c();
                    worldrenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
                    int halfWidth = fontrenderer.func_78256_a(s) / 2;
                    worldrenderer.func_181666_a(0.0F, 0.0F, 0.0F, 0.25F);
                    worldrenderer.func_181662_b(-halfWidth - 1, -1.0D, 0.0D);
                    worldrenderer.func_181662_b(-halfWidth - 1, 8.0D, 0.0D);
                    worldrenderer.func_181662_b(halfWidth + 1, 8.0D, 0.0D);
                    worldrenderer.func_181662_b(halfWidth + 1, -1.0D, 0.0D);
                    tessellator.func_78381_a();
                    GlStateManager.func_179098_w();
                    // Here func_179132_a(true) comes before the single text draw, and
                    // func_179097_i is not called in this branch, so no func_179126_j is needed at
                    // the end.
                    GlStateManager.func_179132_a(true);
                    fontrenderer.func_78276_b(s, -fontrenderer.func_78256_a(s) / 2, 0, 553648127);
                    GlStateManager.func_179145_e();
                    GlStateManager.func_179084_k();
                    GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
                    GlStateManager.func_179121_F();
                }
                else
                {
        			// For func_70631_g_() entities y is lowered by half of field_70131_O here;
        			// renderLivingLabel then adds field_70131_O + 0.5.
        			ClientUtils.func_177069_a(entity, x, y - (entity.func_70631_g_() ? entity.field_70131_O / 2.0F : 0), z, s, nameScale, distSq, color);
                }
            }
        }
	}
	

    /**
     * Passes only entity, text, position and color on; scale and distance are dropped, and the
     * distance limit is fixed at 64.
     */
    protected static void func_177069_a(Entity entity, double x, double y, double z, String text, float scale, double distance, Integer color)
    {
            ClientUtils.renderLivingLabel(entity, text, x, y, z, 64, color);
    }
    /**
     * Distance is checked again here: a limit of 64 allows distSq up to 4096 inclusive, unlike the
     * strict check in renderPlayerNametag.
     */
    protected static void renderLivingLabel(Entity entity, String text, double x, double y, double z, int maxDistance, Integer color)
    {
        RenderManager rm = Minecraft.func_71410_x().func_175598_ae();
        double distSq = entity.func_70068_e(rm.field_78734_h);
        if (distSq <= maxDistance * maxDistance)
        {
            FontRenderer fontrenderer = rm.func_78716_a();
            // A fixed text scale of 1.6 is used whatever scale the caller had.
            float textScale = 1.6F;
            float scaleFactor = 0.016666668F * textScale;
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b((float)x + 0.0F, (float)y + entity.field_70131_O + 0.5F, (float)z);
            GL11.glNormal3f(0.0F, 1.0F, 0.0F);
            GlStateManager.func_179114_b(-rm.field_78735_i, 0.0F, 1.0F, 0.0F);
            GlStateManager.func_179114_b(rm.field_78732_j, 1.0F, 0.0F, 0.0F);
            GlStateManager.func_179152_a(-scaleFactor, -scaleFactor, scaleFactor);
            GlStateManager.func_179140_f();
            GlStateManager.func_179132_a(false);
            GlStateManager.func_179097_i();
            GlStateManager.func_179147_l();
            GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            Tessellator tessellator = Tessellator.func_178181_a();
            WorldRenderer worldrenderer = tessellator.func_178180_c();
            byte yOffset = 0;

            // Only this exact text moves the box and text up 10 font units; any other text keeps
            // yOffset 0.
            if (text.equals("deadmau5"))
            {
                yOffset = -10;
            }
            GlStateManager.func_179090_x();
            worldrenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
            int halfWidth = fontrenderer.func_78256_a(text) / 2;
            worldrenderer.func_181666_a(0.0F, 0.0F, 0.0F, 0.25F);
            worldrenderer.func_181662_b(-halfWidth - 1, -1 + yOffset, 0.0D);
            worldrenderer.func_181662_b(-halfWidth - 1, 8 + yOffset, 0.0D);
            worldrenderer.func_181662_b(halfWidth + 1, 8 + yOffset, 0.0D);
            worldrenderer.func_181662_b(halfWidth + 1, -1 + yOffset, 0.0D);
            tessellator.func_78381_a();
            GlStateManager.func_179098_w();
            // The fixed-colour copy is drawn before func_179126_j and func_179132_a(true), and the
            // color copy after them, so the two copies are drawn under different state.
            fontrenderer.func_78276_b(text, -fontrenderer.func_78256_a(text) / 2, yOffset, 553648127);
            GlStateManager.func_179126_j();
            GlStateManager.func_179132_a(true);
            fontrenderer.func_78276_b(text, -fontrenderer.func_78256_a(text) / 2, yOffset, color);
            GlStateManager.func_179145_e();
            GlStateManager.func_179084_k();
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.func_179121_F();
        }
    }

	/**
	 * Writes straight into static fields of EntityDriveable. The timer is sec × 20, so 3 gives 60;
	 * 0 or a negative sec stores 0 or a negative count.
	 */
	public static void setVehicleSpeed(float speed, int sec) {
		try{
			EntityDriveable.speedLagModifier = speed;
			EntityDriveable.speedLagModifierTimer = sec * 20;
		}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Body tags and objectives need the GuiGamemodeScreenBF screen; the bounds overlays always run
	 * but return early on their own conditions. The push and pop wrap only the bounds, whose
	 * vertices are in world coordinates.
	 */
	public static void render(float frame) {
		if(GuiStatus.gamemodeScreen instanceof GuiGamemodeScreenBF){
			renderBodies();
			((GuiGamemodeScreenBF)GuiStatus.gamemodeScreen).renderObjectives();
		}
        GlStateManager.func_179094_E();
        Entity entity = Minecraft.func_71410_x().func_175606_aa();
        // Must come before both bounds calls, which emit absolute world coordinates and rely on
        // this shift; the pop afterwards removes it.
        translateToWorldCoords(entity, frame);
        renderFactoryBounds(entity);
        renderBaseBounds(entity);
        GlStateManager.func_179121_F();
	}
    /**
     * Blends field_70142_S/T/U toward field_70165_t/field_70163_u/field_70161_v by frame and
     * translates by the negated result; previous X 10, current 11 and frame 0.25 give 10.25, so a
     * vertex at X 10.25 lands at 0.
     */
    public static void translateToWorldCoords(Entity entity, float frame)
    {
        double interpPosX = entity.field_70142_S + (entity.field_70165_t - entity.field_70142_S) * (double) frame;
        double interpPosY = entity.field_70137_T + (entity.field_70163_u - entity.field_70137_T) * (double) frame;
        double interpPosZ = entity.field_70136_U + (entity.field_70161_v - entity.field_70136_U) * (double) frame;
        GlStateManager.func_179137_b(-interpPosX, -interpPosY, -interpPosZ);
    }
    
    /**
     * Draws line walls for the chunk list GuiStatus.base and/or the chunk holding entity. Base
     * entries are chunk coordinates stored as BlockPos with y 0, which is why they are shifted
     * left by 4 and why neighbour lookups build BlockPos with y 0.
     */
    private static void renderBaseBounds(Entity entity){
		if(Minecraft.func_71410_x().field_71439_g == null || Minecraft.func_71410_x().field_71439_g.field_71093_bK != 0)
			return; //Dimension 0 only
		EntityPlayer p = Minecraft.func_71410_x().field_71439_g;
		int display = 0;
		// Holding FlansMod.flag sets bit 1 even when the timer has expired.
		if(p.func_70694_bm() != null && p.func_70694_bm().func_77973_b() == FlansMod.flag)
			display = 1; //1 if flag held
		int display2 = 0;
		// While the timer runs, display gains the mode bits and display2 keeps only them, so the
		// fallbacks below can drop bit 1 without losing the timed bits.
		if(renderChunkBordersTimer > System.currentTimeMillis()){
			display = renderChunkBordersMode | display;
			display2 = renderChunkBordersMode;}
		// With neither a held flag nor a live timer, nothing is drawn and no GL state is touched.
		if(display == 0)return;
		GlStateManager.func_179090_x();
		GlStateManager.func_179147_l();
		GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GlStateManager.func_179140_f();
		GL11.glLineWidth(1.5F);
		GL11.glBegin(GL11.GL_LINES);
		
		//If base list empty, render the current chunk only
		if((display & 1) == 1 && GuiStatus.base.isEmpty())
			display = display2 | 2; //Remove base area rendering, do single from here
		// With bit 1 and an empty base list the line above switches to display2 | 2, so a held
		// flag alone gives 2. Here only the first base entry is compared, in chunk units, with
		// field_70176_ah and field_70164_aj: dx 12 and dz 6 give 180, over 160, so the base
		// outline is replaced by the current chunk.
		if((display & 1) == 1 && !GuiStatus.base.isEmpty()){
			BlockPos basePos = GuiStatus.base.get(0);
			double dx = basePos.func_177958_n() - entity.field_70176_ah;
			double dz = basePos.func_177952_p() - entity.field_70164_aj;
			double distSq = dx * dx + dz * dz;
			if(distSq > 160)
				display = display2 | 2; //Remove base area rendering, do single from here
		}
		
		// For each base chunk a side is drawn only when the chunk across it is not in the list, so
		// shared edges vanish and only the outline of the whole area remains.
		if((display & 1) == 1)
		for(BlockPos pos : GuiStatus.base){
			//Read box bounds
			double x1 = pos.func_177958_n() << 4;
			double z1 = pos.func_177952_p() << 4;
			// x1 and z1 are the chunk's lowest block coordinates: chunk (-3, 5) gives x1 -48 and
			// z1 80, and the box spans 16 blocks from there.
			double x2 = x1+16;
			double z2 = z1+16;
			
			double dy = 128;
			double y1 = Math.floor(entity.field_70163_u - (dy / 2.0));
			double y2 = y1 + dy;
			if(y1 < 0){y1 = 0; y2 = dy;}
			if(y1 > entity.field_70170_p.func_72800_K()){y2 = entity.field_70170_p.func_72800_K(); y1 = y2 - dy;}
			
			// The window drawn is the 32-block one: y1 = floor(Y - 16), y2 = y1 + 32. At Y 70.5
			// that is 54 to 86; at Y 5, y1 would be -11 and is clamped to 0 to 32. If y1 lies
			// above func_72800_K(), the window is moved to end there.
			dy = 32;
			y1 = Math.floor(entity.field_70163_u - (dy / 2.0));
			y2 = y1 + dy;
			if(y1 < 0){y1 = 0; y2 = dy;}
			if(y1 > entity.field_70170_p.func_72800_K()){y2 = entity.field_70170_p.func_72800_K(); y1 = y2 - dy;}
			 
			
			GlStateManager.func_179131_c(0, 0.9F, 0F, 0.4F);
			// h runs from 0 to 16 inclusive, giving 17 vertical lines per side, one at each block
			// edge.
			for(double h = 0; h <= 16; h++){
				//X axis (along x2 axis)
				if(!GuiStatus.base.contains(new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p() - 1))){
					GL11.glVertex3d(x1 + h, y1, z1);
					GL11.glVertex3d(x1 + h, y2, z1);
				}
				if(!GuiStatus.base.contains(new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p() + 1))){
					GL11.glVertex3d(x1 + h, y1, z2);
					GL11.glVertex3d(x1 + h, y2, z2);
				}
				//Z axis (along x1 axis)
				if(!GuiStatus.base.contains(new BlockPos(pos.func_177958_n() - 1, 0, pos.func_177952_p()))){
					GL11.glVertex3d(x1, y1, z1 + h);
					GL11.glVertex3d(x1, y2, z1 + h);
				}
				if(!GuiStatus.base.contains(new BlockPos(pos.func_177958_n() + 1, 0, pos.func_177952_p()))){
					GL11.glVertex3d(x2, y1, z1 + h);
					GL11.glVertex3d(x2, y2, z1 + h);
				}
			}
		}
		
        // Any mask with bit 2 or 4 reaches here; bit 1 alone does not.
        if(display >= 2){
		double x1 = entity.field_70176_ah << 4;
		double z1 = entity.field_70164_aj << 4;
		double x2 = x1+16;
		double z2 = z1+16;
		
		double dy = 128;
		double y1 = Math.floor(entity.field_70163_u - (dy / 2.0));
		double y2 = y1 + dy;
		if(y1 < 0){y1 = 0; y2 = dy;}
		if(y1 > entity.field_70170_p.func_72800_K()){y2 = entity.field_70170_p.func_72800_K(); y1 = y2 - dy;}
		
		dy = 32;
		y1 = Math.floor(entity.field_70163_u - (dy / 2.0));
		y2 = y1 + dy;
		if(y1 < 0){y1 = 0; y2 = dy;}
		if(y1 > entity.field_70170_p.func_72800_K()){y2 = entity.field_70170_p.func_72800_K(); y1 = y2 - dy;}
			
		 // Removal preview: blue if the chunk is in the base and the rest stays connected without
		 // it, red if removing it would split the base or it is not in the base.
		 if((display & 4) == 4){
			 //Remove
			 if(GuiStatus.base.contains(new BlockPos(entity.field_70176_ah, 0, entity.field_70164_aj))){
				 // A copy is passed because areBlocksConnected empties the list it is given;
				 // passing GuiStatus.base itself would wipe it.
				 ArrayList<BlockPos> b = new ArrayList(GuiStatus.base);
				 b.remove(new BlockPos(entity.field_70176_ah, 0, entity.field_70164_aj));
				if(areBlocksConnected(b))
					GlStateManager.func_179131_c(0, 0, 0.9F, 0.4F);
				else
					GlStateManager.func_179131_c(0.9F, 0F, 0.0F, 0.4F);
			 }else {
				GlStateManager.func_179131_c(0.9F, 0F, 0.0F, 0.4F);
			 }
		 }else{
			 //Add
			 ArrayList<BlockPos> b = new ArrayList(GuiStatus.base);
			 b.add(new BlockPos(entity.field_70176_ah, 0, entity.field_70164_aj));
			 // Addition preview: red when the chunk is already in the base or would not join it,
			 // green otherwise. An empty base plus this chunk is a one-element list, which counts
			 // as connected, so a first chunk shows green.
			 if(GuiStatus.base.contains(new BlockPos(entity.field_70176_ah, 0, entity.field_70164_aj)) || !areBlocksConnected(b))
				 GlStateManager.func_179131_c(0.9F, 0F, 0.0F, 0.4F);
			 else
				GlStateManager.func_179131_c(0, 0.9F, 0F, 0.4F);
		 }
		// All four sides are drawn here without neighbour checks, 17 lines each.
		for(double h = 0; h <= 16; h++){
			//X axis (along x2 axis)
			GL11.glVertex3d(x1 + h, y1, z1);
			GL11.glVertex3d(x1 + h, y2, z1);
			GL11.glVertex3d(x1 + h, y1, z2);
			GL11.glVertex3d(x1 + h, y2, z2);
			//Z axis (along x1 axis)
			GL11.glVertex3d(x1, y1, z1 + h);
			GL11.glVertex3d(x1, y2, z1 + h);
			GL11.glVertex3d(x2, y1, z1 + h);
			GL11.glVertex3d(x2, y2, z1 + h);
		}
        }
		// One glBegin and glEnd pair encloses both the base and the current-chunk lines, so every
		// vertex call must stay between them.
		GL11.glEnd();
		GlStateManager.func_179145_e();
		GlStateManager.func_179084_k();
		GlStateManager.func_179098_w();
    }
    /**
     * Draws a guide for the chunk holding the targeted block, only in dimension 0, while the held
     * item is the catTrackPiece type's item and the target is not Blocks.field_150350_a. It draws
     * the chunk walls as stacked rings and a plane of lines at height by, green when getAvgY
     * accepts the chunk and red when it returns -1.
     */
    private static void renderFactoryBounds(Entity entity){
		if(Minecraft.func_71410_x().field_71439_g == null || Minecraft.func_71410_x().field_71439_g.field_71093_bK != 0)
			return; //Dimension 0 only
		
		//Rendering required?
		{
			EntityPlayer p = Minecraft.func_71410_x().field_71439_g;
			//Only while holding a track piece and looking at a block
			if(p.func_70694_bm() == null || p.func_70694_bm().func_77973_b() == null || InfoType.getType("catTrackPiece") == null || InfoType.getType("catTrackPiece").item != p.func_70694_bm().func_77973_b())
				return;
			// field_71476_x may be null; then there is no target and nothing is drawn.
			BlockPos target = Minecraft.func_71410_x().field_71476_x == null ? null : Minecraft.func_71410_x().field_71476_x.func_178782_a();
			if(target == null || p.field_70170_p.func_180495_p(target).func_177230_c() == Blocks.field_150350_a)
				return;
			int chunkOverlay = 2;
			// Shifting right and then left by 4 rounds down to a multiple of 16, negatives
			// included: -37 becomes -3 and then -48.
			double x1 = target.func_177958_n() >> 4 << 4;
			double z1 = target.func_177952_p() >> 4 << 4;
			// Every column of the chunk must stay within 4 of the target's Y, or placeY is -1.
			int placeY = getAvgY(entity.field_70170_p, new BlockPos(x1, 0D, z1), target, 4);
			
			GlStateManager.func_179090_x();
			GlStateManager.func_179147_l();
			GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GlStateManager.func_179140_f();
			GL11.glLineWidth(1.5F);
			GL11.glBegin(GL11.GL_LINES);
			
			double x2 = x1+16;
			double z2 = z1+16;
			
			double dy = 128;
			double y1 = Math.floor(entity.field_70163_u - (dy / 2.0));
			double y2 = y1 + dy;
			if(y1 < 0){y1 = 0; y2 = dy;}
			if(y1 > entity.field_70170_p.func_72800_K()){y2 = entity.field_70170_p.func_72800_K(); y1 = y2 - dy;}
			
			// chunkOverlay is fixed at 2, so this block and the ring block below always run.
			if(chunkOverlay == 2){
				dy = 32;
				y1 = Math.floor(entity.field_70163_u - (dy / 2.0));
				y2 = y1 + dy;
				if(y1 < 0){y1 = 0; y2 = dy;}
				if(y1 > entity.field_70170_p.func_72800_K()){y2 = entity.field_70170_p.func_72800_K(); y1 = y2 - dy;}
			}
			int by = placeY;
			// On -1 the plane falls back to func_175672_r at entity's position; otherwise it sits
			// one above the average.
			if(by == -1){
				GlStateManager.func_179131_c(0.9F, 0F, 0.0F, 0.4F);
				by = entity.field_70170_p.func_175672_r(entity.func_180425_c()).func_177956_o();
			}else {
				GlStateManager.func_179131_c(0, 0.9F, 0F, 0.4F);
				by++;
			}
			if(chunkOverlay == 2){
               // Rings every 0.5 from (int)y1 to y2 inclusive; a 32-block window gives 65 rings of
               // four edges.
               for(double y = (int)y1; y <= y2; y += 0.5){
                  GL11.glVertex3d(x2, y, z1);
                  GL11.glVertex3d(x2, y, z2);
                  GL11.glVertex3d(x1, y, z1);
                  GL11.glVertex3d(x1, y, z2);
                  GL11.glVertex3d(x1, y, z2);
                  GL11.glVertex3d(x2, y, z2);
                  GL11.glVertex3d(x1, y, z1);
                  GL11.glVertex3d(x2, y, z1);
               }
			}

			// Lines along Z every 0.1 in X fill the plane; x1 up to but not including x2 gives
			// about 160 lines, the exact count depending on floating-point accumulation.
			for(double x = x1; x < x2; x = x + 0.1){
				GL11.glVertex3d(x, by, z1);
				GL11.glVertex3d(x, by, z2);
			}
			GL11.glEnd();
			GlStateManager.func_179145_e();
			GlStateManager.func_179084_k();
			GlStateManager.func_179098_w();
		}
    }
    
    /**
     * Returns the truncated weighted mean of the func_175672_r heights for the 256 columns
     * starting at chunk's X and Z, or -1 as soon as any column differs from start's Y by more than
     * maxDifference. chunk is expected to be a chunk corner; any other value samples a 16 by 16
     * area starting there.
     */
    public static int getAvgY(World w, BlockPos chunk, BlockPos start, int maxDifference){
    	//Sample surface heights across the chunk
    	int sum = 0;
    	int cx = chunk.func_177958_n();
    	int cz = chunk.func_177952_p();
    	for(int x = 0; x < 16; x++){
    		for(int z = 0; z < 16; z++){
    			BlockPos b = new BlockPos(x + cx, 0, z + cz);
    			int ly = w.func_175672_r(b).func_177956_o();
    			if(Math.abs(ly - start.func_177956_o()) > maxDifference)return -1;
    			sum += ly;
    		}
    	}
    	// start's Y counts four times and the divisor is 256 + 4 = 260: all columns and start at
    	// 64 give (16384 + 256) / 260 = 64. Integer division truncates, so a true mean of 63.9
    	// returns 63.
    	sum += start.func_177956_o() * 4;
    	return sum / 260; //Start has 4 times priority
    }
    /**
     * True if all chunks are connected, false if unconnected. Consumes the given list.
     */
    public static boolean areBlocksConnected(ArrayList<BlockPos> chunks){
    	int maxNextTo = 1;
		int maxNextToCounter = 0;
    	// Peels chunks off the front of the list. A chunk that still has more than maxNextTo edge
    	// neighbours in the list goes back to the end. Each time the retry counter passes the
    	// remaining size, the allowance grows by one, and each chunk removed sets it back to one.
    	// A chunk removed with no neighbour left means a split, so the result is false. An empty or
    	// one-element list counts as connected.
    	while(chunks.size() > 1){
    		//Remove first
    		BlockPos remove = chunks.get(0);
    		// An int argument selects List.remove(int), so this removes by index rather than by
    		// BlockPos value.
    		chunks.remove(0);
    		
    		//Detect IMMEDIATE surrounding blocks (not diagonal)
    		BlockPos[] nearby = new BlockPos[]{remove.func_177982_a(1, 0, 0), remove.func_177982_a(0, 0, 1), remove.func_177982_a(0, 0, -1), remove.func_177982_a(-1, 0, 0)};
    		
    		//list out how many are touching
    		int hasNearby = 0;
    		// Only the four edge neighbours count, so chunks meeting at a corner are not
    		// connected. For [(0,0),(2,0)] the first chunk has no neighbour and the result is
    		// false; for [(0,0),(1,0),(2,0)] each removed chunk has exactly one neighbour and the
    		// result is true.
    		for(BlockPos n : nearby)
    			if(chunks.contains(n))
    				hasNearby++;
    		
    		//More neighbours than currently allowed? Put it back and retry later
    		if(hasNearby > maxNextTo){

    			// A chunk has at most four neighbours, so once maxNextTo reaches 4 no chunk is put
    			// back and the loop ends.
    			if((maxNextToCounter) > chunks.size()){
    				maxNextToCounter = 0;
					maxNextTo++;
    			}else {
    				maxNextToCounter++;
    			}
    			// Appending to the end lets the other chunks be tried before this one again.
    			chunks.add(remove);
    			continue;
    		}
    		
    		if(hasNearby == 0)//No neighbours left, unconnected
    			return false;
    		maxNextTo = 1;
    		maxNextToCounter = 0;
    	}
    	return true;
    }
    
    /**
     * Reads an image from the stream and returns its pixels as big-endian RGBA bytes, row by row
     * from the top-left. ImageIO.read returns null when no reader handles the stream, and getWidth
     * then throws NullPointerException.
     */
    static ByteBuffer readImageToBuffer(InputStream imageStream) throws IOException
    {
        BufferedImage bufferedimage = ImageIO.read(imageStream);
        int[] pixels = bufferedimage.getRGB(0, 0, bufferedimage.getWidth(), bufferedimage.getHeight(), null, 0, bufferedimage.getWidth());
        ByteBuffer bytebuffer = ByteBuffer.allocate(4 * pixels.length);

        for (int i : pixels)
        {
            // Rotates each ARGB int left by 8 bits so alpha moves to the low byte: 0x80FF0000
            // becomes 0xFF000080, written as bytes FF, 00, 00, 80.
            bytebuffer.putInt(i << 8 | i >> 24 & 0xFF);
        }

        // flip sets the limit to the bytes written and the position to 0; without it a reader
        // would start at the end and see nothing.
        bytebuffer.flip();
        return bytebuffer;
    }
}
