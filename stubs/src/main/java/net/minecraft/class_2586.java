// Stand-in for Minecraft 1.21.1 BlockEntity.
package net.minecraft;
public class class_2586{
final class_2591<?> type;
protected class_1937 field_11863;
protected final class_2338 field_11867;
protected boolean field_11865;
class_2680 state;
class_9323 c=class_9323.method_57827().method_57838();
public class_2586(class_2591<?> t,class_2338 p,class_2680 s){type=t;field_11867=p;state=s;}
public class_2591<?> method_11017(){return type;}
public class_1937 method_10997(){return field_11863;}
public class_2338 method_11016(){return field_11867;}
public class_2680 method_11010(){return state;}
/**
 * Does nothing in this stub; in Minecraft it marks the chunk as needing a save.
 */
public void method_5431(){}
protected void method_11014(class_2487 n,class_7225.class_7874 r){}
protected void method_11007(class_2487 n,class_7225.class_7874 r){}
public final void method_58690(class_2487 n,class_7225.class_7874 r){method_11014(n,r);}
public final class_2487 method_38244(class_7225.class_7874 r){class_2487 n=new class_2487();method_11007(n,r);return n;}
public class_2487 method_16887(class_7225.class_7874 r){return new class_2487();}
public class_2596<?> method_38235(){return null;}
protected void method_57568(class_9473 a){}
protected void method_57567(class_9323.class_9324 b){}
public final void method_58683(class_1799 st){class_9323 m=c=st.method_57353();method_57568(()->m);}
public final class_9323 method_57590(){class_9323.class_9324 b=class_9323.method_57827().method_57839(c);method_57567(b);return b.method_57838();}
public interface class_9473{class_9323 m();
default <T> T method_58694(class_9331<T> t){return m().method_57829(t);}
default <T> T method_58695(class_9331<? extends T> t,T d){return m().method_57830(t,d);}}
}
