// Stand-in for MC 1.21.1 Identifier.
package net.minecraft;
public record class_2960(String method_12836,String method_12832){
/**
 * Accepts invalid characters; Minecraft throws for them.
 */
public static class_2960 method_60655(String n,String p){return new class_2960(n,p);}
public static class_2960 method_60656(String p){return new class_2960("minecraft",p);}
public static class_2960 method_12829(String s){int c=s.indexOf(':');String n=c>0?s.substring(0,c):"minecraft",p=s.substring(c+1);return(n+":"+p).matches("[a-z0-9_.-]+:[a-z0-9_./-]*")?new class_2960(n,p):null;}
public String toString(){return method_12836+":"+method_12832;}
}
