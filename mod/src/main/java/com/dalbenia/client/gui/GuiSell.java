/*
 * Shows the player's inventory as a sale grid and builds up a set of stacks to sell, with a
 * running sale price taken from the shop container's sell prices. Stacks are selected by clicking
 * slots or with three mode buttons: held item, main inventory or everything. selectedMode records
 * which method was used, with 0 meaning a manual click selection. Slots are tracked as ShopItem
 * row and column, where rows 0-2 are the main inventory, row 3 the hotbar and row 4 the four slots
 * from 36 up. Buttons are rebuilt every frame, and CONFIRM sends shop sell commands to the server
 * and closes the screen.
 */
package com.dalbenia.client.gui;

import com.flansmod.common.FlansMod;
import com.flansmod.common.PlayerData;
import com.flansmod.common.PlayerHandler;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.shop.ShopContainer;
import com.dalbenia.client.shop.ShopItem;
import com.dalbenia.network.PacketCommand;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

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
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiSell extends GuiScreen

{
    private static final ResourceLocation texture = new ResourceLocation("mcb","gui/sell.png");
    private InventoryPlayer inventory;
	private Minecraft mc;
	/**
	 * Static, yet reassigned by every constructor call.
	 */
	private static RenderItem itemRenderer;
	private ShopContainer container;
	private int page;
    private int guiOriginX;
    private int guiOriginY;
    private ArrayList<ShopItem> selected;

    /**
     * 0 means manual clicks and is set by addToSelected; the buttons set 1-3 after they rebuild
     * the selection.
     */
    int selectedMode = 1;
    //1 = hand, 2 = smart, 3 = all
    double salePrice = 0D;
    
    public GuiSell(InventoryPlayer playerinventory, ShopContainer container)
    {
		mc = FMLClientHandler.instance().getClient();
		itemRenderer = mc.func_175599_af();
		inventory = playerinventory;
		page = 0;
        this.container = container;
        // Copies the container's xp and money into GuiStatus's static fields when the screen is
        // built.
        GuiStatus.xp = container.xp;
        GuiStatus.money = container.money;
    }
    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        selected = new ArrayList<ShopItem>();	
        salePrice = 0D;
        // Starts with the held hotbar slot and falls back to slot 0 if it is empty; if both are
        // empty, nothing is selected.
        int id = Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70461_c;
        if (inventory.func_70301_a(id) == null)
        {
        	id = 0;
        }
        if (inventory.func_70301_a(id) != null)
        addToSelected(new ShopItem(3,id,inventory.func_70301_a(id),10D,10));
        // Set after addToSelected, which always resets the mode to 0, so the screen opens in hand
        // mode.
        selectedMode = 1;
    }
    
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException 
    {
    	 super.func_73864_a(mouseX, mouseY, mouseButton);
    	// Only the left and right mouse buttons select, and both toggle in the same way.
    	if(mouseButton!=0 && mouseButton!=1){
    		return;
    	}
    	int left = mouseX - guiOriginX;
    	int top = mouseY - guiOriginY;
    	
    	for(int row=0;row<3;++row)
    	{
    		for(int col=0;col<9;++col)
    		{
    			// Slot hit boxes are 18 pixels apart and exclusive at both ends; the main slot
    			// index is col + (row + 1) * 9, so row 1, col 2 is slot 20.
    			if(left>(6+col*18) && left<(25+col*18) && top>(165+row*18) && top<(184+row*18))
    			{
    				if (inventory.func_70301_a(col+(row+1)*9) == null){
    					// An empty slot ends the whole handler rather than moving on to the next
    					// slot.
    					return;
    				}
    				addToSelected(new ShopItem(row, col, inventory.func_70301_a(col+(row+1)*9),10D,10));
    			}
    		}
    	}
    	
    	for(int col=0;col<9;++col)
		{
			if(left>(6+col*18) && left<(25+col*18) && top>(223) && top<(242))
			{
				if (inventory.func_70301_a(col) == null){
					return;
				}
				addToSelected(new ShopItem(3, col, inventory.func_70301_a(col),10D,10));
			}
		}
    	
    	// The four slots from 36 up sit on one row above the main grid, shifted five columns to
    	// the right.
    	for(int col=0;col<4;++col)
		{
			if(left>(6+(5+col)*18) && left<(25+(5+col)*18) && top>(147) && top<(166))
			{
				if (inventory.func_70301_a(36+col) == null){
					return;
				}
				addToSelected(new ShopItem(4, col, inventory.func_70301_a(36 + col),10D,10));
			}
		}

    }
    
    private void addToSelected(ShopItem item){
    	// Any click after a mode button drops that mode's selection and starts a fresh manual one.
    	if (selectedMode > 0 && selected != null)
    	{
    		salePrice = 0D;
    		selected.clear();
    	}
    	selectedMode = 0;
    	// Matches by item with any metadata; with no match the item is still listed but adds
    	// nothing to the price.
    	ShopItem inCont = container.findItemOrAnyMeta(item);
    	double price = inCont != null ? inCont.sellPrice : 0D;
    	// damaged items sell for proportionally less
    	if (inCont != null && item.stack.func_77951_h()){
    		// Damage lowers this item's price in proportion, leaving the shop's price as it is;
    		// price 10 with damage 25 of max 100 becomes 7.5. The price is clamped at 0.
    		price -= price * (item.stack.func_77952_i() / (double)item.stack.func_77958_k());
    		if (price < 0D) price = 0D;
    	}
    	
    	// Clicking a selected slot again removes it and subtracts the same amount, relying on
    	// ShopItem equality to find it.
    	if (!selected.contains(item)){
    		selected.add(item);
    		if (inCont != null){
    				// The price counts the whole stack, so 7.5 each for 16 items adds 120.
    				salePrice += price * item.stack.field_77994_a; 
    		}
    	} else {
    		selected.remove(item);
    		if (inCont != null){
    			salePrice -= price * item.stack.field_77994_a; 
    		}
    	}
    }
    
    private void showPriceInfo(){
    	this.func_73732_a(this.field_146289_q, "$" + new DecimalFormat("#0.00").format(salePrice), guiOriginX + 135, guiOriginY + 110, 0x00a900);
	}
    
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        ScaledResolution scaledresolution = new ScaledResolution(mc);
        int w = scaledresolution.func_78326_a();
        int h = scaledresolution.func_78328_b();

        func_146276_q_();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        guiOriginX = w /2 - 88;
		int left = guiOriginX;
		guiOriginY = h /2 - 122;
		int top = guiOriginY;
        mc.field_71446_o.func_110577_a(texture);
        int textureX = 256;
        int textureY = 256;

        this.func_146110_a(guiOriginX, guiOriginY, 0, 0, 176, 256, textureX, textureY);
        
        func_73731_b(field_146289_q, "SALE PRICE:", guiOriginX + 30, guiOriginY + 110, 0xEEEEEE);
        func_73732_a(field_146289_q, container.title, guiOriginX+105, guiOriginY+6, 0xF9A72C);
        
        func_73731_b(field_146289_q, "YOUR INVENTORY:", guiOriginX + 4, guiOriginY + 153, 0xBABABA);
        // Buttons are cleared and recreated every frame so their enabled state follows the current
        // mode and price; the active mode's button is the disabled one.
        field_146292_n.clear();
        showPriceInfo();
        
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    	mc.field_71446_o.func_110577_a(texture);
    
        if (selected != null)for(ShopItem sellected : selected)
        {
        	mc.field_71446_o.func_110577_a(texture);
        	// Highlights use texture u 194 for items the shop knows and u 176 for those it does
        	// not.
        	if (canSellSellected(sellected)){
        		if (sellected.row == 3) 
        			this.func_146110_a(left + 7 + sellected.col*18, top + 224, 194, 0, 17, 17, textureX, textureY);
        		else if (sellected.row == 4) 
        			this.func_146110_a(left + 7 + (5 + sellected.col)*18, top + 148, 194, 0, 17, 17, textureX, textureY);
        		else
        			this.func_146110_a(left + 7 + sellected.col*18, top + 166 + sellected.row*18, 194, 0, 17, 17, textureX, textureY);
        	} else {
        		if (sellected.row == 3) 
        			this.func_146110_a(left + 7 + sellected.col*18, top + 224, 176, 0, 17, 17, textureX, textureY);
        		else if (sellected.row == 4) 
        			this.func_146110_a(left + 7 + (5 + sellected.col)*18, top + 148, 176, 0, 17, 17, textureX, textureY);
        		else
        			this.func_146110_a(left + 7 + sellected.col*18, top + 166 + sellected.row*18, 176, 0, 17, 17, textureX, textureY);
        	}
        	
        }
        
        GuiButton hand = new GuiButton(1, guiOriginX + 52, guiOriginY + 24, 72 , 20, "SELL HAND");
        hand.field_146124_l = (selectedMode != 1);
        this.field_146292_n.add(hand);
        
        GuiButton smart = new GuiButton(2, guiOriginX + 52, guiOriginY + 50, 72 , 20, "SELL SMART");
      	smart.field_146124_l = (selectedMode != 2);
      	this.field_146292_n.add(smart);
      	
      	GuiButton all = new GuiButton(3, guiOriginX + 52, guiOriginY + 76, 72 , 20, "SELL ALL");
    	all.field_146124_l = (selectedMode != 3);
    	this.field_146292_n.add(all);
    	
    	GuiButton conf = new GuiButton(0, guiOriginX + 49, guiOriginY + 125, 77 , 20, "CONFIRM");
    	// CONFIRM stays disabled until the selection has a positive price.
    	conf.field_146124_l = (salePrice > 0D);
    	this.field_146292_n.add(conf);
          	
    	 for(int row=0;row<3;++row)
         {
             for(int col=0;col<9;++col)
             {
                 drawSlot(inventory.func_70301_a(col+(row+1)*9), left + 8 + col * 18, top + 167 + row * 18);
             }
         }
         for(int col=0;col<9;++col)
         {
             drawSlot(inventory.func_70301_a(col), left + 8 + col * 18,top + 225);
         }
         for(int col=0;col<4;++col)
         {
             drawSlot(inventory.func_70301_a(36 + col), left + 8 + (col + 5)* 18,top + 149);
         }
         
         GL11.glDisable(GL11.GL_BLEND);
         
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
    
    /**
     * True when the container has an entry for the item's type with any metadata.
     */
    private boolean canSellSellected(ShopItem sellected) 
    {
    	ShopItem item = container.findItemOrAnyMeta(sellected);
    	if (item != null)
    		return true;
    	return false;
    }
    
    @Override
    protected void func_146284_a(GuiButton button)throws IOException//ActionButton
    {
    	super.func_146284_a(button);
    	switch (button.field_146127_k){
    		case 0: 
    			buy(1);
    			break;
    		case 1: 
    			// Rebuilds the hand selection in the same way as opening the screen does.
    			selected.clear();
    			salePrice = 0D;
    			int id = Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70461_c;
    	        if (inventory.func_70301_a(id) == null)
    	        {
    	        	id = 0;
    	        }
    	        if (inventory.func_70301_a(id) != null)
    	        addToSelected(new ShopItem(3,id,inventory.func_70301_a(id),10D,10));
    	        break;
    		case 2: 
    			selected.clear();
    			salePrice = 0D;
            	// Covers slot 9 up to four short of the inventory size, leaving out the hotbar and
            	// the last four slots; slot i maps to row i/9-1, col i%9.
            	for(int i=9;i<Minecraft.func_71410_x().field_71439_g.field_71071_by.func_70302_i_()-4;i++){
					if (inventory.func_70301_a(i) != null){
						addToSelected(new ShopItem(i/9-1,i%9,inventory.func_70301_a(i),10D,10));
					}
				}
            	break;
    		case 3: 
    			selected.clear();
    			salePrice = 0D;
    			// Walks every slot, mapping 0-8 to row 3, 36 and up to row 4, and the rest to rows
    			// 0-2.
    			for(int i=0;i<Minecraft.func_71410_x().field_71439_g.field_71071_by.func_70302_i_();i++){
					if (inventory.func_70301_a(i) != null){
						if (i < 9)
						addToSelected(new ShopItem(3,i%9,inventory.func_70301_a(i),10D,10));
						else
							if (i >= 36)
								addToSelected(new ShopItem(4,i - 36,inventory.func_70301_a(i),10D,10));
							else
								addToSelected(new ShopItem(i/9-1,i%9,inventory.func_70301_a(i),10D,10));
					}
				}
    			break;
    	}
    	// Must come after the adds above, since each addToSelected call resets the mode to 0;
    	// CONFIRM (id 0) leaves the mode unchanged.
    	if (button.field_146127_k > 0){
    			selectedMode = button.field_146127_k;
    	}
    	
    	
    	// Raises the left and right shoot timers in Flan's Mod player data to at least 5, leaving
    	// higher values as they are.
    	FlansMod.playerHandler.getPlayerData(Minecraft.func_71410_x().field_71439_g, Side.CLIENT).shootTimeLeft = Math.max(FlansMod.playerHandler.getPlayerData(Minecraft.func_71410_x().field_71439_g, Side.CLIENT).shootTimeLeft, 5F);
        FlansMod.playerHandler.getPlayerData(Minecraft.func_71410_x().field_71439_g, Side.CLIENT).shootTimeRight = Math.max(FlansMod.playerHandler.getPlayerData(Minecraft.func_71410_x().field_71439_g, Side.CLIENT).shootTimeRight, 5F);
    }

	private void buy(int amount) 
    {
    	try{   
    		// Manual and hand selections send one command per stack the shop knows, while smart
    		// and all each send a single command with just the mode name.
    		if (selectedMode == 0 || selectedMode == 1){
    			for(ShopItem item : selected){
    				ShopItem inCont = container.findItemOrAnyMeta(item);
    				
    				// Turns row and column back into a slot index: row 1, col 2 gives 20; row 3
    				// gives the hotbar slot col; and row 4 gives 36 + col.
    				int pos = item.col+item.row*9+9;
    				if (item.row == 3)
    					pos = item.col;
    				if (item.row == 4)
    					pos = item.col+36;
    				if (inCont != null){
    					// The count is read from the slot now rather than from the selection, and
    					// falls back to 1 if the slot has emptied.
    					int count = 1;
    					if (mc.field_71439_g.field_71071_by.func_70301_a(pos) != null)
    						count = mc.field_71439_g.field_71071_by.func_70301_a(pos).field_77994_a;
    					// The item id and metadata come from the shop's matched entry, whose
    					// metadata can differ from that of the stack in the slot.
    					MCBreakdownClient.wrapper.sendToServer(new PacketCommand("/shop sell " + Item.func_150891_b(inCont.stack.func_77973_b())+":"+inCont.stack.func_77960_j() + " " + count + " " + pos));
    				}
    			}
    		} else {
    			MCBreakdownClient.wrapper.sendToServer(new PacketCommand("/shop sell " + (selectedMode == 2 ? "smart" : "all")));
    		}
    		EntityPlayerSP player = mc.field_71439_g;
    		// Plays the shop sound and closes the screen after the commands are sent, in every
    		// mode.
    		player.func_85030_a("mcb:shop_buy", 1f, 1f);
    		 Minecraft.func_71410_x().field_71439_g.func_71053_j();
    	}
		catch(Exception e)
		{
			// Any exception is reported in chat and its stack trace printed; if it is thrown
			// before the close call, the screen stays open.
			Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText("Error: " + e.getMessage() + ". Please report this bug! Sorry."));
			e.printStackTrace();
		}
	}
	
	/**
	 * Sums the stack sizes of the given item over the main inventory and hotbar; the slots from 36
	 * up are not counted.
	 */
	private int countItemInInv(Item item)
	{
		int amount=0;
		ItemStack stack;
		
		for(int row=0;row<3;++row)
		{
			for(int col=0;col<9;++col)
			{
				stack = inventory.func_70301_a(col+(row+1)*9);
				if(stack != null)
					if(stack.func_77973_b() == item){
						amount += stack.field_77994_a;
					}
			}
		}
		
		for(int col=0;col<9;++col)
		{
			stack = inventory.func_70301_a(col);
			if(stack != null)
				if(stack.func_77973_b() == item){
					amount += stack.field_77994_a;
				}
		}
		
		return amount;
	}

	private void drawSlot(ItemStack itemstack, int x, int y)
    {
		// Empty slots are skipped; otherwise the item is rendered with GUI lighting, followed by
		// its overlay, such as the stack count.
		if (itemstack == null || itemstack.func_77973_b() == null)
		    return;
		    
		RenderHelper.func_74520_c();
        itemRenderer.func_175042_a(itemstack, x, y);
        itemRenderer.func_180453_a(field_146289_q, itemstack, x, y, null);
    }

    /**
     * Returning false keeps the game running behind the screen.
     */
    public boolean func_73868_f()
    {
    	return false;
    }
    
    @Override
    protected void func_73869_a(char typedChar, int keyCode)
    {
  		// Escape, or the key bound to this key binding, closes the screen; super is not called, so
  		// no other key does anything here.
  		if (keyCode == Keyboard.KEY_ESCAPE || keyCode == mc.field_71474_y.field_151445_Q.func_151463_i()){
  			this.mc.field_71439_g.func_71053_j();
     	}
    }
}
