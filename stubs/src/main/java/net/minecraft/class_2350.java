// Stand-in for Minecraft 1.21.1 Direction.
package net.minecraft;
public enum class_2350{
field_11033(0,-1,0),field_11036(0,1,0),field_11043(0,0,-1),field_11035(0,0,1),field_11039(-1,0,0),field_11034(1,0,0);
final int x,y,z;
class_2350(int x,int y,int z){this.x=x;this.y=y;this.z=z;}
public int method_10148(){return x;}
public int method_10165(){return z;}
public class_2350 method_10153(){return of(-x,-y,-z);}
/**
 * Up and down return themselves here, whereas Minecraft throws IllegalStateException.
 */
public class_2350 method_10170(){return of(-z,y,x);}
/**
 * As with the clockwise turn, up and down come back unchanged.
 */
public class_2350 method_10160(){return of(z,y,-x);}
public class_2351 method_10166(){return class_2351.values()[x!=0?0:y!=0?1:2];}
static class_2350 of(int x,int y,int z){for(class_2350 d:values())if(d.x==x&&d.y==y&&d.z==z)return d;return null;}
public static class_2350 method_10168(String s){int i=java.util.List.of("down","up","north","south","west","east").indexOf(s);return i<0?null:values()[i];}
public static class_2350 method_10150(double yaw){return values()[new int[]{3,4,2,5}[(int)Math.floor(yaw/90+.5)&3]];}
public enum class_2351{field_11048,field_11052,field_11051;public boolean method_10179(){return this!=field_11052;}}
}
