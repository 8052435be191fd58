// Stand-in for Minecraft 1.21.1 BlockPos (immutable).
package net.minecraft;
public class class_2338 extends class_2382{
public class_2338(int x,int y,int z){super(x,y,z);}
public class_2338 method_10069(int a,int b,int c){return new class_2338(x+a,y+b,z+c);}
public class_2338 method_10081(class_2382 v){return method_10069(v.x,v.y,v.z);}
public class_2338 method_10079(class_2350 d,int n){return method_10069(d.x*n,d.y*n,d.z*n);}
public class_2338 method_10093(class_2350 d){return method_10079(d,1);}
public class_2338 method_10086(int n){return method_10069(0,n,0);}
public class_2338 method_10084(){return method_10086(1);}
public class_2338 method_10074(){return method_10086(-1);}
public class_2338 method_10070(class_2470 r){return switch(r){case field_11463->new class_2338(-z,y,x);case field_11464->new class_2338(-x,y,-z);case field_11465->new class_2338(z,y,-x);default->this;};}
}
