// Stand-in for Minecraft 1.21.1 MinecraftServer; tick() is a host helper.
package net.minecraft.server;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.*;
/**
 * Holds one overworld with a fixed seed, and tick runs queued tasks, world ticks and player menu
 * updates directly.
 */
public class MinecraftServer {
	private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
	private final class_3324 playerManager = new class_3324();
	private final class_2989 advancementLoader = new class_2989();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	public MinecraftServer(Path gameDir) {
		class_3853.field_17067.size();
		worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, 20240808L));
	}
	public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
	public class_3324 method_3760() { return playerManager; }
	public class_2989 method_3851() { return advancementLoader; }
	public void execute(Runnable task) { tasks.add(task); }
	public void tick() {
		for (Runnable task; (task = tasks.poll()) != null; ) task.run();
		worlds.values().forEach(class_3218::tick);
		playerManager.method_14571().forEach(p -> {
			p.field_6012++;
			p.field_7512.method_7623();
			if (!p.field_7512.method_7597(p)) p.method_7346();
		});
	}
}
