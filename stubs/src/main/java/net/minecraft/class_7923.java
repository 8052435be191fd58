// Stand-in for MC 1.21.1 Registries.
package net.minecraft;
/**
 * Only a few registries exist here, each built empty when the class loads.
 */
public interface class_7923{
class_2370<class_2378<?>> field_41167=new class_2370<>(null);
class_7922<class_2248> field_41175=r("block","air");
class_7922<class_1792> field_41178=r("item","air");
class_2378<class_2591<?>> field_41181=r("block_entity_type",null);
class_2378<class_3917<?>> field_41187=r("menu",null);
class_2378<class_3414> field_41172=r("sound_event",null);
class_2378<class_2396<?>> field_41180=r("particle_type",null);
class_2378<class_1761> field_44687=r("item_group",null);
class_7922<class_3852> field_41195=r("villager_profession","none");
Object BOOTSTRAP=class_1802.field_8162;
private static <T> class_2370<T> r(String id,String d){return class_2378.method_10230(field_41167,class_2960.method_60656(id),new class_2370<T>(d==null?null:class_2960.method_60656(d)));}
}
