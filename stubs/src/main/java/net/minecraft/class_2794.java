// Stand-in for Minecraft 1.21.1 ChunkGenerator.
package net.minecraft;
public abstract class class_2794 {}
