/*
 * A six-option support menu drawn from one 132×377 texture centred on screen, with the text for
 * the current choice listed in its lower part. Clicks are mapped to an option index or to the send
 * area by pixel regions measured from guiOriginX/guiOriginY. The draw method recomputes that
 * origin each frame, so clicks use the position from the last draw. Sending either issues the
 * command at once or opens GuiSupportConfirm with the chosen option's text, price and xp.
 */
package com.dalbenia.client.gui;

import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.lwjgl.opengl.GL11;

public class GuiSupport extends GuiScreen {

	private static final ResourceLocation texture = new ResourceLocation(
			"mcb", "gui/support.png");
	private InventoryPlayer inventory;
	private Minecraft mc;
	private static RenderItem itemRenderer;
	private int guiOriginX;
	private int guiOriginY;
	/**
	 * -1 means nothing is chosen: send() then does nothing and the text panel shows the prompt.
	 */
	private int selected = -1;

	public GuiSupport() {
		mc = FMLClientHandler.instance().getClient();
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		super.func_73864_a(mouseX, mouseY, mouseButton);
		if (mouseButton == 0 || mouseButton == 1) {
			// Relative to the origin from the last draw; it is 0,0 if no frame has been drawn yet.
			int relX = mouseX - guiOriginX;
			int relY = mouseY - guiOriginY;
			// two columns of option buttons, the send button sits to their right
			if (relX > 18 && relX < 52) {
				// Rows map top to bottom to 0, 2 and 4 here, and to 1, 3 and 5 in the right
				// column. For example, relX 30 and relY 320 give click(2). Bounds are exclusive,
				// so clicks in the gaps between rows do nothing.
				if (relY > 277 && relY < 300)
					click(0);
				else if (relY > 311 && relY < 336)
					click(2);
				else if (relY > 346 && relY < 371)
					click(4);
			} else if (relX > 62 && relX < 96) {
				if (relY > 277 && relY < 300)
					click(1);
				else if (relY > 311 && relY < 336)
					click(3);
				else if (relY > 346 && relY < 371)
					click(5);
			} else if(relX > 99 && relX < 118 && relY > 326 && relY < 366)
			{
				// The send area covers relX 100–117 and relY 327–365.
				click(10);
			}
		}
	}

	// 10 is the send button, anything else selects an option
	private void click(int i) {
		if (i == 10) {
			send();
		} else {
			select(i);
		}
	}

	/**
	 * Options 0, 1, 2 and 5 keep mode -1, so the command with the index is sent at once and the
	 * screen closes. Option 3 (mode 0, position only) and option 4 (mode 1, player name plus
	 * position) open the confirm screen instead. Any other value, including -1, returns early.
	 */
	private void send() {
		int mode = -1;
		switch (selected) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			mode = 0;
			break;
		case 4:
			mode = 1;
			break;
		case 5:
			break;
		default:
			return;
		}
		if (mode == -1) {
			Minecraft.func_71410_x().field_71439_g.func_71165_d("/supportradio " + selected);
			mc.func_147108_a(null);
		} else {
			Minecraft.func_71410_x().func_147108_a(
					new GuiSupportConfirm(selected, mode, getSelectedString(),getSelectedPrice(), getSelectedXp()));
		}
	}
	/**
	 * Returns the price for the selected index, or 0 for none. It is shown, not charged, by the
	 * confirm screen.
	 */
	private double getSelectedPrice(){
	switch (selected) {
	case 0:
		return 2500;
	case 1:
		return 2000;
	case 2:
		return 3000;
	case 3:
		return 5000;
	case 4:
		return 5000;
	case 5:
		return 6000;
	default:
		return 0;
}
}
	/**
	 * The confirm screen prints this number after "Lvl:".
	 */
	private int getSelectedXp(){
		switch (selected) {
		case 0:
			return 2000;
		case 1:
			return 3000;
		case 2:
			return 5000;
		case 3:
			return 70000;
		case 4:
			return 12000;
		case 5:
			return 10000;
		default:
			return 0;
	}
	}
	private void select(int i) {
		selected = i;
	}

	@Override
	public boolean func_73868_f() {
		return false;
	}

	/**
	 * Entries are indexed by the option number, and each "\n" starts a new drawn line.
	 */
	public ArrayList<String> descs = new ArrayList<String>();
	{
		descs.add("AMMO DROP: - $2500\nSends a Chinook\nhelicopter to your \nposition to drop an\nammo bag. ");
		descs.add("BOMBER: - $2000\nSends a B-52\nbomber to attack\nyour current\nposition.");
		descs.add("AIRSTRIKE: - $3000\nSends a F-22 fighter\nto your position and\nfires missiles where\nyou are looking at.");
		descs.add("CRUISE MISSILE:\nLaunches a cruise\nmissile from the\nclosest warship to\nthe given position.");
		descs.add("PLAYER FINDER\nTries to find a play-\ner via satellite su-\npport starting from\nthe given position");
		descs.add("NPC UNIT - $6000\nSends 8 friendly\nNPCs following\nand protecting\nyou.");
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		ScaledResolution scaledresolution = new ScaledResolution(
				this.mc, this.mc.field_71443_c, this.mc.field_71440_d);
		int scaledWidth = scaledresolution.func_78326_a();
		int scaledHeight = scaledresolution.func_78328_b();
		func_146276_q_();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Centres the panel. For example, a 480×270 scaled screen gives an origin of 174, -65.
		guiOriginX = scaledWidth / 2 - 66;
		guiOriginY = scaledHeight / 2 - 200;
		mc.field_71446_o.func_110577_a(texture);
		int textureWidth = 132;
		int textureHeight = 377;
		func_146110_a(this.guiOriginX, this.guiOriginY, 0F, 0F, 132, 377, textureWidth, textureHeight);

		GL11.glDisable(GL11.GL_BLEND);

		String text = getSelectedString();
		String[] lines = text.split("\n");
		int n = 0;
		for (String str : lines) {
			// Lines start 216 px below the origin and are 8 px apart, so the fifth line sits at
			// +248.
			func_73731_b(this.field_146289_q, str, this.guiOriginX + 14,
					this.guiOriginY + 216 + 8*n, 0xFFFFFF);
			n++;
		}
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	/**
	 * An index past the end of descs gives an empty string, so nothing is drawn.
	 */
	private String getSelectedString() {
		if(selected ==-1)
			return "SUPPORT RADIO\nselect an option:";
		if(descs.size() > selected)
		{
			return descs.get(selected);
		}
		return "";
	}
}
