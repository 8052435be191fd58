// Stand-in for Minecraft 1.21.1 PlayerEntity; records messages and sounds.
package net.minecraft;
import com.mojang.authlib.GameProfile;
import java.util.*;
public class class_1657 extends class_1309 {
	private final GameProfile profile;
	private final class_1661 inventory = new class_1661(this);
	public final class_1723 field_7498;
	public class_1703 field_7512;
	public final List<class_2561> messages = new ArrayList<>();
	public final List<class_3414> sounds = new ArrayList<>();
	private int syncId;
	public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
		super(world);
		this.profile = profile;
		method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
		method_36456(yaw);
		field_7512 = field_7498 = new class_1723(inventory, !world.field_9236, this);
	}
	public class_1661 method_31548() { return inventory; }
	public GameProfile method_7334() { return profile; }
	public OptionalInt method_17355(class_3908 f) {
		if (f == null) return OptionalInt.empty();
		if (field_7512 != field_7498) method_7346();
		syncId = syncId % 100 + 1;
		class_1703 menu = f.createMenu(syncId, inventory, this);
		if (menu == null) return OptionalInt.empty();
		field_7512 = menu;
		return OptionalInt.of(syncId);
	}
	public void method_7346() { field_7512.method_7595(this); field_7512 = field_7498; }
	/**
	 * Only records the message in messages; overlay is ignored.
	 */
	public void method_7353(class_2561 t, boolean overlay) { messages.add(t); }
	/**
	 * Only records the sound; category, volume and pitch are ignored.
	 */
	public void method_17356(class_3414 s, class_3419 c, float v, float p) { sounds.add(s); }
}
