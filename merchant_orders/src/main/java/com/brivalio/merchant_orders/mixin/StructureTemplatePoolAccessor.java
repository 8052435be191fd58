/*
 * Gives read and write access to a pool's two template collections, a weighted pair list and a
 * flat element list; @Mutable lets the setters assign those fields.
 */
package com.brivalio.merchant_orders.mixin;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_3784;
import net.minecraft.class_3785;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3785.class)
public interface StructureTemplatePoolAccessor {
    /**
     * Each entry pairs an element with its integer weight.
     */
    @Accessor("field_16864")
    List<Pair<class_3784, Integer>> merchantOrders$getRawTemplates();

    @Mutable
    @Accessor("field_16864")
    void merchantOrders$setRawTemplates(List<Pair<class_3784, Integer>> rawTemplates);

    @Accessor("field_16680")
    ObjectArrayList<class_3784> merchantOrders$getTemplates();

    @Mutable
    @Accessor("field_16680")
    void merchantOrders$setTemplates(ObjectArrayList<class_3784> templates);
}
