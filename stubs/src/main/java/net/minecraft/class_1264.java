// Stand-in for MC 1.21.1 ItemScatterer (one entity a stack).
package net.minecraft;
public interface class_1264{
static void method_5451(class_1937 w,class_2338 p,class_1263 v){for(int i=0;i<v.method_5439();i++)method_5449(w,p.method_10263(),p.method_10264(),p.method_10260(),v.method_5438(i));}
/**
 * Always at the block centre; Minecraft randomizes each drop's position and motion.
 */
static void method_5449(class_1937 w,double x,double y,double z,class_1799 s){if(!s.method_7960())w.method_8649(new class_1542(w,x+.5,y+.5,z+.5,s.method_7971(s.method_7947())));}
}
