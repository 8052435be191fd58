// Stand-in for Minecraft 1.21.1 BlockWithEntity.
package net.minecraft;
public abstract class class_2237 extends class_2248 implements class_2343{
protected class_2237(class_4970.class_2251 s){super(s);}
protected abstract com.mojang.serialization.MapCodec<? extends class_2237> method_53969();
protected static <E extends class_2586,A extends class_2586> class_5558<A> method_31618(class_2591<A> given,class_2591<E> expected,class_5558<? super E> t){return expected==given?(class_5558<A>)t:null;}
}
