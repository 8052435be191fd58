// Stand-in for MC 1.21.1 NbtList.
package net.minecraft;
/**
 * Elements of mixed types are accepted here, whereas Minecraft's list rejects one whose type
 * differs from the rest.
 */
public class class_2499 extends java.util.ArrayList<class_2520> implements class_2520{
public byte method_10711(){return 9;}
public class_2499 method_10707(){var l=new class_2499();for(var e:this)l.add(e.method_10707());return l;}
}
