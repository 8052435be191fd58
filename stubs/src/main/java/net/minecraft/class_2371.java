// Stand-in for MC 1.21.1 DefaultedList.
package net.minecraft;
import java.util.*;
public class class_2371<E> extends ArrayList<E>{
final E field_11116;
class_2371(Collection<E> l,E d){super(l);field_11116=d;}
public static <E> class_2371<E> method_10211(){return new class_2371<>(List.of(),null);}
/**
 * This list can still grow or shrink, whereas Minecraft's sized list throws on add or remove.
 */
public static <E> class_2371<E> method_10213(int n,E d){return new class_2371<>(Collections.nCopies(n,d),d);}
public void clear(){if(field_11116==null)super.clear();else Collections.fill(this,field_11116);}
}
