package com.brivalio.merchant_orders.common.inventory;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

public final class SackData {
    private SackData() {
    }

    public static NonNullList<ItemStack> read(ItemStack sack) {
        // Always 36 slots. A missing tag leaves every slot empty.
        NonNullList<ItemStack> result = NonNullList.m_122780_(36, ItemStack.f_41583_);
        CompoundTag blockTag = sack.m_41737_("BlockEntityTag");
        if (blockTag != null) {
            ContainerHelper.m_18980_(blockTag, result);
        }
        return result;
    }

    public static boolean hasContents(ItemStack sack) {
        return read(sack).stream().anyMatch(stack -> !stack.m_41619_());
    }

    public static void write(ItemStack sack, List<ItemStack> contents) {
        NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
        // Entries past 36 are dropped. A shorter list leaves the remaining slots empty.
        for (int i = 0; i < Math.min(items.size(), contents.size()); i++) {
            items.set(i, contents.get(i).m_41777_());
        }
        ContainerHelper.m_18973_(sack.m_41698_("BlockEntityTag"), items);
    }
}
