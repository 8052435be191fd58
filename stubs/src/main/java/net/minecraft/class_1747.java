// Stand-in for Minecraft 1.21.1 BlockItem.
package net.minecraft;
public class class_1747 extends class_1792{
final class_2248 field_7901;
public class_1747(class_2248 b,class_1792.class_1793 s){super(s);field_7901=b;field_8003.put(b,this);}
public class_1269 method_7712(class_1750 c){
class_2680 s=c.method_7716()?field_7901.method_9605(c):null;class_1937 w=c.method_8045();class_2338 p=c.method_8037();
if(s==null||!w.method_8652(p,s,11))return class_1269.field_5814;
class_1799 st=c.method_8041();class_2680 now=w.method_8320(p);
if(now.method_27852(s.method_26204())){class_2586 be=w.method_8321(p);if(be!=null){be.method_58683(st);be.method_5431();}
now.method_26204().method_9567(w,p,now,c.method_8036(),st);}
// Always decrements the stack, whereas Minecraft spares creative players and also plays a place
// sound.
st.method_7934(1);
return w.field_9236?class_1269.field_5812:class_1269.field_21466;}
}
