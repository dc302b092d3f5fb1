/*
 * Draws a translucent overlay while GuiStatus.lag() holds, and closes itself on the first tick
 * where it no longer does. It shows server lag when serverLagTimer lies within the last two
 * seconds, adding msg if it is set. Otherwise it shows the time since
 * ClientEventHandler.lastPacketTime. Both static fields are shared state written from outside this
 * screen.
 */
package com.dalbenia.client.gui;

import com.dalbenia.client.ClientEventHandler;

import java.io.IOException;
import java.text.DecimalFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiLag extends GuiScreen implements GuiYesNoCallback
{
	/**
	 * Millisecond timestamp; set at 10000, serverlag() stays true until the clock passes 12000.
	 */
	public static long serverLagTimer = 0;
	/**
	 * Extra white line shown only during server lag; null hides it.
	 */
	public static String msg = null;

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		if(!Mouse.isGrabbed())
			field_146297_k.field_71417_B.func_74372_a();
	}

	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
		// Closing first skips the mouse check on the tick the screen goes away.
		if(!GuiStatus.lag())
		{
			Minecraft.func_71410_x().func_147108_a(null);
			return;
		}
		if(!Mouse.isGrabbed())
			field_146297_k.field_71417_B.func_74372_a();
	}

	public static boolean serverlag()
	{
		return GuiLag.serverLagTimer > System.currentTimeMillis() - 2000;
	}
	
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		super.func_73863_a(mouseX, mouseY, partialTicks);
		
		boolean serverlag = GuiLag.serverlag();
		
		// 119 << 24 is alpha 119 over black, a see-through dark fill.
		this.func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, (119 << 24));
		this.func_73732_a(this.field_146297_k.field_71466_p, (serverlag ? "SERVER " : "") + "LAG DETECTED", this.field_146294_l / 2, this.field_146295_m / 2 + 5, (255 << 16) | (102 << 8) | 102);
		// At half scale, full width/height coordinates map to the screen centre
		GL11.glScalef(0.5F, 0.5F, 0.5F);
		if(serverlag)
		{
			// 70 / 2 is integer 35, so at half scale the text sits 17.5 screen pixels below
			// centre.
			this.func_73732_a(this.field_146297_k.field_71466_p, "The server is currently overloaded. Please stand by.", this.field_146294_l, this.field_146295_m + 70 / 2, (255 << 16) | (102 << 8) | 102);
			if(GuiLag.msg != null)
			{
				this.func_73732_a(this.field_146297_k.field_71466_p, GuiLag.msg, this.field_146294_l, this.field_146295_m + 110 / 2, (255 << 16) | (255 << 8) | 255);
			}
		}
		else
		{
			float seconds = ((float)(System.currentTimeMillis() - ClientEventHandler.lastPacketTime) / 1000F);
			// Shows the generic text under two seconds; 3456 ms formats as "3.46".
			String text = seconds < 2 ? "Please stand by..." : "No packets received for " + new DecimalFormat("#0.00").format(seconds) + " seconds";
			this.func_73732_a(this.field_146297_k.field_71466_p, text, this.field_146294_l, this.field_146295_m + 70 / 2, (255 << 16) | (102 << 8) | 102);
		}
		// Undoes the half scale so later drawing is full size.
		GL11.glScalef(2F, 2F, 2F);
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
	}

	@Override
	public boolean func_73868_f()
	{
		return true;
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode)
	{
		// Only Escape is handled, and the superclass key handling is not called.
		if(keyCode == Keyboard.KEY_ESCAPE)
			this.field_146297_k.func_147108_a(new GuiIngameMenu());
	}

	@Override
	public void func_146281_b()
	{
		field_146297_k.field_71417_B.func_74373_b();
		super.func_146281_b();
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		super.func_73864_a(mouseX, mouseY, mouseButton);
	}
}
