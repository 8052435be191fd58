// Stand-in for Minecraft 1.21.1 VillagerProfession (id only).
package net.minecraft;
public record class_3852(String comp_818) {}
