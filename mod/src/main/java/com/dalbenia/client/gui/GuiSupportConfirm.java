/*
 * A confirmation form for support options that need input, opened by GuiSupport. It shows the
 * description, price and xp, plus X and Z fields prefilled with the player's block position; in
 * mode 1 it adds a name field prefilled with the player's display name. Confirm checks the fields
 * and sends "/supportradio <index> <x>,<z> <name>". selectedField receives every tick, click and
 * key, so the init method must run before any input arrives.
 */
package com.dalbenia.client.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiSupportConfirm extends GuiScreen
{
    private static final ResourceLocation texture = new ResourceLocation("flansmod", "gui/baseEdit.png");



    private int guiOriginX;
    private int guiOriginY;



    private GuiTextField selectedField;
    
    private GuiTextField nameEntryField;
    private GuiTextField posEntryX;
    private GuiTextField posEntryZ;
    private GuiButton confirmButton;
    /**
     * Mode 0 asks for a position only, and mode 1 also asks for a player name.
     */
    private int mode;
    private String desc;
    private double price;
	private int xp;
	private int selected;
    public GuiSupportConfirm(int selected, int mode, String desc, double price, int xp)
    {
        this.mode = mode;
        this.desc = desc;
        this.price = price;
        this.xp = xp;
        this.selected = selected;
        // In mode 1 the description passed in is discarded in favour of this text.
        if(mode == 1)
            this.desc = "PLAYER FINDER\nTries to find a player via satellite support\nstarting from the given position. The closer\nthe target is located to this position\nthe higher is the chance of success.\nThe satellite can locate players thorugh\nobjects like trees but not through\nsolid materials.";
    }

    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        // Clearing first stops a repeated init from stacking extra Confirm buttons.
        field_146292_n.clear();
        // The name field exists only when mode is above 0; in mode 0 it stays null, which later
        // code guards against.
        if(mode > 0)
        {
	        Keyboard.enableRepeatEvents(true);
	        // Placed at width/2 - 58 from the left, for example 182 on a 480-wide screen.
	        nameEntryField = new GuiTextField(0, field_146289_q, this.field_146294_l / 2 - 128 + 70, this.field_146295_m / 2, 160, this.field_146289_q.field_78288_b);
	        nameEntryField.func_146203_f(60);;
	        nameEntryField.func_146185_a(true);
	        nameEntryField.func_146189_e(true);
	        nameEntryField.func_146195_b(true);
	        nameEntryField.func_146193_g(0xFFFFFF);
	        nameEntryField.func_146180_a(Minecraft.func_71410_x().field_71439_g.getDisplayNameString()); 
        }
        Keyboard.enableRepeatEvents(true);
        posEntryX = new GuiTextField(1, field_146289_q, this.field_146294_l / 2 - 128 + 70, this.field_146295_m / 2 + 2*17, 60, this.field_146289_q.field_78288_b);
        posEntryX.func_146203_f(60);;
        posEntryX.func_146185_a(true);
        posEntryX.func_146189_e(true);
        // The X field starts with focus in mode 0, and the name field does in mode 1, matching
        // selectedField below.
        posEntryX.func_146195_b(mode == 0);
        posEntryX.func_146193_g(0xFFFFFF);
        posEntryX.func_146180_a(Minecraft.func_71410_x().field_71439_g.func_180425_c().func_177958_n() + "");
        Keyboard.enableRepeatEvents(true);
        posEntryZ = new GuiTextField(2, field_146289_q, this.field_146294_l / 2 + 40, this.field_146295_m / 2 + 2*17, 60, this.field_146289_q.field_78288_b);
        posEntryZ.func_146203_f(60);;
        posEntryZ.func_146185_a(true);
        posEntryZ.func_146189_e(true);
        posEntryZ.func_146195_b(false);
        posEntryZ.func_146193_g(0xFFFFFF);

        posEntryZ.func_146180_a(Minecraft.func_71410_x().field_71439_g.func_180425_c().func_177952_p() + "");
        // It must not be null, because the tick, mouse and key handlers use it without checking.
        selectedField = mode == 0 ? posEntryX : nameEntryField; 
        
        confirmButton = new GuiButton(9, this.field_146294_l / 2 - 25, this.field_146295_m / 2 + 70, 50, 20, "Confirm");
        this.field_146292_n.add(confirmButton);
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
        int width = scaledresolution.func_78326_a();
        int height = scaledresolution.func_78328_b();
        FontRenderer fontrenderer = this.field_146297_k.field_71466_p;
        func_146276_q_();
        GL11.glEnable(GL11.GL_BLEND);
        this.field_146297_k.field_71446_o.func_110577_a(texture);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Centres the 256×189 panel. For example, 480×270 gives an origin of 112, 41.
        guiOriginX = width / 2 - 128;
        guiOriginY = height / 2 - 94;
        this.func_73729_b(guiOriginX, guiOriginY, 0, 0, 256, 189);


        // Lines are 9 px apart from +8, so the eight-line mode 1 text ends at +71, above "Target
        // player:" at +80.
        String[] lines = desc.split("\n");
        int n = 0;
        for(String str: lines)
        {
            func_73731_b(this.field_146289_q, str, guiOriginX+6, guiOriginY+8+9*n, 0xFFFFFF);
            n++;
        }
        if(mode == 1)
        {
        	 func_73731_b(this.field_146289_q, "Target player:", guiOriginX+6, guiOriginY+80, 0xFFFFFF);
        }
        func_73731_b(this.field_146289_q, "Target position: ", guiOriginX+6, guiOriginY+115, 0xFFFFFF);
        func_73731_b(this.field_146289_q, "Price: "+price+"$", guiOriginX+6, guiOriginY+ 150, 0xFFFFFF);
        func_73731_b(this.field_146289_q, "Lvl: "+xp, guiOriginX+6, guiOriginY+ 165, 0xFFFFFF);

        func_73731_b(this.field_146289_q, "X: ", guiOriginX+32, guiOriginY+ 128, 0xFFFFFF);
     
        func_73731_b(this.field_146289_q, "Z: ", guiOriginX+32+108, guiOriginY+ 128, 0xFFFFFF);
        
        // Skipped in mode 0 because the field is null there.
        if(mode > 0)
        nameEntryField.func_146194_f();
        

        this.posEntryX.func_146194_f();
        this.posEntryZ.func_146194_f();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_146284_a(GuiButton button)
    {
        if(button == confirmButton)
        {
            String pos = "";
            String name = "";
            try
            {
            	// An empty or non-numeric field returns without sending, leaving the screen open.
            	// For example, X "12" and Z "-40" give pos "12,-40".
            	if(posEntryX.func_146179_b().equals("") || posEntryZ.func_146179_b().equals("")) 
            		return;
	            int x = Integer.parseInt(posEntryX.func_146179_b());
	            int z = Integer.parseInt(posEntryZ.func_146179_b());
	            pos = x+","+z;
            } catch (Exception e)
            {
            	return;
            }
            // A name is required and added only in mode 1. In mode 0 the command ends with a
            // trailing space, as in "/supportradio 3 12,-40 ".
            if(mode == 1)
            {
            	if(nameEntryField.func_146179_b().equals("")) 
            		return;
            	name = nameEntryField.func_146179_b();
            }
            field_146297_k.field_71439_g.func_71165_d("/supportradio " + selected+" "+pos+" "+name);
            field_146297_k.field_71439_g.func_71053_j();
        }
    }

    @Override
    public void func_73876_c()
    {
        // Only the focused field is ticked.
        selectedField.func_146178_a();
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton)
    {
        try
        {
        	// Any IOException from the base handler is ignored.
        	super.func_73864_a(mouseX, mouseY, mouseButton);
        }
        catch (IOException e)
        {
        }
        // The old field loses focus first. The loop then picks the last field whose box, edges
        // included, holds the cursor. If none does, the previous field regains focus and gets the
        // click.
        selectedField.func_146195_b(false);
        // focus the text field under the cursor, if any
        GuiTextField[] fields = {nameEntryField, posEntryX, posEntryZ};
        for(GuiTextField field : fields)
        {
            if(field != null && mouseX >= field.field_146209_f && mouseX <= field.field_146209_f + field.field_146218_h
                    && mouseY >= field.field_146210_g && mouseY <= field.field_146210_g + field.field_146219_i)
            {
                selectedField = field;
            }
        }
        selectedField.func_146195_b(true);
        selectedField.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode)
    {
        try
        {
        	super.func_73869_a(typedChar, keyCode);
        }
        catch (IOException e)
        {
        }
        // Every key, Escape included, goes to the focused field before Escape closes the screen.
        selectedField.func_146201_a(typedChar, keyCode);
        if(keyCode == Keyboard.KEY_ESCAPE)
        {
            field_146297_k.field_71439_g.func_71053_j();
        }
    }

    public void func_73878_a(boolean result, int id)
    {
        if(result)
        {
            // With result true this leaves the world and opens the main menu; with false it makes
            // a player call and then closes the current screen.
            field_146297_k.field_71441_e.func_72882_A();
            field_146297_k.func_71403_a(null);
            field_146297_k.func_147108_a(new GuiMainMenu());
        } else
        {
            field_146297_k.field_71439_g.func_71004_bE();
            field_146297_k.func_147108_a(null);
        }
    }

    @Override
    public void func_146281_b()
    {
        super.func_146281_b();
        // Undoes the key-repeat setting enabled in the init method.
        Keyboard.enableRepeatEvents(false);
    }

    public boolean func_73868_f()
    {
        return false;
    }

}
