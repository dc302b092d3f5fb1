/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common.vector;

/** The maths comes from LWJGL's matrix class (rotate, scale, translate, transform). */
public class Matrix4f extends org.lwjgl.util.vector.Matrix4f
{
}
