// Stand-in for Minecraft 1.21.1 StructureAccessor.
package net.minecraft;
public class class_5138 {}
