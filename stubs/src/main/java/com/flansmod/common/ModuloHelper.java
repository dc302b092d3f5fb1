/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common;

public class ModuloHelper
{
	/** Always in [0, b), also for negative a. */
	public static int modulo(int a, int b)
	{
		return ((a % b) + b) % b;
	}
}
