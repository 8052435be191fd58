// Stand-in for Minecraft 1.21.1 VoxelShape: one box or none.
package net.minecraft;
public class class_265{
final double[] a;
class_265(double... a){this.a=a;}
public boolean method_1110(){return a.length==0;}
boolean full(class_2350 d){if(a.length==0)return false;int i=d.method_10166().ordinal();
for(int k=0;k<3;k++)if(k!=i&&(a[k]>0||a[k+3]<1))return false;
return d.x+d.y+d.z>0?a[i+3]>=1:a[i]<=0;}
}
