/*
 * Holds one pending order sack per terminal and delivers it after a countdown. OrderTerminalMenu
 * adds bought items through addToOrder, which creates the sack on the first item and starts a
 * 200-tick timer. serverTick counts the timer down with sounds, then tries DeliveryUtil.placeSack
 * each tick until it succeeds and clears the order. The sack and both timers are saved to NBT and
 * sent as the client update tag, so clientTick can run the same countdown locally and ease an
 * indicator used for opacity and animation frames.
 */
package com.brivalio.merchant_orders.common.block.entity;

import com.brivalio.merchant_orders.common.delivery.DeliveryUtil;
import com.brivalio.merchant_orders.common.inventory.SackData;
import com.brivalio.merchant_orders.common.menu.OrderTerminalMenu;
import com.brivalio.merchant_orders.core.registry.MOBlockEntities;
import com.brivalio.merchant_orders.core.registry.MOBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3908;
import net.minecraft.class_7225;

/** The terminal's anchor: one pending order sack, counting down until it is placed. */
public final class OrderTerminalBlockEntity extends class_2586 implements class_3908 {
    private static final int DELIVERY_TICKS = 200;
    // Waiting sounds stop at 40 ticks left; the incoming sound takes over there.
    private static final int INCOMING_TICKS = 40;
    /**
     * An empty stack means no order is pending. Every tick, save and drop path checks this before
     * acting.
     */
    private class_1799 pendingSack = class_1799.field_8037;
    private int remainingTicks;
    /**
     * The countdown's length when it started, kept so deliveryIndicatorFrame can compute progress.
     * It is 0 when no order is pending.
     */
    private int totalTicks;
    // Client only.
    private float indicator;
    /**
     * The previous tick's indicator value, used to interpolate between ticks.
     */
    private float previousIndicator;

    public OrderTerminalBlockEntity(class_2338 pos, class_2680 state) {
        super(MOBlockEntities.ORDER_TERMINAL.get(), pos, state);
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, OrderTerminalBlockEntity terminal) {
        // Nothing happens without a sack, and only a server level counts down, plays sounds or
        // places the sack.
        if (terminal.pendingSack.method_7960() || !(level instanceof class_3218 serverLevel)) {
            return;
        }
        // Each tick above zero decrements the timer and marks the terminal dirty, so a save keeps
        // the current countdown. The incoming sound plays once, on the tick remainingTicks reaches
        // 40.
        if (terminal.remainingTicks > 0) {
            terminal.remainingTicks--;
            DeliveryUtil.playWaitingSound(serverLevel, pos, terminal.remainingTicks);
            if (terminal.remainingTicks == INCOMING_TICKS) {
                DeliveryUtil.playIncomingSound(serverLevel, pos);
            }
            terminal.method_5431();
        } else if (DeliveryUtil.placeSack(serverLevel, pos, terminal.pendingSack)) {
            terminal.clearOrder();
        }
    }

    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, OrderTerminalBlockEntity terminal) {
        boolean active = !terminal.pendingSack.method_7960();
        // Counts down locally from the last synced value, because ordinary ticks send no update
        // and the frame must still advance.
        if (active && terminal.remainingTicks > 0) {
            terminal.remainingTicks--;
        }
        terminal.previousIndicator = terminal.indicator;
        // Eases a fifth of the remaining way each tick.
        terminal.indicator += ((active ? 1.0F : 0.0F) - terminal.indicator) * 0.2F;
    }

    public float deliveryIndicatorOpacity(float partialTick) {
        // Blends the previous and current indicator by partialTick, clamped to 0..1.
        return Math.max(0.0F, Math.min(1.0F, previousIndicator + (indicator - previousIndicator) * partialTick));
    }

    public int deliveryIndicatorFrame() {
        // Maps elapsed time to frames 0..63. With totalTicks 200 and 50 remaining, (150 × 64) /
        // 200 gives 48. With no order, totalTicks is 0 and the frame is 0.
        return totalTicks <= 0 ? 0 : Math.max(0, Math.min(63, (totalTicks - remainingTicks) * 64 / totalTicks));
    }

    // False, changing nothing, when the sack has no room for all of the stack.
    public boolean addToOrder(class_1799 stack) {
        // Uses a new ORDER_SACK stack when no order is pending, otherwise the pending sack itself.
        // Nothing is written to either until the whole stack has fit.
        class_1799 sack = pendingSack.method_7960() ? new class_1799(MOBlocks.ORDER_SACK.get()) : pendingSack;
        List<class_1799> items = new ArrayList<>();
        for (class_1799 item : SackData.read(sack)) {
            // Works on copies so the sack is untouched unless SackData.write runs.
            items.add(item.method_7972());
        }
        // Copies the input so the caller's stack, a trade result from the menu, is never shrunk.
        class_1799 rest = stack.method_7972();
        // Merges into matching stacks first, then fills empty slots.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.size() && !rest.method_7960(); i++) {
                class_1799 slot = items.get(i);
                if (pass == 1 && slot.method_7960()) {
                    // method_7971 moves up to one maximum stack into each empty slot. A 100-item
                    // stack with a maximum of 64 fills one slot with 64 and the next with 36.
                    items.set(i, rest.method_7971(rest.method_7914()));
                } else if (pass == 0 && class_1799.method_31577(slot, rest)) {
                    // Moves only what fits. A slot holding 60 of a maximum 64 takes 4 of a 10-item
                    // rest and leaves 6.
                    int moved = Math.min(rest.method_7947(), slot.method_7914() - slot.method_7947());
                    slot.method_7933(moved);
                    rest.method_7934(moved);
                }
            }
        }
        // Leftover items mean the sack is full. The merged copies are discarded, so neither the
        // sack nor the timers change.
        if (!rest.method_7960()) {
            return false;
        }
        SackData.write(sack, items);
        // The timer starts only for a new order; adding to a pending order leaves its countdown
        // running.
        if (pendingSack.method_7960()) {
            pendingSack = sack;
            remainingTicks = DELIVERY_TICKS;
            totalTicks = DELIVERY_TICKS;
        }
        // Saves and pushes the new sack to clients.
        changed();
        return true;
    }

    /**
     * Spawns the pending sack as an item entity at the block's centre and ends the order. Does
     * nothing when there is no level or no order.
     */
    public void dropPendingDelivery() {
        class_1937 level = method_10997();
        if (level == null || pendingSack.method_7960()) {
            return;
        }
        class_2338 pos = method_11016();
        level.method_8649(new class_1542(level, pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D, pendingSack));
        clearOrder();
    }

    private void clearOrder() {
        pendingSack = class_1799.field_8037;
        remainingTicks = 0;
        totalTicks = 0;
        changed();
    }

    private void changed() {
        method_5431();
        // Sends the update tag to clients.
        if (method_10997() != null) {
            // Because the old and new state are the same, the block is not changed; this only
            // triggers the block entity's update packet to clients.
            method_10997().method_8413(method_11016(), method_11010(), method_11010(), class_2248.field_31036);
        }
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        // Nothing is written for an empty order, so the tag then carries none of the three keys.
        if (!pendingSack.method_7960()) {
            tag.method_10566("PendingSack", pendingSack.method_57358(registries));
            tag.method_10569("RemainingTicks", remainingTicks);
            tag.method_10569("TotalTicks", totalTicks);
        }
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Missing keys read back as an empty stack and zero timers. Because of this, an update tag
        // without an order also clears the order on the client.
        pendingSack = class_1799.method_57359(registries, tag.method_10562("PendingSack"));
        remainingTicks = tag.method_10550("RemainingTicks");
        totalTicks = tag.method_10550("TotalTicks");
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // The update tag holds the same data as a save, so clients receive the sack and both
        // timers.
        return method_38244(registries);
    }

    @Override
    public class_2596 method_38235() {
        // Carries method_16887's tag to clients whenever changed() notifies the level.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("container.merchant_orders.order_terminal");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
        // The menu gets this block entity so a purchase can call addToOrder directly.
        return new OrderTerminalMenu(syncId, inventory, this);
    }
}
