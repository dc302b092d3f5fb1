/*
 * A client shop screen that finds shop items usable with a gun or vehicle the player holds.
 * Clicking a filled slot in the lower inventory grid searches the full shop list for matching
 * ammunition or attachments and shows only those in the upper paged grid. Clicking a result
 * selects it for the price and level display and the buy buttons. Buying sends a command packet to
 * the server and lowers the locally kept balance. The mouse handler depends on the screen origin
 * that the draw method stores each frame.
 */
package com.dalbenia.client.gui;

import com.flansmod.common.driveables.ItemPlane;
import com.flansmod.common.driveables.ItemVehicle;
import com.flansmod.common.driveables.PilotGun;
import com.flansmod.common.driveables.PlaneType;
import com.flansmod.common.driveables.Seat;
import com.flansmod.common.driveables.VehicleType;
import com.flansmod.common.guns.AAGunType;
import com.flansmod.common.guns.AttachmentType;
import com.flansmod.common.guns.GunType;
import com.flansmod.common.guns.ItemAAGun;
import com.flansmod.common.guns.ItemAttachment;
import com.flansmod.common.guns.ItemGun;
import com.flansmod.common.guns.ItemShootable;
import com.flansmod.common.guns.ShootableType;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.shop.ShopContainer;
import com.dalbenia.client.shop.ShopItem;
import com.dalbenia.network.PacketCommand;

import java.io.IOException;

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

public class GuiShopAmmoFinder extends GuiScreen 
{
	private static final ResourceLocation texture = new ResourceLocation("mcb", "gui/shop1.png");
	private InventoryPlayer inventory;
	private Minecraft mc = FMLClientHandler.instance().getClient();
	/**
	 * Static, so each new screen replaces the renderer every instance shares.
	 */
	private static RenderItem itemRenderer;
	private ShopContainer container;
	/**
	 * The list shown in the upper grid. It starts out sharing the full shop list and is later
	 * swapped for a filtered container.
	 */
	private ShopContainer containerSearch;
	/**
	 * The page holds four rows of eight, so each page shows 32 items. guiOriginX and guiOriginY
	 * are written by the draw method and read by the click handler.
	 */
	private int page,guiOriginX,guiOriginY,scroll;
	/**
	 * A shop item from the search list that the buy buttons act on. It is null when nothing is
	 * chosen, and it is cleared whenever the page changes.
	 */
	private ShopItem selected;
	/**
	 * A ShopItem built around an inventory stack. The draw code treats a row of 3 as the hotbar.
	 */
	private ShopItem selectedVehicle;
	
	/**
	 * The starting level and money are copied into GuiStatus. The search container is given the
	 * same list object as the shop, so every shop item is listed until a search runs.
	 */
	public GuiShopAmmoFinder(InventoryPlayer inv, ShopContainer container)
	{
		itemRenderer = mc.func_175599_af();
		this.inventory = inv;
		page = 0;
		this.container = container;
		GuiStatus.xp = container.xp;
		GuiStatus.money = container.money;
		containerSearch = new ShopContainer();
		containerSearch.items = container.items;
	}
	
	public void func_73866_w_()
    {
        super.func_73866_w_();     
    }	
	
	/**
	 * Works in panel coordinates relative to the last drawn origin. The checks run in order: page
	 * arrows, then the search grid, which returns on a hit, then the inventory and hotbar.
	 */
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException 
	{
		super.func_73864_a(mouseX, mouseY, mouseButton);		
		// Only the two main mouse buttons are handled. Both act the same way.
		if (mouseButton != 0 && mouseButton != 1) 
		{
			return;
		}
		int relX = mouseX - guiOriginX;
		int relY = mouseY - guiOriginY;
		
		if(relX < 168 && relX > 156)
		{
			if(relY < 46 && relY > 25)
			{
				if(page > 0)
				{
					page --;
					selected = null;
				}
			}
			
			else if(relY < 84 && relY > 62)
			{
				// There is no upper limit on the page. Pages past the end draw nothing, because
				// the draw loop skips indices beyond the list size.
				page ++;
				selected = null;
			}
		}	
	
		
		for (int j = 0; j < 4; ++j) 
		{
			for (int i = 0; i < 8; ++i) 
			{
				// Hit boxes are 20 pixels at an 18 pixel pitch with strict bounds, so neighbouring
				// cells overlap by a pixel and the first match in loop order wins. For example,
				// relX 25 falls in both column 0 (8 to 26) and column 1 (26 to 44), and column 0
				// is chosen.
				if(relX > 7 + i * 18 && relX < 7 + i * 18 + 20 && relY > 19 + j * 18 && relY < 19 + j * 18 + 20)
				{
					// The index is column plus (row plus page times 4) times 8. For example, page
					// 1, row 2, column 3 gives 3 + 6 * 8 = 51.
					if(containerSearch.items.size() <= (i + (j + page * 4)*8))
					{
						return;
					}
					ShopItem item = containerSearch.items.get(i + (j + page * 4)*8);
					if(item == null || item.stack == null)
					{
						return;
					}

					selected = item;
					return;
				}
			}
		}
		// A reference is kept so the search runs only when a click produced a new ShopItem. A new
		// one is created on every click on a filled slot, so clicking the same slot again also
		// searches again.
		ShopItem prevSelectedVehicle = selectedVehicle;
		for (int j = 0; j < 3; ++j) 
		{
			for (int i = 0; i < 9; ++i) 
			{
				if(relX > 6 + i * 18 && relX < 6 + i * 18 + 19 && relY > 165 + j * 18 && relY < 165 + j * 18 + 19)
				{
					// An empty slot ends the handler, so no search runs for that click.
					if(inventory.func_70301_a(i + (j + 1)*9) == null)
					{
						return;
					}
					// Main inventory rows map to slots 9 to 35. For example, row 0, column 0 is
					// slot 9 and row 2, column 8 is 9 * 3 + 8 = 35.
					selectedVehicle = new ShopItem(j, i, inventory.func_70301_a(i + (j + 1)*9),10,10);
					selected = null;
				}
			}
		}
		for (int i = 0; i < 9; ++i) 
		{
			if(relX > 6 + i * 18 && relX < 6 + i * 18 + 19 && relY > 165 + 58 && relY < 165 + 58 + 19)
			{
				if(inventory.func_70301_a(i) == null)
				{
					return;
				}
				// The hotbar uses slots 0 to 8 and is recorded with row 3.
				selectedVehicle = new ShopItem(3, i, inventory.func_70301_a(i),10,10);
				selected = null;
			}
		}
		if(prevSelectedVehicle != selectedVehicle)
		{
			if(selectedVehicle != null && selectedVehicle.stack != null)
			{
				// A search runs only for the four gun and vehicle item kinds. Other stacks stay
				// selected without changing the list.
				if(selectedVehicle.stack.func_77973_b() instanceof ItemVehicle || selectedVehicle.stack.func_77973_b() instanceof ItemPlane
						|| selectedVehicle.stack.func_77973_b() instanceof ItemAAGun || selectedVehicle.stack.func_77973_b() instanceof ItemGun)
				{
					lookForItem(selectedVehicle.stack.func_77973_b());
				}
			}
		}
	}
	
	/**
	 * Each search filters the full shop list, not the previous results, so searches do not narrow
	 * each other. The search container is replaced rather than modified.
	 */
	private void lookForItem(Item vehicle) 
	{
		ShopContainer cont = new ShopContainer();
		for(ShopItem item:container.items)
		{
			if(item.stack != null)
			{
				if(isValidAmmo(vehicle, item.stack.func_77973_b())) 
				{
					cont.addItem(item);
				}
			}
			
		}
		containerSearch = cont;		
	}

	/**
	 * Returns true when the item fits the held item. Planes, vehicles and AA guns accept only
	 * shootables. A gun accepts shootables it takes as ammo, or attachments from its allowed list
	 * whose category the gun permits.
	 */
	private boolean isValidAmmo(Item vehicle, Item item) 
	{
		if(item instanceof ItemShootable || item instanceof ItemAttachment)
		{
			if(vehicle instanceof ItemPlane || vehicle instanceof ItemVehicle || vehicle instanceof ItemAAGun)
			{				
				// Attachments never match a vehicle-type item.
				if(!(item instanceof ItemShootable)) return false;
				ShootableType bulletType = ((ItemShootable)item).type;
				
				if(vehicle instanceof ItemPlane)
				{
					PlaneType planeType = ((ItemPlane)vehicle).type;
					if(planeType.ammo != null && planeType.ammo.contains(bulletType)) 
					{
						// A plane listing this ammo accepts it, except that the explosive minigun
						// ammo is accepted only by the plane named A10.
						if(bulletType.shortName.equals("minigunExplosiveAmmo") && !planeType.shortName.equals("A10"))
						{
							return false;
						}
						else
						{
							return true;
						}
					}
					// If the plane's own ammo list has no match, the pilot guns, then the seat
					// guns, then the flare slots are tried in turn.
					for(PilotGun gun : planeType.pilotGuns)
					{
						if(gun.type != null && gun.type.isAmmo(bulletType)) 
						{
							return true;
						}
					}
					for(Seat seat : planeType.seats)
					{
						if(seat.gunType != null && seat.gunType.isAmmo(bulletType)) 
						{
							return true;
						}
					}
					// Flare ammo matches any plane with at least one flare slot.
					if(planeType.numFlareSlots > 0 && bulletType.shortName.equals("flareGunAmmo"))
					{
						return true;
					}
				}
				
				if(vehicle instanceof ItemVehicle)
				{
					VehicleType vehicleType = ((ItemVehicle)vehicle).type;
					if(vehicleType.ammo != null && vehicleType.ammo.contains(bulletType)) 
					{
						return true;
					}
					for(PilotGun gun : vehicleType.pilotGuns)
					{
						if(gun.type.isAmmo(bulletType)) 
						{
							return true;
						}
					}
					for(Seat seat : vehicleType.seats)
					{
						if(seat.gunType != null && seat.gunType.isAmmo(bulletType)) 
						{
							return true;
						}
					}
				}
				
				if(vehicle instanceof ItemAAGun)
				{
					AAGunType aaGunType = ((ItemAAGun)vehicle).type;
					if(aaGunType.ammo != null && aaGunType.ammo.contains(bulletType)) 
					{
						return true;
					}
				}
				
			}
			// Vehicle-type items fall through to here when nothing matched, and this check is
			// false for them.
			if(vehicle instanceof ItemGun)
			{
				GunType gunType = ((ItemGun)vehicle).GetType();
				// Both minigun ammo names are excluded for hand guns even when the gun type lists
				// them.
				if(item instanceof ItemShootable && gunType.isAmmo(((ItemShootable)item).type) && 
						(!((ItemShootable)item).type.shortName.equals("minigunExplosiveAmmo") && !((ItemShootable)item).type.shortName.equals("minigunAmmo")))
				{
					return true; 
				}
				else if(item instanceof ItemAttachment && gunType.allowedAttachments.contains(((ItemAttachment)item).type))
				{
					AttachmentType type = ((ItemAttachment)item).type;
					// Attachments of a generic category are always accepted. Other categories
					// depend on the gun's matching flag, and unknown categories are rejected.
					switch (type.type)
					{
						case barrel : return gunType.allowBarrelAttachments;
						case generic : return true;
						case grip : return gunType.allowGripAttachments;
						case sights : return gunType.allowScopeAttachments;
						case stock : return gunType.allowStockAttachments;
						default : return false;
					}
				}
			}
		}
		return false;
	}

	private void showItemInfo(ShopItem item)
	{
		// Only shootables have a description. Other items draw an empty string in the right-hand
		// panel.
		func_73731_b(field_146289_q, item.stack.func_77973_b() instanceof ItemShootable ? ((ItemShootable)item.stack.func_77973_b()).type.description : "", guiOriginX + 181, guiOriginY + 22, 12303291);
		func_73731_b(field_146289_q, item.stack.func_82833_r(), guiOriginX + 6, guiOriginY + 97, 16777215);
		
		// The price is coloured by whether one unit is affordable, and the level by whether the XP
		// rule passes.
		func_73732_a(field_146289_q, item.price + "$", guiOriginX + 38, guiOriginY + 115, hasEnoughMoney(1) ? 43264 : 16711680);
		func_73732_a(field_146289_q, "Lvl: " + item.xp, guiOriginX + 135, guiOriginY + 115, hasEnoughXP() ? 43264 : 16711680);
	}
	
	/**
	 * Recomputes the origin every frame so the 176 pixel panel stays centred. It draws the search
	 * grid, the selection highlight and buttons, the held-item highlight and then the inventory.
	 */
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
		ScaledResolution scaledResolution = new ScaledResolution(this.mc);
		int width = scaledResolution.func_78326_a();
		int height = scaledResolution.func_78328_b();
		this.func_146276_q_();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		
		int left = width / 2 - 88;
		guiOriginX = left;
		int top = height / 2 - 122;
		guiOriginY = top;
		//background
		this.mc.field_71446_o.func_110577_a(texture);
		int textureX = 256;
		int textureY = 256;
		this.func_146110_a(left, top, 0, 0, 176, 256, textureX, textureY);
		this.func_73731_b(this.field_146289_q, "SHOP:", left + 3, top + 6, 0xbababa);
        this.func_73732_a(this.field_146289_q, container.title,left + 105, top + 6, 0xf9a72c);
        
        this.func_73731_b(this.field_146289_q, "SELECT GUN/VEHICLE TO SEARCH:", left + 3, top + 155, 0xbababa);
		for (int j = 0; j < 4; ++j) 
		{
			for (int i = 0; i < 8; ++i) 
			{				
				// Cells past the end of the list are skipped, so the last page and any later ones
				// can be partly or fully empty.
				if(containerSearch.items.size() <= (i + (j + page * 4)*8))
				{
					continue;
				}
				drawSlot(containerSearch.items.get(i + (j + page * 4)*8).stack, left + 8 + (i)*18, top + 20 + (j)*18);
			}
		}
		// Buttons are rebuilt on every frame, so their enabled state always follows the current
		// money, level and selection.
		field_146292_n.clear();
		if(selected != null) //show selected with +page
		{
			// The highlight goes on the cell the item has in the search list, 8 to a row
			int cell = containerSearch.items.indexOf(selected);
			showItemInfo(selected);
			if(canBuySelectedItem())
			{
				mc.field_71446_o.func_110577_a(texture);
				// For example, cell 51 on page 1 is drawn at column 51 % 8 = 3 and row 51 / 8 - 4
				// = 2. The two texture patches at u 194 and u 176 mark affordable and unaffordable
				// items.
				func_146110_a(left + 7 + (cell % 8)*18, top + 19 + (cell / 8 - page * 4)*18, 194, 0, 17, 17, textureX, textureY);
				field_146292_n.add(new GuiButton(0, guiOriginX + 9,       guiOriginY + 131, 60, 20, "BUY"));
				// The x64 button is enabled only when 64 times the price is within the balance.
				if(hasEnoughMoney(64))
				{
					field_146292_n.add(new GuiButton(1, guiOriginX + 106,       guiOriginY + 131, 60, 20, "BUY x64"));	
				}
				else
				{
					GuiButton b = new GuiButton(1, guiOriginX + 106,       guiOriginY + 131, 60, 20, "BUY x64");
					b.field_146124_l = false;
					field_146292_n.add(b);
				}
							
			}
			else
			{
				mc.field_71446_o.func_110577_a(texture);
				func_146110_a(left + 7 + (cell % 8)*18, top + 19 + (cell / 8 - page * 4)*18, 176, 0, 17, 17, textureX, textureY);
				GuiButton b = new GuiButton(0, guiOriginX + 9,       guiOriginY + 131, 60, 20, "BUY");
				b.field_146124_l = false;
				GuiButton b1 = new GuiButton(1, guiOriginX + 106,       guiOriginY + 131, 60, 20, "BUY x64");
				b1.field_146124_l = false;
				field_146292_n.add(b);
				field_146292_n.add(b1);
			}
		}
		else //show buttons greyed out
		{
			GuiButton b = new GuiButton(0, guiOriginX + 9,       guiOriginY + 131, 60, 20, "BUY");
			b.field_146124_l = false;
			GuiButton b1 = new GuiButton(1, guiOriginX + 106,       guiOriginY + 131, 60, 20, "BUY x64");
			b1.field_146124_l = false;
			field_146292_n.add(b);
			field_146292_n.add(b1);
		}
		
		if(selectedVehicle != null)
		{
			if(selectedVehicle.stack != null && (selectedVehicle.stack.func_77973_b() instanceof ItemVehicle || selectedVehicle.stack.func_77973_b() instanceof ItemPlane
					|| selectedVehicle.stack.func_77973_b() instanceof ItemAAGun || selectedVehicle.stack.func_77973_b() instanceof ItemGun))
			{
				func_73732_a(field_146289_q, "", guiOriginX, guiOriginY, 43264);
				this.mc.field_71446_o.func_110577_a(texture);	
				// Hotbar selections are highlighted at the fixed hotbar height. Main rows start at
				// offset 166 with an 18 pixel step.
				if(selectedVehicle.row == 3)
				{
					this.func_146110_a(left + 7  + (selectedVehicle.col)*18, top + 224, 194, 0, 17, 17, textureX, textureY);
				}
				else
				{
					this.func_146110_a(left + 7  + (selectedVehicle.col)*18, top + 166 + (selectedVehicle.row)*18, 194, 0, 17, 17, textureX, textureY);
				}
	        }
	        else
	        {
	        	func_73732_a(field_146289_q, "", guiOriginX, guiOriginY, 16711680);
	        	this.mc.field_71446_o.func_110577_a(texture);	
	        	if(selectedVehicle.row == 3)
	        	{
					this.func_146110_a(left + 7  + (selectedVehicle.col)*18, top + 224, 176, 0, 17, 17, textureX, textureY);
	        	}
	        	else
	        	{
					this.func_146110_a(left + 7  + (selectedVehicle.col)*18, top + 166 + (selectedVehicle.row)*18, 176, 0, 17, 17, textureX, textureY);
	        	}
	        }
		}
		
		for (int j = 0; j < 3; ++j) 
		{
			for (int i = 0; i < 9; ++i) 
			{
				// This uses the same slot mapping as the click handler, so a drawn slot and its
				// hit box stay matched.
				drawSlot(inventory.func_70301_a(i + (j + 1)*9), left + 8 + (i)*18, top + 167 + (j)*18);
			}
		}
		for (int i = 0; i < 9; ++i) {
			drawSlot(inventory.func_70301_a(i), left + 8 + (i)*18, top + 225);
		}
		
		GL11.glDisable(GL11.GL_BLEND);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
	
	/**
	 * True when the shop container finds an entry matching the selected inventory stack.
	 */
	private boolean canSellSellected()
	{
		ShopItem item = container.findItem(selectedVehicle);
		if(item == null)
		{
			return false;
		}
		return true;
	}

	/**
	 * Looks up selectedVehicle in the shop. If it is absent, a message is drawn; otherwise the
	 * entry's name and sell price are drawn, with a level of zero.
	 */
	private void showOwnItemInfo(ShopItem shopItem)
	{
		ShopItem item = container.findItem(selectedVehicle);
		if(item == null)
		{
			//item not in shop, not for sell here
			func_73731_b(field_146289_q, "This item can not be sold here", guiOriginX + 6, guiOriginY + 97, 0xff0000);
			return;
		}
		else
		{
			func_73731_b(field_146289_q, item.stack.func_82833_r(), guiOriginX + 6, guiOriginY + 97, 16777215);
			func_73732_a(field_146289_q, item.sellPrice + "$", guiOriginX + 38, guiOriginY + 115, 0xa900);
			func_73732_a(field_146289_q, "0 L", guiOriginX + 135, guiOriginY + 115, 0xa900);
		}
	}
	
	@Override
	protected void func_146284_a(GuiButton button) throws IOException 
	{
		super.func_146284_a(button);
		// Button ids 0 and 1 match the BUY and BUY x64 buttons created in the draw method.
		switch(button.field_146127_k)
		{
			case 0 : buy(1);
				break;
			case 1 : buy(64);
				break;
		}
	}

	/**
	 * The sound plays even when nothing is selected and no packet is sent.
	 */
	private void buy(int amount) 
	{
		try
		{
			if(this.selected != null)
			{
				// The command has the form "shop buy <item id>:<damage value> <amount>". For
				// example, 64 of item 262 with damage value 0 gives "shop buy 262:0 64".
				MCBreakdownClient.wrapper.sendToServer(new PacketCommand("shop buy " + Item.func_150891_b(selected.stack.func_77973_b()) + ":" + selected.stack.func_77960_j() + " " + amount));
				// The balance is lowered here on the client, in both the container and GuiStatus.
				// For example, a price of 5 and an amount of 64 subtracts 320.
				GuiStatus.money = container.money = container.money - selected.price * amount;
			}
			EntityPlayerSP player = mc.field_71439_g;
			player.func_85030_a("mcb:shop_buy", 1F, 1F);
		}
		catch(Exception e)
		{
			// Any failure while sending is shown to the player in chat, and the stack trace is
			// printed.
			Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText("Error: " + e.getMessage() + ". Please report this bug! Sorry."));
			e.printStackTrace();
		}
	}

	/**
	 * Adds up the stack sizes of every main-inventory and hotbar stack whose item is the same
	 * object as the argument.
	 */
	private int countItemInInv(Item item)
	{
		int count = 0;
		for (int j = 0; j < 3; ++j) //inv
		{
			for (int i = 0; i < 9; ++i) 
			{
				ItemStack stack = inventory.func_70301_a(i + (j + 1)*9);
				if(stack != null)
				{
					if(stack.func_77973_b() == item)
					{
						count += stack.field_77994_a;
					}
				}
			}
		}
		for (int i = 0; i < 9; ++i) //hotbar
		{
			ItemStack stack = inventory.func_70301_a(i);
			if(stack != null)
			{
				if(stack.func_77973_b() == item)
				{
					count += stack.field_77994_a;
				}
			}
		}
		
		return count;
	}

	/**
	 * Both the money check for one unit and the level check must pass.
	 */
	private boolean canBuySelectedItem()
	{
		if(hasEnoughMoney(1) && hasEnoughXP())
		{
			return true;
		}
		return false;
	}

	private boolean hasEnoughXP() 
	{
		// An item with a level of 0 is always allowed, whatever the player's level.
		return selected.xp <= container.xp || selected.xp == 0;
	}
	
	private boolean hasEnoughMoney(int count) 
	{
		// A cost exactly equal to the balance is allowed. selected must be non-null, since this
		// method reads it without checking.
		if(selected.price * count > container.money)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Null stacks and stacks without an item are skipped, so empty slots draw nothing.
	 */
	private void drawSlot(ItemStack itemStack, int x, int y) {
    	if (itemStack == null || itemStack.func_77973_b() == null) {
    		return;
    	}

        RenderHelper.func_74520_c();
        itemRenderer.func_175042_a(itemStack, x, y);
        itemRenderer.func_180453_a(field_146289_q, itemStack, x, y, null);
    }

	public boolean func_73868_f() 
	{
		return false;
	}
	
	protected void func_73869_a(char typedChar, int keyCode) 
	{
		// Only Escape and the key of the referenced binding are handled. The parent key handler is
		// not called, so every other key is ignored here.
		if (keyCode == Keyboard.KEY_ESCAPE ||  keyCode == this.mc.field_71474_y.field_151445_Q.func_151463_i()) 
		{            
            this.mc.field_71439_g.func_71053_j();
        }
    }
}
