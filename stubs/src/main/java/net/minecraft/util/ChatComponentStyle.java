/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatComponentStyle implements IChatComponent
{
	protected List<IChatComponent> field_150264_a = new ArrayList<IChatComponent>();
	private ChatStyle style;

	@Override
	public ChatStyle func_150256_b()
	{
		if(style == null)
		{
			style = new ChatStyle();
		}
		return style;
	}

	@Override
	public IChatComponent func_150255_a(ChatStyle style)
	{
		this.style = style;
		return this;
	}

	@Override
	public IChatComponent func_150257_a(IChatComponent sibling)
	{
		// Siblings don't inherit this style here, while Minecraft makes this style the parent of
		// the sibling's style.
		field_150264_a.add(sibling);
		return this;
	}

	@Override
	public List<IChatComponent> func_150253_a()
	{
		return field_150264_a;
	}

	@Override
	public String func_150260_c()
	{
		StringBuilder sb = new StringBuilder(func_150261_e());
		for(IChatComponent sibling : field_150264_a)
		{
			sb.append(sibling.func_150260_c());
		}
		return sb.toString();
	}

	/** getFormattedText: the text with its formatting codes (styles carry none here, so codes come from the text itself). */
	@Override
	public String func_150254_d()
	{
		return func_150260_c();
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "{" + func_150260_c() + "}";
	}
}
