// Stand-in for MC 1.21.1 Random.
package net.minecraft;
import java.util.Random;
/**
 * Sequences come from java.util.Random, so they differ from Minecraft's generators.
 */
public interface class_5819{
Random javaRandom();
static class_5819 method_43049(long seed){var r=new Random(seed);return()->r;}
static class_5819 method_43047(){return method_43049(new Random().nextLong());}
default int method_43048(int b){return javaRandom().nextInt(b);}
default float method_43057(){return javaRandom().nextFloat();}
default double method_43058(){return javaRandom().nextDouble();}
}
