// Stand-in for MC 1.21.1 ContainerComponent.
package net.minecraft;
/**
 * Equality compares NBT written by the inventory helper rather than comparing the stack lists
 * directly.
 */
public final class class_9288{
public static final class_9288 field_49334=new class_9288(class_2371.method_10211());
final class_2371<class_1799> field_49338;
class_9288(class_2371<class_1799> s){field_49338=s;}
public static class_9288 method_57493(java.util.List<class_1799> l){int n=l.size();while(n>0&&l.get(n-1).method_7960())n--;return new class_9288(new class_2371<>(l.subList(0,n).stream().map(class_1799::method_7972).toList(),class_1799.field_8037));}
public void method_57492(class_2371<class_1799> d){for(int i=0;i<d.size();i++)d.set(i,i<field_49338.size()?field_49338.get(i).method_7972():class_1799.field_8037);}
class_2487 nbt(){return class_1262.method_5426(new class_2487(),field_49338,null);}
public boolean equals(Object o){return o instanceof class_9288 c&&c.nbt().equals(nbt());}
public int hashCode(){return nbt().hashCode();}
}
