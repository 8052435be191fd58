// Stand-in for Repurposed Structures' RSConditionsRegistry: its json conditions registry, made in the static initialiser.
package com.telepathicgrunt.repurposedstructures.modinit;
import java.util.function.Supplier;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
public final class RSConditionsRegistry {
	private RSConditionsRegistry() {}
	public static final class_2378<Supplier<Boolean>> RS_JSON_CONDITIONS_REGISTRY = class_2378.method_10230(class_7923.field_41167, class_2960.method_60655("repurposed_structures", "json_conditions"), new class_2370<Supplier<Boolean>>(null));
}
