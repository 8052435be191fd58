// Stand-in for Minecraft 1.21.1 ServerPlayerEntity.
package net.minecraft;
import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
public class class_3222 extends class_1657 {
	public final MinecraftServer field_13995;
	public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
		super(world, new class_2338(0, 0, 0), 0.0F, profile);
		field_13995 = server;
	}
	public class_3218 method_51469() { return (class_3218) world; }
	public class_2985 method_14236() { return field_13995.method_3760().method_14578(this); }
}
