// Stand-in for Fabric Loader's FabricLoader: game/config dirs and loaded mod ids.
package net.fabricmc.loader.api;
import java.nio.file.Path;
import java.util.List;
public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	public Path gameDir = Path.of(System.getProperty("host.gameDir", "."));
	public static FabricLoader getInstance() { return INSTANCE; }
	public Path getGameDir() { return gameDir; }
	public Path getConfigDir() { return gameDir.resolve("config"); }
	public boolean isModLoaded(String id) {
		// Fixed ids plus the host.mods property, not the mods actually found.
		return List.of("merchant_orders", "minecraft", "fabricloader").contains(id) || List.of(System.getProperty("host.mods", "").split(",")).contains(id);
	}
}
