/*
 * Shows a support-request tablet screen: a textured panel centred on the scaled screen, with a
 * pluggable menu that draws on top of it and receives clicks and keys. Each frame the draw method
 * recomputes the panel origin, which the click handler and the menu then use to turn mouse
 * positions into panel-relative coordinates. The one menu here offers ten paid services laid out
 * as a grid of buttons. Selecting one shows its wrapped description, its cost and a prompt, and
 * some services collect typed position or name input in stages. Confirming sends a /supportradio
 * chat command and closes the screen.
 */
package com.dalbenia.client.gui;

import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiTablet extends GuiScreen {
	/**
	 * Sheet is textureX by textureY (236x215); the top 186 rows are the panel and the bottom rows
	 * hold the 28x28 hover and selection sprites.
	 */
	private static final ResourceLocation texture = new ResourceLocation("mcb", "gui/tablet.png");
	private InventoryPlayer inventory;
	private Minecraft mc;
	private static RenderItem itemRenderer;
	/**
	 * Top-left of the panel in scaled screen pixels, set on each draw and read by click handling
	 * and the menu, so clicks use the origin of the last drawn frame.
	 */
	private int guiOriginX;
	private int guiOriginY;
	private int textureX = 236;
	private int textureY = 215;
	/**
	 * Index into the menu's buttons of the chosen service, -1 until a button is clicked; shared
	 * with GuiTabletMenuSupport.
	 */
	private int selected = -1;
	GuiTabletMenu menu;

	public GuiTablet() {
		mc = FMLClientHandler.instance().getClient();
		menu = new GuiTabletMenuSupport();
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		super.func_73864_a(mouseX, mouseY, mouseButton);

		// Left and right buttons both select. The hit test is inclusive on both edges, so a
		// 27-wide button at x 38 accepts relX 38 through 65.
		if (mouseButton == 0 || mouseButton == 1) {
			int relX = mouseX - guiOriginX;
			int relY = mouseY - guiOriginY;

			for (MCButton button : menu.buttons)
				if (button.id >= 0 && relX >= button.x && relX <= button.x + button.w
						&& relY >= button.y && relY <= button.y + button.h)
					menu.clickButton(button.id);
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		ScaledResolution scaledresolution = new ScaledResolution(mc);
		int w = scaledresolution.func_78326_a();
		int h = scaledresolution.func_78328_b();
		func_146276_q_();

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Centres the panel; a 427x240 scaled screen gives origin (95, 13), since 215/2 truncates
		// to 107.
		guiOriginX = w / 2 - textureX / 2;
		guiOriginY = h / 2 - textureY / 2;
		mc.field_71446_o.func_110577_a(texture);
		// Only the top textureY - 29 rows are drawn, keeping the sprite rows off the panel; the
		// texture bound just above stays bound for the menu's highlights.
		func_146110_a(guiOriginX, guiOriginY, 0, 0,
				textureX, textureY - 29, textureX, textureY);

		GL11.glDisable(GL11.GL_BLEND);
		menu.draw(this, mouseX, mouseY, partialTicks);

		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	/**
	 * Draws (hex colour, text) pairs as one block of half-size lines inside the panel; a trailing
	 * unpaired argument is ignored. Coordinates are doubled to offset the 0.5 scale, so x
	 * guiOriginX * 2 + 83 lands 41.5 screen pixels right of the panel edge. Each line sits 10
	 * scaled units (5 pixels) below the last, counting across all pairs.
	 */
	public void drawTextLines(String... colorsAndTexts) {
		GL11.glScalef(0.5f, 0.5f, 0.5f);
		int l = 0;
		for (int i = 0; i + 1 < colorsAndTexts.length; i += 2) {
			// Colour is parsed as base-16 RGB, so "FF2222" becomes 0xFF2222.
			int color = Integer.parseInt(colorsAndTexts[i], 16);
			String text = colorsAndTexts[i + 1];

			ArrayList<String> txt = new ArrayList<String>();
			int MAX_SIZE = 63;
			String[] st = text.split("\n");
			for (int ss = 0; ss < st.length; ss++) {
				text = st[ss];
				// Wraps each newline-separated piece into chunks of at most 63 characters. If the
				// last space in the first 63 lies after index 53 the chunk ends there, else the
				// word is cut at 63: a 100-character line with its last early space at 58 yields
				// 58 characters, then the trimmed remaining 41.
				while (text.length() > MAX_SIZE) {
					String shortend = text.substring(0, MAX_SIZE);
					int k = shortend.lastIndexOf(' ');
					int end = MAX_SIZE;
					if (k > MAX_SIZE - 10)
						end = k;
					shortend = text.substring(0, end);
					text = text.substring(end).trim();
					txt.add(shortend);
				}
				// The remainder, possibly empty, is always added, so an empty text in a pair
				// produces one blank line used as spacing.
				txt.add(text);
			}

			for (String t : txt)
				func_73731_b(
						field_146289_q,
						t,
						guiOriginX * 2 + 83,
						(guiOriginY * 2 + 53) + 10 * l++,
						color);
		}
		// Undoes the 0.5 scale so later drawing is back at normal size.
		GL11.glScalef(2f, 2f, 2f);
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) {
		try {
			super.func_73869_a(typedChar, keyCode);
		} catch (IOException e) {
		}
		// The menu sees the key first. Escape always closes the screen, but the key binding read
		// from game settings closes it only when the menu did not use the key, so that key can
		// still be typed into console input.
		boolean menuUsedKey = menu.keyTyped(typedChar, keyCode);
		if (keyCode == Keyboard.KEY_ESCAPE
				|| (keyCode == mc.field_71474_y.field_151445_Q.func_151463_i() && !menuUsedKey))
			mc.field_71439_g.func_71053_j();
	}

	@Override
	public boolean func_73868_f() {
		return false;
	}

	/**
	 * Base for tablet menus with no-op handlers; a subclass must fill buttons before the first
	 * click or draw, because both loop over it.
	 */
	public abstract class GuiTabletMenu {
		MCButton[] buttons;

		public void clickButton(int id) {
		}

		public void draw(Gui gui, int mouseX, int mouseY, float partialTicks) {
		}

		public boolean keyTyped(char typedChar, int keyCode) {
			return false;
		}
	}

	/**
	 * Button rectangle in panel-relative pixels. Ids below 0 are skipped by hit tests; in
	 * GuiTabletMenuSupport the id is also the button's index in buttons and the value stored in
	 * selected.
	 */
	class MCButton {
		int x, y, w, h, id;

		public MCButton(int x, int y, int w, int h, int id) {
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
			this.id = id;
		}
	}

	/**
	 * Ten services in two rows of five 27x27 buttons, columns 35 pixels apart from x 38 to 178,
	 * rows at y 91 and 126. Ids 5, 8 and 9 need typed input before sending.
	 */
	public class GuiTabletMenuSupport extends GuiTabletMenu {
		class MCButtonSupport extends MCButton {
			/**
			 * price is compared with GuiStatus.money and level with GuiStatus.xp when the cost
			 * line is drawn.
			 */
			String title, desc;
			int price, level;

			public MCButtonSupport(int x, int y, int w, int h, int id, String title,
					String desc, int price, int level) {
				super(x, y, w, h, id);
				this.title = title;
				this.desc = desc;
				this.price = price;
				this.level = level;
			}

		}

		public GuiTabletMenuSupport() {
			buttons = new MCButtonSupport[] {
					new MCButtonSupport(38,
							91,
							27,
							27,
							0,
							"Ammo drop",
							"Sends a Chinook transport helicopter to your position to drop one ammo bag.\nThe chopper will arrive within 20 seconds.",
							2500, 3),

					new MCButtonSupport(73,
							91,
							27,
							27,
							1,
							"Bomber",
							"Sends an B-52 bomber to your current position. The bomber arrives within 20 seconds and performs one bombing run.",
							2000, 5),

					new MCButtonSupport(108,
							91,
							27,
							27,
							2,
							"NPC Squad",
							"Sends a Chinook transport helicopter to your position to drop a friendly combat unit trying to protect you.\nThe chopper will arrive within 40 seconds.",
							7000, 8),

					new MCButtonSupport(143,
							91,
							27,
							27,
							3,
							"Airstrike",
							"Sends a F-22 fighter jet to your position and fires 5 Hellfire missiles to the position you are looking at when the missiles are launched.\nThe missiles will automatically lock on to ground vehicles nearby.",
							3000, 12),
					new MCButtonSupport(178,
							91,
							27,
							27,
							4,
							"NPC Truce",
							"Wild NPCs will no longer attack you for five minutes except you damage them. Doesn't work for personal NPCs.",
							500, 15),
					new MCButtonSupport(38,
							126,
							27,
							27,
							5,
							"Cruise Missile",
							"Launches a cruise missile from the closest warship to the given position.\nThe missile arrives within 15 seconds and causes a lot of damage to every entity and block nearby. As position you can enter coordinates or 'current'",
							5000, 22),
					new MCButtonSupport(73,
							126,
							27,
							27,
							6,
							"Outpost finder",
							"Locates the closest enemy faction outpost and gives you its exact coordinates. This takes about two minutes.",
							2500, 27),
					new MCButtonSupport(108,
							126,
							27,
							27,
							7,
							"Safe finder",
							"Locates the closest safe within 2000 blocks that you didn't access recently and gives you its exact coordinates. This takes about two minutes and only works on loaded chunks. Safes located on intact faction territory can't be detected.",
							2000, 32),
					new MCButtonSupport(143,
							126,
							27,
							27,
							8,
							"NPC Attack",
							"NPCs will gather all their forces to find and kill the given target.",
							15000, 40),
					new MCButtonSupport(
							178,
							126,
							27,
							27,
							9,
							"Satellite",
							"Tries to find a given player via satellite support starting from the given position. The farther the player is away from this position"
									+ " the longer it may take to find him. If the target is underground the satellite won't find him, if he's in a forest the probability will be lower."
									+ " The search ends after 15 minutes or when the target disconnects. "
									+ "As position you can enter coordinates, 'spawn' or 'current'",
							10000, 60) };
		}

		@Override
		public void clickButton(int id) {
			// Selecting any button, including the current one, clears typed input and restarts at
			// the first prompt.
			selected = id;
			input = new String[] { "", "" };
			inputStage = 0;
		}

		@Override
		public void draw(Gui gui, int mouseX, int mouseY, float partialTicks) {
			int relX = mouseX - guiOriginX;
			int relY = mouseY - guiOriginY;

			// Hover uses the sprite at (28, textureY - 28) and selection the one at (0, textureY -
			// 29), both drawn one pixel right of the button.
			for (MCButton button : menu.buttons) {
				if (button.id >= 0 && relX >= button.x && relX <= button.x + button.w && relY >= button.y && relY <= button.y + button.h) {
					Gui.func_146110_a(guiOriginX + button.x + 1, guiOriginY + button.y,
							28, textureY - 28, 28, 28, textureX, textureY);
				}
			}

			if (selected >= 0) {
				MCButtonSupport selectedButton = (MCButtonSupport) buttons[selected];
				Gui.func_146110_a(guiOriginX + selectedButton.x + 1, guiOriginY + selectedButton.y,
						0, textureY - 29, 28, 28, textureX, textureY);

				String price = "Price: $" + selectedButton.price + ", required level: " + selectedButton.level;
				String priceC = "FFFFFF";
				// The cost line turns red if either requirement is unmet, e.g. $1800 against a
				// $2000 price.
				if (GuiStatus.money < selectedButton.price || GuiStatus.xp < selectedButton.level)
					priceC = "FF2222";
				String enterC = "4AFCFF";
				String enter = "Type RETURN ⏎ to confirm.";
				// Input services show a yellow prompt instead; once the last prompt is passed,
				// displayConsInput returns null and the default confirm line reappears.
				if (selectedButton.id == 9 || selectedButton.id == 5 || selectedButton.id == 8) {
					enterC = "F3FF00";
					String consInput = displayConsInput();
					if (consInput != null)
						enter = consInput;
				}

				// An exception while drawing the text is printed and the frame continues.
				try {
					drawTextLines("7EFF46",
							selectedButton.title,
							"DBDBDB",
							selectedButton.desc,
							"FFFFFF",
							"",
							priceC,
							price,
							enterC,
							enter);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		/**
		 * Returns the prompt for the current input stage, or null when that stage has no prompt.
		 * Service 9 asks for a position, then a name, into input[0] and input[1]; service 5 asks
		 * for a position and service 8 for a name, both into input[0].
		 */
		private String displayConsInput() {
			switch (selected) {
			case 9:
				switch (inputStage) {
				case 0:
					return "Enter the position [X] [Z]: > " + input[0];
				case 1:
					return "Enter the target name: > " + input[1];
				}
				return null;
			case 5:
				switch (inputStage) {
				case 0:
					return "Enter the position [X] [Z]: > " + input[0];
				}
				return null;
			case 8:
				switch (inputStage) {
				case 0:
					return "Enter the target name: > " + input[0];
				}
				return null;
			}

			return null;
		}

		String[] input = { "", "" };
		int inputStage = 0;

		@Override
		public boolean keyTyped(char typedChar, int keyCode) {
			// Returns true when the key was used. Input services take every key, which stops the
			// outer key-binding close. Other selected services send on RETURN but report the key
			// unused, and with nothing selected the base no-op decides.
			if (selected >= 0) {
				MCButtonSupport selectedButton = (MCButtonSupport) buttons[selected];
				if (selectedButton.id == 9 || selectedButton.id == 5 || selectedButton.id == 8) {
					editConsole(typedChar, keyCode, selectedButton.id);
					return true;
				}

				if (keyCode == Keyboard.KEY_RETURN)
					send();

				return false;
			}

			return super.keyTyped(typedChar, keyCode);
		}

		/**
		 * Runs the staged input: RETURN advances inputStage until it passes the last prompt (2 for
		 * service 9, 1 for 5 and 8), then a further RETURN sends. For service 9, typing "100
		 * -200", RETURN, a name, RETURN, RETURN sends "/supportradio 9 100,-200 name".
		 */
		private void editConsole(char typedChar, int keyCode, int buttonId) {
			boolean confirm = false;
			int next = inputStage + 1;
			switch (selected) {
			case 9:
				confirm = inputStage == 2;
				break;
			case 5:
			case 8:
				confirm = inputStage == 1;
				break;
			}

			if (keyCode == Keyboard.KEY_RETURN) {
				if (confirm)
					send();
				else
					inputStage = next;
				return;
			}

			// Once past the last prompt other keys are ignored, which also keeps inputStage 2 from
			// indexing beyond the two-element input.
			if (confirm)
				return;
			// Accepts characters from 'A' to 'z' in character order, which includes the symbols
			// between 'Z' and 'a', plus space, minus and digits; Backspace removes the last
			// character.
			if (typedChar >= 'A' && typedChar <= 'z' || typedChar == ' ' || typedChar == '-' || typedChar >= '0' && typedChar <= '9')
				input[inputStage] += typedChar;
			else if (keyCode == Keyboard.KEY_BACK && input[inputStage].length() > 0)
				input[inputStage] = input[inputStage].substring(0, input[inputStage].length() - 1);
		}

		/**
		 * Spaces in the position become commas so it travels as one command argument; the line is
		 * sent through the player and the screen is then closed.
		 */
		private void send() {
			System.out.println("/supportradio " + selected + " " + input[0] + " " + input[1]);
			Minecraft.func_71410_x().field_71439_g
					.func_71165_d("/supportradio " + selected + " " + input[0].replaceAll(" ", ",") + " " + input[1]);
			mc.func_147108_a(null);
		}

	}

}
