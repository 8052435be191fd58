// Stand-in for Minecraft 1.21.1 StructureContext.
package net.minecraft;
public record class_6625(class_5455 comp_134) {}
