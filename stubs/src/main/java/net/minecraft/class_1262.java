// Stand-in for MC 1.21.1 Inventories.
package net.minecraft;
import java.util.List;
public interface class_1262{
static class_2487 method_5426(class_2487 t,class_2371<class_1799> l,class_7225.class_7874 r){var a=new class_2499();
for(int i=0;i<l.size();i++)if(!l.get(i).method_7960()){var e=(class_2487)l.get(i).method_57358(r);e.method_10569("Slot",i);a.add(e);}
t.method_10566("Items",a);return t;}
/**
 * Only the upper bound is checked; Minecraft's version also skips a slot below zero.
 */
static void method_5429(class_2487 t,class_2371<class_1799> l,class_7225.class_7874 r){for(var e:t.method_10554("Items",10)){int i=((class_2487)e).method_10550("Slot");if(i<l.size())l.set(i,class_1799.method_57359(r,(class_2487)e));}}
static class_1799 method_5430(List<class_1799> l,int i,int n){return i>=0&&i<l.size()&&n>0?l.get(i).method_7971(n):class_1799.field_8037;}
static class_1799 method_5428(List<class_1799> l,int i){return i>=0&&i<l.size()?l.set(i,class_1799.field_8037):class_1799.field_8037;}
}
