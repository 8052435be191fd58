// Stand-in for MC 1.21.1 SoundEvent.
package net.minecraft;
public record class_3414(class_2960 method_14833){public static class_3414 method_47908(class_2960 i){return new class_3414(i);}}
