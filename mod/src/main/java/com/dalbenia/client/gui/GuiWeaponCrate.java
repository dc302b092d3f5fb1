/*
 * Runs the weapon crate opening screen: the crate's paintjobs are shuffled into a reel, the
 * paintjob found from unlockHash becomes the target index, and the reel spins and then decelerates
 * onto it. Pressing the button in READY spends a free opening or needs enough money, sends a
 * PacketWeaponCrate and starts SPINNING. The tick handler steps through READY_TO_SLOW_DOWN,
 * SLOWING_DOWN and STOPPED, moving the shared spinner position that the render method reads to
 * scroll icons, play notch sounds and show the winner. Key closing is allowed only before a spin
 * starts or after it stops.
 */
package com.dalbenia.client.gui;

import com.flansmod.client.FlansModResourceHandler;
import com.flansmod.client.gui.teams.GuiTeamsBase;
import com.flansmod.common.FlansMod;
import com.flansmod.common.ModuloHelper;
import com.flansmod.common.guns.Paintjob;
import com.dalbenia.client.MCBreakdownClient;
import com.dalbenia.client.WeaponCrate;
import com.dalbenia.network.PacketWeaponCrate;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiWeaponCrate extends GuiTeamsBase
{
	/**
	 * READY changes only through the button; every later state is advanced by the tick handler,
	 * always forward.
	 */
	private enum EnumPageState { READY, SPINNING, READY_TO_SLOW_DOWN, SLOWING_DOWN, STOPPED }

	private static final ResourceLocation texture = new ResourceLocation("mcb", "gui/crate.png");
	private static final int WIDTH = 196, HEIGHT = 200;

	/**
	 * Sentinel held by target until SetTarget finds the unlocked paintjob; SPINNING cannot end
	 * while target still holds it.
	 */
	private static final int WAITING_FOR_SERVER = -1;
	/**
	 * Tick counts: spinTime is the minimum spin before slowdown may begin, slowdownTime the length
	 * of the deceleration, which also sets InitialVelocity.
	 */
	private static int spinTime = 30, slowdownTime = 130;

	private float spinSpeed = 0.5555556f;
	/**
	 * Shuffled copy of the crate's paintjobs; target, spinner and every drawn slot index into it
	 * modulo its size.
	 */
	private ArrayList<Paintjob> options = new ArrayList<Paintjob>();
	private int target = WAITING_FOR_SERVER;
	private EnumPageState state = EnumPageState.READY;
	private int timeLeftInState = spinTime;

	/**
	 * Static, so the notch sound spacing carries over between crate screens.
	 */
	private static long timeOfLastSound = 0;

	/**
	 * Reel position in slots: the whole part picks the slot under the marker and the fraction
	 * scrolls the strip.
	 */
	private float spinner = 0.0f;

	private static Random gunScrambler = new Random();

	/**
	 * Stores the index of paint in the shuffled options, compared by reference; if it is absent
	 * the assert fires and target stays WAITING_FOR_SERVER.
	 */
	public void SetTarget(Paintjob paint)
	{
		for(int i = 0; i < options.size(); i++)
		{
			if(options.get(i) == paint)
			{
				target = i;
				return;
			}
		}
		FlansMod.Assert(false, "Could not find paintjob we just unlocked!");
	}

	private GuiButton doneButton;

	/**
	 * Draws the free-opening, level or price line under the reel, then enables the button when a
	 * free opening exists or both money and level suffice.
	 */
	private void drawDescription()
	{
        func_73731_b(field_146297_k.field_71466_p, "Open crate:",
                        guiOriginX + 5, guiOriginY + 130, 0xffffff
        );

		if(freeOpenings > 0)
            func_73731_b(field_146297_k.field_71466_p, "Free openings: " + freeOpenings,
                    guiOriginX + 5, guiOriginY + 145, 0x00A900
            );
		else
		    if(!hasEnoughLevel())
                func_73731_b(field_146297_k.field_71466_p, "You need to be level " + LEVEL_NEEDED, guiOriginX + 5, guiOriginY + 145, 0xff0000);
            else
                func_73731_b(field_146297_k.field_71466_p, "Buy opening: $" + openingPrice,
                    guiOriginX + 5, guiOriginY + 145, hasEnoughMoney() ? 0x00A900 : 0xff0000
            );

        doneButton.field_146124_l = freeOpenings > 0 || (hasEnoughMoney() && hasEnoughLevel());
	}

    @Override
    protected void func_146284_a(GuiButton button)
    {
        // Button 0 is doneButton, which acts as Unlock in READY and as Done in STOPPED.
        if(button.field_146127_k == 0)
        {
            if(state == EnumPageState.READY) // Unlock
            {
                // A free opening is used first; otherwise the spin starts only when money covers
                // openingPrice.
                if(freeOpenings > 0)
                {
                    freeOpenings--;
                    state = EnumPageState.SPINNING;
                }
                else if(hasEnoughMoney())
                    state = EnumPageState.SPINNING;

                // The server decides the unlock; the state set above only drives the local
                // animation.
                MCBreakdownClient.wrapper.sendToServer(new PacketWeaponCrate(0, 0, 0));
            }
            else if(state == EnumPageState.STOPPED) // Done
            {
                // Passing null closes this screen.
                field_146297_k.func_147108_a(null);
            }
        }
    }

    private static final int LEVEL_NEEDED = 3;

	private int freeOpenings = 1;
	private double openingPrice;

    private boolean hasEnoughLevel() { return GuiStatus.xp >= LEVEL_NEEDED; }
    private boolean hasEnoughMoney() { return GuiStatus.money >= openingPrice; }

	/**
	 * The shuffle must come before InitialVelocity, which scales with options.size(), and before
	 * SetTarget, since target is an index into the shuffled list.
	 */
	public GuiWeaponCrate(WeaponCrate crate, int unlockHash, int freeOpenings, int openingPrice)
	{
		this.freeOpenings = freeOpenings;
		this.openingPrice = openingPrice;

		state = EnumPageState.READY;
		timeLeftInState = spinTime;
		target = WAITING_FOR_SERVER;

		// Shuffle the crate's paintjobs into a random order
		ArrayList<Paintjob> temp = new ArrayList<Paintjob>();
		for(Paintjob paintjob : WeaponCrate.paintjobs)
		{
			temp.add(paintjob);
		}
		int size = WeaponCrate.paintjobs.size();
		for(int i = 0; i < size; i++)
		{
			// Draws without replacement from what is left in temp, so each paintjob appears once;
			// with 3 paintjobs the picks come from ranges 0-2, then 0-1, then 0.
			int random = gunScrambler.nextInt(size - i);
			options.add(temp.get(random));
			temp.remove(random);
		}

        spinSpeed = InitialVelocity();

		Paintjob p = Paintjob.GetPaintjob(unlockHash);
		SetTarget(p);
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		ScaledResolution res = new ScaledResolution(field_146297_k);
		int displayWidth = res.func_78326_a();
		int displayHeight = res.func_78328_b();

		guiOriginX = (displayWidth / 2) - (196 / 2);
		guiOriginY = (displayHeight / 2) - (200 / 2);

		// The button is centred horizontally: 40 wide starting 20 left of centre for a free
		// unlock, or 100 wide starting 50 left of centre for a paid one.
		doneButton = new GuiButton(0, field_146294_l / 2 - (freeOpenings > 0 ? 20 : 50), guiOriginY + 170, freeOpenings > 0 ? 40 : 100, 20, freeOpenings > 0 ? "Unlock" : "Purchase Unlock");
		doneButton.field_146124_l = true;
		this.field_146292_n.add(doneButton);
	}

	@Override
	public void func_73876_c()
	{
		super.func_73876_c();


		// Counts down in every state, READY included, so the spinTime minimum is measured from
		// when the screen opened rather than from the click.
		timeLeftInState--;

		switch(state)
		{
			case SPINNING :
			{
				SimulateSpinner();
				doneButton.field_146124_l = false;

				// Slowdown begins only once the minimum spin has elapsed and the server-chosen
				// target is known.
				if(timeLeftInState <= 0 && target != WAITING_FOR_SERVER)
				{
					SwitchToState(EnumPageState.READY_TO_SLOW_DOWN);
					timeLeftInState = slowdownTime;
				}
				break;
			}
			case READY_TO_SLOW_DOWN:
			{
				SimulateSpinner();
				// Check we've wound to the right position
				float difference = MathHelper.func_76135_e(spinner - target);
				// Snapping onto target makes the slowdown formula start from exactly the winning
				// slot.
				if(difference < 1.0f)
				{
					spinner = target;
					timeLeftInState = slowdownTime;
					SwitchToState(EnumPageState.SLOWING_DOWN);
				}
				break;
			}
			case SLOWING_DOWN :
			{
				spinSpeed += Acceleration();
				// spinSpeed drops by the same constant the position formula uses, and the stop is
				// declared once it is within one step of zero.
				if(spinSpeed <= -Acceleration())
				{
					spinSpeed = 0;
                    FMLClientHandler.instance().getClient().func_147118_V().func_147682_a( new PositionedSoundRecord(FlansModResourceHandler.getSound("UnlockNotch"), 1F, 2F,
                            (float)field_146297_k.field_71439_g.field_70165_t,
                            (float)field_146297_k.field_71439_g.field_70163_u,
                            (float)field_146297_k.field_71439_g.field_70161_v) );
					SwitchToState(EnumPageState.STOPPED);
				}
				// Decelerate uniformly from the target position
				int timeInState = slowdownTime - timeLeftInState;				
				int preIndex = MathHelper.func_76141_d(spinner) % options.size();
				// With v0 = 2N/slowdownTime and a = -v0²/(2N), the reel covers exactly N slots in
				// slowdownTime ticks, one full loop, landing back on target; for N = 10 and 130
				// ticks, v0 ≈ 0.154, a ≈ -0.00118, and at t = 130 the position is target + 20 - 10
				// = target + 10, the same slot.
				spinner = target + timeInState * InitialVelocity() + 0.5f * Acceleration() * timeInState * timeInState;
				int postIndex = MathHelper.func_76141_d(spinner) % options.size();
				break;
			}
			case STOPPED :
			{
				// Pins the reel to target so the slot drawn under the marker matches the winner
				// named below it.
				spinner = target;
				doneButton.field_146124_l = true;
				doneButton.field_146126_j = "Done";
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Advances one tick at spinSpeed and wraps past options.size(); with 10 options, 9.9 + 0.15 =
	 * 10.05 becomes 0.05.
	 */
	private void SimulateSpinner()
	{
		int preIndex = MathHelper.func_76141_d(spinner) % options.size();
		spinner += spinSpeed;
		int postIndex = MathHelper.func_76141_d(spinner) % options.size();
		if(spinner > options.size())
			spinner -= options.size();
	}

	private float InitialVelocity()
	{
		// Slots per tick that would cover 2N slots in slowdownTime ticks at constant speed;
		// decelerating evenly from it covers half that, one loop.
		return (2.0f / (float)slowdownTime) * options.size();
	}

	private float Acceleration()
	{
		// Constant negative acceleration that brings InitialVelocity to zero after exactly N
		// slots, since v0²/(2|a|) = N.
		return -(InitialVelocity() * InitialVelocity()) / (2 * options.size());
	}

	private void SwitchToState(EnumPageState newState)
	{
		state = newState;
	}

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
    // A notch plays when the slot index differs between the tick position and the one extrapolated
    // by partialTicks, with plays at least 80 apart on Minecraft's clock.
    int preIndex = MathHelper.func_76141_d(spinner) % options.size();
			int postIndex = MathHelper.func_76141_d(spinner + spinSpeed * partialTicks) % options.size();
			if(state != EnumPageState.READY && preIndex != postIndex && Minecraft.func_71386_F() - timeOfLastSound >= 80)
			{
			  FMLClientHandler.instance().getClient().func_147118_V().func_147682_a(
                                new PositionedSoundRecord(FlansModResourceHandler.getSound("UnlockNotch"),
                                        0.5f, 1.0f, (float)field_146297_k.field_71439_g.field_70165_t,
                                        (float)field_146297_k.field_71439_g.field_70163_u,
                                        (float)field_146297_k.field_71439_g.field_70161_v) );
				timeOfLastSound = Minecraft.func_71386_F();
			}
            ScaledResolution res = new ScaledResolution(field_146297_k);
            int displayWidth = res.func_78326_a();
            int displayHeight = res.func_78328_b();

			func_146276_q_();
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

			guiOriginX = (displayWidth / 2) - (196 / 2);
            guiOriginY = (displayHeight / 2) - (200 / 2);
		    
			field_146297_k.field_71446_o.func_110577_a(texture);
			// Window
			int textureWidth = 512, textureHeight = 256;
			// Background window
			func_146110_a(guiOriginX, guiOriginY, 0.0F, 0.0F, 196, 200, textureWidth, textureHeight);
			
			// Sub-slot scroll in pixels, from -18 to -1; spinner 3.25 gives floor(58.5) = 58, 58
			// mod 18 = 4, so -14.
			int pixelOffset = ModuloHelper.modulo(MathHelper.func_76141_d(spinner * 18F), 18) - 18;
			// Scroller
			func_146110_a(guiOriginX + 9, guiOriginY + 101, 239 + pixelOffset + 10, 101.0F, WIDTH - 16, 18, textureWidth, textureHeight);
			// Draw title
			String title = "Weapon crate";
			func_73732_a(field_146289_q, title, guiOriginX + (WIDTH / 2), guiOriginY + 12, 0xf9a72c);

			// Ten slots run from four before the current one to five after, shifted by
			// pixelOffset; ModuloHelper.modulo wraps negative indices, so -1 maps to the last
			// option.
			for(int n = 0; n < 10; n++) // Draw the icon overlay
			{
				int index = MathHelper.func_76141_d(spinner) - 4 + n;
				Paintjob paintjob = options.get(ModuloHelper.modulo(index, options.size()));
				ItemStack stack = new ItemStack(paintjob.parent.getItem(), 1, paintjob.ID);
                drawSlotInventory(stack, guiOriginX + 18 - 18 - pixelOffset + 18 * n, guiOriginY + 102);
			}
			// Rarity backgrounds reuse the icon slot positions.
			for(int n = 0; n < 10; n++) // Draw the rarity overlay
			{
				int index = MathHelper.func_76141_d(spinner) - 4 + n;
				Paintjob paintjob = options.get(ModuloHelper.modulo(index, options.size()));
				DrawRarityBackground(paintjob.rarity, guiOriginX + 18 - 18 - pixelOffset + 18 * n, guiOriginY + 102);
			}

			
			if(state == EnumPageState.READY)
			{
			}

			field_146297_k.field_71446_o.func_110577_a(texture);

			// Slot box and arrows
			GlStateManager.func_179097_i();
			// Drawn after the reel so the slot box and arrows frame it, with depth testing toggled
			// around the draw.
			func_146110_a(guiOriginX + 0, guiOriginY + 93, 0.0F, 93.0F, 196, 34, textureWidth, textureHeight);
			GlStateManager.func_179126_j();

			// The gun being rolled
			int currentIndex = MathHelper.func_76141_d(spinner) % options.size();
			ItemStack gunStack = new ItemStack(options.get(currentIndex).parent.item, 1, options.get(currentIndex).ID);
			// While READY the reel has not started, so the clip widget and price text take the
			// place of the rolled gun.
			if(state != EnumPageState.READY)
			{
				DrawGun(gunStack, guiOriginX + 98, guiOriginY + 65, 60F);
			}
			else // Choose clip widget
			{
				field_146297_k.field_71446_o.func_110577_a(texture);
				int clipWidth = 47, clipHeight = 52;
				func_146110_a(field_146294_l / 2 - 23, guiOriginY + 32, 196.0F, 0.0f, clipWidth, clipHeight, textureWidth, textureHeight);
				drawDescription();
			}

			if(state == EnumPageState.STOPPED)
			{
				// Name
				String weaponTypeName = "Weapon won:";
				func_73732_a(field_146289_q, weaponTypeName, guiOriginX + WIDTH / 2, guiOriginY + 130, 0xffffff);
				weaponTypeName = options.get(target).parent.name;
				func_73732_a(field_146289_q, weaponTypeName, guiOriginX + WIDTH / 2, guiOriginY + 142, 0xffffff);
                // The quoted line is shown only for a paintjob with a non-empty iconName.
                if(!options.get(target).iconName.equals(""))
                {
                    func_73732_a(field_146289_q, "\"" + options.get(target).iconName + "\"", guiOriginX + WIDTH / 2, guiOriginY + 154, 0xffffff);
                }
			}
            super.func_73863_a(mouseX, mouseY, partialTicks);
    }

	@SuppressWarnings("deprecation")
	@Override
	protected void func_73869_a(char typedChar, int keyCode)
	{
		// Escape and the bound key both close the screen, but only when AllowEscape permits.
		if(keyCode == Keyboard.KEY_ESCAPE || keyCode == field_146297_k.field_71474_y.field_151445_Q.func_151463_i())
		{
			if(AllowEscape())
				field_146297_k.field_71439_g.func_71053_j();
		}
	}

	/**
	 * Refuses closing from SPINNING through SLOWING_DOWN; only READY and STOPPED allow it.
	 */
	protected boolean AllowEscape()
	{
		return state == EnumPageState.READY || state == EnumPageState.STOPPED;
	}
}
