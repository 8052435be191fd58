// Stand-in for Minecraft 1.21.1 ServerWorld.
package net.minecraft;
import java.util.*;
import net.minecraft.server.MinecraftServer;
public class class_3218 extends class_1937 implements class_5281{
final MinecraftServer server;final long seed;
public final List<Particles> particles=new ArrayList<>();
public record Particles(class_2394 type,double x,double y,double z,int count){}
public class_3218(MinecraftServer server,class_5321<class_1937> key,long seed){super(false,key);this.server=server;this.seed=seed;}
public MinecraftServer method_8503(){return server;}
public long method_8412(){return seed;}
final class_3215 chunks=new class_3215();
public class_3215 method_14178(){return chunks;}
/**
 * Only records; Minecraft sends to nearby players and returns how many received it.
 */
public <T extends class_2394> int method_14199(T t,double x,double y,double z,int n,double dx,double dy,double dz,double v){particles.add(new Particles(t,x,y,z,n));return n;}
}
