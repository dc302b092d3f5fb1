/*
 * Client-side death screen that lets the player choose one of five spawn points and sends the
 * server a "/spawn N" chat command for it. Each frame the render method picks one of three views:
 * a countdown while GuiStatus.combatTime lies in the future, a paged welcome image while
 * welcomeMode is above zero, or otherwise the selection panel with its buttons. Button clicks, the
 * Enter/Space shortcut and the quit dialog callback all read the shared selected button and update
 * the enable flags that the render and key handlers check. Static fields keep the chosen spawn,
 * the welcome page and the tutorial flag across separate instances of the screen.
 */
package com.dalbenia.client.gui;

import com.dalbenia.client.MCBreakdownClient;

import java.io.IOException;
import java.text.DecimalFormat;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiSpawn extends GuiScreen implements GuiYesNoCallback
{
  private int enableButtonsTimer;
  private boolean field_146346_f = false;
  private static final String __OBFID = "CL_00000690";

  // MCB client variables
  public static boolean tutorialMode = false;
  /**
   * One sheet holds every panel image, 269x944 in size: the base panel at v=378, full 256x189
   * backgrounds at v=0 (arena), 189 (wilderness), 567 (war zone) and 756 (bed), and a small 12x18
   * piece at (256,376) for the safe zone.
   */
  private static final ResourceLocation texture = new ResourceLocation("mcb","gui/spawn.png");
  /**
   * Set while rendering and read again by the click handler, so link hit boxes are measured from
   * where the image was last drawn.
   */
  private int guiOriginX;
  private int guiOriginY;
  private GuiButton safezone;
  private GuiButton arena;
  private GuiButton pvp;
  private GuiButton wilderness;
  private GuiButton bed;
  private GuiButton confirmButton;
  private GuiButton leaveButton;
  private GuiButton helpButton;
  /**
   * Exactly this button is kept disabled, which marks it as the current choice in the button
   * column.
   */
  private GuiButton selected;
  /**
   * Static, so the choice survives closing and reopening the screen; values 0 to 4 follow getId.
   */
  private static int selectedID = 0;
  public static long respawnCounter;
  /**
   * Two decimals, e.g. 7.5 seconds shows as "7.50".
   */
  static DecimalFormat decimalFormatter = new DecimalFormat("#0.00");
  /**
   * 0 means no welcome view; 1 to 3 is the page currently shown.
   */
  private static int welcomeMode = 0;
  /**
   * Set once the last welcome page is passed; from then on getCost reports 0 for this screen
   * instance.
   */
  private boolean allFree = false;
  /**
   * Switches the countdown label from "Respawn available" to "Spawning" once a spawn command has
   * been sent.
   */
  private boolean waitingForSpawn = false;
  /**
   * When false, the confirm button stays disabled while the bed (index 4) is selected.
   */
  public static boolean hasBedSpawn;

  /** Adds the buttons (and other controls) to the screen in question. */
  public void func_73866_w_()
  {
    super.func_73866_w_();

    // The five spawn buttons form a column 55 px right of the center, spaced 25 px apart
    // vertically.
    safezone = new GuiButton(0, field_146294_l/2+55, field_146295_m/2-60, 65, 20, "Safezone");
    arena = new GuiButton(1,   field_146294_l/2+55, field_146295_m/2-35, 65, 20, "PVP arena");
    pvp = new GuiButton(2,  field_146294_l/2+55, field_146295_m/2-10, 65, 20, "War zone");
    wilderness = new GuiButton(3,  field_146294_l/2+55, field_146295_m/2+15, 65, 20, "Wilderness");
    bed = new GuiButton(3,  field_146294_l/2+55, field_146295_m/2+40, 65, 20, "Base bed");
    confirmButton = new GuiButton(4,  field_146294_l/2+65, field_146295_m/2+74, 50, 20, "> Spawn");
    leaveButton = new GuiButton(5, field_146294_l/2 + 128, field_146295_m/2-94, 20, 20, "X");
    helpButton = new GuiButton(5, field_146294_l - 22, 2, 20, 20, "?");

    // Help can be pressed only while the tutorial is off and no welcome page is showing.
    helpButton.field_146124_l = !tutorialMode && welcomeMode==0;
 
    // Select the one currently selected
    switch(selectedID)
    {
      case 0: selected = safezone;  break;
      case 1: selected = arena; break;
      case 2: selected = pvp; break;
      case 3: selected = wilderness; break;
      case 4: selected = bed; break;
    }

    selected.field_146124_l = false;
    // Confirm is disabled only for the bed choice without a bed spawn.
    confirmButton.field_146124_l = selectedID != 4 || hasBedSpawn;
  } 

  public void func_73863_a(int mouseX, int mouseY, float partialTicks)
  {
    // The list is emptied every frame and refilled only in the selection view, so the countdown
    // and welcome views have no buttons to click.
    field_146292_n.clear();
    if(GuiStatus.combatTime > System.currentTimeMillis())
    {
      this.func_73733_a(0, 0, this.field_146294_l, this.field_146295_m, 546308096, -1602211792);
      GlStateManager.func_179094_E();
      GlStateManager.func_179152_a(2.0F, 2.0F, 2.0F);
      String title = I18n.func_135052_a("deathScreen.title", new Object[0]);
      this.func_73732_a(this.field_146289_q, title, this.field_146294_l / 2 / 2, 30, 16777215);
      GlStateManager.func_179121_F();
      // Seconds left until the deadline, e.g. a deadline 12500 ms ahead gives 12.5, shown as
      // "12.50".
      double gameTime = ((double)GuiStatus.combatTime - System.currentTimeMillis())/1000;
      // Capping also moves the stored deadline, so a deadline 300 s away becomes now+200 s and the
      // display never passes 200.00.
      if(gameTime > 200)
      {
        GuiStatus.combatTime = System.currentTimeMillis()+200000;
        gameTime = 200;
      }     
      // The label is passed through I18n as a key before the colon and the yellow number are
      // appended.
      String countdownText = (waitingForSpawn ? "Spawning" : "Respawn available") + " in ";
      countdownText = I18n.func_135052_a(countdownText, new Object[0]);
      countdownText += ": "+EnumChatFormatting.YELLOW+decimalFormatter.format(gameTime);
      if(gameTime < 0)
        countdownText = I18n.func_135052_a("Spawning...", new Object[0]);
      this.func_73732_a(this.field_146289_q, countdownText, this.field_146294_l / 2, 100, 16777215);
    }
    else if(welcomeMode > 0)
    {
      ResourceLocation welcomeGUI = new ResourceLocation("mcb","gui/spawn_welcome.png");
      this.func_73733_a(0, 0, this.field_146294_l, this.field_146295_m, 1615855616, -1602211792);
      ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
      int width = scaledresolution.func_78326_a();
      int height = scaledresolution.func_78328_b();
      FontRenderer fr = this.field_146297_k.field_71466_p;
      this.func_146276_q_();
      GL11.glEnable(GL11.GL_BLEND);
      this.field_146297_k.field_71446_o.func_110577_a(welcomeGUI);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      guiOriginX = width/2 - 200;
      guiOriginY = height/2 - 125;
      // Each page is a 400x250 strip of a 400x750 sheet, so page 2 reads from v=250 and page 3
      // from v=500, centered on screen.
      this.func_146110_a(guiOriginX, guiOriginY, 0, 250 * (welcomeMode-1), 400, 250, 400f, 750f);
    }
    else
    {
      this.func_73733_a(0, 0, this.field_146294_l, this.field_146295_m, 1615855616, -1602211792);
      ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
      int width = scaledresolution.func_78326_a();
      int height = scaledresolution.func_78328_b();
      FontRenderer fr = this.field_146297_k.field_71466_p;
      this.func_146276_q_();
      GL11.glEnable(GL11.GL_BLEND);
      this.field_146297_k.field_71446_o.func_110577_a(texture);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      // Centers the 256x189 panel, taking it from v=378 of the sheet.
      guiOriginX = width/2 - 128;
      guiOriginY = height/2 - 94;
      this.func_146110_a(guiOriginX, guiOriginY, 0, 378, 256, 189, 269f, 944f);
      this.func_73731_b(fr, "Select your", this.field_146294_l/2 + 55, field_146295_m/2-86, 16777215);
      this.func_73731_b(fr, "spawn point:", this.field_146294_l/2 + 55, field_146295_m/2-75, 16777215);
 
      // Only paid spawns show a price; war zone, for example, shows "Cost: $120".
      int cost = getCost(selectedID);
      if(cost > 0)
      {
        this.func_73731_b(fr, "Cost: $" + cost+"", this.field_146294_l/2 + 60, field_146295_m/2+63, 0xff0000);
      }

      GL11.glEnable(GL11.GL_BLEND);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      this.field_146297_k.field_71446_o.func_110577_a(texture);

      // Draw current tutorial background
      if(selected == safezone)
      {
        this.func_146110_a(guiOriginX+101, guiOriginY + 78, 256, 376, 12, 18, 269f, 944f);
        drawTutorialText(0);
      }
      else if(this.selected == this.arena)
      {
        this.func_146110_a(guiOriginX, guiOriginY - 1, 0, 0, 256, 189, 269f, 944f);
        drawTutorialText(1);
      }
      else if(this.selected == this.pvp)
      {
        this.func_146110_a(guiOriginX, guiOriginY + 1, 0, 567, 256, 189, 269f, 944f);
        drawTutorialText(2);
      }
      else if(this.selected == this.wilderness)
      {
        this.func_146110_a(guiOriginX, guiOriginY - 1, 0, 189, 256, 189, 269f, 944f);
        drawTutorialText(3);
      }
      else if(this.selected == this.bed)
      {
        this.func_146110_a(guiOriginX, guiOriginY - 1, 0, 756, 256, 189, 269f, 944f);
        drawTutorialText(4);
      }

      // Buttons are added after the panel is drawn; the super call at the end then draws whatever
      // the list holds.
      this.field_146292_n.add(this.safezone);
      this.field_146292_n.add(this.arena);
      this.field_146292_n.add(this.pvp);
      this.field_146292_n.add(this.wilderness);
      this.field_146292_n.add(this.bed);
      this.field_146292_n.add(this.confirmButton);
      this.field_146292_n.add(this.leaveButton);
      this.field_146292_n.add(this.helpButton);
    }
 
    super.func_73863_a(mouseX, mouseY, partialTicks);
  }

  /**
   * Price by spawn index: arena 20, war zone 100+20, wilderness 100; the safe zone, the bed and
   * any other index cost 0, and allFree makes every index cost 0.
   */
  private int getCost(int id)
  {
    if(this.allFree)
      return 0;

    switch(id)
    {
      case 1: return 20;
      case 2: return 120;
      case 3: return 100;
      default: return 0;
    }
  }

  /** Draws the description of the given spawn point while in tutorial mode. */
  private void drawTutorialText(int id)
  {
    if(!tutorialMode)
      return;

    // Both arrays are indexed by spawn index, so id must be 0 to 4; each caller passes a fixed
    // value.
    int[] colors = new int[]{0x37C60F, 0xF73904, 0xBA0000, 0xEDD821, 0xFFBF00}; // safezone, arena, pvp, wilderness, bed
    String[] text = {
      "Safe zone:\nHere you cannot be attacked by\nothers. Also you have access to\ncertain features like the shop, \ncrafting tools, a runway and a\nlot more. You can exit the safe \nzone by using the entrances of \nthe safe zone wall or by using\none of the teleport signs next\nto the main exit.\nYou will spawn without any\nitems in your inventory.",
      "PVP arena:\nThis place is extremely dangerous\nbut can be profitable. You will be \nable to loot the city protected by\nNPCs and there is only one way out.\nAlso expect other players trying to\ngain your stuff.\nYou will be able to spawn with\nbasic fighting equipment every\n5 minutes.",
      "War zone:\nThe area surrounding the safe zone\nis called the war zone. Here players\nare trying to death each other for\nitems and RP - so only go there\nif you are looking for trouble.\nYou will spawn with a gun and some\nbasic tools.",
      "Wilderness:\nThe further you walk away from the\nsafe zone the less players you will\nmeet and at some point you will be\nable to build. This are is called\nwilderness and is infinite.\nAs you walk through the world you\nwill find roads and buildings that\nare generated by the server.\nThose towns, cities or military\ncompounds contain valuable loot -\nif other players haven't been there\nbefore you. But watch out: Buildings\nand roads are protected by evil\nsurvivor bots called NPCs. With\ntheir guns they are an interesting\ntarget in terms of loot but also a\nvery serious danger.\nNever underestimate them!\nYou will spawn with basic farming\ntools and a small gun.", 
      "Base Bed spawn:\nIf you have a faction base\nyou can add a respawn\npoint there by placing\na bed on your territory\nand right-clicking it.\nOther players can destroy\nthis bed to remove your\nspawn point.\n"
    };

    int line = 0;
    // Each text line is drawn 10 px below the previous one, e.g. the fourth line (line=3) sits at
    // center-70+30 vertically.
    for(String textLine : text[id].split("\n"))
    {
      this.func_73731_b(this.field_146297_k.field_71466_p, textLine, field_146294_l/2 + 85 + 45, field_146295_m/2 - 70 + line*10, colors[id]);
      line++;
    }
  }
 
  /** Called when a button is clicked. */
  protected void func_146284_a(GuiButton button)
  {
    if(button == confirmButton)
    {
      // Sends the index of the selected button, e.g. the war zone sends "/spawn 2".
      field_146297_k.field_71439_g.func_71165_d("/spawn "+getId(selected));
      // Disabled so the command cannot be sent again from this button; the countdown label
      // switches to "Spawning".
      this.confirmButton.field_146124_l = false;
      waitingForSpawn = true;
    }
    else if(button == leaveButton)
    {
      // The dialog replaces this screen and answers through func_73878_a with id 0.
      GuiYesNo guiyesno = new GuiYesNo(this, I18n.func_135052_a("deathScreen.quit.confirm", new Object[0]), "", I18n.func_135052_a("deathScreen.titleScreen", new Object[0]), I18n.func_135052_a("deathScreen.respawn", new Object[0]), 0);
      this.field_146297_k.func_147108_a(guiyesno);
      guiyesno.func_146350_a(20);
    }
    else if(button == helpButton)
    {
      helpButton.field_146124_l = false;
      tutorialMode = true;
    }
    else
    {
      // One button is selected, which cannot be used
      selected.field_146124_l = true;
      selected = button;
      selected.field_146124_l = false;
      confirmButton.field_146124_l = true;
      selectedID = getId(button);

      // E.g. picking the bed without hasBedSpawn leaves confirm disabled.
      confirmButton.field_146124_l = hasBedSpawn || selectedID != 4;
    }
  }

  /**
   * Determine id of a button
   */
  private int getId(GuiButton button)
  {
    // Buttons are told apart by object reference, so the id numbers given at construction play no
    // part here.
    if(button == this.safezone) return 0;
    else if(button == this.arena) return 1;
    else if(button == this.pvp) return 2;
    else if(button == this.wilderness) return 3;
    else if(button == this.bed) return 4;

    // Any button that is not one of the five spawn choices maps to 0.
    return 0;
  }

  /**
   * Called when the quit confirmation dialog is answered.
   */
  public void func_73878_a(boolean result, int id)
  {
    // true is the first dialog button (title screen): the client leaves the world and opens the
    // main menu.
    if(result)
    {
      this.field_146297_k.field_71441_e.func_72882_A();
      this.field_146297_k.func_71403_a(null);
      this.field_146297_k.func_147108_a(new GuiMainMenu());
    }
    else
    {
      // The other answer always sends "/spawn 0", the safe zone, whatever button was selected.
      field_146297_k.field_71439_g.func_71165_d("/spawn 0");
      waitingForSpawn = true;
    }
  }

  /**
   * Returns true if this GUI should pause the game when it is displayed in
   * single-player
   */
  public boolean func_73868_f()
  {
    // The game never pauses while this screen is open.
    return false;
  }

  /**
   * Fired when a key is typed. This is the equivalent of
   * KeyListener.keyTyped(KeyEvent e).
   */
  protected void func_73869_a(char typedChar, int keyCode)
  {
    // Press to spawn
    if(this.confirmButton.field_146124_l && (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_SPACE) && GuiStatus.combatTime < System.currentTimeMillis())
    {
      field_146297_k.field_71439_g.func_71165_d("/spawn "+getId(selected));
      this.confirmButton.field_146124_l = false;
      waitingForSpawn = true;
    }
  }

  /**
   * Called when the screen is unloaded. Used to disable keyboard repeat
   * events
   */
  public void func_146281_b()
  {
    // Leaving the screen switches the tutorial off again, so it must be turned on anew next time.
    tutorialMode = false;
    super.func_146281_b();
  }

  public static void welcome()
  {
    // Static, so it starts the welcome pages at page 1 for whichever instance renders next.
    welcomeMode = 1;
  }

  /** Called when the mouse is clicked. */
  protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
  {
    if(welcomeMode > 0)
    {
      // Check for links
      if(welcomeMode == 3)
      {
        // Link boxes are measured in welcome-image coordinates and exist only on page 3, e.g. with
        // origin (200,100) a click at (230,270) gives rel (30,170), which is outside both boxes.
        int relX = mouseX - guiOriginX;
        int relY = mouseY - guiOriginY;
        if(relX >= 216 && relX <= 271 && relY >= 164 && relY <= 179)
        {
          MCBreakdownClient.openLink("http://www.game-portal.example/guide");
          return;
        }
        else if(relX >= 31 && relX <= 117 && relY >= 217 && relY <= 232)
        {
          MCBreakdownClient.openLink("http://www.game-portal.example/shop");
          return;
        }
      }

      // Only clicks in the middle third of the height turn pages: the left third goes back (never
      // below page 1) and the right third goes forward.
      if(mouseY > field_146295_m/3 && mouseY < 2*field_146295_m/3)
      {
        if(mouseX < field_146294_l/3)
        {
          welcomeMode = Math.max(1, welcomeMode-1);
        }
        else if(mouseX > 2*field_146294_l/3)
        {
          // Next page, or finish the welcome screens after the last one
          if(welcomeMode >= 3)
          {
            // Passing page 3 ends the welcome view, makes every spawn free and turns on the
            // tutorial text.
            welcomeMode = 0;
            allFree = true;
            tutorialMode = true; // Always use help
          }
          else
            welcomeMode++;
        }
      }
    }

    // The super call still runs in welcome mode, but the button list is empty there, so no button
    // can react.
    super.func_73864_a(mouseX, mouseY, mouseButton);
  }
}
