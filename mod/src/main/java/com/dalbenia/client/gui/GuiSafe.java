/*
 * Lets the player view and set the amount held in a safe block entity through a numeric text
 * field. Opening the screen fills the field with the current balance. Each keystroke is filtered
 * and checked: text that cannot be parsed is reverted, and text over the cap turns red. The value
 * is committed only when the screen closes, when the close handler writes a valid, changed amount
 * to the safe and sends it to the server. Because of this, the two buttons only set the text and
 * close the screen.
 */
package com.dalbenia.client.gui;

import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.blocks.TileEntitySafe;
import com.dalbenia.network.PacketSafe;

import java.io.IOException;
import java.text.DecimalFormat;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiSafe extends GuiScreen
{
	private static final ResourceLocation texture = new ResourceLocation("mcb","gui/safe.png");
	
	private int guiOriginX;
	private int guiOriginY;
	private GuiTextField input;
	TileEntitySafe safe;
	BlockPos pos;
	
	int textureX = 156;
	int textureY = 128;
	
	public GuiSafe(TileEntitySafe safe) {
		this.safe = safe;
	}
	
	@Override
	public void func_73866_w_() 
	{
		super.func_73866_w_();
		this.field_146292_n.clear();
		
		guiOriginX = this.field_146294_l / 2 - textureX / 2;
		guiOriginY = this.field_146295_m / 2 - textureY / 2;
		
		// STORE ALL is placed right after TAKE ALL: its x adds TAKE ALL's text width, 6 pixels of
		// padding and a 4-pixel gap.
		field_146292_n.add(new GuiButton(0, guiOriginX+ 16, guiOriginY + 30, field_146289_q.func_78256_a("TAKE ALL")+6,20, "TAKE ALL"));
		field_146292_n.add(new GuiButton(1, guiOriginX+ 16 + 4 + field_146289_q.func_78256_a("TAKE ALL") + 6, guiOriginY + 30,field_146289_q.func_78256_a("STORE ALL")+6, 20, "STORE ALL"));
		
		Keyboard.enableRepeatEvents(true);
		input = new GuiTextField(1, field_146289_q, guiOriginX + 16, guiOriginY + 16, 60, field_146289_q.field_78288_b + 2);
		input.func_146203_f(30);
		input.func_146185_a(true);
		input.func_146189_e(true);
		// The field is focused from the start, so typing goes straight into it without a click.
		input.func_146195_b(true);
		input.func_146193_g(0xffffff);
		// Formats to two decimals and turns any comma into a dot, so a balance of 12.5 shows as
		// 12.50 and parses back with Double.parseDouble.
		String display = new DecimalFormat("#0.00").format(safe.balance).replaceAll(",", ".");
		input.func_146180_a(display);
	}
	
	
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) 
	{
		ScaledResolution scaledresolution = new ScaledResolution(field_146297_k);
        int w = scaledresolution.func_78326_a();
        int h = scaledresolution.func_78328_b();
        FontRenderer fontrenderer = field_146297_k.field_71466_p;
        
        this.func_146276_q_();
        
        GL11.glEnable(GL11.GL_BLEND);
        field_146297_k.field_71446_o.func_110577_a(texture);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        
        guiOriginX = this.field_146294_l / 2 - textureX / 2;
		guiOriginY = this.field_146295_m / 2 - textureY / 2;

        this.func_146110_a(guiOriginX, guiOriginY, 0, 0, 156, 128, textureX, textureY);
        
        this.func_73731_b(field_146289_q, "Safe content:", guiOriginX + 6, guiOriginY + 4, 0xffffff);
        
        this.func_73731_b(field_146289_q, "$", guiOriginX + 5, guiOriginY + 18, 0xffffff);
        // The cap is shown truncated to a whole number, so 99.9 shows as / $99.
        this.func_73731_b(field_146289_q, "/ $" + (int)safe.maxBalance, guiOriginX + 80, guiOriginY + 18, 0xffffff);
        
        // The accessor lines are drawn only when a name is stored.
        if (!safe.lastAccessor.equals(""))
        {
	        this.func_73731_b(field_146289_q, "Last accessor:", guiOriginX + 6, guiOriginY + 66, 0xffffff);
	        this.func_73731_b(field_146289_q, safe.lastAccessor, guiOriginX + 6, guiOriginY + 77, 0xBBBBBB);   
        }
        
        input.func_146194_f();
        
        super.func_73863_a(mouseX, mouseY, partialTicks);
	}
	
	@Override
    protected void func_146284_a(GuiButton button)//ActionButton
    {
    	if (button.field_146127_k == 0)//TAKE ALL
    	{
    		// Setting the text before closing matters: closing the screen runs the close handler
    		// below, which reads this text and sends 0 as the new balance.
    		input.func_146180_a("0");
    		field_146297_k.field_71439_g.func_71053_j();
    	}
    	if (button.field_146127_k == 1)//STORE ALL
    	{
    		input.func_146180_a(safe.maxBalance + "");
    		field_146297_k.field_71439_g.func_71053_j();
    	}
    }
    
	@Override
	public void func_73876_c() {
		// Ticks the field so its cursor blinks.
		input.func_146178_a();
	}
	
	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException 
	{
		super.func_73864_a(mouseX, mouseY, mouseButton);
        // Forwarded so a click can place the cursor or change the field's focus.
        input.func_146192_a(mouseX, mouseY, mouseButton);
	}
	
	@Override
	protected void func_73869_a(char typedChar, int keyCode)
	{
		try {
			super.func_73869_a(typedChar, keyCode);
		} catch (IOException e) {
		}
		String prevText = input.func_146179_b();
    	
    	// Only digits, comma, dot and backspace reach the field; a comma leaves text that
    	// Double.parseDouble rejects, so the check below reverts it.
    	if ("0123456789,.".indexOf(typedChar) != -1 || keyCode == Keyboard.KEY_BACK)
    		input.func_146201_a(typedChar, keyCode);
    	
    	double newInput = getInput();
    	// A negative result can only be getInput's -1 for unparsable text, such as a lone dot, so
    	// the previous text is restored.
    	if (newInput < 0.0){
    		input.func_146180_a(prevText);
    	} else if (newInput > safe.maxBalance) {
    		input.func_146193_g(0xff0000);
    	} else {
    		input.func_146193_g(0xffffff);
    	}
    	
		if (keyCode == Keyboard.KEY_ESCAPE){
			this.field_146297_k.field_71439_g.func_71053_j();
		}
	}
	
    double getInput()
    {
    	try{
    		// Empty text gives 0 and any other unparsable text gives -1, which callers treat as
    		// invalid.
    		return Double.parseDouble(input.func_146179_b());
    	}
    	catch (Exception e){
    		if (input.func_146179_b().equals("")){
    			return 0.0;
    		}
    		return -1.0;
    	}
    }
    
    @Override
    public void func_146281_b()
    {
        super.func_146281_b();
        Keyboard.enableRepeatEvents(false);
        double amount = getInput();
        // Any value from 0 to maxBalance that differs from the stored balance is written locally
        // and sent. An empty field counts as 0; an amount over the cap (shown red) is not sent.
        if (amount >= 0.0 && amount <= safe.maxBalance && amount != safe.balance){
        	safe.balance = amount;
        	sendPacket();
        }
    }
    
    private void sendPacket() 
    {
    	MCBreakdownClient.wrapper.sendToServer(new PacketSafe(safe));
	}


	/**
	 * Returning false keeps the game running behind the screen.
	 */
	public boolean func_73868_f()
    {
		return false;
    }
}
