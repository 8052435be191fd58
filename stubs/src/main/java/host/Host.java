// Host example: does what Fabric Loader and the game do to start the mod on the stand-ins, printing each step.
package host;
import com.google.gson.*;
import com.mojang.authlib.GameProfile;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.attachment.v1.*;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
public final class Host {
	public final Path gameDir;
	public MinecraftServer server;
	public final class_638 clientWorld = new class_638(class_1937.field_25179);
	public final class_898 camera = new class_898();
	public class_1657 clientPlayer;
	private Host(Path gameDir) { this.gameDir = gameDir; }
	static void log(String s) { System.out.println("[host] " + s); }
	public static Host start(Path gameDir) throws Exception {
		FabricLoader.getInstance().gameDir = gameDir;
		JsonObject entrypoints;
		try (Reader r = new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			entrypoints = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("entrypoints");
		}
		for (String kind : List.of("main", "client")) {
			for (JsonElement e : entrypoints.has(kind) ? entrypoints.getAsJsonArray(kind) : new JsonArray()) {
				// Only the plain string or the "value" key is read. An "adapter" key is ignored,
				// and the value must name a class with a no-argument constructor, whereas Fabric
				// Loader's default adapter also accepts a Class::field or Class::method reference.
				String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
				Object o = Class.forName(name).getDeclaredConstructor().newInstance();
				// Main and client entrypoints always both run here; Fabric Loader runs client ones
				// only on the client.
				if (kind.equals("main")) ((ModInitializer) o).onInitialize(); else ((ClientModInitializer) o).onInitializeClient();
				log(kind + " entrypoint called: " + name);
			}
		}
		if (FabricLoader.getInstance().isModLoaded("repurposed_structures")) {
			Class.forName("com.telepathicgrunt.repurposedstructures.modinit.RSConditionsRegistry");
			log("Repurposed Structures initialised");
		}
		return new Host(gameDir);
	}
	public MinecraftServer startServer() {
		server = new MinecraftServer(gameDir);
		class_7655.loadTemplatePools();
		ServerLifecycleEvents.SERVER_STARTING.listeners().forEach(l -> l.onServerStarting(server));
		ServerLifecycleEvents.SERVER_STARTED.listeners().forEach(l -> l.onServerStarted(server));
		log("server started");
		return server;
	}
	public class_3222 join(String name) {
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
		class_3222 player = new class_3222(server, server.method_30002(), profile);
		server.method_3760().method_14571().add(player);
		if (clientPlayer == null) clientPlayer = new class_1657(clientWorld, new class_2338(0, 0, 0), 0, profile);
		// The first player to join a server is the one the client plays as.
		if (server.method_3760().method_14571().size() == 1) class_310.method_1551().field_1761.player = player;
		ServerPlayConnectionEvents.JOIN.listeners().forEach(l -> l.onPlayReady(new class_3244(player), new PacketSender() {}, server));
		log("player joined: " + name);
		return player;
	}
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			server.tick();
			ServerTickEvents.END_SERVER_TICK.listeners().forEach(l -> l.onEndTick(server));
		}
		log(n + " ticks run");
	}
	public void reload(boolean success) {
		ServerLifecycleEvents.END_DATA_PACK_RELOAD.listeners().forEach(l -> l.endDataPackReload(server, new class_6860() {}, success));
		log("data packs reloaded: " + success);
	}
	@SuppressWarnings({"unchecked", "rawtypes"})
	public class_3222 respawn(class_3222 old) {
		class_3222 player = new class_3222(server, old.method_51469(), old.method_7334());
		for (AttachmentType type : AttachmentRegistry.TYPES) if (type.copyOnDeath() && old.hasAttached(type)) player.setAttached(type, old.getAttached(type));
		List<class_3222> players = server.method_3760().method_14571();
		players.set(players.indexOf(old), player);
		if (class_310.method_1551().field_1761.player == old) class_310.method_1551().field_1761.player = player;
		// alive is always false here; Fabric API passes true when the player comes back alive from
		// the End.
		ServerPlayerEvents.COPY_FROM.listeners().forEach(l -> l.copyFromPlayer(old, player, false));
		log("player respawned: " + old.method_7334().getName());
		return player;
	}
	public void stop() {
		// Only SERVER_STOPPED fires here; Fabric API fires SERVER_STOPPING before it.
		ServerLifecycleEvents.SERVER_STOPPED.listeners().forEach(l -> l.onServerStopped(server));
		log("server stopped");
	}
	@SuppressWarnings("unchecked")
	public <T extends class_1703> class_465<T> openScreen(class_3222 player, class_2561 title) {
		T menu = (T) player.field_7512;
		class_3917<T> type = (class_3917<T>) menu.method_17358();
		T client = type.method_17434(menu.field_7763, clientPlayer.method_31548());
		menu.method_7623();
		menu.syncTo(client);
		class_465<T> screen = (class_465<T>) ((class_3929.class_3930<T, ?>) class_3929.field_17409.get(type)).create(client, clientPlayer.method_31548(), title);
		// Fixed size here; the game passes the window's scaled width and height.
		screen.method_25423(class_310.method_1551(), 427, 240);
		return screen;
	}
	/** Sends the block and its block entity's update tag to the client world, as a chunk update does. */
	public class_2586 syncToClient(class_2338 pos) {
		class_3218 world = server.method_30002();
		clientWorld.method_8652(pos, world.method_8320(pos), 0);
		class_2586 copy = clientWorld.method_8321(pos);
		if (copy != null) copy.method_58690(world.method_8321(pos).method_16887(world.method_30349()), world.method_30349());
		return copy;
	}
	@SuppressWarnings({"unchecked", "rawtypes"})
	public class_4597.class_4598 renderBlockEntity(class_2338 pos) {
		class_2586 entity = clientWorld.method_8321(pos);
		class_827 renderer = BlockEntityRendererRegistry.get((class_2591) entity.method_11017()).create(new class_5614.class_5615(camera, class_310.method_1551().field_1772));
		class_4597.class_4598 out = new class_4597.class_4598();
		renderer.method_3569(entity, 0.0F, new class_4587(), out, 0xF000F0, class_4608.field_21444);
		return out;
	}
	public class_703 spawnParticle(class_2400 type, double x, double y, double z) {
		class_2960 id = class_7923.field_41180.method_10221(type);
		class_703 particle = ParticleFactoryRegistry.getInstance().get(type).create((age, max) -> new class_1058(id)).method_3090(type, clientWorld, x, y, z, 0, 0, 0);
		particle.method_3070();
		return particle;
	}
	public static void main(String[] args) throws Exception {
		Host host = start(Path.of(args[0]));
		host.startServer();
		host.join("Player");
		host.tick(args.length > 1 ? Integer.parseInt(args[1]) : 100);
		host.stop();
	}
}
