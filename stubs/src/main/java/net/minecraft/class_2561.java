// Stand-in for MC 1.21.1 Text (translatable reads as key[args]).
package net.minecraft;
import com.google.gson.*;
public interface class_2561 extends class_5348{
static class_5250 method_43470(String s){return new class_5250(s,null);}
static class_5250 method_43471(String k){return method_43469(k);}
static class_5250 method_43469(String k,Object... a){return new class_5250(k,a);}
static class_5250 method_43473(){return method_43470("");}
final class class_2562{
/**
 * Writes only the plain string as JSON; Minecraft also keeps style and translation.
 */
public static String method_10867(class_2561 t,class_7225.class_7874 r){return new JsonPrimitive(t.getString())+"";}
public static class_5250 method_10877(String s,class_7225.class_7874 r){return method_43470(JsonParser.parseString(s).getAsString());}
}
}
