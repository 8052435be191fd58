// Stand-in for Minecraft 1.21.1 NoiseConfig.
package net.minecraft;
public final class class_7138 {}
