/*
 * Stores up to 36 item stacks for a block and opens an OrderSackMenu over them. Only stacks that
 * SackRules.canStore accepts may be placed, whichever slot they go to. The contents are written to
 * and read from a tag, and also moved through a component in each direction. Whenever the list is
 * replaced, it is rebuilt at 36 slots, so it stays in step with the reported size.
 */
package com.brivalio.merchant_orders.common.block.entity;

import com.brivalio.merchant_orders.common.inventory.SackRules;
import com.brivalio.merchant_orders.common.menu.OrderSackMenu;
import com.brivalio.merchant_orders.core.registry.MOBlockEntities;

import net.minecraft.class_1262;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2621;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3914;
import net.minecraft.class_7225;
import net.minecraft.class_9288;
import net.minecraft.class_9323;
import net.minecraft.class_9334;

public final class OrderSackBlockEntity extends class_2621 {
    /**
     * Always 36 slots, each filled with field_8037 until set; the size returned by method_5439
     * depends on this length.
     */
    private class_2371<class_1799> items = class_2371.method_10213(36, class_1799.field_8037);

    public OrderSackBlockEntity(class_2338 pos, class_2680 state) {
        super(MOBlockEntities.ORDER_SACK.get(), pos, state);
    }

    @Override
    public int method_5439() {
        return 36;
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.merchant_orders.order_sack");
    }

    @Override
    protected class_2371<class_1799> method_11282() {
        return this.items;
    }

    /**
     * Returns the live list, not a copy, so callers see and change the stored stacks directly.
     */
    public class_2371<class_1799> getStoredItems() {
        return this.items;
    }

    @Override
    protected void method_11281(class_2371<class_1799> items) {
        // Copies at most the first 36 stacks: a 40-stack input keeps slots 0 to 35, and a 10-stack
        // input leaves slots 10 to 35 as field_8037.
        class_2371<class_1799> resized = class_2371.method_10213(36, class_1799.field_8037);
        for (int i = 0; i < Math.min(items.size(), resized.size()); i++) {
            resized.set(i, items.get(i));
        }
        // Swaps the reference, so lists handed out earlier by getStoredItems no longer reflect the
        // contents.
        this.items = resized;
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // The slot index is ignored; only the stack decides.
        return SackRules.canStore(stack);
    }

    public boolean hasAnyItem() {
        // True as soon as any slot's method_7960 returns false.
        return this.items.stream().anyMatch(stack -> !stack.method_7960());
    }

    @Override
    protected void method_57568(class_2586.class_9473 input) {
        super.method_57568(input);
        // Falls back to field_49334 when the component is absent, then copies its stacks into the
        // existing list.
        class_9288 contents = input.method_58695(
                class_9334.field_49622, class_9288.field_49334);
        contents.method_57492(this.items);
    }

    @Override
    protected void method_57567(class_9323.class_9324 components) {
        super.method_57567(components);
        components.method_57840(class_9334.field_49622, class_9288.method_57493(this.items));
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        class_1262.method_5426(tag, this.items, registries);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Starts from a fresh 36-slot list so the read does not fill a list holding stacks from
        // before the load.
        this.items = class_2371.method_10213(36, class_1799.field_8037);
        class_1262.method_5429(tag, this.items, registries);
    }

    public class_2487 method_16887(class_7225.class_7874 registries) {
        // Carries only CustomName, and only when one is set; items are never included here.
        class_2487 tag = new class_2487();
        class_2561 customName = this.method_5797();
        if (customName != null) {
            tag.method_10582(
                    "CustomName",
                    class_2561.class_2562.method_10867(customName, registries));
        }
        return tag;
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    protected class_1703 method_5465(int containerId, class_1661 inventory) {
        class_1937 currentLevel = this.method_10997();
        // Without a level, field_17304 is used instead of access tied to this block's position.
        class_3914 access = currentLevel == null
                ? class_3914.field_17304
                : class_3914.method_17392(currentLevel, this.method_11016());
        return new OrderSackMenu(containerId, inventory, this, access, false);
    }

    @Override
    public class_2596 method_38235() {
        return this.getUpdatePacket();
    }
}
