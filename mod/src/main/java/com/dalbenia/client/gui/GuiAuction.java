/*
 * Shows an auction screen: a textured panel with an 8×8 grid of listed items taken from the
 * AuctionContainer, a countdown timer, and the details of one selected listing. Clicks map to grid
 * cells through the same index formula the drawing loop uses, and the selection is cleared on
 * every page change. Each frame rebuilds the button list, enabling BUY only when the selected
 * listing is affordable and not the player's own. Button 0 sends a buy command and lowers the
 * cached balance; button 1 opens GuiAuctionAdd with this screen so it can come back. A negative
 * timer sends an update command, throttled through static fields shared by all instances.
 */
package com.dalbenia.client.gui;

import com.dalbenia.client.shop.AuctionContainer;
import com.dalbenia.client.shop.AuctionItem;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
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

public class GuiAuction extends GuiScreen
{	
	private static final ResourceLocation texture = new ResourceLocation("mcb", "gui/auction.png");
	
	private InventoryPlayer inventory;
	private Minecraft mc;
	private static RenderItem itemRenderer;
	public AuctionContainer container;
	/**
	 * Index of the visible block of 8 rows; each page covers 64 entries of container.items, so
	 * page 0 is indices 0–63.
	 */
	private int page;
	
	/**
	 * Top-left of the panel in scaled coordinates, recomputed every frame by the draw method and
	 * read by the click handler, so a click before the first frame sees 0,0.
	 */
	private int guiOriginX;
	private int guiOriginY;
	
	private int scroll;
	
	public AuctionItem selected;

	/**
	 * Static throttle shared by every GuiAuction: once updating is set no further update command
	 * is sent, and lastUpdate holds the send time in milliseconds.
	 */
	public static boolean updating = false;
	public static long lastUpdate = 0;
	
	/**
	 * Two decimals for prices, e.g. 12.5 is shown as "12.50".
	 */
	NumberFormat formatter = new DecimalFormat("#0.00");     
	
	public GuiAuction(AuctionContainer container)
	{
		mc = FMLClientHandler.instance().getClient();
		this.itemRenderer = mc.func_175599_af();
		this.inventory = mc.field_71439_g.field_71071_by;
		this.page = 0;
		
		this.container = container;
		
		// Seeds the static GuiStatus.money from the container so this screen and the sell screen
		// start from the same balance.
		GuiStatus.money = container.money;
	}
	
	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
	}
	
	@Override
	protected void func_73864_a(int x, int y, int mouseButton) throws IOException
	{
		super.func_73864_a(x, y, mouseButton);
		
		// Only buttons 0 and 1 page or select.
		if(mouseButton != 0 && mouseButton != 1)
		{
			return;
		}
		
		// Makes the coordinates panel-relative, so the hit boxes below do not depend on window
		// size.
		x -= guiOriginX;
		y -= guiOriginY;
		
		//page change
		if(x < 168 && x > 156)
		{
			if(y < 82 && y > 61)
			{
				if(page > 0)
				{
					page--;
					selected = null;
				}
			}
			else if(y < 119 && y > 98)
			{
				page++;	
				selected = null;
			}
		}
		
		for(int y1 = 0; y1 < 8; y1++)
		{
			for(int x1 = 0; x1 < 8; x1++)
			{
				// Same index as the draw loop: row y1 of page p is global row p*8+y1, e.g. page 1,
				// row 2, column 3 gives 3 + 10*8 = 83.
				int index = x1 + ((page*8 + y1) * 8);
				
				// Hit boxes span 19 px on an 18 px pitch, so a border pixel shared by two cells
				// goes to the upper or left one, which the loops check first.
				if(x > 7+x1*18 && x < 27+x1*18 && y > 19+y1*18 && y < 39+y1*18)
				{
					// An empty cell past the end of the list, or a null entry, leaves the
					// selection unchanged.
					if(container.items.size() <= index)
					{
						return;
					}
					
					AuctionItem item = container.items.get(index);
					
					if(item == null || item.stack == null)
					{
						return;
					}
					
					selected = item;
					return;
				}
			}
		}
	}
	
	/**
	 * Price is green when one unit fits the balance and red otherwise; name, start price and
	 * seller sit at fixed offsets in the lower panel.
	 */
	private void showItemInfo(AuctionItem item)
	{	
		func_73731_b(this.field_146289_q, item.stack.func_82833_r(), guiOriginX+6, guiOriginY+172, 0xffffff);

		func_73732_a(field_146289_q, formatter.format(item.price)+"$", guiOriginX+136, guiOriginY+193, (hasEnoughMoney(1) ? 0x00a900 : 0xff0000));
		func_73732_a(field_146289_q, item.startPrice+"$", guiOriginX+148, guiOriginY+212, 0xd9d9d9);
		
		func_73731_b(this.field_146289_q, "by "+item.seller, guiOriginX+90, guiOriginY+230, 0xffffff);

	}
	
	/**
	 * Formats seconds as mm:ss, e.g. 125 gives "02:05"; minutes above 99 just lengthen the string,
	 * e.g. 6000 gives "100:00".
	 */
	private String getTimerString(int timer)
	{
		// A negative count means the countdown has passed: it asks for an update and shows 00:00
		// meanwhile.
		if(timer < 0)
		{
			requestTimerUpdate();
			
			timer = 0;
		}
		
		int minutes = timer / 60;
		int seconds = timer % 60;

		String minuteS = "", secondS = "";
		
		if(minutes < 10)
		{
			if(minutes < 0)
			{
				minuteS = "00";
			}
			else
			{
				minuteS = "0"+minutes;
			}
		}
		else
		{
			minuteS = "" + minutes;
		}
		
		if(seconds < 10)
		{
			if(seconds < 0)
			{
				secondS = "00";
			}
			else
			{
				secondS = "0"+seconds;
			}
		}
		else
		{
			secondS = "" + seconds;
		}
		
		return minuteS + ":" + secondS;
	}
	
	public void requestTimerUpdate()
	{
		// At most one update command per second, and none while updating is still set.
		if(!updating && System.currentTimeMillis() - lastUpdate > 1000)
		{
			mc.field_71439_g.func_71165_d("/auction update");
			updating = true;
			lastUpdate = System.currentTimeMillis();
		}
	}
	
	@Override
	public void func_73863_a(int mx, int my, float partialTicks)
	{	
		// Centres the 176×256 panel: e.g. a 427×240 scaled screen gives an origin of (125, -2).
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

        // Whole seconds left until container.timer, which is compared with the current epoch
        // milliseconds and truncated toward zero.
        int timer = (int)((container.timer-System.currentTimeMillis())/1000);
        
        String timerS = getTimerString(timer);

		func_73731_b(this.field_146289_q, "AUCTION", guiOriginX+12, guiOriginY+6, 0xbababa);
		// The timer turns orange at 10 seconds or less.
		func_73732_a(this.field_146289_q, timerS, guiOriginX+151, guiOriginY+6, (timer > 10 ? 0xffffff : 0xf9a72c));
        
		for(int y = 0; y < 8; y++)
		{
			for(int x = 0; x < 8; x++)
			{
				// Cells past the end of the list are skipped, so the last page may be partly
				// empty.
				if(container.items.size() <= x + ((page*8 + y) * 8))
				{
					continue;
				}
				drawSlot(container.items.get(x + ((page*8 + y) * 8)).stack, guiOriginX+8+x*18, guiOriginY+20+y*18);
			}
		}
		
		// Buttons are rebuilt every frame so BUY's enabled state follows the current selection and
		// balance; ids 0 and 1 are what the action handler switches on.
		this.field_146292_n.clear();

		GuiButton sellButton = new GuiButton(1, guiOriginX+6, guiOriginY+221, 47, 20, "< OPEN");
		this.field_146292_n.add(sellButton);
        
		if(selected != null)
		{
			showItemInfo(selected);
			if(canBuySelectedItem())
			{
				mc.field_71446_o.func_110577_a(texture);
				// Highlights the selected cell; subtracting page*8 turns the listing's global row
				// into an on-page row. Texture column 194 is used when buying is allowed, 176
				// below when it is not.
				func_146110_a(guiOriginX + 7 + selected.col*18, guiOriginY + 19 + (selected.row-page*8)*18, 194, 0, 17, 17, 256, 256);
				this.field_146292_n.add(new GuiButton(0, guiOriginX+9, guiOriginY+190, 60, 20, "BUY"));
			}
			else
			{
				mc.field_71446_o.func_110577_a(texture);
				func_146110_a(guiOriginX + 7 + selected.col*18, guiOriginY + 19 + (selected.row-page*8)*18, 176, 0, 17, 17, 256, 256);
				GuiButton buy = new GuiButton(0, guiOriginX+9, guiOriginY+190, 60, 20, "BUY");
				buy.field_146124_l = false;
				this.field_146292_n.add(buy);
			}
		}
		else
		{
			GuiButton buy = new GuiButton(0, guiOriginX+9, guiOriginY+190, 60, 20, "BUY");
			buy.field_146124_l = false;
			this.field_146292_n.add(buy);
		}
		
		

		GL11.glDisable(GL11.GL_BLEND);
		super.func_73863_a(mx, my, partialTicks);
	}
	
	@Override
	protected void func_146284_a(GuiButton button) throws IOException
	{
		super.func_146284_a(button);
		
		// Id 0 buys one unit of the selection, id 1 opens the sell screen.
		switch(button.field_146127_k)
		{
		case 0: //buy
			buy(1); //TODO amount?
			break;
		case 1:
			openSellScreen();
			break;
		}
	}
	
	private void openSellScreen()
	{
		this.mc.func_147108_a(new GuiAuctionAdd(inventory, this));
	}
	
	private void buy(int amount)
	{
		try
		{
			if(this.selected != null)
			{
				// Sends the buy command with the listing's uid, then subtracts price times amount
				// from both the container balance and GuiStatus.money so the two stay equal.
				Minecraft.func_71410_x().field_71439_g.func_71165_d("/auction buy "+selected.uid);
				GuiStatus.money = container.money -= selected.price * amount;
				Minecraft.func_71410_x().field_71439_g.func_71053_j();
			}
			
	        EntityPlayerSP player = this.mc.field_71439_g;
	        player.func_85030_a("mcb:shop_buy", 1.0f, 1.0f);
		}
		catch(Exception e)
		{
			// Any failure is reported in chat and printed instead of leaving the action handler.
			Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText("Error: " + e.getMessage() + ". Please report this bug! Sorry."));
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Sums the stack sizes of the given Item over main slots 9–35 and hotbar slots 0–8, comparing
	 * Item by reference, so metadata does not count.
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
	
	private boolean canBuySelectedItem()
	{
		// Needs one unit to fit the balance and a seller name different from the player's display
		// name.
		if(hasEnoughMoney(1) && !selected.seller.equals(Minecraft.func_71410_x().field_71439_g.getDisplayNameString()))
		{
			return true;
		}
		
		return false;
	}
	
	private boolean hasEnoughMoney(int amount)
	{
		// A balance equal to the price counts as enough.
		if(selected.price * amount > container.money)
		{
			return false;
		}
		
		return true;
	}
	
	private void drawSlot(ItemStack itemstack, int x, int y)
    {
		// Null stacks and stacks without an item are skipped before any lighting or renderer call.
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
        // Escape or the key bound in the settings field close this screen; all other keys are
        // ignored and the base class handler is not called.
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == this.mc.field_71474_y.field_151445_Q.func_151463_i())
        {
            this.mc.field_71439_g.func_71053_j();
        }
    }
}
