// Stand-in for MC 1.21.1 SimpleInventory.
package net.minecraft;
public class class_1277 implements class_1263{
final class_2371<class_1799> field_5828;
public class_1277(int n){field_5828=class_2371.method_10213(n,class_1799.field_8037);}
public int method_5439(){return field_5828.size();}
public boolean method_5442(){return field_5828.stream().allMatch(class_1799::method_7960);}
public class_1799 method_5438(int i){return field_5828.get(i);}
public class_1799 method_5434(int i,int n){return class_1262.method_5430(field_5828,i,n);}
public class_1799 method_5441(int i){return class_1262.method_5428(field_5828,i);}
public void method_5447(int i,class_1799 s){field_5828.set(i,s);}
/**
 * Empty here; Minecraft's SimpleInventory notifies its added listeners.
 */
public void method_5431(){}
public boolean method_5443(class_1657 p){return true;}
public void method_5448(){field_5828.clear();}
}
