// Stand-in for Minecraft 1.21.1 Block.
package net.minecraft;
import com.mojang.serialization.MapCodec;
public class class_2248 extends class_4970 implements class_1935{
public static final int field_31028=2,field_31036=3;
protected final class_2689<class_2248,class_2680> field_10647;
private class_2680 d;
public class_2248(class_4970.class_2251 s){super(s);var b=new class_2689.class_2690<class_2248,class_2680>();method_9515(b);field_10647=new class_2689<>(d=new class_2680(this,b.m));}
public static <B extends class_2248> MapCodec<B> method_54094(java.util.function.Function<class_4970.class_2251,B> f){return new MapCodec<>(){};}
public final class_2680 method_9564(){return d;}
protected final void method_9590(class_2680 s){d=s;}
public static class_265 method_9541(double a,double b,double c,double d,double e,double f){return new class_265(a/16,b/16,c/16,d/16,e/16,f/16);}
protected void method_9515(class_2689.class_2690<class_2248,class_2680> b){}
public class_2680 method_9605(class_1750 c){return d;}
public void method_9567(class_1937 w,class_2338 p,class_2680 s,class_1309 placer,class_1799 st){}
public class_1792 method_8389(){return class_1792.field_8003.getOrDefault(this,class_1802.field_8162);}
/**
 * Passes only the block entity to the loot table and ignores the entity and tool arguments, unlike
 * Minecraft.
 */
public static void method_9511(class_2680 s,class_1937 w,class_2338 p,class_2586 be,class_1297 e,class_1799 t){
if(w instanceof class_3218 sw)for(class_1799 x:s.method_26189(new class_8567.class_8568(sw).method_51877(class_181.field_1228,be)))method_9577(w,p,x);}
/**
 * Drops at the exact block center, whereas Minecraft adds a random offset.
 */
public static void method_9577(class_1937 w,class_2338 p,class_1799 s){if(!w.field_9236&&!s.method_7960())w.method_8649(new class_1542(w,p.x+.5,p.y+.5,p.z+.5,s));}
}
