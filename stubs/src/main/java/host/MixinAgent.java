// Host example: Java agent that applies the mod's mixins with sponge-mixin, as Fabric Loader does.
package host;
import com.google.gson.*;
import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
public final class MixinAgent {
	static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();
	static IMixinTransformerFactory factory;
	public static void premain(String args, Instrumentation inst) throws Exception {
		MixinBootstrap.init();
		for (URL url : Collections.list(LOADER.getResources("fabric.mod.json"))) {
			try (InputStream in = url.openStream()) {
				JsonElement mixins = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().get("mixins");
				// An object entry's "environment" key is ignored, so every config is added; Fabric
				// Loader adds a client-only or server-only config only on that side.
				if (mixins != null) for (JsonElement e : mixins.getAsJsonArray()) Mixins.addConfiguration(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
			}
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = factory.createTransformer();
		inst.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader l, String name, Class<?> c, ProtectionDomain d, byte[] bytes) {
				// Only these three package prefixes go through the mixin transformer; Fabric
				// Loader passes every class its own class loader defines.
				if (name == null || !(name.startsWith("net/minecraft/") || name.startsWith("com/brivalio/") || name.startsWith("com/telepathicgrunt/"))) return null;
				try {
					return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
				} catch (Throwable t) {
					t.printStackTrace();
					return null;
				}
			}
		});
	}
	public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
		@Override public String getName() { return "host"; }
		@Override public boolean isValid() { return true; }
		@Override public void offer(IMixinInternal internal) {
			if (internal instanceof IMixinTransformerFactory f) factory = f;
			super.offer(internal);
		}
		@Override public IClassProvider getClassProvider() { return this; }
		@Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
		@Override public ITransformerProvider getTransformerProvider() { return null; }
		@Override public IClassTracker getClassTracker() { return null; }
		@Override public IMixinAuditTrail getAuditTrail() { return null; }
		@Override public Collection<String> getPlatformAgents() { return List.of(); }
		@Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual("host"); }
		@Override public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }
		@Override public URL[] getClassPath() { return new URL[0]; }
		@Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, LOADER); }
		@Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }
		@Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }
		@Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
		@Override public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException { return getClassNode(name, transform, 0); }
		/**
		 * The transform flag is ignored and the raw class file is read, whereas Fabric Loader's
		 * mixin service can hand back the bytes after its own transforms.
		 */
		@Override public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException, IOException {
			try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
				if (in == null) throw new ClassNotFoundException(name);
				ClassNode node = new ClassNode();
				new ClassReader(in).accept(node, flags);
				return node;
			}
		}
	}
	public static final class Properties implements IGlobalPropertyService {
		private final Map<IPropertyKey, Object> map = new HashMap<>();
		record Key(String name) implements IPropertyKey {}
		@Override public IPropertyKey resolveKey(String name) { return new Key(name); }
		@Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
		@Override public void setProperty(IPropertyKey key, Object value) { map.put(key, value); }
		@SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key, T def) { return (T) map.getOrDefault(key, def); }
		@Override public String getPropertyString(IPropertyKey key, String def) { Object v = map.getOrDefault(key, def); return v == null ? null : v.toString(); }
	}
}
