/*
 * Shows a sell screen where the player picks a stack from the three main inventory rows or the
 * hotbar, types a whole-number price, and sees the listing fee. The price field keeps a trailing "
 * $" that getPrice strips before parsing. Each frame copies the parsed price into the selection,
 * redraws the fee, and enables SELL only when the price is positive and GuiStatus.money covers the
 * fee. SELL sends an /auction sell command built from item id, metadata, count, inventory slot and
 * price, lowers GuiStatus.money by the fee and returns to the GuiAuction it came from; BACK
 * returns without selling.
 */
package com.dalbenia.client.gui;

import com.dalbenia.client.shop.AuctionItem;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiAuctionAdd extends GuiScreen
{	
	private static final ResourceLocation texture = new ResourceLocation("mcb", "gui/auction_add.png");
	
	private InventoryPlayer inventory;
	private Minecraft mc;
	private static RenderItem itemRenderer;
	private GuiAuction guiAuction;
	private int page;
	
	private int guiOriginX;
	private int guiOriginY;
	
	private GuiTextField priceField;
	
	/**
	 * Chosen stack wrapped in an AuctionItem whose row is 0–2 for the main inventory rows and 3
	 * for the hotbar, with col 0–8.
	 */
	private AuctionItem sellected;
	
	public GuiAuctionAdd(InventoryPlayer playerInventory, GuiAuction auction)
	{
		this.guiAuction = auction;
		this.mc = FMLClientHandler.instance().getClient();
		this.itemRenderer = this.mc.func_175599_af();
		this.inventory = playerInventory;
		this.page = 0;
	}
	
	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		
		// Key repeat lets a held digit or Backspace repeat in the price field; it is switched off
		// again when the screen closes.
		Keyboard.enableRepeatEvents(true);
		
		// Placed from this screen's width and height in the same way the draw method derives the
		// panel origin, i.e. at panel offset (101, 59), but computed only once here.
		this.priceField = new GuiTextField(0, this.field_146289_q, field_146294_l / 2 - 88 + 101, this.field_146295_m / 2 - 122 + 59, 69, 17);
        this.priceField.func_146203_f(8);
        this.priceField.func_146185_a(true);
        this.priceField.func_146189_e(true);
        this.priceField.func_146195_b(true);
        this.priceField.func_146193_g(0xffffff);
        // Seeds the field with the " $" suffix that getPrice expects at the end of the text.
        this.priceField.func_146180_a(" $");
        this.priceField.func_146190_e(0);
	}
	
	@Override
	protected void func_73864_a(int x, int y, int mouseButton) throws IOException
	{
		super.func_73864_a(x, y, mouseButton);
		
		if(mouseButton != 0 && mouseButton != 1)
		{
			return;
		}
		
		x -= guiOriginX;
		y -= guiOriginY;
		
		// Main inventory rows: panel row y1 maps to slot x1 + (y1+1)*9, i.e. slots 9–35; e.g. row
		// 1, column 4 is slot 22. Hit boxes are 18 px on an 18 px pitch, so they neither overlap
		// nor leave gaps.
		for(int y1 = 0; y1 < 3; y1++)
		{
			for(int x1 = 0; x1 < 9; x1++)
			{
				if(x > 6+x1*18 && x < 25+x1*18 && y > 165+y1*18 && y < 184+y1*18)
				{
					ItemStack stack = inventory.func_70301_a(x1 + ((y1+1) * 9));
					
					if(stack == null)
					{
						return;
					}
					
					// An empty slot keeps the previous selection; otherwise a new AuctionItem with
					// row y1, column x1 and its other fields zero or empty replaces it.
					sellected = new AuctionItem(0, y1, x1, stack, 0, 0, "");

					return;
				}
			}
		}
		
		// The hotbar (slots 0–8) sits lower at y 224–241 and is stored with row 3.
		for(int x1 = 0; x1 < 9; x1++)
		{
			if(x > 6+x1*18 && x < 25+x1*18 && y > 223 && y < 242)
			{
				ItemStack stack = inventory.func_70301_a(x1);
				
				if(stack == null)
				{
					return;
				}
				
				sellected = new AuctionItem(0, 3, x1, stack, 0, 0, "");

				return;
			}
		}
	}
	
	/**
	 * Returns the digits before the " $" suffix as a number, e.g. "150 $" gives 150. Text without
	 * the suffix, such as "150", resets the field to " $" and gives 0, as do text shorter than two
	 * characters and any parse failure.
	 */
	int getPrice()
	{
		try
		{
			int price = 0;
			
			String text = priceField.func_146179_b();

			if(!text.substring(text.length()-2, text.length()).equals(" $"))
			{
				text = " $";
				this.priceField.func_146180_a(" $");
				this.priceField.func_146190_e(0);
			}
			
			price = Integer.parseInt(text.substring(0, text.length()-2));
			
			return price;
		}
		catch(Exception e)
		{
			return 0;
		}
	}
	
	private void showItemInfo(AuctionItem item)
	{
		int fee = calcFee(item.price);
		
		func_73731_b(this.field_146289_q, item.stack.func_82833_r(), guiOriginX+6, guiOriginY+39, 0xffffff);
	
		if(fee > 0)
		{
			// The fee is shown only when positive: green if GuiStatus.money covers it, red
			// otherwise.
			func_73732_a(this.field_146289_q, fee+" $", guiOriginX+149, guiOriginY+87, (hasEnoughMoney(fee) ? 0x00a900 : 0xff0000));
		}
	}
	
	/**
	 * Flat 200 for prices above 0 and below 2000, otherwise 10% truncated: 1999 gives 200, 2000
	 * gives 200, 2500 gives 250, and 0 gives 0.
	 */
	private int calcFee(double price)
	{
		if(price > 0 && price < 2000)
		{
			return 200;
		}
		
		return (int)(price * 0.1);
	}
	
	@Override
	public void func_73863_a(int mx, int my, float partialTicks)
	{	
		ScaledResolution scaledResolution = new ScaledResolution(mc);
        int w = scaledResolution.func_78326_a();
        int h = scaledResolution.func_78328_b();
        
        this.func_146276_q_();
        GL11.glEnable(GL11.GL_BLEND);
        
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		
		guiOriginX = w / 2 - 88;
		guiOriginY = h / 2 - 122;
		
        mc.field_71446_o.func_110577_a(texture);
        this.func_146110_a(guiOriginX, guiOriginY, 0, 0, 176, 256, 256, 256);

		func_73731_b(this.field_146289_q, "Add item for sale:", guiOriginX+6, guiOriginY+6, 0xffffff);

		func_73731_b(this.field_146289_q, "Set price:", guiOriginX+45, guiOriginY+63, 0xffffff);

		//fee
		func_73731_b(this.field_146289_q, "Fee:", guiOriginX+97, guiOriginY+86, 0xbababa);
		
		func_73731_b(this.field_146289_q, "Select an item to sell:", guiOriginX+6, guiOriginY+155, 0xbababa);
		
		// Buttons are rebuilt each frame; SELL starts enabled and is disabled below when nothing
		// is selected or the sale check fails.
		this.field_146292_n.clear();
		
        
		GuiButton sell = new GuiButton(0, guiOriginX+106, guiOriginY+124, 60, 20, "SELL");
		GuiButton back = new GuiButton(1, guiOriginX+124, guiOriginY+5, 47, 20, "BACK >");
		sell.field_146124_l = true;
		this.field_146292_n.add(sell);
		this.field_146292_n.add(back);
		
		if(sellected != null)
		{
			// Reparsing every frame keeps the shown fee in step with what is typed.
			sellected.price = getPrice();
			showItemInfo(sellected);

			if(canSellSellected())
			{
				mc.field_71446_o.func_110577_a(texture);

				// The hotbar row is drawn at a fixed y of 224, apart from the 18 px pitch of the
				// main rows starting at 166.
				if(sellected.row == 3)
				{
					func_146110_a(guiOriginX + 7 + sellected.col*18, guiOriginY + 224, 194, 0, 17, 17, 256, 256);
				}
				else
				{
					func_146110_a(guiOriginX + 7 + sellected.col*18, guiOriginY + 166 + sellected.row*18, 194, 0, 17, 17, 256, 256);
				}
				
			}
			else
			{

				mc.field_71446_o.func_110577_a(texture);
				if(sellected.row == 3)
				{
					func_146110_a(guiOriginX + 7 + sellected.col*18, guiOriginY + 224, 176, 0, 17, 17, 256, 256);
				}
				else
				{
					func_146110_a(guiOriginX + 7 + sellected.col*18, guiOriginY + 166 + sellected.row*18, 176, 0, 17, 17, 256, 256);
				}
				sell.field_146124_l = false;
			}
			
			// Preview of the chosen stack beside the price field.
			drawSlot(sellected.stack, guiOriginX+9, guiOriginY+58);
		}
		else
		{
			sell.field_146124_l = false;
		}
		
		for(int y = 0; y < 3; y++)
		{
			for(int x = 0; x < 9; x++)
			{
				// Slots 9–35 then hotbar slots 0–8, at the positions the click handler tests.
				drawSlot(inventory.func_70301_a(x + ((y+1) * 9)), guiOriginX+8+x*18, guiOriginY+167+y*18);
			}
		}
		
		for(int x = 0; x < 9; x++)
		{
			drawSlot(inventory.func_70301_a(x), guiOriginX+8+x*18, guiOriginY+225);
		}

		GL11.glDisable(GL11.GL_BLEND);
		
		this.priceField.func_146194_f();
		
		super.func_73863_a(mx, my, partialTicks);
	}
	
	/**
	 * Needs a selection, a positive price, and GuiStatus.money of at least the fee for that price,
	 * e.g. a price of 3000 needs 300.
	 */
	private boolean canSellSellected()
	{
		if(sellected == null || getPrice() <= 0)
		{
			return false;
		}
		
		//check fee
		if(hasEnoughMoney(calcFee(getPrice())))
		{
			return true;
		}
		
		return false;
	}
	
	@Override
	protected void func_146284_a(GuiButton button) throws IOException
	{
		super.func_146284_a(button);
		
		// Both buttons return to the auction screen; SELL first tries to list the item.
		switch(button.field_146127_k)
		{
		case 0: //sell
			sell(1);
            mc.func_147108_a(this.guiAuction);
			break;
		case 1:
            mc.func_147108_a(this.guiAuction);
			break;
		}
	}
	
	private void sell(int amount)
	{	
		try
		{
			if(this.sellected != null && getPrice() > 0 && sellected.stack != null)
			{
				// Maps back to an inventory slot: hotbar row 3 becomes 0 and main row r becomes
				// r+1, so row 3, col 5 is slot 5 and row 0, col 5 is slot 14.
				int row = sellected.row == 3 ? 0 : sellected.row + 1;
				
				// Command fields in order: numeric item id and metadata joined by ':', the stack's
				// full count, the slot index, the price.
				Minecraft.func_71410_x().field_71439_g.func_71165_d("/auction sell "+Item.func_150891_b(sellected.stack.func_77973_b())+":" + sellected.stack.func_77960_j() + " " + sellected.stack.field_77994_a + " " + (sellected.col + row*9) + " " + getPrice());
				// Charges the fee on the shared balance, using the price copied into sellected
				// during the last frame.
				GuiStatus.money -= calcFee(sellected.price);
				
				// The selection stays while the slot still holds more than one item and is cleared
				// otherwise.
				if(this.mc.field_71439_g.field_71071_by.func_70301_a(sellected.col + row*9).field_77994_a <= 1)
				{
					sellected = null;
				}
			}
			
	        EntityPlayerSP player = this.mc.field_71439_g;
	        player.func_85030_a("mcb:shop_buy", 1.0f, 1.0f);
		}
		catch(Exception e)
		{
			Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText("Error: " + e.getMessage() + ". Please report this bug! Sorry."));
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Same tally as in GuiAuction: stack sizes of one Item over slots 9–35 and 0–8, matched by
	 * reference.
	 */
	private int countItemInInv(Item item)
	{
		int count = 0;
		
		for(int y = 0; y < 3; y++)
		{
			for(int x = 0; x < 9; x++)
			{
				ItemStack stack = inventory.func_70301_a(x + (y+1) * 9);
				
				if(stack == null)
				{
					continue;
				}
				
				Item item1 = stack.func_77973_b();

				if(item1 == item)
				{
					count += stack.field_77994_a;
				}
			}
		}
		
		for(int x = 0; x < 9; x++)
		{
			ItemStack stack = inventory.func_70301_a(x);
			
			if(stack == null)
			{
				continue;
			}
			
			Item item1 = stack.func_77973_b();

			if(item1 == item)
			{
				count += stack.field_77994_a;
			}
		}
		
		return count;
	}
	
	private boolean hasEnoughMoney(int amount)
	{
		// Reads the static balance shared with GuiAuction, not a container field; an equal balance
		// counts as enough.
		if(GuiStatus.money < amount)
		{
			return false;
		}
		
		return true;
	}
	
	private void drawSlot(ItemStack itemstack, int x, int y)
    {
		if (itemstack == null || itemstack.func_77973_b() == null)
		{
			return;
		}

    	RenderHelper.func_74520_c();
    	
        this.itemRenderer.func_175042_a(itemstack, x, y);
        this.itemRenderer.func_180453_a(this.field_146289_q, itemstack, x, y, null);
    }
	
	@Override
	public boolean func_73868_f()
	{
		return false;
	}
	
	@Override
    protected void func_73869_a(char typedChar, int keyCode)
    {
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == this.mc.field_71474_y.field_151445_Q.func_151463_i())
        {
            this.mc.field_71439_g.func_71053_j();
        }
        else if((keyCode >= Keyboard.KEY_1 && keyCode <= Keyboard.KEY_0) || keyCode == Keyboard.KEY_BACK)
        {
        	this.priceField.func_146201_a(typedChar, keyCode);
        }
    }
	
	@Override
	public void func_73876_c()
	{
		this.priceField.func_146178_a();
		
		super.func_73876_c();
	}
	
	@Override
	public void func_146281_b()
	{
		super.func_146281_b();
		// Undoes the key repeat enabled when the screen was set up.
		Keyboard.enableRepeatEvents(false);
	}
}
