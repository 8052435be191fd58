// Stand-in for MC 1.21.1 SoundEvents.
package net.minecraft;
public interface class_3417{
class_3414 field_15008=r("entity.villager.no"),field_17604=r("block.barrel.open"),field_15226=r("block.wool.place");
private static class_3414 r(String p){var i=class_2960.method_60656(p);return class_2378.method_10230(class_7923.field_41172,i,new class_3414(i));}
}
