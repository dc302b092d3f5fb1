/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.multiplayer;

/** A server entry: its name and address. */
public class ServerData
{
	public String field_78847_a;
	public String field_78845_b;

	/**
	 * isLan is ignored; the real class keeps it.
	 */
	public ServerData(String name, String ip, boolean isLan)
	{
		field_78847_a = name;
		field_78845_b = ip;
	}
}
