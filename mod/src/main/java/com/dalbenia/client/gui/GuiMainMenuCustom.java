/*
 * Custom title screen with a random background, a clickable logo that joins a fixed server, a
 * header of link labels, a live player count and update status. func_73866_w_ builds the buttons,
 * and func_73876_c shows a consent dialog on every tick until ClientSettings reports it confirmed;
 * func_73878_a receives the answer. func_73863_a and func_73864_a both recompute the same logo and
 * header rectangles, so a layout change in one must be mirrored in the other. refreshPlayercount
 * writes the static playercount from a background thread, and drawPlayercount reads it every
 * frame. Updater.prohibitPlay gates the logo click, the multiplayer button and the grey colours.
 */
package com.dalbenia.client.gui;

import com.dalbenia.client.ClientSettings;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.Updater;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiLanguage;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptionButton;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSelectWorld;
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.demo.DemoWorldServer;
import net.minecraft.world.storage.ISaveFormat;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.client.GuiModList;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.lwjgl.opengl.GL11;

public class GuiMainMenuCustom extends GuiScreen implements GuiYesNoCallback
{
	/**
	 * Exclusive bound for the random background index; with 1, nextInt always returns 0, so adding
	 * backgrounds means raising this and shipping files numbered from 0 upward.
	 */
	private static final int NUM_BACKGROUNDS = 1;
	
	/**
	 * Expected as "online/max" text; the placeholder has no slash and only 5 characters, so
	 * drawPlayercount shows it unchanged in red.
	 */
	public static String playercount = ". . .";
	
    private float updateCounter;
    private GuiButton spButton;
    /**
     * Its enabled state is reset every frame in func_73863_a from Updater.prohibitPlay, so setting
     * it elsewhere does not last.
     */
    private GuiButton mpButton;
    /**
     * Starts hidden; func_73863_a decides its visibility every frame, and the click thread toggles
     * its enabled flag.
     */
    private GuiButton cleanButton;
	
	/**
	 * Sprite sheet for the logo, header backdrop and shop icon; the draw calls treat it as 500 by
	 * 450 pixels.
	 */
	public static final ResourceLocation mainMenuIcons = new ResourceLocation("mcb", "gui/MainMenuIcons.png");
	/**
	 * Static, so every constructor call overwrites the background shared by all instances.
	 */
	public static ResourceLocation mainMenuBackground;
    
    /**
     * Picks one background index in the range 0 to NUM_BACKGROUNDS minus one.
     */
    public GuiMainMenuCustom()
    {
    	Random r = new Random();
    	int backgroundNumber = r.nextInt(NUM_BACKGROUNDS);
		mainMenuBackground = new ResourceLocation("mcb", "gui/MainMenuBackground_" + backgroundNumber + ".png");
    }

    /**
     * Adds the buttons to the screen.
     */
    @Override
    public void func_73866_w_()
    {
        // buttonsY is passed along, but the singleplayer and multiplayer buttons use fixed coordinates.
        int buttonsY = field_146295_m / 4 + 48;
    	addSingleplayerMultiplayerButtons(buttonsY, 24);
    	
        // Ids 0 and 4 are mapped to the options screen and quit in func_146284_a; y 215 puts them
        // below the buttons at 165 and 190.
        this.field_146292_n.add(new GuiButton(0, 5, 215, 68, 20, I18n.func_135052_a("menu.options", new Object[0])));
        this.field_146292_n.add(new GuiButton(4, 77, 215, 68, 20, I18n.func_135052_a("menu.quit", new Object[0])));
        
        // Id 21 starts the folder cleanup thread; it sits 200 pixels from the right edge and stays
        // hidden until the updater status allows it.
        cleanButton = new GuiButton(21, field_146294_l - 200, 50, 180, 20, "Clean /mods and /flan folders");
        cleanButton.field_146125_m = false;
        field_146292_n.add(cleanButton);
    }
    
    /**
     * Both parameters are ignored; the buttons sit at x 5 and y 165 and 190, 25 pixels apart, with
     * ids 1 and 2 opening world selection and multiplayer.
     */
    private void addSingleplayerMultiplayerButtons(int y, int spacing)
    {
    	spButton = new GuiButton(1, 5, 165, 140, 20, I18n.func_135052_a("menu.singleplayer", new Object[0]));
    	mpButton = new GuiButton(2, 5, 190, 140, 20, I18n.func_135052_a("menu.multiplayer", new Object[0]));
        
        field_146292_n.add(spButton);
        field_146292_n.add(mpButton);
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void func_73876_c()
    {
    	super.func_73876_c();
    	// Displaying the dialog replaces this screen, so the check runs again only when
    	// func_73878_a shows this menu after an agreement.
    	if(!ClientSettings.confirmedAC)
    	{
    		GuiYesNo guiyesno = new GuiYesNoAC(this, "Example Network Anti Cheat Agreement", "To ensure a great game experience without cheaters this mod sends the following information "
		    		+ "to the server when entering:"
		    		+ "\n- Names, properties and checksums of installed mods and content packs"
		    		+ "\n- Names and properties of installed resourcepacks"
		    		+ "\n- Information about the current forge version"
		    		+ "\n- A network interface ID"
		    		+ "\n"
		    		+ "\nAll this data is treated responsibly.", "Agree and continue", "Deny and quit the game", 0);

            this.field_146297_k.func_147108_a(guiyesno);
            guiyesno.func_146350_a(0x14);
    	}
    }

    /**
     * Fired when a control is clicked. This is the equivalent of
     * ActionListener.actionPerformed(ActionEvent e).
     */
    @Override
    protected void func_146284_a(GuiButton button) throws IOException
    {
    	// Each id is tested separately rather than with else-if, which is harmless because a
    	// button has one id.
    	if (button.field_146127_k == 0)
        {
            this.field_146297_k.func_147108_a(new GuiOptions(this, this.field_146297_k.field_71474_y));
        }

        if (button.field_146127_k == 5)
        {
            this.field_146297_k.func_147108_a(new GuiLanguage(this, this.field_146297_k.field_71474_y, this.field_146297_k.func_135016_M()));
        }

        if (button.field_146127_k == 1)
        {
            this.field_146297_k.func_147108_a(new GuiSelectWorld(this));
        }

        if (button.field_146127_k == 2)
        {
            this.field_146297_k.func_147108_a(new GuiMultiplayer(this));
        }

        if (button.field_146127_k == 4)
        {
            this.field_146297_k.func_71400_g();
        }

        if (button.field_146127_k == 6)
        {
            this.field_146297_k.func_147108_a(new GuiModList(this));
        }

        if (button.field_146127_k == 11)
        {
            this.field_146297_k.func_71371_a("Demo_World", "Demo_World", DemoWorldServer.field_73071_a);
        }

        if (button.field_146127_k == 12)
        {
            ISaveFormat isaveformat = this.field_146297_k.func_71359_d();
            WorldInfo worldinfo = isaveformat.func_75803_c("Demo_World");

            if (worldinfo != null)
            {
                GuiYesNo guiyesno = GuiSelectWorld.func_152129_a(this, worldinfo.func_76065_j(), 12);
                this.field_146297_k.func_147108_a(guiyesno);
            }
        }
        
        // The cleanup runs off the render thread so the menu keeps drawing, and the button is
        // disabled for the duration so it cannot start a second run.
        if(button.field_146127_k == 21)
        {
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					cleanButton.field_146124_l = false;
					Updater.getInstance().cleanFolders();
					cleanButton.field_146124_l = true;
				}
			}).start();
        }
	}
    
    /**
     * The answer to the consent dialog: refusing exits the JVM with status 0, agreeing calls
     * ClientSettings.confirmAC before this menu is displayed again.
     */
    @Override
    public void func_73878_a(boolean result, int id)
    {
    	if(!result)
    	{
    		FMLCommonHandler.instance().exitJava(0, false);
    	}
    	else
    	{
    		ClientSettings.confirmAC();
    		this.field_146297_k.func_147108_a(this);
    	}
    }
    
    private static final ResourceLocation minecraftTitleTextures = new ResourceLocation("textures/gui/title/minecraft.png");

    /**
     * Draws the main menu
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
    	GL11.glColor3f(1f, 1f, 1f);
        Tessellator tessellator = Tessellator.func_178181_a();
        tessellator.func_178180_c();
        // Two full-screen gradient overlays are drawn before the background texture is bound and
        // stretched over the screen.
        this.func_73733_a(0, 0, this.field_146294_l, this.field_146295_m, -2130706433, 16777215);
        this.func_73733_a(0, 0, this.field_146294_l, this.field_146295_m, 0, Integer.MIN_VALUE);
        GlStateManager.func_179118_c();
        this.field_146297_k.func_110434_K().func_110577_a(mainMenuBackground);
        GL11.glColor3f(1f, 1f, 1f);
        // drawBackground draws with whatever texture is bound, so it relies on the bind two lines
        // above.
        drawBackground();
        
        GlStateManager.func_179141_d();
        
        // draw logo
        GL11.glColor3f(1f, 1f, 1f);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(mainMenuIcons);
        // The same 5 to 145 by 10 to 160 rectangle is tested in func_73864_a for the join click.
        boolean hoverPlay = mouseX >= 5 && mouseX <= 145 && mouseY >= 10 && mouseY <= 160;
		int imageWidth = 500;
		int imageHeight = 450;
        // Picks one of three logo states stacked vertically at u 48: v 300 when play is
        // prohibited, 150 when hovered, 0 otherwise; e.g. a hovered logo draws the 152 by 150
        // region starting at (48, 150).
        func_146110_a(5, 10, 48, Updater.prohibitPlay ? 300 : hoverPlay ? 150 : 0, 152, 150, imageWidth, imageHeight);
        
        GL11.glEnable(GL11.GL_BLEND);
        
        // draw header
having: {
	// The labeled block only scopes these locals; right0 is -3, so subtracting it shifts every
	// header item 3 pixels right.
	int right0 = -3;
        String websiteText0 = "WEBSITE";
        int websiteText_l = this.field_146289_q.func_78256_a(websiteText0);
        String forumText0 = "DISCORD";
        int forumText_l = this.field_146289_q.func_78256_a(forumText0);
        String shopText0 = "SHOP";
        int shopText_l = this.field_146289_q.func_78256_a(shopText0);
        // The backdrop's left edge is placed so its 412-pixel-wide strip covers all three labels
        // plus an 82-pixel margin.
        func_146110_a(field_146294_l - websiteText_l - forumText_l - shopText_l - right0 - 82, 0, 188, 0, 412, 42, imageWidth, imageHeight);
        // The shop icon box is 35 by 15 starting 18 pixels left of the shop label; while hovered
        // the colour is set to orange before the icon is drawn.
        boolean hoverShop = mouseX >= field_146294_l - shopText_l - right0 - 18 && mouseX <= field_146294_l - shopText_l - right0 - 18 + 35
        		&& mouseY >= 3 && mouseY <= 18;
        if(hoverShop)
        	GL11.glColor3f(1f, 0.6f, 0f);
        func_146110_a(field_146294_l - shopText_l - right0 - 18, 3, 0, 195, 35, 15, imageWidth, imageHeight);
        GL11.glDisable(GL11.GL_BLEND);
        boolean inLabelRow = mouseY >= 7 && mouseY <= 17;
        // Labels are laid out right to left; e.g. width 400, label widths 24, 42 and 48 give SHOP
        // at x 367, DISCORD at 311 and WEBSITE at 254.
        int xPos = field_146294_l - 12 - shopText_l - right0;
        this.func_73731_b(this.field_146289_q, shopText0, xPos, 7, hoverShop ? 0xffffff: 0x9fa3aa);
        xPos -= 9 + forumText_l + 5;
        this.func_73731_b(this.field_146289_q, forumText0, xPos, 7, inLabelRow && mouseX >= xPos && mouseX <= xPos + forumText_l ? 0xffffff: 0x9fa3aa);
        xPos -= 9 + websiteText_l;
        this.func_73731_b(this.field_146289_q, websiteText0, xPos, 7, inLabelRow && mouseX >= xPos && mouseX <= xPos + websiteText_l ? 0xffffff: 0x9fa3aa);
}
		
		// hoverPlay is passed so the count can preview this player joining while the logo is
		// hovered.
		drawPlayercount(hoverPlay);
		
		String joinText = "JOIN SERVER";
		// Centered at x 75, the middle of the logo rectangle; grey when prohibited, white on
		// hover, dark red otherwise.
		this.func_73732_a(this.field_146289_q, joinText, 75, 141, Updater.prohibitPlay ? 0x808080 : hoverPlay ? 0xffffff: 0x800000);
        
        String versionText = "Example Network Client v3.0.1";
        // Right-aligned 2 pixels from the right edge and 10 pixels above the bottom.
        this.func_73731_b(this.field_146289_q, versionText, this.field_146294_l - this.field_146289_q.func_78256_a(versionText) - 2, this.field_146295_m - 10, 0xffffffff);
        Updater.printStatus(this, this.field_146289_q, this.field_146294_l, this.field_146295_m, mouseX, mouseY);
        
        if(Updater.prohibitPlay)
        	mpButton.field_146124_l = false;
        else
        	mpButton.field_146124_l = true;
        
        // Relies on the order of the updater status enum: only ordinals 3 to 5 with a progress
        // string starting with "#" reveal the clean button, so reordering the enum changes when it
        // appears.
        if(Updater.getInstance().status.ordinal() >= 3 && Updater.getInstance().status.ordinal() <= 5 && Updater.getInstance().progress != null && Updater.getInstance().progress.startsWith("#"))
        	cleanButton.field_146125_m = true;
        else
        	cleanButton.field_146125_m = false;

        // Called last so the buttons are drawn over the custom graphics.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
    
    private void drawPlayercount(boolean hoverPlay)
    {
    	// The parse and the display text use this one snapshot even if the background thread
    	// replaces the field meanwhile.
    	String pc = playercount;
    	
    	// while hovering the join area, show the count as if this player had already joined
    	if(hoverPlay && pc.contains("/") && !Updater.prohibitPlay)
    	{
    		// E.g. "12/100" becomes "13/100"; if the part before the slash is not an integer,
    		// parseInt throws NumberFormatException out of the draw call.
    		int online = Integer.parseInt(pc.split("/")[0]);
    		pc = (online + 1) + "/" + pc.split("/")[1];
    	}
    	else if(!pc.contains("/") && pc.length() > 7)
    	{
    		pc = "???";
    	}
    	
    	// Colour follows the stored field, not the adjusted text: grey when prohibited, green
    	// 0x009933 for a slash-separated count, red otherwise.
    	this.func_73732_a(this.field_146289_q, pc, 118, 17, Updater.prohibitPlay ? 0x808080 : playercount.contains("/") ? 0x9933 : 0xe60000);
    }
    
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
    {
    	// The superclass handles button presses first, then Updater gets the click for its own
    	// status area.
    	super.func_73864_a(mouseX, mouseY, mouseButton);
    	Updater.mouseClick(this, this.field_146289_q, this.field_146294_l, this.field_146295_m, mouseX, mouseY);
    	
		// The join click uses the same rectangle as hoverPlay; the server list is set up before
		// connecting.
		if(!Updater.prohibitPlay)
		{
	    	// hover logo?
	    	if(mouseX >= 5 && mouseX <= 145 && mouseY >= 10 && mouseY <= 160)
	    	{
	    		FMLClientHandler.instance().setupServerList();
	    		FMLClientHandler.instance().connectToServer(this, new ServerData("Example Network", "server.example", true));
	    		
	    	}
		}
    	
		// check header
  having: {
		// Repeats the geometry from func_73863_a, so hover highlighting and click targets match
		// only while both blocks stay identical.
		int right0 = -3;
	        String websiteText0 = "WEBSITE";
	        int websiteText_l = this.field_146289_q.func_78256_a(websiteText0);
	        String forumText0 = "DISCORD";
	        int forumText_l = this.field_146289_q.func_78256_a(forumText0);
	        String shopText0 = "SHOP";
	        int shopText_l = this.field_146289_q.func_78256_a(shopText0);
	        
	        if(mouseX >= field_146294_l - shopText_l - right0 - 18 && mouseX <= field_146294_l - shopText_l - right0 - 18 + 35
	        		&& mouseY >= 3 && mouseY <= 18)
	        	MCBreakdownClient.openLink("http://www.server.example/shop");
	        
	        boolean inLabelRow = mouseY >= 7 && mouseY <= 17;
	        int xPos = field_146294_l - 12 - shopText_l - right0;
	        // Skips the SHOP label position that func_73863_a draws at and subtracts straight to
	        // the DISCORD position, reaching the same x.
	        xPos -= 9 + forumText_l + 5;
	        if(inLabelRow && mouseX >= xPos && mouseX <= xPos + forumText_l)
	        	MCBreakdownClient.openLink("http://www.server.example/discordLink");
	        xPos -= 9 + websiteText_l;
	        if(inLabelRow && mouseX >= xPos && mouseX <= xPos + websiteText_l)
	        	MCBreakdownClient.openLink("http://www.server.example/serverinfo");
    }
    }
    
    public static void refreshPlayercount()
    {
    	// Each call starts a new thread; a null first line keeps the previous value, and any
    	// exception is printed and also leaves the value unchanged.
    	new Thread(new Runnable()
   		{
			@Override
			public void run()
			{
				try
				{
		            URL url = new URL("http://dl.server.example/playercount.php");
		            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
		            String inputLine = in.readLine();
		            in.close();
		            
		            if(inputLine != null)
		            	playercount = inputLine;
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
   		}).start();
    }
    
    /**
     * Stretches the whole bound texture over the full screen.
     */
    private void drawBackground()
    {
    	drawCompleteImage(0, 0, field_146294_l, field_146295_m);
    }
    
    /**
     * Draws an image part
     * 
     * @param posX
     *            position x
     * @param posY
     *            position y
     * @param imageX
     *            texture x
     * @param imageY
     *            texture y
     * @param width
     *            drawn width
     * @param height
     *            drawn height
     * @param imagePartWidth
     *            width of the part in the texture
     * @param imagePartHeight
     *            height of the part in the texture
     */
    public static void drawPartialImage(int posX, int posY, int imageX, int imageY, int width, int height,
            int imagePartWidth, int imagePartHeight)
    {
        // Reads the size of the currently bound texture to turn pixel coordinates into UVs; e.g. a
        // 500-pixel-wide texture with imageX 48 and part width 152 gives u from 0.096 to 0.4,
        // stretched to width on screen.
        double imageWidth = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
        double imageHeight = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);
        double einsTeilerWidth = 1.0D / imageWidth;
        double uvWidth = einsTeilerWidth * imagePartWidth;
        double uvX = einsTeilerWidth * imageX;
        double einsTeilerHeight = 1.0D / imageHeight;
        double uvHeight = einsTeilerHeight * imagePartHeight;
        double uvY = einsTeilerHeight * imageY;
        // The matrix push and pop keep the translation from affecting later drawing.
        GL11.glPushMatrix();
        GL11.glTranslatef(posX, posY, 0f);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2d(uvX, uvY);
        GL11.glVertex3f(0, 0, 0);
        GL11.glTexCoord2d(uvX, uvY + uvHeight);
        GL11.glVertex3f(0, height, 0);
        GL11.glTexCoord2d(uvX + uvWidth, uvY + uvHeight);
        GL11.glVertex3f(width, height, 0);
        GL11.glTexCoord2d(uvX + uvWidth, uvY);
        GL11.glVertex3f(width, 0, 0);
        GL11.glEnd();
        GL11.glPopMatrix();
    }

    /**
     * Draws an image
     * 
     * @param posX
     *            position x
     * @param posY
     *            position y
     * @param width
     *            image size width
     * @param height
     *            image size height
     */
    public static void drawCompleteImage(int posX, int posY, int width, int height)
    {
        // Maps texture coordinates 0 to 1 onto the quad, so the full image is scaled to width by
        // height.
        GL11.glPushMatrix();
        GL11.glTranslatef(posX, posY, 0f);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0, 0);
        GL11.glVertex3f(0, 0, 0);
        GL11.glTexCoord2f(0, 1);
        GL11.glVertex3f(0, height, 0);
        GL11.glTexCoord2f(1, 1);
        GL11.glVertex3f(width, height, 0);
        GL11.glTexCoord2f(1, 0);
        GL11.glVertex3f(width, 0, 0);
        GL11.glEnd();
        GL11.glPopMatrix();
    }

	/**
	 * Inner consent dialog that rebuilds its two option buttons after every draw, placing them 160
	 * pixels apart at one sixth of the height plus 130.
	 */
	class GuiYesNoAC extends GuiYesNo
	{
		public GuiYesNoAC(GuiYesNoCallback parent, String title, String message, String confirmText, String cancelText, int id)
		{
			super(parent, title, message, confirmText, cancelText, id);
		}
		
		@Override
		public void func_73863_a(int mouseX, int mouseY, float partialTicks)
		{
			super.func_73863_a(mouseX, mouseY, partialTicks);
			// Clearing and re-adding each frame means the replacement buttons take effect from the
			// next frame and in all click handling.
			this.field_146292_n.clear();
			this.field_146292_n.add(new GuiOptionButton(0, this.field_146294_l / 2 - 155, this.field_146295_m / 6 + 130, this.field_146352_g));
			this.field_146292_n.add(new GuiOptionButton(1, this.field_146294_l / 2 - 155 + 160, this.field_146295_m / 6 + 130, this.field_146356_h));

		}
	}
}
