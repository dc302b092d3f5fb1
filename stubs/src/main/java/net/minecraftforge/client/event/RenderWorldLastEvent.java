/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.client.event;

public class RenderWorldLastEvent extends net.minecraftforge.fml.common.eventhandler.Event
{
}
