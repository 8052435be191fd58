// Stand-in for Minecraft 1.21.1 StructurePoolAliasLookup.
package net.minecraft;
public interface class_8891 {
	class_8891 field_46826 = key -> key;
	class_5321<class_3785> lookup(class_5321<class_3785> key);
}
