/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.util;

import net.minecraft.client.resources.I18n;

/** A translated chat text: the key's translation with the arguments filled in. */
public class ChatComponentTranslation extends ChatComponentStyle
{
	private final String key;
	private final Object[] args;

	public ChatComponentTranslation(String key, Object... args)
	{
		this.key = key;
		this.args = args;
	}

	@Override
	public String func_150261_e()
	{
		Object[] values = new Object[args.length];
		for(int i = 0; i < args.length; i++)
		{
			values[i] = args[i] instanceof IChatComponent ? ((IChatComponent)args[i]).func_150260_c() : args[i];
		}
		return I18n.func_135052_a(key, values);
	}
}
