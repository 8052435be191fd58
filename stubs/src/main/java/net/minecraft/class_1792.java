// Stand-in for MC 1.21.1 Item.
package net.minecraft;
public class class_1792 implements class_1935{
public static final java.util.Map<class_2248,class_1792> field_8003=new java.util.HashMap<>();
final class_9323 field_49263;
public class_1792(class_1793 s){field_49263=s.field_49265.method_57838();}
public class_1792 method_8389(){return this;}
public int method_7882(){return field_49263.method_57830(class_9334.field_50071,1);}
public boolean method_31568(){return true;}
public class_1799 method_7854(){return new class_1799(this);}
public String toString(){return class_7923.field_41178.method_10221(this)+"";}
public static class class_1793{
final class_9323.class_9324 field_49265=class_9323.method_57827().method_57840(class_9334.field_50071,64);
public class_1793 method_7889(int n){field_49265.method_57840(class_9334.field_50071,n);return this;}
}
}
