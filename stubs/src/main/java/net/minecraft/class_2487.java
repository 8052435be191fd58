// Stand-in for MC 1.21.1 NbtCompound (leaf values as Java values).
package net.minecraft;
import java.util.*;
public class class_2487 implements class_2520{
public static final com.mojang.serialization.Codec<class_2487> field_25128=new com.mojang.serialization.Codec<>(){};
final Map<String,Object> m=new HashMap<>();
public byte method_10711(){return 10;}
public class_2487 method_10553(){var c=new class_2487();m.forEach((k,v)->c.m.put(k,v instanceof class_2520 e?e.method_10707():v));return c;}
public class_2487 method_10707(){return method_10553();}
public boolean method_10545(String k){return m.containsKey(k);}
/**
 * Any present value matches type ids other than 99, whereas Minecraft compares the exact type.
 */
public boolean method_10573(String k,int t){Object o=m.get(k);return o!=null&&(t!=99||o instanceof Number);}
public class_2520 method_10566(String k,class_2520 e){m.put(k,e);return e;}
public void method_10569(String k,int v){m.put(k,v);}
public void method_10544(String k,long v){m.put(k,v);}
/**
 * Stored as an int here rather than a byte.
 */
public void method_10556(String k,boolean v){m.put(k,v?1:0);}
public void method_10582(String k,String v){m.put(k,v);}
Number n(String k){return m.get(k) instanceof Number n?n:0;}
public int method_10550(String k){return n(k).intValue();}
public long method_10537(String k){return n(k).longValue();}
public boolean method_10577(String k){return method_10550(k)!=0;}
public String method_10558(String k){return m.get(k) instanceof String s?s:"";}
public class_2487 method_10562(String k){return m.get(k) instanceof class_2487 c?c:new class_2487();}
public class_2499 method_10554(String k,int t){return m.get(k) instanceof class_2499 l&&(l.isEmpty()||l.get(0).method_10711()==t)?l:new class_2499();}
public boolean equals(Object o){return o instanceof class_2487 c&&c.m.equals(m);}
public String toString(){return m+"";}
public int hashCode(){return m.hashCode();}
}
