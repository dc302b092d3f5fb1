/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.driveables;

/** A part's hit box in the type; only its full health is read. */
public class CollisionBox
{
	public int health;

	public CollisionBox(int health)
	{
		this.health = health;
	}
}
