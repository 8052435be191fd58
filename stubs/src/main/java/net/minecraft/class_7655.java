// Stand-in for Minecraft 1.21.1 RegistryLoader: data/<ns>/worldgen/template_pool/*.json on the classpath into TEMPLATE_POOL.
package net.minecraft;
import com.google.gson.*;
import com.mojang.datafixers.util.*;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
/**
 * Reads template pools straight from classpath data folders, keeping the first file found for each
 * id, instead of loading them through a resource manager. Pool elements that have no location are
 * dropped.
 */
public class class_7655 {
	public static void loadTemplatePools() {
		class_2378<class_3785> reg = new class_5455() {}.method_30530(class_7924.field_41249);
		try {
			for (java.net.URL url : Collections.list(class_7655.class.getClassLoader().getResources("data"))) {
				URI uri = url.toURI();
				Path root = uri.getScheme().equals("jar") ? jar(uri).getPath("/data") : Path.of(uri);
				for (Path f : Files.walk(root).toList()) {
					String rel = root.relativize(f).toString().replace('\\', '/');
					int at = rel.indexOf("/worldgen/template_pool/");
					class_2960 id = at < 0 || !rel.endsWith(".json") ? null : class_2960.method_60655(rel.substring(0, at), rel.substring(at + 24, rel.length() - 5));
					if (id != null && !reg.method_10250(id)) class_2378.method_10230(reg, id, pool(Files.readString(f)));
				}
			}
		} catch (Exception e) { throw new IllegalStateException(e); }
	}
	static FileSystem jar(URI uri) throws Exception {
		try { return FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException e) { return FileSystems.getFileSystem(uri); }
	}
	static class_3785 pool(String json) {
		List<Pair<class_3784, Integer>> list = new ArrayList<>();
		for (JsonElement e : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("elements")) {
			JsonObject o = e.getAsJsonObject(), el = o.getAsJsonObject("element");
			class_3785.class_3786 p = el.get("projection").getAsString().equals("rigid") ? class_3785.class_3786.field_16687 : class_3785.class_3786.field_16686;
			if (el.has("location")) list.add(Pair.of(new class_3781(Either.left(class_2960.method_12829(el.get("location").getAsString())), null, p, Optional.empty()), o.get("weight").getAsInt()));
		}
		return new class_3785(null, list);
	}
}
