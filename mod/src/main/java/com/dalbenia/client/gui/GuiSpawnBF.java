/*
 * Battlefield deploy screen. While the respawn timer runs, or without a profile or a battlefield
 * overlay, it shows a countdown; otherwise it draws a 300x220 panel with a deploy-point tab and a
 * squad tab, the loadout column and an experience bar. Drawing reads the static packet and
 * GuiStatus.gamemodeScreen as GuiGamemodeScreenBF, and also writes panelX, panelY and spawnCodes,
 * which the click handlers read later, so clicks act on the layout of the last frame. Panel clicks
 * are matched against ClickArea boxes in panel coordinates and dispatched to onHitAreaClicked.
 * Vanilla buttons are handled by identity in func_146284_a. Actions go out as "/bf" chat commands
 * or as PacketCommand messages.
 */
package com.dalbenia.client.gui;

import com.flansmod.common.guns.GunType;
import com.flansmod.common.types.InfoType;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.network.PacketBattlefieldSpawn;
import com.dalbenia.network.PacketCommand;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public final class GuiSpawnBF extends GuiScreen implements GuiYesNoCallback {
	/**
	 * One 300x320 sheet: the panel occupies the top 300x220, and every sprite lies below y 220;
	 * every draw call passes 300 and 320 as the texture size.
	 */
	private static final ResourceLocation backgroundTexture = new ResourceLocation("mcb", "gui/spawn_bf.png");
	/**
	 * Indexed by squad slot, so it names at most ten squads.
	 */
	private static String[] phoneticName = {
						"Alpha",
						"Bravo",
						"Charlie",
						"Delta",
						"Echo",
						"Foxtrot",
						"Golf",
						"Hotel",
						"India",
						"Juliet"
		};
	
	/**
	 * Top-left corner of the panel in screen coordinates; set only while drawing the panel, so
	 * both stay 0 until the first panel frame.
	 */
	private int panelX;
	private int panelY;
	private GuiButton deployButton;
	private GuiButton closeButton;
	private GuiButton joinButton;
	private GuiButton lockButton, createButton;
	
	/**
	 * Always two decimals with at least one integer digit, so 0.5 shows "0.50".
	 */
	private static DecimalFormat secondsFormat = new DecimalFormat("#0.00");
	
	// Clickable areas, relative to the panel
	private ClickArea hitAreas[];


	/**
	 * Highlighted loadout row 0 to 3 (primary, secondary, tertiary, tool, drawn at y 52 to 112).
	 * It is separate from packet.selectedClass, which the arrows at the top cycle.
	 */
	private int selectedClass = 0;
	/**
	 * Index of a visible squad row, not of a squad slot; it is also the number sent with "/bf
	 * squad join".
	 */
	private int selectedSquad = 0;
	/**
	 * 0 shows deploy points, 1 the squad menu; set by hit areas 6 and 7.
	 */
	private int currentTab = 0;
	/**
	 * Row index of the highlight; -1 draws it at y 48 on the default row, matching the initial
	 * spawnCode "-1".
	 */
	private int selectedSpawn = -1;
	/**
	 * Sent verbatim after "/bf spawn". "-1" is the code of the default side deploy point in the
	 * top row.
	 */
	private String spawnCode = "-1";

	/**
	 * Maps a visible row (-1 for the default row, then 0, 1, ...) to its spawn code. It is rebuilt
	 * on every tab-0 frame, so clicks use the rows drawn last.
	 */
	private HashMap spawnCodes = new HashMap();
	/** Info rows (type code + InfoType name); GuiGamemodeScreenBF carries no such list, so it stays empty. */
	private ArrayList<String> infoEntries = new ArrayList<String>();
	
	/**
	 * Static, so every instance shares the profile, and the no-argument constructor shows the last
	 * one received.
	 */
	public static PacketBattlefieldSpawn packet;
	
	/**
	 * Per instance and starting at 0, so a freshly created screen allows deploying at once.
	 */
	private long lastDeployTime;

	public GuiSpawnBF() {
	}
	
	@SuppressWarnings("unchecked")
	public GuiSpawnBF(PacketBattlefieldSpawn playerProfile) {
		// Replaces the shared profile for every instance, not only this one.
		packet = playerProfile;
	}
	

	@SuppressWarnings("unchecked")
	@Override
	public final void func_73866_w_() {
		super.func_73866_w_();
		
		// 20x20 box in the top-right corner of the whole screen, not of the panel.
		closeButton = new GuiButton(5, this.field_146294_l - 22, 2, 20, 20, "X");
		// Placed from the screen centre; with the panel at centre minus 150 by minus 110, it lands
		// at panel x 247, y 197.
		deployButton = new GuiButton(4, this.field_146294_l / 2 + 97, field_146295_m / 2 + 87, 50, 20, "> DEPLOY");
		// Deploying is blocked for one second after the last deploy. This is only re-evaluated
		// when the screen is initialised again.
		deployButton.field_146124_l = lastDeployTime < System.currentTimeMillis() - 1000;

		joinButton = new GuiButton(5, this.field_146294_l / 2 - 64, field_146295_m / 2 - 7, 38, 20, "JOIN");
		// Join, lock and create start hidden; only the squad-tab branch of the draw method makes
		// them visible.
		joinButton.field_146125_m = false;
		lockButton = new GuiButton(6, this.field_146294_l / 2 - 27, field_146295_m / 2 - 7, 39, 20, "LOCK");
		lockButton.field_146125_m = false;
		createButton = new GuiButton(7, this.field_146294_l / 2 - 140, field_146295_m / 2, 68, 20, "CREATE");
		createButton.field_146125_m = false;
		
		// Initialise the list of clickable boxes
		hitAreas = new ClickArea[] {
				new ClickArea(this, 0, 0, 20, 20, -1),
				
				new ClickArea(this, 203, 32, 14, 14, 10),
				new ClickArea(this, 271, 32, 14, 14, 11),
				
				new ClickArea(this, 203, 49, 82, 21, 0),
				new ClickArea(this, 203, 70, 82, 20, 1),
				new ClickArea(this, 203, 90, 82, 20, 2),
				new ClickArea(this, 203, 110, 82, 21, 3),

				new ClickArea(this, 196, 50, 12, 20, 4),
				new ClickArea(this, 280, 50, 12, 20, 5),
				
				new ClickArea(this, 10, 33, 75, 12, 6),
				new ClickArea(this, 87, 33, 75, 12, 7),
				
				// Weapon attachment buttons
				new ClickArea(this, 191, 140, 20, 9, 40),
				new ClickArea(this, 191, 171, 20, 9, 41),
				new ClickArea(this, 218, 140, 20, 9, 42),
				new ClickArea(this, 218, 171, 20, 9, 43),
				new ClickArea(this, 245, 140, 20, 9, 44),
				new ClickArea(this, 245, 171, 20, 9, 45),
				new ClickArea(this, 272, 140, 20, 9, 46),
				new ClickArea(this, 272, 171, 20, 9, 47),
				
				// Spawn point / squad list rows
				new ClickArea(this, 11, 48, 150, 14, 20),
				new ClickArea(this, 11, 62, 150, 13, 21),
				new ClickArea(this, 11, 75, 150, 13, 22),
				new ClickArea(this, 11, 88, 150, 13, 23),
				new ClickArea(this, 11, 101, 150, 13, 24),
				new ClickArea(this, 11, 114, 150, 13, 25),
				new ClickArea(this, 11, 127, 150, 13, 26),
				new ClickArea(this, 11, 140, 150, 13, 27),
				new ClickArea(this, 11, 153, 150, 13, 28),
				new ClickArea(this, 11, 166, 150, 13, 29),
			};
	}

	/**
	 * Adds nothing to the base tick; per-frame updates happen in the draw method.
	 */
	@Override
	public final void func_73876_c() {
		super.func_73876_c();
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		// Wraps the whole frame, so a failure such as a bad index stops the rest of the frame but
		// not the screen.
		try {
			// The countdown is shown instead of the panel while the respawn timer runs, while no
			// profile is set, or while the overlay is not a player list. Everything below casts
			// the overlay to GuiGamemodeScreenBF.
			if (GuiStatus.combatTime > System.currentTimeMillis() || packet == null || !(GuiStatus.gamemodeScreen instanceof GuiGamemodeScreenBF)) {

				// Red gradient over the world while the countdown is shown.
				this.func_73733_a(0, 0, field_146294_l, field_146295_m, 0x20900000, 0xa0803030);
				
	            // Drawn at double scale, so the x position is halved twice to stay centred.
	            GlStateManager.func_179094_E();
	            GlStateManager.func_179152_a(2.0F, 2.0F, 2.0F);
	            String title = I18n.func_135052_a("deathScreen.title", new Object[0]);
	            this.func_73732_a(this.field_146289_q, title, this.field_146294_l / 2 / 2, 30, 16777215);
	            GlStateManager.func_179121_F();
				// Seconds left, e.g. 2350 ms shows "2.35". It is forced to 0 when there is no
				// profile.
				double secondsLeft = packet == null ? 0D : (double)(GuiStatus.combatTime - System.currentTimeMillis()) / 1000D;
	            // Redrawn every frame, so the number counts down live.
	            this.func_73732_a(this.field_146289_q, I18n.func_135052_a("Respawn available in ", new Object[0]) + ": " + EnumChatFormatting.YELLOW + secondsFormat.format(secondsLeft), this.field_146294_l / 2, 100, 0xffffff);
			}
			else {
				// A lighter tint behind the panel.
				this.func_73733_a(0, 0, field_146294_l, field_146295_m, 0x60500000, 0xa0803030);
										
				// Scaled GUI size, the same coordinate space as the mouse positions passed in.
				ScaledResolution resolution = new ScaledResolution(this.field_146297_k);
				int screenWidth = resolution.func_78326_a();
				int screenHeight = resolution.func_78328_b();
		        FontRenderer fontRenderer = field_146297_k.field_71466_p;
		
		        this.func_146276_q_();
				GL11.glEnable(GL11.GL_BLEND);
		        
				this.field_146297_k.field_71446_o.func_110577_a(backgroundTexture);
				GL11.glColor4f(1f, 1f, 1f, 1f);
				// Centres the panel: for a 480x270 scaled screen, panelX = 90 and panelY = 25.
				this.func_146110_a(panelX = screenWidth / 2 - 150, panelY = screenHeight / 2 - 110, 0, 0, 300, 220, 300, 320);
				// Highlights the active tab. The offset of 76 per tab lines up with the tab hit
				// areas at x 10 and 87.
				this.func_146110_a(panelX + 10 + currentTab * 76, panelY + 33, 152, 220, 76, 12, 300, 320);
						
				// Highlight the class arrows under the mouse
				if(hitAreas[1].contains(mouseX - panelX, mouseY - panelY))
					func_146110_a(panelX + 204, panelY + 33, 128, 220, 12, 12, 300, 320);
				
				// Hover highlight for the right class arrow, hit area id 11.
				if(hitAreas[2].contains(mouseX - panelX, mouseY - panelY))
					func_146110_a(panelX + 272, panelY + 33, 140, 220, 12, 12, 300, 320);
				
				// Frame around the selected loadout row; selectedClass 2 puts it at panel y 90.
				func_146110_a(panelX + 204, panelY + 50 + 20 * selectedClass, 0, 220, 80, 20, 300, 320);

				// The instanceof check in the branch condition guarantees this cast succeeds.
				GuiGamemodeScreenBF bfScreen = (GuiGamemodeScreenBF)GuiStatus.gamemodeScreen;
				
				// packet.selectedClass is the index into classes; the arrow handlers keep it
				// between 0 and 3.
				PacketBattlefieldSpawn.BattlefieldClass loadout = packet.classes[packet.selectedClass];
				// Hidden at the start of every frame; only the squad tab shows them again further
				// down.
				joinButton.field_146125_m = false;
				lockButton.field_146125_m = false;
				createButton.field_146125_m = false;
				
				// Cleared even on the squad tab, so the map only holds rows while the deploy tab
				// is drawn.
				spawnCodes.clear();
				if(currentTab == 0) {
					// The default deploy row sits at y 48. Other rows start at y 61 with a 13 px
					// pitch, which is why hit area id 20 maps to row -1.
					int offset = mouseX >= panelX + 11 && mouseX <= panelX + 161 && mouseY >= panelY + 48 && mouseY <= panelY + 48 + 14 ? 1 + 0 : 0;
					// offset 1 selects the hover sprite 14 px lower in the texture, at v 259
					// instead of 245.
					this.func_146110_a(panelX + 11, panelY + 48, 0, 245 + 14 * offset, 150, 14, 300, 320);
					// Small 7x7 marker at the left of the default deploy row.
					this.func_146110_a(panelX + 11 + 2, panelY + 48 + 3, 150, 245, 7, 7, 300, 320);
					
					// The default row always has a code, so it stays selectable whatever the lists
					// hold.
					spawnCodes.put(-1, "-1");
					int i = 0;
					// i numbers the rows below the default one from 0, across all the lists that
					// follow.
					for(String spawnName : bfScreen.spawns) {
						// A leading '.' marks a selectable base. Other entries get a separate
						// sprite and no spawn code, so clicking them does nothing. Row numbers
						// still advance for them.
						boolean base = spawnName.charAt(0) == '.';
						if(base) {
							spawnCodes.put(i, ""+i);
							// Rows are 14 px tall on a 13 px pitch with inclusive bounds, so a
							// boundary pixel can highlight two rows.
							offset = mouseX >= panelX + 11 && mouseX <= panelX + 161 && mouseY >= panelY + 61 + i * 13 && mouseY <= panelY + 61 + i * 13 + 14 ? 1 : 0;
						}
						else {
							// offset 3 picks the sprite at v 287, used for entries that are not
							// bases.
							offset = 3;
						}
						// Post-increment draws this row at i and then moves on to the next row.
						this.func_146110_a(panelX + 11, panelY + 61 + i++ * 13, 0, 245 + 14 * offset, 150, 14, 300, 320);
					}
					// Extra spawns continue the row numbering after the named spawns.
					for(int j = 0; j < bfScreen.extraSpawns.size(); j++) {
						// Codes encode the source list. Extra entries get "1"+index, e.g. with two
						// spawn entries the first extra row is row 2 with code "10".
						spawnCodes.put(i, "1"+j);
						offset = mouseX >= panelX + 11 && mouseX <= panelX + 161 && mouseY >= panelY + 61 + i * 13 && mouseY <= panelY + 61 + i * 13 + 14 ? 1 : 0;
						this.func_146110_a(panelX + 11, panelY + 61 + i++ * 13, 0, 245 + 14 * offset, 150, 14, 300, 320);
					}
					for(int j = 0; j < bfScreen.objectives.size(); j++) {
						// The first two objectives are never listed. Later ones are listed only
						// when they belong to the player's side, and are coded "2"+(j-2).
						if(j > 1) {
							GuiGamemodeScreenBF.ObjectiveCQ objective = (GuiGamemodeScreenBF.ObjectiveCQ)bfScreen.objectives.get(j);
							// Team 0 sees objectives with owner 0, and team 1 those with owner 2;
							// every other owner value is left out.
							if((objective.owner == 0 && bfScreen.teamID == 0) || (objective.owner == 2 && bfScreen.teamID == 1)) {
								spawnCodes.put(i, "2"+(j-2));
								offset = mouseX >= panelX + 11 && mouseX <= panelX + 161 && mouseY >= panelY + 61 + i * 13 && mouseY <= panelY + 61 + i * 13 + 14 ? 1 : 0;
								this.func_146110_a(panelX + 11, panelY + 61 + i++ * 13, 0, 245 + 14 * offset, 150, 14, 300, 320);
							}
						}
					}
					
					// Info rows come last, after the objectives.
					for(int j = 0; j < infoEntries.size(); j++) {
						String name = infoEntries.get(j);
						// The first character of an info entry becomes part of its code. The rest
						// is looked up as an InfoType name when drawn.
						spawnCodes.put(i, "10"+name.substring(0, 1));
						
						offset = mouseX >= panelX + 11 && mouseX <= panelX + 161 && mouseY >= panelY + 61 + i * 13 && mouseY <= panelY + 61 + i * 13 + 14 ? 1 : 0;
						this.func_146110_a(panelX + 11, panelY + 61 + i++ * 13, 0, 245 + 14 * offset, 150, 14, 300, 320);
					}
					
					// Drawn after all rows, so the selection frame sits on top of the hover
					// sprites.
					this.func_146110_a(panelX + 11, panelY + 61 + selectedSpawn * 13, 0, 273, 150, 14, 300, 320);
					// Drawing at half scale means every coordinate passed must be doubled, hence
					// the shifts. The scale is restored to 2 afterwards, and the same pairing
					// holds at each later half-scale block.
					GL11.glScalef(0.5f, 0.5f, 0.5f);
					
					// Icons for special spawn point types
					i = 0;
					// Icons are drawn at half scale, so the doubled coordinates and the 17 px
					// source give an 8.5 px icon on the panel.
					for(String spawnName : bfScreen.spawns) {
						int specialIndex;
						// The second character of a spawn name picks a 17 px icon column. Names
						// therefore need at least two characters, and the text drawn later starts
						// at index 2.
						if((specialIndex = "0+*:%VTHP".indexOf(spawnName.charAt(1))) >= 0)
							func_146110_a((panelX + 13) << 1, (panelY + 64 + i * 13) << 1, 74 + specialIndex * 17, 301, 17, 17, 300, 320);
						// Counts every spawn, bases or not, so icons stay on the same rows as
						// above.
						i++;
					}
					// Restores full scale before anything else is drawn.
					GL11.glScalef(2f, 2f, 2f);
				}
				else if(currentTab == 1) {
					int offset;
					int i = 0;
					// Draws only as many rows as both squads.length and squadCount allow.
					for(i = 0; i < bfScreen.squads.length && i < bfScreen.squadCount; i++) {
						// The squad name column is 66 px wide, from panel x 11 to 77.
						offset = mouseX >= panelX + 11 && mouseX <= panelX + 77 && mouseY >= panelY + 48 + i * 13 && mouseY <= panelY + 48 + i * 13 + 14 ? 1 : 0;
						this.func_146110_a(panelX + 11, panelY + 48 + i * 13, 150, 259 + 14 * offset, 66, 14, 300, 320);
					}

					// selectedSquad counts visible rows, not squad slots.
					this.func_146110_a(panelX + 11, panelY + 48 + selectedSquad * 13, 150, 287, 66, 14, 300, 320);
					
					// A squad that disbands can leave the selection past the rows left
					if(selectedSquad >= bfScreen.squadCount) {
						// The highlight for this frame has already been drawn at the old row; the
						// reset applies from the next frame.
						selectedSquad = 0;
					}
					
					// Map the selected row to its squad index, skipping empty slots
					ArrayList<String> players = null;
					int squadCount = 0;
					int squadIndex = 0;

					// Converts the visible row into a slot index by skipping null slots. For
					// example, squads {A, null, C} with row 1 selected gives slot 2.
					for(i = 0; i < bfScreen.squads.length && squadCount <= selectedSquad; i++) {
						if(bfScreen.squads[i] != null)
							squadCount++;
						if (squadCount <= selectedSquad)
							squadIndex++;
					}
					players = bfScreen.squads[squadIndex];
					
					// At least four member rows are always drawn. Only the last slot can draw
					// more, up to ten or its member count.
					for(i = 0; (i < 4) || (squadIndex == bfScreen.squads.length - 1) && i < 10 && i < players.size(); i++) {
						// Member row background in the right-hand column at panel x 87.
						this.func_146110_a(panelX + 87, panelY + 48 + i * 13, 0, 301, 74, 14, 300, 320);
					}
				}

				// Both arrows sit on the selected loadout row, at the same y as hit areas 7 and 8,
				// and are drawn only when the class allows a switch that way.
				drawOptionArrow(280, 50 + 20 * selectedClass, 1, mouseX, mouseY, loadout.canClickRight(selectedClass));
				drawOptionArrow(196, 50 + 20 * selectedClass, 0, mouseX, mouseY, loadout.canClickLeft(selectedClass));
				drawLoadoutDetails(mouseX, mouseY);

				// Rebound because drawing items in drawLoadoutDetails switches to item textures.
				this.field_146297_k.field_71446_o.func_110577_a(backgroundTexture);
				// The experience bar is 220 px at full progress, so a progress of 0.5 draws 110
				// px.
				func_146110_a(panelX + 9, panelY + 207, 0, 240, (int)(220F * packet.xpProgress), 5, 300, 320);
				
				
				// Item rendering can leave blending and colour changed, so both are reset before
				// the text and buttons.
				GL11.glEnable(GL11.GL_BLEND);
				GL11.glColor4f(1f, 1f, 1f, 1f);
				
				// The button list is rebuilt every frame, so visibility changes above take effect
				// immediately.
				this.field_146292_n.clear();
				// Re-added every frame in the same order; super draws and clicks only what is in
				// this list.
				this.field_146292_n.add(deployButton);
				this.field_146292_n.add(closeButton);
				this.field_146292_n.add(joinButton);
				this.field_146292_n.add(lockButton);
				this.field_146292_n.add(createButton);

				// Each label is centred on its 75 px tab: 10 + 38 = 48 and 87 + 37 = 124, close to
				// the 123 used.
				this.func_73732_a(fontRenderer, "Deploy points", panelX + 48, panelY + 35, 0x0174df);
				this.func_73732_a(fontRenderer, "Squad menu", panelX + 48 + 75, panelY + 35, 0x0174df);

				
				if(currentTab == 0) {
					int i = 0;
					// These label rows must be listed in the same order as the rows coded above,
					// or a click would select a different spawn than the text shows.
					String spawnName = packet.randomSpawns ? "RANDOM SPAWN POINT" : bfScreen.teamNames[bfScreen.teamID] + " DEPLOY POINT";
					// Without random spawns, the label is the player's team name taken from
					// teamNames at teamID.
					this.func_73731_b(fontRenderer, spawnName, panelX + 20, panelY + 51, 0xffffff);
					for(String s : ((GuiGamemodeScreenBF)GuiStatus.gamemodeScreen).spawns) {
						// Text sits 3 px below each row's top at 61 + i*13; the first two
						// characters, the marker and icon code, are skipped.
						this.func_73731_b(fontRenderer, s.substring(2), panelX + 22, panelY + 64 + i*13, 0x40ff00);
						++i;
					}

					for(String spawnInfoEntry : bfScreen.extraSpawns) {

						// Extra spawn labels are drawn exactly as received.
						this.func_73731_b(fontRenderer, spawnInfoEntry, panelX + 22, panelY + 64 + i*13, 0x40ff00);
						++i;
					}

					for(int j = 0; j < bfScreen.objectives.size(); j++) {
						if(j > 1) {
							GuiGamemodeScreenBF.ObjectiveCQ objective = (GuiGamemodeScreenBF.ObjectiveCQ)bfScreen.objectives.get(j);
							if((objective.owner == 0 && bfScreen.teamID == 0) || (objective.owner == 2 && bfScreen.teamID == 1)) {
								// Objective labels use the same owner and team filter as the coded
								// rows, so both stay in step.
								this.func_73731_b(fontRenderer, "OBJECTIVE " + ((GuiGamemodeScreenBF.ObjectiveCQ)bfScreen.objectives.get(j)).name, panelX + 22, panelY + 64 + i * 13, 0x40ff00);
								++i;
							}
						}
					}
					
					for(int q = 0; q < infoEntries.size(); q++) {
						// Everything after the first character is looked up as an InfoType name,
						// and the raw text is used when no type matches.
						InfoType type = InfoType.getType(infoEntries.get(q).substring(1));
						// A known type shows its display name, except shortName "mim23", which
						// shows "Stationary AA".
						this.func_73731_b(fontRenderer, type == null ? infoEntries.get(q).substring(1) : type.shortName.equals("mim23") ? "Stationary AA" : type.name, panelX + 22, panelY + 64 + i * 13, 0xffffff);
						++i;
					}
				}
				else if(currentTab == 1) {
					int i = 0;
					// j walks the squad slots while i counts the drawn rows, so empty slots leave
					// no gap.
					for(int j = 0; j < bfScreen.squads.length; j++) {
						if(bfScreen.squads[j] != null) {
							// Grey means locked or full (four members), green means the player's
							// own squad, and white means any other squad.
							int color = bfScreen.lockedSquads.size() > j && (Boolean)bfScreen.lockedSquads.get(j) || bfScreen.squads[j].size() >= 4 ? 0xa4a4a4 : j == bfScreen.ownSquadId ? 0x40ff00 : 0xffffff;
							// phoneticName is indexed by slot, so at most ten slots can be named.
							// When hasUnassignedSquad is set, the last slot holds players without
							// a squad.
							this.func_73731_b(fontRenderer, j == bfScreen.squads.length - 1 && bfScreen.nosquad ? "No squad " + bfScreen.squads[j].size() : phoneticName[j] + " " + bfScreen.squads[j].size() + "/4", panelX + 14, panelY + 51 + i * 13, color);
							// Only non-null slots advance the row, which keeps labels aligned with
							// the row backgrounds drawn earlier.
							++i;
						}
					}
					
					ArrayList<String> players = null;
					int squadCount = 0;
					int squadIndex = 0;
					int j;

					// The same row-to-slot mapping as in the background pass above, repeated
					// because that loop's results went out of scope.
					for(j = 0; j < bfScreen.squads.length && squadCount <= selectedSquad; j++) {
						if(bfScreen.squads[j] != null)
							squadCount++;
						if (squadCount <= selectedSquad)
							squadIndex++;
					}
					players = bfScreen.squads[squadIndex];
					
					// The unassigned slot cannot be joined or locked.
					joinButton.field_146125_m = squadIndex != bfScreen.squads.length - 1;
					// Enabled only for an existing squad with fewer than four members that is not
					// locked; lockedSquads needs an entry at squadIndex.
					joinButton.field_146124_l = joinButton.field_146125_m && (players != null && players.size() < 4 && !((Boolean)bfScreen.lockedSquads.get(squadIndex)));
					// The label doubles as state: func_146284_a reads it to choose between leave
					// and join.
					joinButton.field_146126_j = bfScreen.ownSquadId != squadIndex ? "JOIN" : "LEAVE";
					// Only the first listed member of the player's own squad, compared by display
					// name, sees the lock button.
					lockButton.field_146125_m = players != null && squadIndex != bfScreen.squads.length - 1 && squadIndex == bfScreen.ownSquadId && players.get(0).equalsIgnoreCase(Minecraft.func_71410_x().field_71439_g.getDisplayNameString());
					// Always enabled whenever it is shown.
					lockButton.field_146124_l = true;
					// Reads "UNLOCK" only when the button is visible and the squad is locked.
					lockButton.field_146126_j = lockButton.field_146125_m && (Boolean)bfScreen.lockedSquads.get(squadIndex) ? "UNLOCK" : "LOCK";
					// Hidden once ten squads exist, the same count that phoneticName can name.
					createButton.field_146125_m = bfScreen.squadCount < 10;
					// Creating a squad is allowed from the unassigned slot (index 9) or when the
					// current squad has company.
					createButton.field_146124_l = (bfScreen.nosquad && bfScreen.ownSquadId == 9) || bfScreen.squads[bfScreen.ownSquadId].size() > 1;
					// Places the create button just below the last visible squad row.
					createButton.field_146129_i = panelY + 51 + bfScreen.squadCount * 13;
					// Lists up to ten members; the player's own name, matched exactly, is drawn in
					// yellow.
					if(players != null) {
						for(j = 0; j < players.size() && j < 10; j++) {
							int color = players.get(j).equals(Minecraft.func_71410_x().field_71439_g.getDisplayNameString()) ? 0xffff00 : 0x40ff00;
							this.func_73731_b(fontRenderer, players.get(j), panelX + 90, panelY + 51 + j * 13, color);
						}
					}
				}
				
				// Shows the level as "LEVEL 5" at the bottom left of the panel.
				this.func_73731_b(fontRenderer, "LEVEL " + packet.currentLevel, panelX + 10, panelY + 190, 0x2792ff);

				// Half scale for the xp line, so e.g. panelX 90 gives (90 << 1) + 400 = 580, which
				// is 290 on the panel.
				GL11.glScalef(0.5f, 0.5f, 0.5f);
				// Levels of 100 and above read the last table entry, index 99.
				this.func_73732_a(fontRenderer, packet.xp + "/" + (packet.currentLevel < 100 ? PacketBattlefieldSpawn.levels[packet.currentLevel] : PacketBattlefieldSpawn.levels[99]), (panelX << 1) + 400, (panelY << 1) + 390, 0x2792ff);
				GL11.glScalef(2f, 2f, 2f);
				

				// Panel title in its top-left corner, at full scale.
				this.func_73731_b(fontRenderer, "BATTLEFIELD DEPLOY", panelX + 4, panelY + 5, 0x2e9afe);
				

				GL11.glScalef(0.5f, 0.5f, 0.5f);
				// At half scale, (panelX << 1) + 8 lands 4 px inside the panel, under the title.
				this.func_73731_b(fontRenderer, "Select spawn point, class and equipment", (panelX << 1) + 8, (panelY << 1) + 40, 0xa9bcf5);
				GL11.glScalef(2f, 2f, 2f);
				
				// Centred at panel x 245, between the class arrows at 204 and 272.
				this.func_73732_a(fontRenderer, packet.classes[packet.selectedClass].name, panelX + 245, panelY + 35, 0xfe9a2e);
			}
		} catch (Exception e) {
			// The stack trace goes to the log, and a chat line is posted on every frame that
			// fails.
			e.printStackTrace();
			Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText("Error handling screen drawing!"));
		}
		// Runs even after a drawing error, so the buttons stay usable.
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
	
	/**
	 * Draws the four loadout items at panel x 264 with their names at x 207, one row per 20 px;
	 * gun classes on the primary row also get the attachment columns.
	 */
	private void drawLoadoutDetails(int mouseX, int mouseY) {
		try {
			PacketBattlefieldSpawn.BattlefieldClass loadout = packet.classes[packet.selectedClass];
			// Carries the primary's paintjob list, attachment lists and the current selection
			// array.
			PacketBattlefieldSpawn.BattlefieldItem gconf = loadout.getPrimaryItem();
			
			drawItemStack(new ItemStack(loadout.getPrimary().getItem()), panelX + 264, panelY + 52);
			// The secondary comes from the profile-wide list, indexed by the class's secondary
			// number.
			drawItemStack(new ItemStack(packet.secondary.get(loadout.secondary).type.getItem()), panelX + 264, panelY + 72);
			// The tertiary comes from the class's own list, indexed by selectedTertiary.
			drawItemStack(new ItemStack(loadout.tertiary.get(loadout.selectedTertiary).type.getItem()), panelX + 264, panelY + 92);
			drawItemStack(new ItemStack(loadout.tool), panelX + 264, panelY + 112);
			      
			this.func_73731_b(field_146297_k.field_71466_p, loadout.getPrimary().name, panelX + 207, panelY + 56, 0xffffff);
			this.func_73731_b(field_146297_k.field_71466_p, packet.secondary.get(loadout.secondary).type.name, panelX + 207, panelY + 76, 0xffffff);
			// The tertiary named by shortName "catTrackPiece" is labelled "T-UGS"; all others use
			// their type name.
			this.func_73731_b(field_146297_k.field_71466_p, loadout.tertiary.get(loadout.selectedTertiary).type.shortName.equals("catTrackPiece") ? "T-UGS" : loadout.tertiary.get(loadout.selectedTertiary).type.name, panelX + 207, panelY + 96, 0xffffff);
			// An empty or null toolName falls back to the item stack's display name.
			this.func_73731_b(field_146297_k.field_71466_p, (loadout.toolName == null || loadout.toolName.equals("")) ? new ItemStack(loadout.tool).func_82833_r() : loadout.toolName, panelX + 207, panelY + 116, 0xffffff);

			// Rebound because the item draws above switched the bound texture.
			field_146297_k.field_71446_o.func_110577_a(backgroundTexture);
			
			// The attachment columns appear only for a gun primary and only while the primary row
			// is selected.
			if(loadout.getPrimary() instanceof GunType && selectedClass == 0) {
				GunType gun = (GunType)loadout.getPrimary();

				// Selection 0 is the gun variant. The up arrow is shown while a further variant
				// exists.
				drawArrowButton(191, 140, 0, mouseX, mouseY, gconf.paintjobs.length > gconf.attachment[0] + 1);
				// The down arrow appears once the variant index is above 0.
				drawArrowButton(191, 168, 1, mouseX, mouseY, gconf.attachment[0] > 0);
				// Slot frame behind the variant preview.
				func_146110_a(panelX + 190, panelY + 149, 220, 244, 22, 22, 300, 320);
				// The third ItemStack argument is the damage value, so the variant is the paintjob
				// value at the selected index.
				drawItemStack(new ItemStack(loadout.getPrimary().getItem(), 1, gconf.paintjobs[gconf.attachment[0]]), panelX + 193, panelY + 152);
				
				// Scope, barrel and grip columns sit 27 px apart at x 218, 245 and 272, using
				// attachments[0..2] and selections attachment[1..3].
				if(gun.allowScopeAttachments) {
					field_146297_k.field_71446_o.func_110577_a(backgroundTexture);
					// Attachment selections are 1-based with 0 meaning none, so the up arrow is
					// allowed until the selection equals the array length. The item shown is at
					// index selection-1.
					drawArrowButton(218, 141, 0, mouseX, mouseY, gconf.attachments[0].length > gconf.attachment[1]);
					drawArrowButton(218, 167, 1, mouseX, mouseY, gconf.attachment[1] > 0);
					func_146110_a(panelX + 218, panelY + 150, 280, 220, 20, 20, 300, 320);
					// A selection of 0 means none, so only the empty slot frame is drawn.
					if(gconf.attachment[1] != 0)
						drawItemStack(new ItemStack(gconf.attachments[0][gconf.attachment[1] - 1].item), panelX + 220, panelY + 152);		
				}
				if(gun.allowBarrelAttachments) {
					field_146297_k.field_71446_o.func_110577_a(backgroundTexture);
					drawArrowButton(245, 141, 0, mouseX, mouseY, gconf.attachments[1].length > gconf.attachment[2]);
					drawArrowButton(245, 167, 1, mouseX, mouseY, gconf.attachment[2] > 0);
					func_146110_a(panelX + 218 + 27, panelY + 150, 280, 240, 20, 20, 300, 320);
					if(gconf.attachment[2] != 0)
						drawItemStack(new ItemStack(gconf.attachments[1][gconf.attachment[2] - 1].item), panelX + 220 + 27, panelY + 152);		
				}
				if(gun.allowGripAttachments) {
					field_146297_k.field_71446_o.func_110577_a(backgroundTexture);
					drawArrowButton(272, 141, 0, mouseX, mouseY, gconf.attachments[2].length > gconf.attachment[3]);
					drawArrowButton(272, 167, 1, mouseX, mouseY, gconf.attachment[3] > 0);
					func_146110_a(panelX + 218 + 54, panelY + 150, 280, 260, 20, 20, 300, 320);
					if(gconf.attachment[3] != 0)
						drawItemStack(new ItemStack(gconf.attachments[2][gconf.attachment[3] - 1].item), panelX + 220 + 54, panelY + 152);		
				}
			}

		} catch (Exception e) {
			// Only printed, so the items drawn before the failure stay on screen.
			e.printStackTrace();
		}
	}
	
	// Draws a left/right arrow for cycling the option of the selected class
	private void drawOptionArrow(int x, int y, int dir, int mouseX, int mouseY, boolean active) {
		// An inactive arrow draws nothing at all.
		if(!active)
			return;
		
		// Converts to panel coordinates so x and y can be compared directly.
		mouseX -= panelX;
		mouseY -= panelY;
		
		int imgU = 0;
		// The hover test uses panel-relative coordinates. The hovered sprite is 24 px to the right
		// in the texture.
		if((mouseX >= x) && (mouseX <= x + 12) && (mouseY >= y) && (mouseY <= y + 20)) {
			imgU = 1;
		}

		// The source u is 80 + 12 per direction + 24 when hovered, so a hovered right arrow reads
		// u 116.
		func_146110_a(panelX + x, panelY + y, 80 + dir * 12 + imgU * 24, 220, 12, 20, 300, 320);
	}
	
	/**
	 * Draws a 20x12 up or down arrow at a panel position; the hovered sprite is 12 px lower in the
	 * texture.
	 */
	private void drawArrowButton(int x, int y, int dir, int mouseX, int mouseY, boolean active) {
		if(!active)
			return;
		
		mouseX -= panelX;
		mouseY -= panelY;
		
		int imgU = 0;
		// Bounds are inclusive, so the hover zone is 21 by 13 px.
		if((mouseX >= x) && (mouseX <= x + 20) && (mouseY >= y) && (mouseY <= y + 12)) {
			imgU = 1;
		}
		
		// A hovered down arrow (dir 1) reads u 248, v 232.
		func_146110_a(panelX + x, panelY + y, 228 + dir * 20, 220 + imgU * 12, 20, 12, 300, 320);
	}
	
	private void drawItemStack(ItemStack itemstack, int x, int y) {
		// Stacks without an item, e.g. an empty slot, are skipped.
		if(itemstack.func_77973_b() == null) {
			return;
	    }

		// Item lighting is switched on before the two item draw calls.
		RenderHelper.func_74520_c();
	    this.field_146297_k.func_175599_af().func_175042_a(itemstack, x, y);
	    this.field_146297_k.func_175599_af().func_180453_a(this.field_146289_q, itemstack, x, y, null);
	}

	
	@Override
	protected final void func_146284_a(GuiButton button) {
		// Buttons are compared by reference, so closeButton and joinButton can share id 5.
		if(button == deployButton) {
			// Recorded before closing, but the one-second block only applies when a screen is
			// initialised again.
			lastDeployTime = System.currentTimeMillis();
			// Sent as the player's chat line; the default row sends "/bf spawn -1" and an extra
			// spawn row sends e.g. "/bf spawn 10".
			this.field_146297_k.field_71439_g.func_71165_d("/bf spawn " + spawnCode);
			// Closes the screen right after deploying.
			this.field_146297_k.func_147108_a(null);
		}
		else if(button == closeButton) {
			// Confirming quits to the title screen. Declining sends "/spawn 0" and closes the
			// screen.
			GuiYesNo confirmScreen = new GuiYesNo(this, I18n.func_135052_a("deathScreen.quit.confirm", new Object[0]), "", I18n.func_135052_a("deathScreen.titleScreen", new Object[0]), I18n.func_135052_a("deathScreen.respawn", new Object[0]), 0);
            // The dialog's callback is this screen, so the answer arrives in func_73878_a.
            this.field_146297_k.func_147108_a(confirmScreen);
            confirmScreen.func_146350_a(20);
		}
		else if(button == joinButton) {
			// The label set while drawing decides the action; "LEAVE" appears only for the
			// player's own squad.
			if(button.field_146126_j.equalsIgnoreCase("leave"))
				field_146297_k.field_71439_g.func_71165_d("/bf squad leave");
			else
				field_146297_k.field_71439_g.func_71165_d("/bf squad join " + selectedSquad);
		}
		else if(button == lockButton) {
			// The label tells whether the squad is currently unlocked or locked.
			if(button.field_146126_j.equalsIgnoreCase("lock"))
				field_146297_k.field_71439_g.func_71165_d("/bf squad lock");
			else
				field_146297_k.field_71439_g.func_71165_d("/bf squad unlock");
		}
		else if(button == this.createButton) {
			field_146297_k.field_71439_g.func_71165_d("/bf squad create");
		}
	}
	
	@Override
	public final void func_73878_a(boolean confirmed, int id) {
		// The id is not checked; the close-button dialog is the only one this screen opens.
		if(!confirmed) {
			this.field_146297_k.field_71439_g.func_71165_d("/spawn 0");
			this.field_146297_k.func_147108_a(null);
		}
		else {
			// Leaves the world before opening the main menu.
			this.field_146297_k.field_71441_e.func_72882_A();
			// The world is unloaded before the main menu opens.
			this.field_146297_k.func_71403_a(null);
			this.field_146297_k.func_147108_a(new GuiMainMenu());
		}
    }
	
	@Override
	public final boolean func_73868_f() {
        // The game keeps running behind this screen.
        return false;
    }
	
	// Enter or space deploys
	@Override
	protected final void func_73869_a(char typedChar, int keyCode) {
		// Key codes 28 (Enter) and 57 (Space) deploy under the same one-second and respawn-timer
		// rules as the button.
		if((keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_SPACE) && deployButton.field_146124_l && GuiStatus.combatTime < System.currentTimeMillis()) {
			// Escape and every other key do nothing, because super is not called; deploying or the
			// close button are the only ways out.
			field_146297_k.field_71439_g.func_71165_d("/bf spawn " + spawnCode);
			lastDeployTime = System.currentTimeMillis();
			field_146297_k.func_147108_a(null);
		}
	}	
	
	/**
	 * Adds nothing to the base close handling.
	 */
	@Override
	public final void func_146281_b() {
		super.func_146281_b();

	}
	
	/**
	 * Layout editing mode. -2 disables it; any value >= -1 picks the hit area to edit.
	 */
	private int dragAreaId = -2;

	@Override
	protected final void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		
		// With the default of -2, this block never runs.
		if(dragAreaId >= -1) {			
			ClickArea editArea = null;
			// If several areas share the id, the last one in the array is edited.
			for(ClickArea area : hitAreas) {
				if(dragAreaId == area.id)
					editArea = area;
			}
			
			if(editArea != null) {
				// Left click moves the area, right click resizes it
				if(mouseButton == 0) {
					// Left click moves the area's corner to the cursor, and right click sizes it
					// so the cursor becomes the opposite corner. Both are in panel coordinates.
					editArea.x = mouseX - panelX;
					editArea.y = mouseY - panelY;
				}
				else if(mouseButton == 1) {
					// Width comes from the cursor relative to the area's corner: an area at x 10
					// with panelX 90 and a click at 200 gets width 100.
					editArea.width = mouseX - editArea.x - panelX;
					editArea.height = mouseY - editArea.y - panelY;
				}
			}
		}

		// All hit-area tests below use panel-relative coordinates.
		mouseX -= panelX;
		mouseY -= panelY;
		
		for(ClickArea area : hitAreas) {
			// Area id -1 (the top-left corner box) is never dispatched. Overlapping areas would
			// each receive the click.
			if(area.id >= 0 && mouseX >= area.x && mouseX <= area.x + area.width && mouseY >= area.y && mouseY <= area.y + area.height) {
				// The panel-relative x is passed on so the squad branch can limit clicks to the
				// name column.
				onHitAreaClicked(area.id, mouseX);
			}
		}
		
        // Restores screen coordinates so the vanilla button handling works.
        super.func_73864_a(mouseX + panelX, mouseY + panelY, mouseButton);
	}

	@SuppressWarnings("unchecked")
	private void onHitAreaClicked(int id, int mouseX) {
		try {
			switch(id) {
				
				case 0:
				case 1:
				case 2:
				case 3:
					// Selects loadout row id, which moves the frame drawn at 50 + 20 * row.
					selectedClass = id;
					// Keeps the option arrow hit areas on the selected class row, matching
					// drawOptionArrow's 50 + 20 * class.
					hitAreas[7].y = hitAreas[8].y = 50 + 20 * selectedClass;
					break;
					
				case 4:
				case 5:
					// Area 4 steps the current row's option left, area 5 steps it right.
					packet.classes[packet.selectedClass].clickSwitch(id == 4 ? -1 : 1, selectedClass);
					break;
				
				case 6:
				case 7:
					// Area 6 opens the deploy tab, area 7 the squad tab.
					currentTab = id == 6 ? 0 : 1;
					break;
				
				case 10:
					// Java's % can return a negative value, e.g. (0 - 1) % 4 = -1. The correction
					// wraps it to 3.
					packet.selectedClass = (packet.selectedClass - 1) % 4;
					// The correction keeps the class in 0 to 3, so classes needs at least four
					// entries.
					if(packet.selectedClass < 0)
						packet.selectedClass += 4;

					// The local change shows at once, and the server is told through a
					// PacketCommand.
					MCBreakdownClient.wrapper.sendToServer(new PacketCommand("/bf loadout class " + packet.selectedClass));
					break;
				case 11:
					// Wraps upward, so 3 becomes 0.
					packet.selectedClass = (packet.selectedClass + 1) % 4;
					MCBreakdownClient.wrapper.sendToServer(new PacketCommand("/bf loadout class " + packet.selectedClass));
					break;
					
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
					// The same ten areas serve both tabs, so the current tab decides their
					// meaning.
					if(currentTab == 0) {
						// id 20 becomes row -1, the default deploy point. Only rows that received
						// a code during the last draw can be selected.
						int i = id - 21;
						// Areas 20 to 29 give rows -1 to 8, so only the first nine rows below the
						// default can be clicked.
						if(spawnCodes.containsKey(i)) {
							selectedSpawn = id - 21;
							spawnCode = (String)spawnCodes.get(i);
						}
					}
					else if(currentTab == 1) {
						GuiGamemodeScreenBF bfScreen = (GuiGamemodeScreenBF)GuiStatus.gamemodeScreen;
						// On the squad tab, area 20 is row 0 at y 48.
						int i = id - 20;
						// Only clicks in the squad name column (x up to 77) inside the visible
						// rows change the selection.
						if (i < bfScreen.squadCount && mouseX <= 77)
							selectedSquad = id - 20;
					}
					else
						break;
					
					break;
					
				// Each attachment column has an up and a down area, so ids 40 and 41 belong to the
				// leftmost column.
				case 40:
				case 41:
				case 42:
				case 43:
				case 44:
				case 45:
				case 46:
				case 47:
					// ids 40 to 47 map to 0 to 7, alternating up and down arrows for each
					// attachment column from left to right.
					packet.classes[packet.selectedClass].clickAttachment(id - 40);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failed click is reported in chat and the screen stays open.
			Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText("Error handling custom button!"));
		}
	}
	
	
	// A clickable box in panel coordinates; id picks the action in onHitAreaClicked
	private class ClickArea {
		/**
		 * The fields are not final, so edit mode and the class handler can move areas at run time.
		 */
		int x, y, width, height, id;

		ClickArea(GuiSpawnBF screen, int x, int y, int width, int height, int id) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.id = id;
		}

		boolean contains(int mouseX, int mouseY) {
			// Edges are inclusive, so width 20 covers 21 pixels; the same test is written out in
			// func_73864_a.
			return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
		}
	}
}
