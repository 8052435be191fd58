// Stand-in for Minecraft 1.21.1 StructureProcessorList.
package net.minecraft;
public class class_5497 {}
