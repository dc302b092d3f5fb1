/* Stand-in for LWJGL 2's GL and input layer (natives exist only for x86 and need a display): GL calls do nothing, key and mouse state is what the console set. */
package org.lwjgl.opengl;

public class GL12
{
	public static final int GL_RESCALE_NORMAL = 0x803A;
}
