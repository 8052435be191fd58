// Stand-in for Minecraft 1.21.1 BlockTags.
package net.minecraft;
import java.util.*;
public final class class_3481{
public static final class_6862<class_2248> field_15503=class_6862.method_40092(class_7924.field_41254,class_2960.method_60656("leaves"));
/**
 * Only one block is in this tag.
 */
public static final Map<class_6862<class_2248>,Set<class_2248>> MEMBERS=Map.of(field_15503,Set.of(class_2246.field_10503));
}
