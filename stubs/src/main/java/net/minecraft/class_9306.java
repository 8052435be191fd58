// Stand-in for Minecraft 1.21.1 TradedItem.
package net.minecraft;
/**
 * Holds only a stack, without a component predicate.
 */
public final class class_9306 {
	private final class_1799 stack;
	public class_9306(class_1935 item, int count) { stack = new class_1799(item, count); }
	public class_1799 comp_2427() { return stack; }
}
