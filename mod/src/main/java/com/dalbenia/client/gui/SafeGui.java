package com.dalbenia.client.gui;

import com.dalbenia.network.PacketSafe;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.blocks.TileEntitySafe;

import java.io.IOException;
import java.text.DecimalFormat;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Screen for editing a safe's stored amount. The amount is written to the safe and sent to the
 * server only when the screen closes, and only if the text parses to a value from zero to the
 * safe's maximum that differs from the current amount.
 */
public final class SafeGui extends GuiScreen
{

	private static final ResourceLocation texture = new ResourceLocation("mcb", "gui/safe.png");

	private int				guiLeft, guiTop;

	private GuiTextField	amountField;
	private TileEntitySafe		safe;			// The safe whose amount is edited here

	private int				xSize		= 156;
	private int				ySize		= 128;

	public SafeGui(TileEntitySafe safe)
	{

		this.safe = safe;
	}

	// This is called each time the GUI is initialised
	@Override
	public final void func_73866_w_()
	{

		super.func_73866_w_();
		// Reset the button list so repeated initialisation does not
		// leave duplicate buttons behind
		field_146292_n.clear();
		// Centres the 156x128 panel. For example, on a 400x300 screen guiLeft = 200 - 78 = 122 and
		// guiTop = 150 - 64 = 86.
		guiLeft = (field_146294_l / 2) - (xSize / 2);
		guiTop = (field_146295_m / 2) - (ySize / 2);

		field_146292_n.add(new GuiButton(0, guiLeft + 16, guiTop + 30, field_146289_q
				.func_78256_a("TAKE ALL") + 6, 20, "TAKE ALL")); // +6 due to our skinned
																// button
		field_146292_n.add(new GuiButton(1, guiLeft + 16 + 4
				+ field_146289_q.func_78256_a("TAKE ALL") + 6, guiTop + 30, field_146289_q
				.func_78256_a("STORE ALL") + 6, 20, "STORE ALL"));

		Keyboard.enableRepeatEvents(true);
		amountField = new GuiTextField(1, field_146289_q, guiLeft + 16, guiTop + 16, 60,
				field_146289_q.field_78288_b + 2);
		amountField.func_146203_f(30); // Sets the limit to 30 chars
		amountField.func_146185_a(true); // Enables the background (black bg)
		amountField.func_146189_e(true); // Sets the textfield to visible
		amountField.func_146195_b(true); // Gives the textfield focus
		amountField.func_146193_g(0xFFFFFF); // Sets the color of the text
		// DecimalFormat follows the default locale and may write a comma separator. Swapping it
		// for a dot lets Double.parseDouble read the text back, so 12.5 shown as "12,50" becomes
		// "12.50".
		String amountText = new DecimalFormat("#0.00").format(this.safe.balance);
		amountField.func_146180_a(amountText.replaceAll(",", "."));
	}

	@Override
	public final void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{

		ScaledResolution sd = new ScaledResolution(field_146297_k);
		int width = sd.func_78326_a();
		int height = sd.func_78328_b();
		FontRenderer fontRenderer = field_146297_k.field_71466_p;

		func_146276_q_();

		GL11.glEnable(GL11.GL_BLEND);

		field_146297_k.field_71446_o.func_110577_a(texture);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Recomputed from the current screen size on every frame, so the panel stays centred if
		// the window changes.
		guiLeft = (field_146294_l / 2) - (xSize / 2);
		guiTop = (field_146295_m / 2) - (ySize / 2);
		func_146110_a(guiLeft, guiTop, 0, 0, 156, 128, this.xSize, this.ySize);

		func_73731_b(field_146289_q, "Safe content:", guiLeft + 6, guiTop + 4, 0xFFFFFF);
		func_73731_b(field_146289_q, "$", guiLeft + 5, guiTop + 18, 0xFFFFFF);
		func_73731_b(field_146289_q, "/ $" + (int) this.safe.maxBalance, guiLeft + 80,
				guiTop + 18, 0xFFFFFF);
		if (!this.safe.lastAccessor.equals(""))
		{
			func_73731_b(field_146289_q, "Last accessor:", guiLeft + 6, guiTop + 66, 0xFFFFFF);
			func_73731_b(field_146289_q, this.safe.lastAccessor, guiLeft + 6, guiTop + 77, 0xBBBBBB);
		}
		amountField.func_146194_f();

		// When overriding one can either call super
		// or draw his own text/texture
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	@Override
	protected final void func_146284_a(GuiButton button)
	{

		if (button.field_146127_k == 0)
		{
			// Closing the screen runs the close hook below, which parses "0" and sends it.
			amountField.func_146180_a("0");
			field_146297_k.field_71439_g.func_71053_j();
		}
		if (button.field_146127_k == 1)
		{
			// Concatenating a double gives text like "1000.0", which parseAmount accepts.
			amountField.func_146180_a(this.safe.maxBalance + "");
			field_146297_k.field_71439_g.func_71053_j();
		}
	}

	@Override
	public final void func_73876_c()
	{

		// This updates the textfield
		amountField.func_146178_a();
	}

	@Override
	protected final void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{

		super.func_73864_a(mouseX, mouseY, mouseButton);// Handles buttons
		amountField.func_146192_a(mouseX, mouseY, mouseButton);// Handles the focus for-
															// the textfield
	}

	@Override
	protected final void func_73869_a(char typedChar, int keyCode)
	{

		try
		{
			super.func_73869_a(typedChar, keyCode);
			// Handles the escape and so on
		}
		catch (IOException e)
		{
		}

		// The text before the key is kept so an unparseable result can be rolled back. For
		// example, typing "." into "1.5" gives "1.5.", which parses to -1 and is reverted.
		String previous = amountField.func_146179_b();
		double amount;

		// Only accept digits, separators and backspace
		if ("0123456789,.".indexOf(typedChar) != -1 || keyCode == Keyboard.KEY_BACK)
			amountField.func_146201_a(typedChar, keyCode);

		amount = parseAmount();
		// An amount above maxBalance stays in the field and is only shown in red.
		if (amount < 0)
			amountField.func_146180_a(previous);
		else if (amount > this.safe.maxBalance)// Check max
			amountField.func_146193_g(0xFF0000);
		else
			amountField.func_146193_g(0xFFFFFF);

		// Key code 1 is Escape in LWJGL.
		if (keyCode == Keyboard.KEY_ESCAPE)
		{
			field_146297_k.field_71439_g.func_71053_j();
		}
	}

	/**
	 * Returns the parsed amount, 0 for empty text and -1 for anything Double.parseDouble rejects.
	 * Callers treat a negative result as invalid.
	 */
	private double parseAmount()
	{

		try
		{
			return Double.parseDouble(amountField.func_146179_b());
		}
		catch (Exception e)
		{
			if (amountField.func_146179_b().equals(""))
				return 0;
			else
				return -1;
		}
	}

	@Override
	public final void func_146281_b()
	{

		super.func_146281_b();
		Keyboard.enableRepeatEvents(false);

		double amount = parseAmount();
		if (amount >= 0 && amount <= this.safe.maxBalance) // Checks to see if the amount is within
							// 0 and the cap and if its actually been updated
		{
			if (amount != this.safe.balance)
			{
				this.safe.balance = amount;
				sendAmountToServer();
			}
		}

	}

	private void sendAmountToServer()
	{

		MCBreakdownClient.wrapper.sendToServer(new PacketSafe(this.safe));
	}

	/**
	 * Returns true if this GUI should pause the game when it is displayed in
	 * single-player
	 */
	public final boolean func_73868_f()
	{

		// Returning false keeps the game running while the screen is open in single-player.
		return false;
	}
}
