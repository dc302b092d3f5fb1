/*
 * Shows a shop as a 9-by-2 grid of items from a ShopContainer, lets the player pick one with a
 * click, and sends buy requests to the server. Each frame, the draw method recomputes the panel
 * origin and draws the grid. It also draws the chosen item's name, price, level and description,
 * and rebuilds the two buy buttons, which are enabled only when the shop's coins and level cover
 * the choice. The click handler uses the origin stored by the last draw to map the mouse to a grid
 * cell, and stores the hit item in selectedSlot. The details, the highlight, the affordability
 * checks and buy all read selectedSlot. Buying sends a "shop buy <item id> <amount>" command and
 * lowers the coin count in both shopData and GuiStatus at once.
 */
package com.dalbenia.client.gui;

import com.flansmod.common.FlansMod;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.blocks.BlockRegistry;
import com.dalbenia.client.shop.ShopContainer;
import com.dalbenia.client.shop.ShopItem;

import java.io.IOException;
import com.dalbenia.network.PacketCommand;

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

public final class ShopScreen2 extends GuiScreen
{
	/**
	 * Panel texture in the mcb domain; the slot highlights are cut from other regions of the same
	 * sheet, which is why it is bound again before each highlight is drawn.
	 */
	private static final ResourceLocation shopTexture = new ResourceLocation("mcb", "gui/shop2.png");
	private InventoryPlayer playerInventory;
	
	private Minecraft mc;
	/**
	 * Static, so every screen shares one renderer reference; each constructor call replaces it
	 * with the client's current one.
	 */
	private static RenderItem itemRenderer;
	
	/**
	 * Source of the item list, title, level and coins; buy lowers its money field, so it holds the
	 * local balance for the rest of the screen's life.
	 */
	private ShopContainer shopData;
	
	private int scrollIndex;
	/**
	 * guiLeft and guiTop are set only inside the draw method; before the first frame they are 0,
	 * and the click handler subtracts them to get panel-relative coordinates.
	 */
	private int guiLeft;
	private int guiTop;
	
	/**
	 * The item chosen by the last successful click; null until then, and it keeps its value when
	 * later clicks miss the grid. canAfford and meetsLevelRequirement read it without a null
	 * check, so they may only be called once it is set.
	 */
	private ShopItem selectedSlot;
	private ShopItem hoverSlot;
	
	/**
	 * Copies the shop's level and coins into GuiStatus when the screen is opened.
	 */
	public ShopScreen2(InventoryPlayer inventoryPlayer, ShopContainer shopData)
	{
		mc = FMLClientHandler.instance().getClient();
		itemRenderer = mc.func_175599_af();
		this.playerInventory = inventoryPlayer;
		scrollIndex = 0;
		this.shopData = shopData;
		GuiStatus.xp = shopData.xp;
		GuiStatus.money = shopData.money;
	}
	
	@Override
	public final void func_73866_w_(){super.func_73866_w_();}
	
	@Override
	protected final void func_73864_a(int x, int y, int mouseButton) throws IOException
    {
		super.func_73864_a(x, y, mouseButton);
	    // used 0 for left mouse and 1 for right, ignore the rest
	    if(mouseButton != 0 && mouseButton != 1) return;
	    
		// Each cell spans 18 pixels: column sX accepts relative x from 8+18*sX to 25+18*sX, and
		// rows work the same way from y 20. A click at (45, 25) therefore falls in column 2, row 0
		// and selects list index 2.
		x -= this.guiLeft;
		y -= this.guiTop;
		// calculate slot under mouse
		for(int sY=0;sY<2;sY++)for(int sX=0;sX<9;sX++)
			if(x>7+ sX *18&& x<26+ sX *18&& y>19+ sY *18&& y<38+ sY *18){
				// With 5 items, indices 5 to 17 are unclickable, and the previous selection is
				// kept.
				if(shopData.items.size() <= sX + (sY+0)*9) return;//prevent IndexOutOfBounds
				
				ShopItem slot;
				// An entry with no item or no stack cannot be selected either; the old selection
				// stays.
				if((slot = shopData.items.get(sX + (sY+0)*9)) == null || slot.stack == null)
					return;
				selectedSlot = slot;
				this.hoverSlot = null;
				return;
			}
    }
	/**
	 * Called only with a non-null slot. The price turns green when the shop's coins cover one
	 * unit, and the level turns green when the level requirement is met; otherwise each is red.
	 * Description lines are split on newlines and drawn 10 pixels apart from guiTop + 78.
	 */
	private void drawSlotDetails(ShopItem slot) {
		func_73731_b(field_146289_q, getItemName(slot.stack), guiLeft + 9, guiTop + 65, 0xFFFFFF);
		
		func_73732_a(field_146289_q, slot.price +"$", guiLeft + 38, guiTop+ 171,
				(canAfford(1)? 0xA900 : 0xFF0000));
		func_73732_a(field_146289_q, "Lvl: "+slot.xp, guiLeft + 135, guiTop+ 171,
				(meetsLevelRequirement()? 0xA900 : 0xFF0000));
		int line = 0;
		for(String descLine:getItemDescription(slot.stack).split("\n")){
			func_73731_b(field_146289_q, descLine, guiLeft + 7, guiTop + 78 + 10*line, 0xDDDDDD);
			line++;
		}
	}

	/**
	 * Compares the stack's item against known items, looked up by registry name, block or InfoType
	 * on every call, and returns the fixed, pre-wrapped text of the first match. Any other item
	 * gets the update-client line. The flag text reads GuiStatus.baseRadius at call time, so it
	 * shows the current value.
	 */
	public static String getItemDescription(ItemStack item) {
		Item i;
		if((i = item.func_77973_b()) == Item.func_111206_d("flansmod:codelock")){
			return "Click a chest/door/button on"+"\n"+
				"your faction territory to"+"\n"+
				"add a codelock which can"+"\n"+
				"then be unlocked with"+"\n"+
				"the given PIN.";
		}
		else if(i == BlockRegistry.lockpickItem){
			return "Hit locked chests/doors/"+"\n"+
				"vehicles to start picking the"+"\n"+
				"lock. This broadcasts your"+"\n"+
				"corrdinates to all online"+"\n"+
				"players. Won't work if the"+"\n"+
				"raided faction has >50 power.";
		}
		else if(i == FlansMod.flag){
			return "Place the flag to mark your"+"\n"+
				"faction territory and claim"+"\n"+
				"the chunk the flag is in."+"\n"+
				"Only works within the base"+"\n"+
				"radius ("+GuiStatus.baseRadius+" blocks)";
		}
		else if(i == net.minecraft.item.Item.func_150898_a(com.flansmod.common.FlansMod.spawner)){
			return "Place this spawner to set your"+"\n"+
					"faction outpost you can"+"\n"+
					"teleport to with"+"\n"+
					"'/f outpost'.";
		}
		else if(i == net.minecraft.item.Item.func_111206_d("flansmod:fuelCan")){
			return "A simple fuel can"+"\n"+
					"that powers"+"\n"+
					"your vehicles.";
		}
		else if(i == net.minecraft.item.Item.func_111206_d("flansmod:ww2Parachute")
				||i == net.minecraft.item.Item.func_111206_d("flansmod:mwParachute")){
			return "While falling, right"+"\n"+
					"click the item to"+"\n"+
					"deploy the parachute.";
		}
		else if(i == net.minecraft.item.Item.func_111206_d("flansmod:flareGunAmmo")){
			return "Counters AA missiles"+"\n"+
					"when used in modern"+"\n"+
					"aircraft."+"\n";
		}
		else if(i == net.minecraft.item.Item.func_111206_d("flansmod:mwMedKit")){
			return "A med kit that heals you on"+"\n"+
					"right-click. One kit gives"+"\n"+
					"10x 1 HP/sec";
		}
		else if(i == net.minecraft.item.Item.func_111206_d("flansmod:largeElectricEngine")){
			return "A portable radar that locates"+"\n"+
					"faction bases within 1000"+"\n"+
					"blocks. Each update (right"+"\n"+
					"click) needs one battery.";
		}
		else if(i == net.minecraft.item.Item.func_111206_d("flansmod:sentryGun")){
			return "This turret shoots enemy"+"\n"+
					"players and NPCs within a"+"\n"+
					"certain range. Requires"+"\n"+
					"minigun ammo and can only"+"\n"+
					"be destroyed with explosives.";
		}
		else if(i == net.minecraft.item.Item.func_111206_d("flansmod:dBattery")){
			return "This item is required to update"+"\n"+
					"the base radar."+"\n"+
					"To determine the exact location"+"\n"+
					"of your target you will need"+"\n"+
					"multiple batteries.";
		}
		else if(i == net.minecraft.item.Item.func_111206_d("flansmod:blowTorch")){
			return "This tool repairs"+"\n"+
					"your vehicle"+"\n"+
					"completely.";
		}
		else if(i instanceof net.minecraft.item.ItemMonsterPlacer
				&& net.minecraft.item.ItemMonsterPlacer.getEntityName(item)!=null
				&& net.minecraft.item.ItemMonsterPlacer.getEntityName(item).equals("Survivor")){
			// Only spawn eggs whose entity name is "Survivor" reach this text; the null check
			// keeps equals from being called on a missing name.
			return "A friendly NPC that"+"\n"+
					"attacks your enemies."+"\n"+
					"Right-click to edit"+"\n"+
					"its equipment, change name"+"\n"+
					"tag or give orders."+"\n"+
					"Train its intelligence level by"+"\n"+
					"giving diamonds.";
		}
		else if(i == net.minecraft.item.Item.func_150898_a(BlockRegistry.blockTimber)){
			return "This block provides basic"+"\n"+
					"base protection."+"\n"+
					"- Resistant to explosives"+"\n"+
					"  if faction power is > 200"+"\n"+
					"- Can only be destroyed with"+"\n"+
					"  1+ C4";
		}
		else if(i == net.minecraft.item.Item.func_150898_a(BlockRegistry.blockConcrete)
				|| i == net.minecraft.item.Item.func_150898_a(BlockRegistry.blockExplosiveResistantGlass)){
			return "This block provides advanced"+"\n"+
					"base protection."+"\n"+
					"- Resistant to explosives"+"\n"+
					"  if faction power is > 50"+"\n"+
					"- Can only be destroyed with"+"\n"+
					"  2+ C4";
		}
		else if(i == net.minecraft.item.Item.func_150898_a(BlockRegistry.blockSteel)){
			return "This block provides superior"+"\n"+
					"base protection."+"\n"+
					"- Resistant to explosives"+"\n"+
					"  if faction power is > 0"+"\n"+
					"- Can only be destroyed with"+"\n"+
					"  4+ C4";
		}
		else if(i == net.minecraft.item.Item.func_150898_a(BlockRegistry.blockBulletproofGlass)){
			return "This glass does not break"+"\n"+
					"from bullets (except for \n"+
					"Barrett .50 or 30 mm) and"+"\n"+
					"provides similar protection"+"\n"+
					"as the reinforced timber block.";
		}
		else if(i == net.minecraft.item.Item.func_150898_a(BlockRegistry.blockSafe)){
			return "This safe can hold up to"+"\n"+
					"$50,000 and can be locked"+"\n"+
					"with a PIN"+"\n"+
					"- Resistant to lockpicks"+"\n"+
					"  if faction power is > 50";
		}
		else if(i == BlockRegistry.itemSteelDoor){
			return "This door provides superior"+"\n"+
					"base protection."+"\n"+
					"- Resistant to lockpicks"+"\n"+
					"  if faction power is > 50"+"\n"+
					"- Can only be opened with"+"\n"+
					"  the correct PIN";
		}
		else if(i == com.flansmod.common.types.InfoType.getType("foundation0").item){
			return "A required part to craft"+"\n"+
					"low tier factories like"+"\n"+
					"Mill or Lumber Mill."+"\n"+
					"All other parts can only be"+"\n"+
					"found by looting cities."+"\n"+
					"Check the sign behind the"+"\n"+
					"trader for crafting recipes!";
		}
		else if(i == com.flansmod.common.types.InfoType.getType("foundation1").item){
			return "A required part to craft"+"\n"+
					"mid tier factories like"+"\n"+
					"Solar Plant or Oil Pump."+"\n"+
					"All other parts can only be"+"\n"+
					"found by looting cities."+"\n"+
					"Check the sign behind the"+"\n"+
					"trader for crafting recipes!";
		}
		else if(i == com.flansmod.common.types.InfoType.getType("foundation2").item){
			return "A required part to craft"+"\n"+
					"high tier factories like"+"\n"+
					"Ammo, Iron Refinery or Reactor."+"\n"+
					"All other parts can only be"+"\n"+
					"found by looting cities."+"\n"+
					"Check the sign behind the"+"\n"+
					"trader for crafting recipes!";
		}
		return "- Please update your client mod";
	}
	/**
	 * Six items get custom names, using the same tests as getItemDescription. Every other item
	 * falls back to the name reported by a new stack built from the item alone, so the original
	 * stack's damage value or tags do not affect the result.
	 */
	private static String getItemName(ItemStack item) {
		Item i;
		if((i = item.func_77973_b()) == Item.func_111206_d("flansmod:codelock")){
			return "Code Lock";
		}
		else if(i == BlockRegistry.lockpickItem){
			return "Lockpick tool";
		}
		else if(i == FlansMod.flag){
			return "Faction territory flag";
		}
		else if(i == net.minecraft.item.Item.func_150898_a(com.flansmod.common.FlansMod.spawner)){
			return "Faction outpost spawner";
		}
		else if(i == net.minecraft.item.Item.func_111206_d("flansmod:largeElectricEngine")){
			return "Portable base radar";
		}
		else if(i instanceof net.minecraft.item.ItemMonsterPlacer
				&& net.minecraft.item.ItemMonsterPlacer.getEntityName(item)!=null
				&& net.minecraft.item.ItemMonsterPlacer.getEntityName(item).equals("Survivor")){
			return "Personal friendly NPC";
		}
		return new ItemStack(i).func_82833_r();
	}

	@Override
    public final void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
	    final ScaledResolution sr = new ScaledResolution(mc);
	    final int w = sr.func_78326_a(), h = sr.func_78328_b();
		
	    this.func_146276_q_();
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glColor4f(1, 1, 1, 1);
	    // Recomputed every frame, so the panel stays centered after a resize; for example, a
	    // 427x240 scaled screen gives guiLeft 108 and guiTop 11.
	    this.guiLeft = w/2 - 105;
	    this.guiTop = h/2 - 109;
	    this.mc.field_71446_o.func_110577_a(shopTexture);
	    this.func_146110_a(guiLeft, guiTop, 0, 0, 175, 218, 211, 218);
	    
		func_73731_b(field_146289_q, "SHOP:", guiLeft + 3, guiTop + 6, 0xBABABA);
		func_73732_a(field_146289_q, shopData.title, guiLeft + 105, guiTop + 6, 0xF9A72C);
		
		// Fills row by row from the start of the list at index sX + 9*sY, so only the first 18
		// items are shown and missing entries leave blank cells.
		for(int sY=0;sY<2;sY++)for(int sX=0;sX<9;sX++){
			if(shopData.items.size() <= sX + (sY+0)*9) continue;//prevent IndexOutOfBounds
			drawItemStack(shopData.items.get(sX + (sY+0)*9).stack
					, guiLeft+ 8 + sX *18, guiTop+20 + sY *18);
		}
		
		// The button list is cleared and rebuilt every frame, so the buttons always reflect the
		// current selection and coin count; ids 0 and 1 are what the button handler maps to
		// buying.
		this.field_146292_n.clear();
		// Nerf foam stacks are never detailed or buyable here, matching drawItemStack, which also
		// hides their icons.
		if(selectedSlot != null && selectedSlot.stack != null && selectedSlot.stack.func_77973_b() != null
				&& !selectedSlot.stack.func_77973_b().func_77658_a().equals("item.nerfFoam")){
			drawSlotDetails(selectedSlot);
			// Used as the bulk amount: an item with a maximum stack of 16 shows BUY x16, and buy
			// turns the 64 it receives into 16.
			int maxStackSize = selectedSlot.stack.func_77976_d();
			if(canBuySelected()){
				// mark the selected slot as buyable
				this.mc.field_71446_o.func_110577_a(shopTexture);
				// The highlight position comes from the item's own col and row fields, not from
				// the cell that was clicked.
				this.func_146110_a(guiLeft + 7 + selectedSlot.col*18, guiTop + 19 + selectedSlot.row*18,
						194, 0, 17, 17, 211, 218);
				this.field_146292_n.add(new GuiButton(0, guiLeft + 9, guiTop + 189, 60, 20, "BUY"));
				// The bulk button is checked on its own: with price 25 and money 1000, BUY stays
				// enabled while the x64 button is disabled, because 25*64 = 1600.
				if(canAfford(maxStackSize)){
					this.field_146292_n.add(new GuiButton(1, guiLeft + 106, guiTop + 189, 60, 20, "BUY x"+maxStackSize));
				}else{
					GuiButton buyStack = new GuiButton(1, guiLeft + 106, guiTop + 189, 60, 20, "BUY x"+maxStackSize);
					buyStack.field_146124_l = false;
					this.field_146292_n.add(buyStack);
				}
			}else{
				// mark the selected slot as not buyable
				this.mc.field_71446_o.func_110577_a(shopTexture);
				this.func_146110_a(guiLeft + 7 + selectedSlot.col*18, guiTop + 19 + selectedSlot.row*18,
						176, 0, 17, 17, 211, 218);
				GuiButton buyOne = new GuiButton(0, guiLeft + 9, guiTop + 189, 60, 20, "BUY");
				buyOne.field_146124_l = false;
				// Disabled buttons read x64 whatever the item's stack size is.
				GuiButton buyStack = new GuiButton(1, guiLeft + 106, guiTop + 189, 60, 20, "BUY x64");
				buyStack.field_146124_l = false;
				this.field_146292_n.add(buyOne);
				this.field_146292_n.add(buyStack);
			}
		}else{
			GuiButton buyOne = new GuiButton(0, guiLeft + 9, guiTop + 189, 60, 20, "BUY");
			buyOne.field_146124_l = false;
			GuiButton buyStack = new GuiButton(1, guiLeft + 106, guiTop + 189, 60, 20, "BUY x64");
			buyStack.field_146124_l = false;
			this.field_146292_n.add(buyOne);
			this.field_146292_n.add(buyStack);
		}
		// Placed after all item icons and before super draws the rebuilt buttons.
		RenderHelper.func_74518_a();
		super.func_73863_a(mouseX, mouseY, partialTicks);
    }
	
	@Override
    protected final void func_146284_a(GuiButton button) throws IOException
    {
		super.func_146284_a(button);
		// Other button ids are ignored. Id 1 passes 64, which buy replaces with the stack's
		// maximum size.
		switch(button.field_146127_k){
		case 0:			buy(1); break;
		case 1:			buy(64); break;
		}
	}
	private void buy(int amount) {
		try{
			if(this.selectedSlot !=null){
				// Only the exact value 64 is replaced, so with a maximum stack of 16, a request
				// for 64 becomes 16 while 1 stays 1.
				amount = amount==64 && this.selectedSlot.stack != null? this.selectedSlot.stack.func_77976_d() : amount;
				// The command carries the numeric item id and the amount. Coins and level are not
				// checked here; only the button enabling in the draw method decides whether a
				// purchase can be made.
				MCBreakdownClient.wrapper.sendToServer(new PacketCommand(
						"shop buy "+ net.minecraft.item.Item.func_150891_b(selectedSlot.stack.func_77973_b())+" "+amount));
				// Coins are reduced locally right after sending, without waiting for a reply. For
				// example, a price of 25 with amount 16 deducts 400 from both the shop data and
				// GuiStatus.
				GuiStatus.money = shopData.money = shopData.money - selectedSlot.price * amount;
			}
			// The sound plays even when nothing is selected. Any exception in this block is shown
			// to the player in chat and printed, instead of leaving the button handler.
			EntityPlayerSP pl = mc.field_71439_g;
			pl.func_85030_a("mcb:shop_buy", 1.0F, 1.0F);
		}catch(Exception e){
			Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText(
					"Error: "+e.getMessage()+". Please report this bug! Sorry."));
			e.printStackTrace();
		}
	}
	private boolean canBuySelected() {
		return canAfford(1) && meetsLevelRequirement();
	}
	/**
	 * A required level of 0 always passes; otherwise the item's level must not exceed the shop's
	 * level, so an item at level 5 fails against a shop at level 3.
	 */
	private boolean meetsLevelRequirement() {
		if(selectedSlot.xp>shopData.xp && selectedSlot.xp!=0)
			return false;
		return true;
	}
	/**
	 * Compares the total price for amount units with shopData.money, which buy lowers after each
	 * purchase.
	 */
	private boolean canAfford(int amount) {
		if((selectedSlot.price*amount)>shopData.money)
			return false;
		return true;
	}
	// draws the item icon with its overlay, skipping empty stacks and nerf foam
	private void drawItemStack(ItemStack stack,int x,int y){
		if(stack != null && stack.func_77973_b()!=null
				&& !stack.func_77973_b().func_77658_a().equals("item.nerfFoam")){
            RenderHelper.func_74520_c();
			itemRenderer.func_175042_a(stack, x,y);
			itemRenderer.func_180453_a(field_146289_q, stack, x,y, null);
		}
	}
	
	public final boolean func_73868_f(){ return false; }//doesPauseGame
	
	/**
	 * Keys are handled without calling super, so only Escape and the key bound to field_151445_Q
	 * do anything; both close the screen through the player.
	 */
	@Override
    protected final void func_73869_a(char typedChar, int keyCode)
    {
        // E or Escape
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == mc.field_71474_y.field_151445_Q.func_151463_i())
        {
            this.mc.field_71439_g.func_71053_j();
        }
    }
	
}
