// Stand-in for MC 1.21.1 Items.
package net.minecraft;
public interface class_1802{
/**
 * Only these seven items are registered here, unlike Minecraft's full item list.
 */
class_1792 field_8162=r("air",64),field_8687=r("emerald",64),field_8620=r("iron_ingot",64),field_8713=r("coal",64),field_8861=r("wheat",64),field_8229=r("bread",64),field_8371=r("iron_sword",1);
private static class_1792 r(String id,int n){return class_2378.method_10230(class_7923.field_41178,class_2960.method_60656(id),new class_1792(new class_1792.class_1793().method_7889(n)));}
}
