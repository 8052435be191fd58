// Stand-in for MC 1.21.1 ClientPlayerInteractionManager.
package net.minecraft;
/**
 * Clicks act on the server handler directly and send no packet.
 */
public class class_636 {
	public class_3222 player;
	public void method_2900(int id, int b) {
		class_1703 h = player.field_7512;
		if (h.field_7763 == id && h.method_7597(player)) h.method_7604(player, b);
	}
}
