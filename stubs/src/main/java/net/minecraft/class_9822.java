// Stand-in for Minecraft 1.21.1 StructureLiquidSettings.
package net.minecraft;
public enum class_9822 {}
