/*
 * Keeps a sack item's contents as a fixed list of 36 stacks, stored in a component on the item.
 * read starts from 36 empty slots and fills them from the component when it exists. hasContents
 * scans what read returns. write builds a list of the same size from the given entries and stores
 * it back on the sack.
 */
package com.brivalio.merchant_orders.common.inventory;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

public final class SackData {
    private SackData() {
    }

    public static class_2371<class_1799> read(class_1799 sack) {
        // Always 36 slots. A missing component leaves every slot empty.
        class_2371<class_1799> result = class_2371.method_10213(36, class_1799.field_8037);
        class_9288 container = sack.method_57824(class_9334.field_49622);
        if (container != null) {
            container.method_57492(result);
        }
        return result;
    }

    /**
     * True when at least one slot holds a non-empty stack, so a sack with no component gives
     * false.
     */
    public static boolean hasContents(class_1799 sack) {
        return read(sack).stream().anyMatch(stack -> !stack.method_7960());
    }

    public static void write(class_1799 sack, List<class_1799> contents) {
        class_2371<class_1799> items = class_2371.method_10213(36, class_1799.field_8037);
        // Entries past 36 are dropped. A shorter list leaves the remaining slots empty.
        for (int i = 0; i < Math.min(items.size(), contents.size()); i++) {
            items.set(i, contents.get(i).method_7972());
        }
        sack.method_57379(class_9334.field_49622, class_9288.method_57493(items));
    }
}
