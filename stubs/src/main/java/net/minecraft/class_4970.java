// Stand-in for Minecraft 1.21.1 AbstractBlock.
package net.minecraft;
import java.util.*;
/**
 * Drops are always an empty list here, where Minecraft's AbstractBlock rolls the block's loot
 * table. with() builds a new state on each call, and states compare by block and property values
 * rather than being shared cached instances.
 */
public abstract class class_4970{
protected final class_2251 field_23155;
protected class_4970(class_2251 s){field_23155=s;}
protected class_265 method_9530(class_2680 s,class_1922 w,class_2338 p,class_3726 c){return new class_265(0,0,0,1,1,1);}
protected class_265 method_9549(class_2680 s,class_1922 w,class_2338 p,class_3726 c){return field_23155.c?method_9530(s,w,p,c):new class_265();}
protected void method_9536(class_2680 s,class_1937 w,class_2338 p,class_2680 n,boolean moved){if(s.method_31709()&&!s.method_27852(n.method_26204()))w.method_8544(p);}
protected class_1269 method_55766(class_2680 s,class_1937 w,class_2338 p,class_1657 pl,class_3965 h){return class_1269.field_5811;}
protected class_2680 method_9598(class_2680 s,class_2470 r){return s;}
protected class_2680 method_9569(class_2680 s,class_2415 m){return s;}
protected class_2464 method_9604(class_2680 s){return class_2464.field_11458;}
protected class_3908 method_17454(class_2680 s,class_1937 w,class_2338 p){return null;}
protected List<class_1799> method_9560(class_2680 s,class_8567.class_8568 b){return List.of();}
public static class class_2251{
boolean c=true,r,a,l;float h;
public static class_2251 method_9637(){return new class_2251();}
public class_2251 method_9632(float f){h=f;return this;}
public class_2251 method_22488(){return this;}
public class_2251 method_51371(){r=true;return this;}
public class_2251 method_9634(){c=false;return this;}
public class_2251 method_26250(){a=true;return this;}
public class_2251 method_51177(){l=true;return this;}
}
public abstract static class class_4971{
final class_2248 b;final Map<class_2769<?>,Comparable<?>> e;
class_4971(class_2248 b,Map<class_2769<?>,Comparable<?>> e){this.b=b;this.e=e;}
public <T extends Comparable<T>> T method_11654(class_2769<T> p){return (T)e.get(p);}
public <T extends Comparable<T>,V extends T> class_2680 method_11657(class_2769<T> p,V v){
if(!e.containsKey(p)||!p.v.contains(v))throw new IllegalArgumentException();
var m=new HashMap<>(e);m.put(p,v);return new class_2680(b,m);}
public boolean equals(Object o){return o instanceof class_4971 s&&s.b==b&&s.e.equals(e);}
public int hashCode(){return b.hashCode()*31+e.hashCode();}
public class_2248 method_26204(){return b;}
public boolean method_27852(class_2248 o){return b==o;}
public boolean method_26215(){return b.field_23155.a;}
public boolean method_45474(){return b.field_23155.r;}
public boolean method_31709(){return b instanceof class_2343;}
public class_3610 method_26227(){return new class_3610(!b.field_23155.l);}
public boolean method_26164(class_6862<class_2248> t){return class_3481.MEMBERS.getOrDefault(t,Set.of()).contains(b);}
public class_265 method_26220(class_1922 w,class_2338 p){return b.method_9549((class_2680)this,w,p,null);}
public boolean method_26206(class_1922 w,class_2338 p,class_2350 d){return method_26220(w,p).full(d);}
public class_1269 method_55781(class_1937 w,class_1657 p,class_3965 h){return b.method_55766((class_2680)this,w,h.method_17777(),p,h);}
public class_2680 method_26186(class_2470 r){return b.method_9598((class_2680)this,r);}
public class_2680 method_26185(class_2415 m){return b.method_9569((class_2680)this,m);}
public List<class_1799> method_26189(class_8567.class_8568 x){return b.method_9560((class_2680)this,x);}
}
}
