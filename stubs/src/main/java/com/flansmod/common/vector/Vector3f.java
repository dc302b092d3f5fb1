/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.vector;

import net.minecraft.util.Vec3;

/** The maths comes from LWJGL's vector class. */
public class Vector3f extends org.lwjgl.util.vector.Vector3f
{
	public Vector3f()
	{
	}

	public Vector3f(float x, float y, float z)
	{
		super(x, y, z);
	}

	public Vector3f(Vec3 v)
	{
		super((float)v.field_72450_a, (float)v.field_72448_b, (float)v.field_72449_c);
	}
}
