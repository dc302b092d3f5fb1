/*
 * Player model handed to the renderers, with the arm width chosen at construction.
 */
package com.dalbenia.client;

import net.minecraft.client.model.ModelPlayer;

/**
 * The player model ClientEventHandler puts into every player renderer; slim arms for every skin
 * type but "default".
 */
public class SlimPlayerModel extends ModelPlayer
{
	public SlimPlayerModel(float modelSize, boolean smallArms)
	{
		// ModelPlayer builds narrower arm boxes when smallArms is true.
		super(modelSize, smallArms);
	}
}
