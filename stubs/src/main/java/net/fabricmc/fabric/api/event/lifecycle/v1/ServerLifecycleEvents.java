// Stand-in for Fabric API's ServerLifecycleEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_6860;
import net.minecraft.server.MinecraftServer;
/**
 * Lacks Fabric API's SERVER_STOPPING and START_DATA_PACK_RELOAD events.
 */
public final class ServerLifecycleEvents {
	public static final Event<ServerStarting> SERVER_STARTING = new Event<>();
	public static final Event<ServerStarted> SERVER_STARTED = new Event<>();
	public static final Event<ServerStopped> SERVER_STOPPED = new Event<>();
	public static final Event<EndDataPackReload> END_DATA_PACK_RELOAD = new Event<>();
	public interface ServerStarting { void onServerStarting(MinecraftServer server); }
	public interface ServerStarted { void onServerStarted(MinecraftServer server); }
	public interface ServerStopped { void onServerStopped(MinecraftServer server); }
	public interface EndDataPackReload { void endDataPackReload(MinecraftServer server, class_6860 resourceManager, boolean success); }
}
