// Stand-in for Minecraft 1.21.1 BlockEntityType.
package net.minecraft;
public record class_2591<T extends class_2586>(class_5559<? extends T> f){
public record class_2592<T extends class_2586>(class_5559<? extends T> f){
/**
 * Drops the blocks; Minecraft keeps them as the supported set.
 */
public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> f,class_2248... b){return new class_2592<>(f);}
public class_2591<T> method_11034(com.mojang.datafixers.types.Type<?> t){return new class_2591<>(f);}
}
public interface class_5559<T extends class_2586>{T create(class_2338 p,class_2680 s);}
}
