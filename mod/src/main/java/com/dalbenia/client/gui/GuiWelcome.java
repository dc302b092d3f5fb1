/*
 * Shows a notice screen: a fixed 380x367 background image centred on the screen, the notice text
 * drawn line by line with optional per-line colours, and a "Got it!" button. Any button press,
 * Escape or the bound key runs the same close call, with no state check.
 */
package com.dalbenia.client.gui;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiWelcome extends GuiScreen
{
	public static boolean displayedWelcome = true;
	private static final ResourceLocation texture = new ResourceLocation("mcb", "gui/welcome.png");


    // Lines may start with a hex colour followed by '~'
    private static final String text = "ffcc00~This server is early access - keep in mind:\n \n" +
            "- Bugs, crashes, downtimes, wipes and\nresets can and will occur. Please report all\nbugs and expect that your playerdata and\nthe map will be reset for the open beta.\n\n" +
            "FF0000~- Abusing or not reporting bugs can result\nFF0000~in a permanent ban! \n \n" +
            "- This client mod will be updated several\ntimes and you will need the latest version\nto join. We recommend our technic pack.\n \n" +
            "- The server isn't 24/7 during open alpha.\nWe need time for fixes and new features.\n \n" +
            "- for questions or reports please\nuse the contact form on our homepage.\n \n" +
            "669900~Thanks for your understanding! Have fun!";



    private int guiOriginX;
	private int guiOriginY;
	
	GuiButton okButton;

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();

        ScaledResolution res = new ScaledResolution(field_146297_k);
        int displayWidth = res.func_78326_a();
        int displayHeight = res.func_78328_b();

		// Bottom centre, 60 wide and 20 high, leaving one pixel below it.
		okButton = new GuiButton(0, displayWidth / 2 - 30, displayHeight - 21, 60, 20, "Got it!");
		this.field_146292_n.add(okButton);
	}
	
	@Override
	protected void func_146284_a(GuiButton button)
	{
		// Any button runs the same close call as the key handler.
		field_146297_k.field_71439_g.func_71053_j();
	}

    @Override
    public boolean func_73868_f()
    {
        return true;
    }
	
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        ScaledResolution res = new ScaledResolution(field_146297_k);
        int displayWidth = res.func_78326_a();
        int displayHeight = res.func_78328_b();

		func_146276_q_();

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		// The 380-wide background is centred horizontally and its top sits 179 pixels above the
		// vertical centre.
		guiOriginX = displayWidth / 2 - (380 / 2);
        guiOriginY = displayHeight / 2 - 179;

		this.field_146297_k.field_71446_o.func_110577_a(texture);

		int textureWidth = 380, textureHeight = 367;
		func_146110_a(guiOriginX, guiOriginY, 0.0F, 0.0F, textureWidth, textureHeight, textureWidth, textureHeight);

		// Blending is turned off again before the text is drawn.
		GL11.glDisable(GL11.GL_BLEND);

		int lineIndex = 0;
		for(String ciString : ( text).split("\n"))
		{
			int textColor = 0xffffff;
			// A prefix before '~' is parsed as hex colour: "FF0000~- Abusing" gives 0xFF0000 and
			// "- Abusing"; if parsing throws, the line keeps white and its full text, and text
			// after a second '~' is dropped.
			if(ciString.contains("~"))
			{
				try
				{
					textColor = Integer.parseInt(ciString.split("~")[0], 16);
					ciString = ciString.split("~")[1];				
				}
				catch(Exception e){}
			}
			// Lines sit 9 pixels apart, starting 144 below the window top and 76 in from its left;
			// a lone space line leaves a blank gap.
			func_73731_b(field_146289_q, ciString, guiOriginX + 76, guiOriginY + 144 + 9 * lineIndex, textColor);
			lineIndex++;
		}
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void func_73869_a(char typedChar, int keyCode)
	{
		// Closes at any time, unlike the crate screen, which checks its state first.
		if(keyCode == Keyboard.KEY_ESCAPE || keyCode == field_146297_k.field_71474_y.field_151445_Q.func_151463_i())
		{
			field_146297_k.field_71439_g.func_71053_j();
		}
	}
}
