/* Stand-in for the Minecraft 1.8.9 client (the host program): only the members this mod calls, with their SRG names. */
package net.minecraft.util;

import com.google.common.util.concurrent.ListenableFuture;

/** A thread that runs tasks handed to it (the client's main thread). */
public interface IThreadListener
{
	/**
	 * Minecraft's interface also declares isCallingFromMinecraftThread.
	 */
	ListenableFuture<Object> func_152344_a(Runnable runnable);
}
