/*
 * Draws EntityScreen entities as a grid of textured 16-unit tiles with optional coloured text
 * lines on top. doRender sets up the transform and binds the texture through func_110775_a and
 * getTexture. Offline displays use a bundled image, while online ones show the "loading" display
 * until loadSkin has registered or downloaded their image. Each ScreenDisplay caches its
 * ResourceLocation in its resourceLocation field, so the lookup runs only while that field is
 * null.
 */
package com.dalbenia.client.blocks;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.IImageBuffer;
import net.minecraft.client.renderer.ImageBufferDownload;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.ThreadDownloadImageData;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RenderScreen extends Render {

    /** Where local skins are cached. */
    private static File skinCacheDir = new File("assets/mcb/img/");

    public RenderScreen(RenderManager renderManager) {
        super(renderManager);
    }

    public void doRender(EntityScreen entity, double x, double y, double z, float rotationYaw, float partialTicks) {
        // A screen whose display is still unknown draws the shared "loading" display, so the later
        // code never sees a null art.
        if (entity.art == null) entity.art = EntityScreen.displays.get("loading");
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        GlStateManager.func_179114_b(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179091_B();

        // Binding happens before any vertices are sent, and the texture it picks comes from
        // getTexture.
        this.func_180548_c(entity);
        EntityScreen.ScreenDisplay display = entity.art;

        float scaleFactor = 0.0625F;
        // Vertices are laid out in units of 1/(16*scale) block, so sizeX*scale units span sizeX/16
        // blocks; for example, sizeX 32 and scale 2 give 64 units * 0.03125 = 2 blocks.
        scaleFactor /= (float) display.scale;

        GlStateManager.func_179152_a(scaleFactor, scaleFactor, scaleFactor);
        this.func_77010_a(entity, display.sizeX * display.scale, display.sizeY * display.scale, display.scale);
        GlStateManager.func_179101_C();
        // The pushed matrix and rescale state are undone before the superclass render call runs.
        GlStateManager.func_179121_F();
        super.func_76986_a(entity, x, y, z, rotationYaw, partialTicks);
    }

    protected ResourceLocation getTexture(EntityScreen screen) {
        if (screen.art.resourceLocation == null) {
            // Offline displays load their image directly from the mcb assets and keep that
            // location from then on.
            if (screen.art.offline) {
                screen.art.resourceLocation = new ResourceLocation("mcb", "img/" + screen.art.title + ".png");
                return screen.art.resourceLocation;
            } else {
                System.out.println("Loading screen display " + screen.art.title);
                // Until loadSkin sets art.resourceLocation, every call logs, calls loadSkin again
                // and returns the loading display's texture.
                EntityScreen.ScreenDisplay load = EntityScreen.displays.get("loading");
                if (load.resourceLocation == null) load.resourceLocation = new ResourceLocation("mcb", "img/" + load.title + ".png");
                this.loadSkin(screen.art);
                return load.resourceLocation;
            }
        } else {
            return screen.art.resourceLocation;
        }
    }

    /**
     * Draws one quad per 16x16 block of the mx by my area, centred on the origin, then draws the
     * text lines, if there are any, using the bit fields of textMode.
     */
    private void func_77010_a(EntityScreen screen, int mx, int my, float scale) {
        float metX = 0.0F;
        float metY = 0.0F;
        float x = -mx / 2.0F;
        float y = -my / 2.0F;
        // Faces sit at depth 0.45*scale units, which after the 0.0625/scale scaling is about 0.028
        // blocks for any scale.
        float z = -0.45F * scale;

        for (int i = 0; i < mx / 16; ++i) {
            for (int j = 0; j < my / 16; ++j) {
                float x1 = x + (i + 1) * 16;
                float x0 = x + i * 16;
                float y1 = y + (j + 1) * 16;
                float y0 = y + j * 16;
                this.func_77008_a(screen, (x1 + x0) / 2.0F, (y1 + y0) / 2.0F);
                // Texture coordinates run backwards from mx and my over a 256-wide atlas; for
                // example, with mx 32 the first column spans u 32/256 to 16/256.
                float u0 = (metX + mx - i * 16) / 256.0F;
                float u1 = (metX + mx - (i + 1) * 16) / 256.0F;
                float v0 = (metY + my - j * 16) / 256.0F;
                float v1 = (metY + my - (j + 1) * 16) / 256.0F;
                Tessellator tessellator = Tessellator.func_178181_a();
                WorldRenderer worldRenderer = tessellator.func_178180_c();
                worldRenderer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181710_j);
                worldRenderer.func_181662_b(x1, y0, -z).func_181673_a(u1, v0).func_181663_c(0.0F, 0.0F, -1.0F).func_181675_d();
                worldRenderer.func_181662_b(x0, y0, -z).func_181673_a(u0, v0).func_181663_c(0.0F, 0.0F, -1.0F).func_181675_d();
                worldRenderer.func_181662_b(x0, y1, -z).func_181673_a(u0, v1).func_181663_c(0.0F, 0.0F, -1.0F).func_181675_d();
                worldRenderer.func_181662_b(x1, y1, -z).func_181673_a(u1, v1).func_181663_c(0.0F, 0.0F, -1.0F).func_181675_d();
                tessellator.func_78381_a();

            }
        }

        if (screen.text.length > 0) {
            try {
                // textMode packs four bytes: the top byte is text scale in quarters, the next two
                // are x and y offsets mapped from 0..255 to -254..256, and the low byte is max
                // line width in units of 4. For example, 0x04807F20 gives scale 1.0, tX 2, tY 0
                // and maxLen 128.
                float maxLen = (screen.textMode & 0xff) * 4;
                float scaleF = ((screen.textMode & 0xff000000) >>> 24) * 0.25F;
                float tX = ((screen.textMode & 0x00ff0000) >> 16) * 2 - 254;
                float tY = ((screen.textMode & 0x0000ff00) >> 8) * 2 - 254;
                GL11.glRotatef(180.0F, 0.0F, 0.0F, 0.0F);
                float sc = scaleF * 1.5F;
                float y0 = 0;
                GL11.glScalef(sc, sc, sc);
                FontRenderer fontRenderer = func_76983_a();
                // each line starts with an 8-digit hex colour; an empty line only adds spacing
                for (int i = 0; i < screen.text.length; i++) {
                    String s = screen.text[i];
                    // An empty line only advances the baseline by the font height plus 4.
                    if (s.equals("")) y0 += fontRenderer.field_78288_b + 4;
                    else {
                        // Parsing as a long and then casting keeps colours whose top hex digit is
                        // 8 or above, which would overflow Integer.parseInt.
                        long col = Long.parseLong(s.substring(0, 8), 16);
                        s = s.substring(8);
                        float len = fontRenderer.func_78256_a(s);
                        float sc2 = 1.0F;
                        // A line wider than maxLen is scaled down by maxLen/len, so, for example,
                        // a 256-wide line with maxLen 128 is drawn at half size.
                        if (len > maxLen) {
                            sc2 = maxLen / len;
                            GL11.glScalef(sc2, sc2, sc2);
                            len = fontRenderer.func_78256_a(s);
                        }
                        float f = sc2 * sc;
                        // Position is divided by sc2 so the line stays centred on tX and at the
                        // same baseline after the extra scale.
                        float renderX = tX / sc2 - len / 2.0F;
                        float renderY = (tY + y0) / sc2;
                        fontRenderer.func_175063_a(s, renderX, renderY, (int) col);
                        y0 += (fontRenderer.field_78288_b + 4) * sc2;
                        // Undoing sc2 here keeps each line's shrink from adding to the next
                        // line's.
                        GL11.glScalef(1.0F / sc2, 1.0F / sc2, 1.0F / sc2);
                    }
                }
                GL11.glScalef(1.0F / sc, 1.0F / sc, 1.0F / sc);
            } catch (Exception e) {
            }
        }
    }

    private void func_77008_a(EntityScreen painting, float offsetX, float offsetY) {
        int i = MathHelper.func_76128_c(painting.field_70165_t);
        int j = MathHelper.func_76128_c(painting.field_70163_u + offsetY / 16.0F);
        int k = MathHelper.func_76128_c(painting.field_70161_v);

        EnumFacing enumfacing = painting.field_174860_b;

        if (enumfacing == EnumFacing.NORTH) {
            i = MathHelper.func_76128_c(painting.field_70165_t + offsetX / 16.0F);
        }

        if (enumfacing == EnumFacing.WEST) {
            k = MathHelper.func_76128_c(painting.field_70161_v - offsetX / 16.0F);
        }

        if (enumfacing == EnumFacing.SOUTH) {
            i = MathHelper.func_76128_c(painting.field_70165_t - offsetX / 16.0F);
        }

        if (enumfacing == EnumFacing.EAST) {
            k = MathHelper.func_76128_c(painting.field_70161_v + offsetX / 16.0F);
        }

        // full brightness, regardless of the surrounding light
        int light = 15728880;
        // 15728880 splits into 240 % 65536 and 240 / 65536, that is, 240 for both the block and
        // sky light channels.
        int blockLight = light % 65536;
        int skyLight = light / 65536;
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, (float) blockLight, (float) skyLight);
        GlStateManager.func_179124_c(1.0F, 1.0F, 1.0F);
    }

    /**
     * Every entity passed here is cast to EntityScreen.
     */
    protected ResourceLocation func_110775_a(Entity entity) {
        return getTexture((EntityScreen) entity);
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float rotationYaw, float partialTicks) {
        // Routes the generic render entry point to the EntityScreen-typed doRender.
        doRender((EntityScreen) entity, x, y, z, rotationYaw, partialTicks);
    }

    /**
     * For loading the skin into the ThreadDownloadImageData instance.
     */
    public ResourceLocation loadSkin(EntityScreen.ScreenDisplay art) {
        // If the texture manager already holds this location, the display adopts it at once.
        // Otherwise the image is requested over HTTP with a local cache file, and
        // art.resourceLocation is set only in the download's completion callback. Either way, the
        // method returns the location.
        ResourceLocation resourceLocation = new ResourceLocation("mcb", "img/" + art.title + ".png");
        ITextureObject textureObject = Minecraft.func_71410_x().func_110434_K().func_110581_b(resourceLocation);

        if (textureObject != null) {
            art.resourceLocation = resourceLocation;
        } else {
            String url = "http://dl.screens.example/img/" + art.title + ".png";
            System.out.println("Loading screen display " + art.title + " from " + url);
            final File titleDir = new File(skinCacheDir, art.title);
            File cacheFile = new File(titleDir, art.title);
            // Canonical paths make a title such as "../x" resolve outside skinCacheDir, and in
            // that case nothing is downloaded.
            if (!isWithin(skinCacheDir, cacheFile)) {
                System.out.println("Invalid screen display title " + art.title);
                return resourceLocation;
            }
            ImageBufferDownload downloadBuffer = null;
            final ThreadDownloadImageData downloadData = new ThreadDownloadImageData(cacheFile, url, null, new IImageBuffer() {
                public BufferedImage func_78432_a(BufferedImage image) {
                    if (downloadBuffer != null) image = downloadBuffer.func_78432_a(image);
                    return image;
                }
                public void func_152634_a() {
                    if (downloadBuffer != null) downloadBuffer.func_152634_a();
                    // Setting the location here is what stops getTexture from showing the loading
                    // image for this display.
                    art.resourceLocation = resourceLocation;
                }
            });
            Minecraft.func_71410_x().func_110434_K().func_110579_a(resourceLocation, downloadData);
        }
        return resourceLocation;
    }

    private static boolean isWithin(File base, File file) {
        try {
            // The trailing separator keeps a sibling folder such as "img2" from matching the "img"
            // prefix.
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the base.
            return false;
        }
    }

}
