// Stand-in for Minecraft 1.21.1 Blocks.
package net.minecraft;
public class class_2246{
/**
 * Every block here is a plain block, air and water too, whereas Minecraft uses its own air and
 * fluid block classes for them.
 */
public static final class_2248 field_10124=r("air",s().method_51371().method_9634().method_26250()),field_10219=r("grass_block",s()),
field_10566=r("dirt",s()),field_10520=r("podzol",s()),field_28685=r("rooted_dirt",s()),field_10402=r("mycelium",s()),field_28681=r("moss_block",s()),
field_37576=r("mud",s()),field_10102=r("sand",s()),field_10534=r("red_sand",s()),field_10194=r("dirt_path",s()),field_10503=r("oak_leaves",s()),
field_10382=r("water",s().method_51371().method_9634().method_51177());
static class_4970.class_2251 s(){return class_4970.class_2251.method_9637();}
static class_2248 r(String id,class_4970.class_2251 s){return class_2378.method_10230(class_7923.field_41175,class_2960.method_60656(id),new class_2248(s));}
}
