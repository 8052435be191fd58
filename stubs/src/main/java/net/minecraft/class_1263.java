// Stand-in for MC 1.21.1 Inventory.
package net.minecraft;
/**
 * Keeps only part of Minecraft's Inventory; defaults such as onOpen, onClose and count are absent.
 */
public interface class_1263{
int method_5439();
boolean method_5442();
class_1799 method_5438(int i);
class_1799 method_5434(int i,int n);
class_1799 method_5441(int i);
void method_5447(int i,class_1799 s);
void method_5431();
boolean method_5443(class_1657 p);
void method_5448();
default int method_5444(){return 99;}
default boolean method_5437(int i,class_1799 s){return true;}
}
