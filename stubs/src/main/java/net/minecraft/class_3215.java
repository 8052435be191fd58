// Stand-in for Minecraft 1.21.1 ServerChunkManager.
package net.minecraft;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
public class class_3215 {
	private final Map<Long, class_2791> chunks = new ConcurrentHashMap<>();
	public class_2791 method_12121(int x, int z, class_2806 status, boolean create) {
		long k = new class_1923(x, z).method_8324();
		// Status is ignored; missing chunks come back blank.
		return create ? chunks.computeIfAbsent(k, i -> new class_2791()) : chunks.get(k);
	}
}
