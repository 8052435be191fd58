// Stand-in for Minecraft 1.21.1 World; stand-in tick() runs block entity tickers.
package net.minecraft;
import java.util.*;
public abstract class class_1937 implements class_1922{
public static final class_5321<class_1937> field_25179=class_5321.method_29179(class_7924.field_41223,class_2960.method_60656("overworld"));
static final class_5455 R=new class_5455(){};
public final boolean field_9236;
final class_5321<class_1937> key;
public long time;
final Map<class_2338,class_2680> blocks=new HashMap<>();
final Map<class_2338,class_2586> bes=new HashMap<>();
final Map<class_2338,class_5558> tickers=new LinkedHashMap<>();
public final List<class_1297> entities=new ArrayList<>();
public final List<class_3414> sounds=new ArrayList<>();
protected class_1937(boolean client,class_5321<class_1937> key){field_9236=client;this.key=key;}
public class_5321<class_1937> method_27983(){return key;}
public long method_8510(){return time;}
public class_5455 method_30349(){return R;}
public class_2680 method_8320(class_2338 p){return blocks.getOrDefault(p,air());}
public class_2586 method_8321(class_2338 p){return bes.get(p);}
public boolean method_24794(class_2338 p){return p.y>=-64&&p.y<320;}
/**
 * Every position counts as loaded here.
 */
public boolean method_22340(class_2338 p){return true;}
static class_2680 air(){return class_2246.field_10124.method_9564();}
/**
 * Only stores the state and its block entity, and reads no flag but 64; unlike Minecraft, it
 * updates no neighbors, listeners or lighting.
 */
public boolean method_8652(class_2338 p,class_2680 s,int flags){
class_2680 old=method_8320(p);
if(!method_24794(p)||old.equals(s))return false;
if(s.method_26215())blocks.remove(p);else blocks.put(p,s);
old.b.method_9536(old,this,p,s,(flags&64)!=0);
if(!method_8320(p).equals(s))return false;
if(s.method_31709()){class_2586 e=bes.get(p);
if(e==null){e=((class_2343)s.b).method_10123(p,s);if(e!=null)method_8438(e);}else{e.state=s;ticker(e);}}
return true;}
/**
 * Always leaves air, whereas Minecraft leaves the block of the fluid at that position.
 */
public boolean method_8650(class_2338 p,boolean move){return method_8652(p,air(),move?67:3);}
/**
 * Leaves air and plays no break effects, unlike Minecraft.
 */
public boolean method_22352(class_2338 p,boolean drop){class_2680 s=method_8320(p);if(s.method_26215())return false;
if(drop)class_2248.method_9511(s,this,p,method_8321(p),null,class_1799.field_8037);
return method_8652(p,air(),3);}
public void method_8438(class_2586 e){e.field_11863=this;e.field_11865=false;class_2586 o=bes.put(e.field_11867,e);if(o!=null&&o!=e)o.field_11865=true;ticker(e);}
public void method_8544(class_2338 p){class_2586 e=bes.remove(p);if(e!=null)e.field_11865=true;tickers.remove(p);}
void ticker(class_2586 e){class_2680 s=e.method_11010();class_5558<?> t=((class_2343)s.b).method_31645(this,s,e.method_11017());
if(t!=null)tickers.put(e.field_11867,t);else tickers.remove(e.field_11867);}
public void method_8455(class_2338 p,class_2248 b){}
public void method_8413(class_2338 p,class_2680 old,class_2680 s,int flags){}
public boolean method_8649(class_1297 e){return entities.add(e);}
public void method_8396(class_1657 pl,class_2338 p,class_3414 s,class_3419 c,float v,float pitch){sounds.add(s);}
public void tick(){time++;
for(var t:List.copyOf(tickers.entrySet())){class_2586 e=bes.get(t.getKey());
if(e!=null&&!e.field_11865)t.getValue().tick(this,t.getKey(),method_8320(t.getKey()),e);}}
}
