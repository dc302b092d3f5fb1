/* Stand-in for LWJGL 2's GL and input layer (natives exist only for x86 and need a display): GL calls do nothing, key and mouse state is what the console set. */
package org.lwjgl.opengl;

public class GL11
{
	public static final int GL_ZERO = 0;
	public static final int GL_ONE = 1;
	public static final int GL_LINES = 1;
	public static final int GL_QUADS = 7;
	public static final int GL_GREATER = 0x0204;
	public static final int GL_SRC_ALPHA = 0x0302;
	public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
	public static final int GL_DEPTH_TEST = 0x0B71;
	public static final int GL_ALPHA_TEST = 0x0BC0;
	public static final int GL_BLEND = 0x0BE2;
	public static final int GL_TEXTURE_2D = 0x0DE1;
	public static final int GL_TEXTURE_WIDTH = 0x1000;
	public static final int GL_TEXTURE_HEIGHT = 0x1001;

	public static void glBegin(int mode) {}
	public static void glEnd() {}
	public static void glEnable(int cap) {}
	public static void glDisable(int cap) {}
	public static void glPushMatrix() {}
	public static void glPopMatrix() {}
	public static void glColor3f(float r, float g, float b) {}
	public static void glColor4f(float r, float g, float b, float a) {}
	public static void glLineWidth(float width) {}
	public static void glNormal3f(float x, float y, float z) {}
	public static void glRotatef(float angle, float x, float y, float z) {}
	public static void glScaled(double x, double y, double z) {}
	public static void glScalef(float x, float y, float z) {}
	public static void glTranslatef(float x, float y, float z) {}
	public static void glTexCoord2d(double s, double t) {}
	public static void glTexCoord2f(float s, float t) {}
	public static void glVertex3d(double x, double y, double z) {}
	public static void glVertex3f(float x, float y, float z) {}

	/** No texture exists without a display, so every level parameter reads 0. */
	public static int glGetTexLevelParameteri(int target, int level, int pname)
	{
		return 0;
	}
}
