// Stand-in for Minecraft 1.21.1 ServerAdvancementLoader: reads data/<ns>/advancement/<path>.json from the classpath.
package net.minecraft;
import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
public class class_2989 {
	private final Map<class_2960, class_8779> loaded = new HashMap<>();
	public class_8779 method_12896(class_2960 id) {
		if (loaded.containsKey(id)) return loaded.get(id);
		String path = "data/" + id.method_12836() + "/advancement/" + id.method_12832() + ".json";
		try (InputStream in = class_2989.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null) return null;
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			// Keeps only the criteria; display, rewards and parent are dropped, unlike Minecraft.
			class_8779 entry = new class_8779(id, new class_161(json.has("criteria") ? json.getAsJsonObject("criteria").asMap() : Map.of()));
			loaded.put(id, entry);
			return entry;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
