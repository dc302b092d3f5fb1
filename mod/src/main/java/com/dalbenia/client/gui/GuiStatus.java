/*
 * Draws the client's status HUD each time a GuiStatus is constructed: a logo, the balance strip,
 * server name lines, a blinking combat icon, a lag indicator, server-sent text HUDs, an item image
 * and a red low-health overlay. The static fields hold the shared state the constructor reads
 * while drawing, and the static setters below (updateChunks, addHudPacket, setCombatTime, setLag,
 * displayImg) change it between frames. getZone and isNearSafezone read the zone lists that
 * updateChunks replaces. hideSurvivalHuds counts the listed server HUDs with a negative id, and
 * while it is above zero the balance strip and combat icon are hidden.
 */
package com.dalbenia.client.gui;

import com.dalbenia.client.ClientSettings;
import com.dalbenia.client.ClientUtils;
import com.dalbenia.client.ClientEventHandler;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.network.PacketHud;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lwjgl.opengl.GL11;

public class GuiStatus extends Gui{

	/**
	 * One texture holds the logo, the icons and the strip background, and every draw call passes
	 * its full size as tw x th (300 x 72).
	 */
	static final ResourceLocation texture = new ResourceLocation("mcb","gui/status.png");
	public static double money;
	public static int xp;
	public static int neededXp;
	public static int maxMoney;
	public static int playerCount;
	public static String servername;
	public static long combatTime;
	/**
	 * Holds SZRect rectangles in block coordinates and plain entries in chunk coordinates (x>>4,
	 * y>>4, z>>4); base holds chunk x and z with y fixed at 0 to match getZone's lookup.
	 */
	public static ArrayList<BlockPos> safezone = new ArrayList<BlockPos>();
	public static ArrayList<BlockPos> base = new ArrayList<BlockPos>();
	public static long lag = 0l;
	public static ArrayList<PacketHud> serverHuds = new ArrayList<PacketHud>();
	/**
	 * Raised and lowered by addHudPacket and by expiry in the constructor; the balance strip and
	 * combat icon only draw while it is zero or less.
	 */
	private static int hideSurvivalHuds = 0;
	public static GuiGamemodeScreen gamemodeScreen;
	public static float prevHealth;
	private static DisplayImage displayImage;

	public static int baseRadius = 10000;

	/**
	 * Set only in drawBalance and drawOldBalance, so it carries the last shown zone across frames
	 * and the Outback warning fires once on entry.
	 */
	private static int prevZone;

	/**
	 * Highest block y that can count as safezone; a player above it is never in zone 1.
	 */
	private static int safezoneY2;

	public GuiStatus(Minecraft mc){
		if(!MCBreakdownClient.enabled)return; 
		// Nothing is drawn until some server data has arrived, meaning a name, money, xp or a zone
		// list.
		if(servername==null && money==0 && xp==0 && safezone.isEmpty())return;

		ScaledResolution scaled = new ScaledResolution(mc);
		int width = scaled.func_78326_a();
		int height = scaled.func_78328_b();

		NumberFormat formatter = new DecimalFormat("#0.00");   

		int tw = 300;
		int th = 72;

		// hudMode is a bit set: 4 hides the logo, 1 hides the balance strip and 2 selects the old
		// text-only layout.
		int drawNoLogo = ClientSettings.hudMode & 4;

		mc.field_71446_o.func_110577_a(texture);

		if(drawNoLogo == 0)this.func_146110_a(width-31, 1, 270, 21, 30, 32, tw, th);
	
		int hideBalance = ClientSettings.hudMode & 1;
		if(hideSurvivalHuds <= 0 && gamemodeScreen == null && hideBalance==0)
			drawBalance(formatter, width, height, tw, th);


		if(servername != null){
			int k = 0;
			for(String s : servername.split("\n")){
				int ccode = 0xFFFFFF;
				// A line holding the marker string carries a hex colour before it and the text
				// after it, and only the part between the first and second marker is drawn; OR
				// with 0x7b000000 adds the alpha byte.
				if(s.contains("\u00c2\u00a7")){
					ccode = Integer.parseInt(s.split("\u00c2\u00a7")[0], 16);
					s = s.split("\u00c2\u00a7")[1];
				}
				int distX = 0;
				// When the logo is drawn, the names move 30 px left so they sit beside it, and
				// each line goes 9 px below the previous one.
				if(drawNoLogo == 0)distX = 30;
				mc.field_71466_p.func_175063_a(s, width-mc.field_71466_p.func_78256_a(s)-2-distX, 2+9*k, ccode|0x7b000000);
				k++;
			}
		}

		if(hideSurvivalHuds <= 0 && gamemodeScreen == null && combatTime > System.currentTimeMillis()){
			// Blinks by drawing only during the first 500 ms of each second while the combat time
			// lies in the future.
			if(System.currentTimeMillis()%1000 < 500){
				mc.field_71446_o.func_110577_a(texture);
				this.func_146110_a(width-27, height-63, 45, 28, 25, 25, tw, th);
			}
		}

		// Shown only after more than one second without a packet. glColor3f tints it yellow
		// (1,1,0), or red when lag() is true, and then the elapsed seconds are drawn too, e.g.
		// 2500 ms gives "2.50".
		if(ClientEventHandler.lastPacketTime < System.currentTimeMillis() - 1000 && !(mc.field_71462_r instanceof GuiLag)){
			boolean lag = lag();

			mc.field_71446_o.func_110577_a(texture);
			GL11.glColor3f(1.0f, lag?0:1, 0);
			this.func_146110_a(width-27, height-90, 70, 28, 15, 18, tw, th);
			if(lag){
				float seconds = (System.currentTimeMillis()-ClientEventHandler.lastPacketTime)/1000f;
				this.func_73732_a(mc.field_71466_p, new DecimalFormat("#0.00").format(seconds), width-27-11, height-90+8, 0xFF6666);
			}
			// Resets the tint so that later draws are not coloured.
			GL11.glColor3f(1.0f, 1, 1f);
		}

		if(gamemodeScreen != null)
			gamemodeScreen.draw(this, width, height);

		// Removal waits until after the loop, because removing during a for-each would throw
		// ConcurrentModificationException. At most one expired HUD, the last one found, is removed
		// per frame, and a displayDuration of 0 never expires.
		PacketHud toRemove = null;
		for(PacketHud packet : serverHuds){
			if(packet.displayDuration != 0){
				if(packet.displayDuration < System.currentTimeMillis()){
					toRemove = packet;
					continue;
				}
			}
			// Drawing happens in scaled space, so screen positions are divided by scale; left and
			// top alignment use the margin unchanged.
			Float scale = (float) packet.scale;
			GL11.glPushMatrix();
			GL11.glScaled(scale, scale, scale);
			float hudX = 0f, hudY = 0f;
			// X
			switch(packet.alignX){
			case -1:
				hudX = packet.marginX;
				break;
			case 0:
				// Centred text, e.g. width 400, margin 0, text width 50, scale 2: 200 - 50 = 150
				// on screen, so 75 in the scaled drawing.
				hudX = (width/2
				+ packet.marginX
				- mc.field_71466_p.func_78256_a(packet.text) * scale/2) / scale;
				break;
			// Right alignment, e.g. width 400, margin 10, text width 50, scale 2: (400 - 10 - 100)
			// / 2 = 145 in scaled units.
			case 1:
				hudX = (width
				- packet.marginX
				- mc.field_71466_p.func_78256_a(packet.text) * scale) / scale;
				break;
			}
			// Y
			switch(packet.alignY){
			case -1:
				hudY = packet.marginY;
				break;
			// Vertical centring works like the X case but uses the font's line height instead of
			// the text width.
			case 0:
				hudY = (height/2
				+ packet.marginY
				- mc.field_71466_p.field_78288_b * scale/2) / scale;
				break;
			case 1:
				hudY = (height
				- packet.marginY
				- mc.field_71466_p.field_78288_b * scale) / scale;
				break;
			}
			mc.field_71466_p.func_175063_a(packet.text, hudX, hudY, packet.color);
			GL11.glPopMatrix();
		}

		if(toRemove != null){
			// Removing an expired negative-id HUD lowers the counter, so the survival HUDs return
			// when the last one expires.
			if(toRemove.id < 0)hideSurvivalHuds--;
			serverHuds.remove(toRemove);
		}
		if(displayImage != null){
			displayImage.draw(this, width, height);
		}
		
		// prevZone is only refreshed while the balance strip is drawn, so this uses the last zone
		// seen there.
		if(prevZone == 3){
			Minecraft.func_71410_x().field_71456_v.field_73843_a = 10;
			int col1 = 0xA58500;
			int c = 40;
			int col2 = c*0x1000000;
			int i = col1|col2;
		}

		// red overlay that grows stronger as health drops
		float health = mc.field_71439_g.func_110143_aJ();
		// Only a living player at 8 health or less gets the overlay.
		if(mc.field_71439_g.func_70089_S() && mc.field_71439_g.func_110143_aJ() <= 8){
			int col1 = 0x500000;
			// Healing is eased: a rise of less than 2 since the last frame advances only 0.01 from
			// prevHealth, e.g. from 4 to 5 gives 4.01, while larger jumps apply at once.
			health = health > prevHealth && health-2 < prevHealth ? prevHealth+0.01f : health;
			// Alpha grows as health falls, e.g. health 4 gives 40 (0x28) over dark red 0x500000,
			// and health 0 gives 80.
			int alpha = (int) ((8f-health)*10);
			int col2 = alpha*0x1000000;
			int color = col1|col2;
			this.func_73733_a(0, 0, width, height, color, color);
			Minecraft.func_71410_x().field_71456_v.field_73843_a = (9f-health)/6;
		}
		// Stored every frame, including raw health above 8, so the easing compares against the
		// previous frame.
		prevHealth = health;
	}

	/**
	 * Draws at 0.8 scale, so 63% of the scaled width lands near the screen centre (0.63 * 0.8 =
	 * 0.504); xp+1 names the next level.
	 */
	public static void drawLvlProgress(){
		Minecraft mc = Minecraft.func_71410_x();
		GL11.glPushMatrix();
		float mt = 0.8f;
		GL11.glScalef(mt, mt, mt);
		String str = "Lvl "+(xp+1)+": "+neededXp+" rp missing";
		ScaledResolution scaled = new ScaledResolution(mc);
		int width = scaled.func_78326_a();
		mc.field_71466_p.func_175063_a(str, width*0.63f - mc.field_71466_p.func_78256_a(str)/2f, 2, 0xFF7777);
		GL11.glPopMatrix();
	}

	/**
	 * Converts the player's block position to chunk x and z with y 0, then checks that chunk and
	 * its eight neighbours against the safezone list.
	 */
	public static boolean isNearSafezone(EntityPlayer p){
		BlockPos pos1 = new BlockPos(p.field_70165_t, p.field_70163_u + 0.5, p.field_70161_v);
		BlockPos pos = new BlockPos(pos1.func_177958_n()>>4, 0, pos1.func_177952_p()>>4);
		if(safezone.contains(pos))
			return true;
		if(safezone.contains(pos.func_177982_a(-1,0,0)))
			return true;
		if(safezone.contains(pos.func_177982_a(-1,0,-1)))
			return true;
		if(safezone.contains(pos.func_177982_a(-1,0,1)))
			return true;
		if(safezone.contains(pos.func_177982_a(1,0,0)))
			return true;
		if(safezone.contains(pos.func_177982_a(1,0,1)))
			return true;
		if(safezone.contains(pos.func_177982_a(1,0,-1)))
			return true;
		if(safezone.contains(pos.func_177982_a(0,0,1)))
			return true;
		if(safezone.contains(pos.func_177982_a(0,0,-1)))
			return true;
		return false;
	}

	// Names stay visible to a player near a safezone (ClientEventHandler)
	public static boolean isAlwaysVisible(net.minecraft.entity.Entity e){
		// Callers must pass a player, because the cast fails for any other entity.
		return isNearSafezone((EntityPlayer) e);
	}

	// Bases can be built up to baseRadius from spawn; zones 3 and 4 lie past it (zone 3 warns so)
	public static boolean isBuildRestricted(){
		return getZone() >= 3;
	}

	// The server's lobby switch (#settings 5) is all the client knows of a lobby
	public static boolean isInLobby(){
		return MCBreakdownClient.active && com.dalbenia.client.Settings.lobbyEnabled;
	}

	/**
	 * Besides storing the value, it passes 1 to setVehicleSpeed when val is 0 and 0 otherwise.
	 */
	public static void setLag(long val){
		lag = val;
		ClientUtils.setVehicleSpeed(val==0 ? 1 : 0, 3);
	}

	/**
	 * Lays the strip out from the right edge: level, then money, then player count, each with a
	 * 15x15 icon, and the offsets are derived from the three text widths so longer numbers push
	 * the others left.
	 */
	private void drawBalance(NumberFormat formatter, int width, int height,
			int tw, int th) {
		Minecraft mc = Minecraft.func_71410_x();

		String mon = ""+formatter.format(money);
		String level = ""+xp;
		String pc = ""+playerCount;

		// While that key binding reports pressed, money shows "/maxMoney" and level shows "->
		// neededXp".
		if(drawLvlProgressInfo()){
			mon = "/"+maxMoney;
			level = "-> "+neededXp;
		}

		int w1 = mc.field_71466_p.func_78256_a(mon);
		int w2 = mc.field_71466_p.func_78256_a(level);
		int w3 = mc.field_71466_p.func_78256_a(pc);

		int oldBalance = ClientSettings.hudMode & 2;
		// The old layout rebuilds its own strings, so the widths measured above are not used
		// there.
		if(oldBalance == 2){
			drawOldBalance(formatter, width, height, tw, th);
			return;
		}

		this.func_146110_a(width-35-w1-w2-w3-45, height-20, 0, 53, 300, 19, tw, th);

		//drawing level image
		this.func_146110_a(width-w2-19, height-18, 30, 38, 15, 15, tw, th);
		//drawing money image
		this.func_146110_a(width-w1-w2-40, height-18, 15, 38, 15, 15, tw, th);
		//drawing player count image
		this.func_146110_a(width-w1-w2-w3-61, height-18, 0, 38, 15, 15, tw, th);

		this.func_73731_b(mc.field_71466_p, level, width-w2-2, height-14, 0x8C0000);
		this.func_73731_b(mc.field_71466_p, mon, width-w1-w2-22, height-14, 0xF7FF00);
		this.func_73731_b(mc.field_71466_p, pc, width-w1-w2-w3-43, height-14, 0xFFFFFF);

		int zone = getZone();
		// getZone returns -1 before any zone data arrives, and then no label is drawn.
		if(zone >= 0){
			String z = "Unknown"; int c = 0xFFFF00;
			switch(zone){
				case 1: z = "Safezone"; c = 0x01DF01; break;
				case 0: z = "Wilderness"; c = 0xFF0000; break;
				case 2: z = "Base"; c = 0xFFFF00; break;
				case 3: z = "Outback"; c = 0x330000; break; // < 500k
				case 4: z = "Arena"; c = 0x550000; break;
			}
			
			// Warns only on the change into zone 3, which is why prevZone is updated after the
			// check.
			if(zone == 3 && prevZone != 3){
				Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText(""+EnumChatFormatting.DARK_RED+"Warning: "+EnumChatFormatting.RED+"You are entering the contaminated area!"));
				Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText(""+EnumChatFormatting.YELLOW+"Base building is not possible here."));
			}
			prevZone = zone;
			
			int stringWidth = mc.field_71466_p.func_78256_a(z);
			mc.field_71466_p.func_78276_b(z, width-stringWidth-2, height-32, c);
		}
	}

	private boolean drawLvlProgressInfo(){
		return Minecraft.func_71410_x().field_71474_y.field_74321_H.func_151470_d();
	}

	/**
	 * Text-only variant with "$:", "L:" and "P:" prefixes, 6 px gaps and a single combined chat
	 * warning.
	 */
	private void drawOldBalance(NumberFormat formatter, int width,
			int height, int tw, int th) {
		Minecraft mc = Minecraft.func_71410_x();

		String mon = "$: "+formatter.format(money);
		String level = "L: "+xp;
		String pc = "P: "+playerCount;

		if(drawLvlProgressInfo()){
			mon = "/"+maxMoney;
			level = "-> "+neededXp;
		}

		int w1 = mc.field_71466_p.func_78256_a(mon);
		int w2 = mc.field_71466_p.func_78256_a(level);
		int w3 = mc.field_71466_p.func_78256_a(pc);

		this.func_73731_b(mc.field_71466_p, level, width-w2-2, height-10, 0x8C0000);
		this.func_73731_b(mc.field_71466_p, mon, width-w1-w2-8, height-10, 0xF7FF00);
		this.func_73731_b(mc.field_71466_p, pc, width-w1-w2-w3-14, height-10, 0xFFFFFF);

		int zone = getZone();
		if(zone >= 0){
			String z = "Unknown"; int c = 0xFFFF00;
			switch(zone){
				case 1: z = "Safezone"; c = 0x01DF01; break;
				case 0: z = "Wilderness"; c = 0xFF0000; break;
				case 2: z = "Base"; c = 0xFFFF00; break;
				case 3: z = "Outback"; c = 0x330000; break; // < 500k
				case 4: z = "Arena"; c = 0x550000; break;
			}
			
			if(zone == 3 && prevZone != 3)
				Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText(""+EnumChatFormatting.RED+"Warning: You are entering the contaminated area! "+EnumChatFormatting.DARK_RED+"Base building is not possible here."));
			
			prevZone = zone;
			
			int stringWidth = mc.field_71466_p.func_78256_a(z);
			mc.field_71466_p.func_78276_b(z, width-stringWidth-2, height-25, c);
		}
	}

	/**
	 * Checks in order safezone, base, base radius and the 500000 limit, so a safezone wins over a
	 * base. Example: x = 12000, z = 0, baseRadius 10000 and no base give 3.
	 */
	public static int getZone(){
		if(Minecraft.func_71410_x() == null)return -1;
		if(Minecraft.func_71410_x().field_71439_g == null)return -1;
		if(safezone.isEmpty())return -1;

		EntityPlayer p = Minecraft.func_71410_x().field_71439_g;
		// Uses the raw y here, while isNearSafezone adds 0.5.
		BlockPos pos1 = new BlockPos(p.field_70165_t, p.field_70163_u, p.field_70161_v);
		BlockPos pos = new BlockPos(pos1.func_177958_n()>>4, 0, pos1.func_177952_p()>>4);
		BlockPos posY = new BlockPos(pos1.func_177958_n()>>4, pos1.func_177956_o()>>4, pos1.func_177952_p()>>4);

		if(pos1.func_177956_o() <= safezoneY2)
			for(BlockPos s : safezone){
				if(s instanceof SZRect){
					if(((SZRect)s).isInside(pos1))
						return 1;
				}
				else{
					if(s.equals(posY))
						return 1;
				}
			}
		if(base.contains(pos))
			return 2;
		if(Math.abs(pos1.func_177958_n()) <= baseRadius && Math.abs(pos1.func_177952_p()) <= baseRadius)
			return 0;
		if(Math.abs(pos1.func_177958_n()) <= 500000 && Math.abs(pos1.func_177952_p()) <= 500000)
			return 3;
		return 4;
	}

	// format: baseRadius "X" safezones (';'-separated) "X" bases (';'-separated, "n" clears)
	public static void updateChunks(String chunks) throws Exception {
		// An empty string is ignored. Everything is parsed into new lists first and taken over
		// only when all of it parsed, so a parse error keeps the old zones. The safezone section
		// must follow the first "X".
		System.out.println("Recived zone update: "+chunks);
		if(chunks.equals("")) return;
		String[] types = chunks.split("X");
		int radius = Integer.parseInt(types[0]);
		// Keeps the current height unless a JSON entry supplies y2, and the last JSON entry's y2
		// wins.
		int y2 = safezoneY2;
		ArrayList<BlockPos> zones = new ArrayList<BlockPos>();
		String[] sz = types[1].split(";");
		for(int i = 0; i < sz.length; i++){
			// A JSON entry gives y2 and a list "r" of rectangles with x, y, z, x1 and z1; any
			// other entry is "x,y,z" in chunk coordinates.
			if(sz[i].startsWith("{")){
				JSONObject o = new JSONObject(sz[i]);
				y2 = o.getInt("y2");
				JSONArray arr = o.getJSONArray("r");
				for(int j = 0; j < arr.length(); j++){
					JSONObject object = arr.getJSONObject(j);
					zones.add(new SZRect(object.getInt("x"), object.getInt("y"), object.getInt("z"), object.getInt("x1"), object.getInt("z1")));
				}
			}
			else{
				String[] p = sz[i].split(",");
				BlockPos b = new BlockPos(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
				zones.add(b);
			}
		}

		// Bases stay as they are when the third section is absent or empty. "n" replaces them with
		// an empty list, and each entry is "x,z" stored with y 0.
		ArrayList<BlockPos> bases = base;
		if(types.length > 2 && !types[2].equals("")){
			bases = new ArrayList<BlockPos>();
			String[] b = types[2].equals("n") ? new String[0] : types[2].split(";");
			for(int i = 0; i < b.length; i++){
				String[] p = b[i].split(",");
				BlockPos bl = new BlockPos(Integer.parseInt(p[0]), 0, Integer.parseInt(p[1]));
				bases.add(bl);
			}
		}
		baseRadius = radius;
		safezoneY2 = y2;
		safezone = zones;
		base = bases;
	}

	/**
	 * Rectangle from (x, y, z) to (x1, z1), inclusive, with no upper y bound of its own; getZone
	 * caps it with safezoneY2. E.g. (0,60,0)-(15,15) contains (15,70,3) but not (16,70,3).
	 */
	public static class SZRect extends BlockPos{

		int x1;
		int z1;

		public SZRect(int x, int y, int z, int x1, int z1) {
			super(x, y, z);
			this.x1 = x1;
			this.z1 = z1;
		}

		public boolean isInside(BlockPos pos){
			return pos.func_177958_n() >= this.func_177958_n() && pos.func_177956_o() >= this.func_177956_o() && pos.func_177952_p() >= this.func_177952_p() && pos.func_177958_n() <= x1 && pos.func_177952_p() <= z1;
		}
		
		/**
		 * Compared by identity, so two rectangles with the same corner stay distinct; getZone
		 * tests them with isInside instead.
		 */
		public boolean equals(Object other){
			return this == other;
		}

	}

	public static void setCombatTime(int time) {
		// Capped at 300 seconds, e.g. 500 becomes now + 300000 ms; a negative time lies in the
		// past and shows no icon.
		time = Math.min(300, time);
		combatTime = System.currentTimeMillis()+time*1000;
	}

	/**
	 * Id 0 never replaces an existing HUD. A nonzero id replaces the last listed HUD with that id,
	 * and empty text only removes it. The counter follows every add and removal, e.g. id -2 "Hi"
	 * then id -2 "" gives +1 then -1.
	 */
	public static void addHudPacket(PacketHud message) {
		PacketHud old = null;
		if(message.id != 0)
			for(int i = 0; i < serverHuds.size(); i++)
				if(serverHuds.get(i).id == message.id)
					old = serverHuds.get(i);

		if(old!=null){
			serverHuds.remove(old);
			if(old.id < 0)hideSurvivalHuds--;
			if(!message.text.equals("")){
				serverHuds.add(message);
				if(message.id < 0)hideSurvivalHuds++;
			}
		}else if(!message.text.equals("")){
			serverHuds.add(message);
			if(message.id < 0)hideSurvivalHuds++;
		}
	}

	public static void addGamemode(GuiGamemodeScreen guiGamemodeScreen) {
		gamemodeScreen = null;
		if(guiGamemodeScreen != null)gamemodeScreen = guiGamemodeScreen;
	}

	public static boolean lag(){
		return lag > 0;
	}

	/**
	 * info[1] is an item name with an optional "#meta", info[2] the seconds, info[3] the scale and
	 * info[4] "colour#text" with a decimal colour; info[0] is not read. Any parse error prints the
	 * trace and keeps the previous image.
	 */
	public static void displayImg(ArrayList<String> info){
		try{
			String name = info.get(1);
			int meta = 0;
			if(name.contains("#")){
				meta = Integer.parseInt(name.split("#")[1]);
				name = name.split("#")[0];
			}
			ItemStack stack = new ItemStack(Item.func_111206_d(name), 1, meta);
			int dur = Integer.parseInt(info.get(2));
			float scale = Float.parseFloat(info.get(3));
			String text = info.get(4);
			int textColor = Integer.parseInt(text.substring(0, text.indexOf("#")));
			text = text.substring(text.indexOf("#") + 1);
			displayImage = new DisplayImage(stack, System.currentTimeMillis() + dur*1000, scale, text, textColor);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	static class DisplayImage{
		ItemStack display;
		/**
		 * Holds an absolute expiry time in milliseconds, not a length.
		 */
		long duration;
		float scale;
		String text;
		int textCol;
		int fade = 0;
		public DisplayImage(ItemStack display, long duration, float scale, String text, int textCol){
			super();
			this.display = display; this.duration = duration; this.scale = scale; this.text = text; this.textCol = textCol;
		}


		/**
		 * Expiry clears the shared displayImage field. Positions are in scaled units, e.g. scale 2
		 * and width 400 give cx 100 and cy 15, with the 16 px item at (92, 7).
		 */
		public void draw(GuiStatus gui, int width, int height){
			if(duration < System.currentTimeMillis()){
				displayImage = null;
				return;
			}
			float ascale = 1f/scale;
			float size = 16f;
			float cx = width*ascale/2, cy = 5f+5f*scale;
			float x = cx-size/2;
			float y = cy-size/2;
			GL11.glScalef(scale, scale, scale);
			drawSlot(display, (int)x, (int)y);
			gui.func_73732_a(Minecraft.func_71410_x().field_71466_p, text, (int) cx, (int) (cy + 4*2*ascale+2f*scale), textCol);
			// Undoes the scaling by multiplying with the reciprocal instead of pushing and popping
			// the matrix.
			GL11.glScalef(ascale, ascale, ascale);
		}

		private void drawSlot(ItemStack itemstack, int x, int y){
			// Skips a null stack or an item name that resolved to no item.
			if(itemstack == null || itemstack.func_77973_b() == null)
				return;
			RenderHelper.func_74520_c();
			Minecraft.func_71410_x().func_175599_af().func_175042_a(itemstack, x, y);
			Minecraft.func_71410_x().func_175599_af().func_180453_a(Minecraft.func_71410_x().field_71466_p, itemstack, x, y, null);
		}

	}

}
