// Stand-in for Minecraft 1.21.1 LockableContainerBlockEntity.
package net.minecraft;
public abstract class class_2624 extends class_2586 implements class_1263,class_3908{
class_2561 name;
protected class_2624(class_2591<?> t,class_2338 p,class_2680 s){super(t,p,s);}
protected abstract class_2561 method_17823();
protected abstract class_2371<class_1799> method_11282();
protected abstract void method_11281(class_2371<class_1799> l);
protected abstract class_1703 method_5465(int id,class_1661 inv);
public class_2561 method_5797(){return name;}
/**
 * Reads only the custom name; Minecraft also loads the container lock here.
 */
protected void method_11014(class_2487 n,class_7225.class_7874 r){super.method_11014(n,r);if(n.method_10573("CustomName",8))name=class_2561.class_2562.method_10877(n.method_10558("CustomName"),r);}
protected void method_11007(class_2487 n,class_7225.class_7874 r){super.method_11007(n,r);if(name!=null)n.method_10582("CustomName",class_2561.class_2562.method_10867(name,r));}
public class_2561 method_5476(){return name!=null?name:method_17823();}
/**
 * Always builds the handler; Minecraft returns null when the container is locked or the player
 * can't open it.
 */
public class_1703 createMenu(int id,class_1661 inv,class_1657 p){return method_5465(id,inv);}
public boolean method_5442(){return method_11282().stream().allMatch(class_1799::method_7960);}
public class_1799 method_5438(int i){return method_11282().get(i);}
public class_1799 method_5434(int i,int n){class_1799 s=method_11282().get(i).method_7971(n);if(!s.method_7960())method_5431();return s;}
public class_1799 method_5441(int i){return method_11282().set(i,class_1799.field_8037);}
public void method_5447(int i,class_1799 s){method_11282().set(i,s);method_5431();}
public boolean method_5443(class_1657 p){class_2338 b=field_11867;return field_11863.method_8321(b)==this&&p.method_5649(b.x+.5,b.y+.5,b.z+.5)<=64;}
public void method_5448(){method_11282().clear();}
protected void method_57568(class_2586.class_9473 a){name=a.method_58694(class_9334.field_49631);a.method_58695(class_9334.field_49622,class_9288.field_49334).method_57492(method_11282());}
protected void method_57567(class_9323.class_9324 b){b.method_57840(class_9334.field_49631,name).method_57840(class_9334.field_49622,class_9288.method_57493(method_11282()));}
}
