// Stand-in for MC 1.21.1 RegistryKeys.
package net.minecraft;
/**
 * Only four registry keys are defined here.
 */
public interface class_7924{
class_5321<class_2378<class_1937>> field_41223=k("dimension");
class_5321<class_2378<class_2248>> field_41254=k("block");
class_5321<class_2378<class_3195>> field_41246=k("worldgen/structure");
class_5321<class_2378<class_3785>> field_41249=k("worldgen/template_pool");
private static <T> class_5321<class_2378<T>> k(String p){return class_5321.method_29180(class_2960.method_60656(p));}
}
