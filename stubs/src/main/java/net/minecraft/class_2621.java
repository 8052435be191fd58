// Stand-in for Minecraft 1.21.1 LootableContainerBlockEntity (no loot tables).
package net.minecraft;
public abstract class class_2621 extends class_2624{protected class_2621(class_2591<?> t,class_2338 p,class_2680 s){super(t,p,s);}}
