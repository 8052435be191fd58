// Stand-in for MC 1.21.1 DynamicRegistryManager.
package net.minecraft;
/**
 * An unknown registry key creates an empty registry here instead of failing.
 */
public interface class_5455 extends class_7225.class_7874{
default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> k){
return(class_2378<E>)class_7923.field_41167.method_17966(k.method_29177()).orElseGet(()->class_2378.method_10230(class_7923.field_41167,k.method_29177(),new class_2370<>(null)));}
}
