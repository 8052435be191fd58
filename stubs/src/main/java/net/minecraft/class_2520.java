// Stand-in for MC 1.21.1 NbtElement.
package net.minecraft;
public interface class_2520{byte method_10711();class_2520 method_10707();}
