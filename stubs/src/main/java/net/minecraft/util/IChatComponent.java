/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.util;

import java.util.List;

/** A chat line: its own text, a style, and sibling components appended after it. */
public interface IChatComponent
{
	ChatStyle func_150256_b();

	IChatComponent func_150255_a(ChatStyle style);

	IChatComponent func_150257_a(IChatComponent sibling);

	List<IChatComponent> func_150253_a();

	/** This component's own text, without siblings. */
	String func_150261_e();

	String func_150260_c();

	String func_150254_d();
}
