/*
 * Replaces a disconnect screen with one that shows the same reason and message, fix suggestions
 * matched from the message text, and buttons that return or open external pages. The reflective
 * constructor copies the reason, message and parent screen out of a GuiDisconnected instance,
 * trying each field under two names, and chooses the suggestions once. func_73866_w_ wraps the
 * message to the width and stores its height, which func_73863_a then uses to centre the text
 * block above the buttons.
 */
package com.dalbenia.client.gui;

import com.dalbenia.client.MCBreakdownClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiDisconnected;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

public class GuiDisconnectedCustom extends GuiScreen {
	/** The reason you disconnected. */
	private String reason;
	/**
	 * The text next to the reason.
	 */
	private IChatComponent message;
	private List<String> multilineMessage;
	private List<String> multilineTip;
	private final GuiScreen parentScreen;
	/**
	 * Total pixel height of the wrapped message, set when the controls are laid out; it centres
	 * the text vertically and places the first button below it.
	 */
	private int field_175353_i;

	public GuiDisconnectedCustom(GuiDisconnected guiDisconnected) throws Exception {
		// Each lookup tries two names for the field; if neither exists the constructor throws, so
		// callers must handle Exception.
		Field reasonField = ReflectionHelper.findField(GuiDisconnected.class, new String[] { "reason", "field_146306_a" });
		reasonField.setAccessible(true);
		reason = (String) reasonField.get(guiDisconnected);

		Field messageField = ReflectionHelper.findField(GuiDisconnected.class,
				new String[] { "message", "field_146304_f" });
		messageField.setAccessible(true);
		message = (IChatComponent) messageField.get(guiDisconnected);

		Field parentScreenField = ReflectionHelper.findField(GuiDisconnected.class,
				new String[] { "parentScreen", "field_146307_h" });
		parentScreenField.setAccessible(true);
		parentScreen = (GuiScreen) parentScreenField.get(guiDisconnected);

		// Tips are chosen only after message has been read, because getTip reads it.
		String[] tip = getTip();
		if (tip != null) {
			multilineTip = new ArrayList<String>();
			for (String s : tip) {
				multilineTip.add(s);
			}
		}

	}

	/**
	 * Only the parent screen and the message are set on this path, and no tips are computed.
	 */
	public GuiDisconnectedCustom(GuiScreen screen, String reasonLocalizationKey, IChatComponent chatComp) {
		parentScreen = screen;
		message = chatComp;
	}

	/**
	 * Fired when a key is typed. This is the equivalent of
	 * KeyListener.keyTyped(KeyEvent e).
	 */
	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException {
	}

	/**
	 * Adds the buttons (and other controls) to the screen in question. Called
	 * when the GUI is displayed and when the window resizes, the buttonList is
	 * cleared beforehand.
	 */
	@Override
	public void func_73866_w_() {
		this.field_146292_n.clear();
		// The message is wrapped to the screen width minus 50 pixels; for example, three lines at
		// a font height of 9 give a block height of 27.
		this.multilineMessage = this.field_146289_q.func_78271_c(this.message.func_150254_d(),
				this.field_146294_l - 50);
		this.field_175353_i = this.multilineMessage.size() * this.field_146289_q.field_78288_b;
		this.field_146292_n.add(new GuiButton(0, this.field_146294_l / 2 - 100,
				this.field_146295_m / 2 + this.field_175353_i / 2 + this.field_146289_q.field_78288_b,
				I18n.func_135052_a("gui.toMenu")));

		// Both link buttons sit near the bottom edge, 80 pixels wide, one left and one right of
		// centre.
		this.field_146292_n.add(new GuiButton(1, this.field_146294_l / 2 - 130,
				this.field_146295_m - this.field_146289_q.field_78288_b - 15, 80, 20, "Open website"));
		this.field_146292_n.add(new GuiButton(2, this.field_146294_l / 2 + 50,
				this.field_146295_m - this.field_146289_q.field_78288_b - 15, 80, 20, "Join discord"));
	}

	/**
	 * Called by the controls from the buttonList when activated. (Mouse pressed
	 * for buttons)
	 */
	@Override
	protected void func_146284_a(GuiButton button) throws IOException {
		// Button 0 returns to the stored parent screen; any other id opens a link, with id 1
		// choosing the first address and every other id the second.
		if (button.field_146127_k == 0) {
			this.field_146297_k.func_147108_a(this.parentScreen);
		} else {
			MCBreakdownClient.openLink(
					button.field_146127_k == 1 ? "https://server.example/join" : "http://chat.server.example");
		}
	}

	/**
	 * Draws the screen and all the components in it.
	 */
	@Override
	public void func_73863_a(int x, int y, float partialTicks) {
		this.func_146276_q_();
		this.func_73732_a(this.field_146289_q, this.reason, this.field_146294_l / 2,
				this.field_146295_m / 2 - this.field_175353_i / 2 - this.field_146289_q.field_78288_b * 2, 11184810);
		// Message lines start half the block height above centre, so the message is vertically
		// centred, and the reason sits two lines above it.
		int lineY = this.field_146295_m / 2 - this.field_175353_i / 2;

		if (this.multilineMessage != null) {
			for (String s : this.multilineMessage) {
				this.func_73732_a(this.field_146289_q, s, this.field_146294_l / 2, lineY, 16777215);
				lineY += this.field_146289_q.field_78288_b;
			}
		}

		if (multilineTip != null) {
			// Tips start 40 pixels below the message; the header is centred and each tip line is
			// left-aligned at a quarter of the width.
			lineY += 40;
			String header = "Try the following fixes:";
			this.func_73732_a(this.field_146289_q, header, this.field_146294_l / 2, lineY, 16312357);
			lineY += this.field_146289_q.field_78288_b + 5;
			for (String s : multilineTip) {
				this.func_73731_b(this.field_146289_q, s, this.field_146294_l / 4, lineY, 5437477);
				lineY += this.field_146289_q.field_78288_b + 2;
			}

		}
		// This label is drawn centred at the bottom, between the two link buttons.
		this.func_73732_a(this.field_146289_q, "< Ask for help >", this.field_146294_l / 2,
				this.field_146295_m - this.field_146289_q.field_78288_b - 9, 2471416);

		super.func_73863_a(x, y, partialTicks);
	}

	/**
	 * Checks substrings of the plain message text in order and returns the first matching set of
	 * three lines, or null when none match, in which case no tip section is drawn.
	 */
	private String[] getTip() {
		String[] tip = null;
		String msg = message.func_150260_c();

		if (msg.contains("Connection refused")) {
			tip = new String[] { "- Check your internet connection",
					"- Open server.example to see if the server is running",
					"- Look at the latest messages on our discord server" };
		} else if (msg.contains("Failed to verify username") || msg.contains("Invalid session")) {
			tip = new String[] { "- Log out and log in again from your launcher",
					"- Reinstall your launcher or use a different one",
					"- Make sure you have a valid Minecraft account" };
		} else if (msg.contains("was larger than I expected")) {
			tip = new String[] { "- Restart your game and try again", "- Wait for the next daily server restart",
					"- Contact staff via discord" };
		} else if (msg.contains("missing blocks and items") || msg.contains("mod rejections")) {
			tip = new String[] { "- Click the update button on the main menu", "- Reinstall your modpack",
					"- Try again later" };
		}

		return tip;
	}

}
