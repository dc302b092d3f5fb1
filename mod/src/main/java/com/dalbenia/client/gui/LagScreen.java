/*
 * Shows a dimmed lag overlay while GuiStatus.lag() is true and closes itself by passing null to
 * func_147108_a once it is not. Each draw shows either a server overload notice, while
 * lastOverloadTime is under two seconds old, or the time since ClientEventHandler.lastPacketTime.
 * Escape swaps it for GuiIngameMenu.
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
public final class LagScreen extends GuiScreen implements GuiYesNoCallback
{
	/**
	 * Millisecond clock value tested by isOverloaded. The zero default keeps that test false.
	 */
	public static long lastOverloadTime = 0L;
	
	/**
	 * Optional extra line under the overload notice. Null skips it.
	 */
	public static String overloadMessage;
	
    public final void func_73866_w_()
    {
        super.func_73866_w_();
        if(!Mouse.isGrabbed())
        	field_146297_k.field_71417_B.func_74372_a();
    }

    public final void func_73876_c()
    {
        super.func_73876_c();
        // The lag check runs each tick, so the overlay leaves as soon as GuiStatus.lag() is false.
        if (!GuiStatus.lag())
            Minecraft.func_71410_x().func_147108_a(null);
        else if(Mouse.isGrabbed())
        	;
        else
            field_146297_k.field_71417_B.func_74372_a();
    }
    
    // True while the last server overload notice is less than two seconds old
    public static boolean isOverloaded()
    {
    	// The comparison is strict. A notice 1999 ms old counts as overloaded, but one exactly
    	// 2000 ms old does not.
    	return (LagScreen.lastOverloadTime > (System.currentTimeMillis() - 2000L));
    }

    public final void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        boolean overload = isOverloaded();
        this.func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, 1996488704);
        func_73732_a(field_146297_k.field_71466_p, (overload ? "SERVER " : "")+"LAG DETECTED", field_146294_l / 2, (field_146295_m / 2)+5, 0xff6666);
        // At half scale every coordinate is halved, so passing field_146294_l centres text at half
        // width, and field_146295_m + 35 lands at field_146295_m / 2 + 17.5.
        GL11.glScalef(0.5F, 0.5F, 0.5F);
        if(overload){
       	func_73732_a(field_146297_k.field_71466_p, "The server is currently overloaded. Please stand by.", field_146294_l, field_146295_m + 35, 0xff6666);
       	if(overloadMessage != null)
       		func_73732_a(field_146297_k.field_71466_p, overloadMessage, field_146294_l, field_146295_m + 55, 0xffffff);
       }else{
       	long millisSincePacket = (System.currentTimeMillis() - ClientEventHandler.lastPacketTime);
   		float secondsSincePacket = millisSincePacket / 1000F;
       	// The count runs from ClientEventHandler.lastPacketTime. "#0.00" formats 3.5 seconds as
       	// "3.50".
       	String status = secondsSincePacket < 2 ? "Please stand by..." : "No packets received for "+new DecimalFormat("#0.00").format(secondsSincePacket)+" seconds";
       	func_73732_a(field_146297_k.field_71466_p, status, field_146294_l, field_146295_m + 35, 0xff6666);
       }
        // Doubling undoes the 0.5 scale, and the colour is reset to white so later drawing is not
        // tinted.
        GL11.glScalef(2F, 2F, 2F);
        GL11.glColor3f(1F, 1F, 1F);
    }

    protected final void func_146284_a(GuiButton button) {}

    public final boolean func_73868_f()
    {
        return true;
    }

    protected final void func_73869_a(char typedChar, int keyCode)
    {
        // Other keys are ignored, and the superclass key handling is not called.
        if (keyCode == Keyboard.KEY_ESCAPE)
            field_146297_k.func_147108_a(new GuiIngameMenu());

    }

    public final void func_146281_b()
    {
        this.field_146297_k.field_71417_B.func_74373_b();
        super.func_146281_b();
    }

    protected final void func_73864_a(int x, int y, int mouseButton) throws IOException
    {
        super.func_73864_a(x, y, mouseButton);
    }
}
