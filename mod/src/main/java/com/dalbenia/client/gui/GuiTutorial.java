/*
 * Plays the current chapter of Tutorial.tutorial as a full-screen cutscene: letterbox bars, an
 * image panned across the screen as the chapter progresses, a skip hint, fades from and to black,
 * and positioned text lines. The chapter's duration and the tutorial's ticker give the elapsed
 * fraction that drives the pan and the fades. Each tick the screen closes itself once
 * Tutorial.tutorial becomes null. Space skips, F4 exits and Escape opens the in-game menu.
 */
package com.dalbenia.client.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiTutorial
		extends GuiScreen implements GuiYesNoCallback {

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		if (!Mouse.isGrabbed())
			field_146297_k.field_71417_B.func_74372_a();
	}

	@Override
	public void func_73876_c() {
		super.func_73876_c();
		// A null tutorial means playback has ended, so the screen removes itself.
		if (Tutorial.tutorial == null) {
			Minecraft.func_71410_x().func_147108_a(null);
			return;
		}

		// Repeats the mouse-helper call made on open whenever Mouse.isGrabbed() is false; closing
		// the screen calls the helper's other method.
		if (!Mouse.isGrabbed())
			field_146297_k.field_71417_B.func_74372_a();
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		super.func_73863_a(mouseX, mouseY, partialTicks);

		Tutorial tutorial = Tutorial.tutorial;
		if (tutorial == null)
			return;

		Tutorial.TutorialChapter chapter = tutorial.getCurrent();
		int maxTicks = chapter.duration;
		int currentTicks = tutorial.ticker;
		// Elapsed fraction of the chapter, 0 at the start and 1 at its last tick.
		float part = (float) currentTicks / maxTicks;

		int h = 0;
		int w = field_146294_l;
		int c = 0xff << 24;

		// Black stripes
		if (chapter.blendIn != 0) {
			// Bars leave a 2.35:1 band; on a 480x270 screen the band is 204.25 high and each bar
			// is (int) 65.75 / 2 = 32 pixels.
			float scale = 2.35f;
			float newHeight = field_146294_l / scale;
			h = (int) (field_146295_m - newHeight) / 2;
			func_73734_a(0, 0, w, h, c);
			func_73734_a(0, field_146295_m - h, w, field_146295_m, c);
		}

		if (chapter.screen instanceof Tutorial.TutorialChapterScreenImg) {
			Tutorial.TutorialChapterScreenImg screen = (Tutorial.TutorialChapterScreenImg) chapter.screen;
			ResourceLocation rl = screen.resourceLocation;
			if (rl != null) {
				GL11.glColor3f(1, 1, 1);
				GlStateManager.func_179118_c();
				field_146297_k.func_110434_K().func_110577_a(rl);

				int dX = screen.x1 - screen.x0;
				int dY = screen.y1 - screen.y0;
				int imageWidth = field_146294_l;
				int imageHeight = field_146295_m;
				int y = 0;
				int x = 0;
				// Enlarges the image by the pan distance on the longer axis, and the other side in
				// screen proportion, so panning never exposes an edge. With 480x270, x0 0, x1 100
				// and no vertical pan: width 580, height 270 + 56.25 truncated to 326, y -28; at
				// part 1 the image spans x -100 to 480.
				if (dX > dY) {
					imageWidth += dX;
					float add = dX * ((float) field_146295_m / field_146294_l);
					imageHeight += add;
					if (dY == 0)
						y -= add / 2.0f;
				}
				else {
					imageHeight += dY;
					float add = dY * ((float) field_146294_l / field_146295_m);
					imageWidth += add;
					if (dX == 0)
						x -= add / 2.0f;
				}

				// The offset moves from (x, y) at the start to x1 and y1 further left and up at
				// the end.
				drawCompleteImage(-part * screen.x1 + x, -part * screen.y1 + y, imageWidth, imageHeight);
				GlStateManager.func_179141_d();
			}
		}

		func_73732_a(field_146289_q, "Click [SPACE] to skip", field_146294_l / 2, field_146295_m - 12,
				0x88555555);
		
		int diff = maxTicks - currentTicks;
		float blendIn = chapter.blendIn;
		float blendOut = chapter.blendOut;

		// Fade in from black
		if (blendIn != 0f && currentTicks <= blendIn) {
			// Fades in over the first blendIn ticks; alpha falls from 255, capped at 254, to 0.
			float blend = 1f - (float) currentTicks / blendIn;

			int alpha = (int) (255f * blend);
			if (alpha == 255)
				alpha = 254;
			alpha = alpha << 24;

			func_73734_a(0, 0, field_146294_l, field_146295_m, alpha);
		}

		// Fade to black
		if (blendOut != 0f && diff <= blendOut) {
			// Fades out over the last blendOut ticks: with blendOut 20 and 5 ticks left, blend
			// 0.75 gives alpha 191.
			float blend = 1f - (float) diff / blendOut;

			int alpha = (int) (255f * blend);

			alpha = alpha << 24;

			func_73734_a(0, 0, field_146294_l, field_146295_m, alpha);
		}

		// Text y is relative to the screen centre (y -20 on a 270-high screen draws at 115); x 0
		// centres the line, and any other x left-aligns it there.
		for (Tutorial.TutorialText text : chapter.texts) {
			int y = text.y;
			y += field_146295_m / 2;
			if (text.x == 0)
				func_73732_a(field_146289_q, text.text, field_146294_l / 2, y, text.col);
			else
				func_73731_b(field_146289_q, text.text, text.x, y, text.col);
		}
	}

	/**
	 * Draws the whole bound texture stretched to width by height at the given position; push and
	 * pop keep the translation from reaching later drawing.
	 */
	public static void drawCompleteImage(float posX, float posY, int width, int height) {
		GL11.glPushMatrix();
		GL11.glTranslatef(posX, posY, 0);
		GL11.glBegin(GL11.GL_QUADS);
			GL11.glTexCoord2f(0, 0);
			GL11.glVertex3f(0, 0, 0);
			GL11.glTexCoord2f(0, 1);
			GL11.glVertex3f(0, height, 0);
			GL11.glTexCoord2f(1, 1);
			GL11.glVertex3f(width, height, 0);
			GL11.glTexCoord2f(1, 0);
			GL11.glVertex3f(width, 0, 0);
		GL11.glEnd();
		GL11.glPopMatrix();
	}

	@Override
	protected void func_146284_a(GuiButton button) {
	}

	@Override
	public boolean func_73868_f() {
		return false;
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) {
		// Escape replaces this screen with the in-game menu; Space and F4 act only while a
		// tutorial exists.
		if (keyCode == Keyboard.KEY_ESCAPE)
			field_146297_k.func_147108_a(new GuiIngameMenu());
		if (keyCode == Keyboard.KEY_SPACE && Tutorial.tutorial != null)
			Tutorial.tutorial.skip();
		if (keyCode == Keyboard.KEY_F4 && Tutorial.tutorial != null)
			Tutorial.tutorial.exit();
	}

	@Override
	public void func_146281_b() {
		field_146297_k.field_71417_B.func_74373_b();
		super.func_146281_b();
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		super.func_73864_a(mouseX, mouseY, mouseButton);

	}
}
