// Stand-in for Minecraft 1.21.1 ItemPlacementContext.
package net.minecraft;
public class class_1750{
final class_1937 w;final class_1657 pl;final class_1799 st;final class_2338 p;
public class_1750(class_1937 w,class_1657 pl,class_1799 st,class_3965 h){this.w=w;this.pl=pl;this.st=st;
// Plain replaceability decides here, whereas Minecraft's canReplace also checks the held item
// against the block.
p=w.method_8320(h.method_17777()).method_45474()?h.method_17777():h.method_17777().method_10093(h.method_17780());}
public class_1937 method_8045(){return w;}
public class_1657 method_8036(){return pl;}
public class_1799 method_8041(){return st;}
public class_2338 method_8037(){return p;}
public class_2350 method_8042(){return pl==null?class_2350.field_11043:pl.method_5735();}
public boolean method_7716(){return w.method_8320(p).method_45474();}
}
