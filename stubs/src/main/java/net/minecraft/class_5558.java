// Stand-in for Minecraft 1.21.1 BlockEntityTicker.
package net.minecraft;
public interface class_5558<T extends class_2586>{void tick(class_1937 w,class_2338 p,class_2680 s,T e);}
