// Stand-in for MC 1.21.1 MutableText.
package net.minecraft;
/**
 * getString appends arguments as a bracketed list instead of formatting a translation.
 */
public final class class_5250 implements class_2561{
final String text;final Object[] args;
class_5250(String t,Object[] a){text=t;args=a;}
public String getString(){return args==null||args.length==0?text:text+java.util.Arrays.stream(args).map(o->o instanceof class_2561 t?t.getString():o+"").toList();}
public boolean equals(Object o){return o instanceof class_5250 m&&getString().equals(m.getString());}
public int hashCode(){return getString().hashCode();}
public String toString(){return getString();}
}
