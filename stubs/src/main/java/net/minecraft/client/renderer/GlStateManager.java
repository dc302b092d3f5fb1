/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.renderer;

/** GL state calls; all do nothing. */
public class GlStateManager
{
	/**
	 * Push and pop keep no matrix stack here, unlike the real client's GL calls, so unmatched
	 * pairs go unnoticed.
	 */
	public static void func_179094_E() {}
	public static void func_179121_F() {}
	public static void func_179084_k() {}
	public static void func_179147_l() {}
	public static void func_179090_x() {}
	public static void func_179098_w() {}
	public static void func_179091_B() {}
	public static void func_179101_C() {}
	public static void func_179097_i() {}
	public static void func_179126_j() {}
	public static void func_179140_f() {}
	public static void func_179145_e() {}
	public static void func_179118_c() {}
	public static void func_179141_d() {}
	public static void func_179092_a(int func, float ref) {}
	public static void func_179112_b(int src, int dst) {}
	public static void func_179120_a(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {}
	public static void func_179132_a(boolean flag) {}
	public static void func_179109_b(float x, float y, float z) {}
	public static void func_179137_b(double x, double y, double z) {}
	public static void func_179114_b(float angle, float x, float y, float z) {}
	public static void func_179152_a(float x, float y, float z) {}
	public static void func_179124_c(float r, float g, float b) {}
	public static void func_179131_c(float r, float g, float b, float a) {}
}
