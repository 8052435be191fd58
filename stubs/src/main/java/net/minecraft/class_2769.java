// Stand-in for Minecraft 1.21.1 Property.
package net.minecraft;
public abstract class class_2769<T extends Comparable<T>>{
final java.util.List<T> v;
class_2769(java.util.Collection<T> v){this.v=java.util.List.copyOf(v);}
}
