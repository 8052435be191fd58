// Stand-in for Minecraft 1.21.1 LifecycledResourceManager.
package net.minecraft;
public interface class_6860 {}
