/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.client.resources;

/** The game's languages: only English (I18n's table). */
public class LanguageManager
{
}
