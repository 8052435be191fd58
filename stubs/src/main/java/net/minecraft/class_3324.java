// Stand-in for Minecraft 1.21.1 PlayerManager; the host adds joined players.
package net.minecraft;
import java.util.*;
public class class_3324 {
	private final List<class_3222> players = new ArrayList<>();
	private final Map<UUID, class_2985> trackers = new HashMap<>();
	public List<class_3222> method_14571() { return players; }
	public class_2985 method_14578(class_3222 player) { return trackers.computeIfAbsent(player.method_7334().getId(), id -> new class_2985()); }
}
