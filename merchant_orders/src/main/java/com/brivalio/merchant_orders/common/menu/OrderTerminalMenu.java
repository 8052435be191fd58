/*
 * Server-side order terminal menu where the player picks a tier and page of the cached trade
 * catalog, sees each row's costs and result in read-only slots, and buys a row into the terminal's
 * pending order. Everything the client needs (tier, unlocked tier, cache flag, entry count, page
 * and uses per row) lives in synced integer properties. refresh rebuilds these from
 * PlayerOrderData and TradePoolRegistry after each button press and each broadcast. When the
 * selected tier's catalog is not cached, warmUpIfNeeded queues a build through CommonEvents. A
 * client-side menu has no player, so it ignores buttons and never refreshes.
 */
package com.brivalio.merchant_orders.common.menu;

import com.brivalio.merchant_orders.common.MOConstants;
import com.brivalio.merchant_orders.common.advancement.MOAdvancements;
import com.brivalio.merchant_orders.common.block.entity.OrderTerminalBlockEntity;
import com.brivalio.merchant_orders.common.config.MOConfig;
import com.brivalio.merchant_orders.common.event.CommonEvents;
import com.brivalio.merchant_orders.common.player.PlayerOrderData;
import com.brivalio.merchant_orders.common.trade.StoredTrade;
import com.brivalio.merchant_orders.common.trade.TradePoolRegistry;
import com.brivalio.merchant_orders.core.registry.MOBlocks;
import com.brivalio.merchant_orders.core.registry.MOMenuTypes;

import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3914;
import net.minecraft.class_3919;

import org.jetbrains.annotations.Nullable;

/** Tier tabs and a page of the tier's catalog; the client sees only display slots and properties. */
public final class OrderTerminalMenu extends class_1703 {
    /**
     * Rows per page; this also sizes the display (three slots per row) and the uses properties.
     */
    public static final int ROWS = 7;
    // Button ids: 0-4 select a tier, then the page buttons, then BUY + row.
    public static final int PREVIOUS_PAGE = 5;
    public static final int NEXT_PAGE = 6;
    public static final int BUY = 100;
    // Property indexes; USES + row holds each row's uses left.
    private static final int TIER = 0, UNLOCKED = 1, CACHED = 2, COUNT = 3, PAGE = 4, USES = 5;
    /**
     * Row r uses slots 3r, 3r + 1 and 3r + 2 for costA, costB and the result.
     */
    private final class_1277 display = new class_1277(ROWS * 3);
    private final class_3913 properties = new class_3919(USES + ROWS);
    private final class_3914 access;
    @Nullable
    private final OrderTerminalBlockEntity terminal;
    @Nullable
    private final class_3222 player;

    public OrderTerminalMenu(int syncId, class_1661 inventory) {
        this(syncId, inventory, null, class_3914.field_17304);
    }

    public OrderTerminalMenu(int syncId, class_1661 inventory, OrderTerminalBlockEntity terminal) {
        this(syncId, inventory, terminal, class_3914.method_17392(terminal.method_10997(), terminal.method_11016()));
    }

    private OrderTerminalMenu(int syncId, class_1661 inventory, @Nullable OrderTerminalBlockEntity terminal, class_3914 access) {
        super(MOMenuTypes.ORDER_TERMINAL.get(), syncId);
        this.terminal = terminal;
        this.access = access;
        // player is set only on the server, when a terminal is given and the inventory's owner is
        // a server player. A null player disables buying and refreshing.
        this.player = terminal != null && inventory.field_7546 instanceof class_3222 serverPlayer ? serverPlayer : null;
        for (int i = 0; i < ROWS * 3; i++) {
            // Row slots sit at x 8, 28, 66 and y 42 + 20 × row, matching the frames the screen
            // draws.
            method_7621(new DisplaySlot(display, i, new int[] {8, 28, 66}[i % 3], 42 + i / 3 * 20));
        }
        // Registers the properties for syncing before refresh fills them.
        method_17360(properties);
        refresh();
        warmUpIfNeeded();
    }

    @Override
    public boolean method_7604(class_1657 clicker, int id) {
        if (player == null) {
            return false;
        }
        boolean done = true;
        if (id >= 0 && id < MOConstants.TIERS) {
            // A locked tier id is refused with nothing changed.
            if (id > get(UNLOCKED)) {
                return false;
            }
            set(TIER, id);
            set(PAGE, 0);
        } else if (id == PREVIOUS_PAGE || id == NEXT_PAGE) {
            // refresh() clamps the page.
            set(PAGE, get(PAGE) + (id == NEXT_PAGE ? 1 : -1));
        } else if (id >= BUY && id < BUY + ROWS) {
            // The purchase result becomes the return value, but the view is refreshed even when
            // the purchase fails.
            done = buy(id - BUY);
        } else {
            // An unknown id changes nothing and skips the refresh.
            return false;
        }
        // Refreshing after every accepted id updates the uses, page clamp and cache flag. A newly
        // selected tier may also need a warmup.
        refresh();
        warmUpIfNeeded();
        return done;
    }

    private boolean buy(int row) {
        class_3218 level = player.method_51469();
        // Rechecks the tier against saved xp at purchase time, and refuses when the catalog is
        // uncached or the row lies past its end.
        long cycle = level.method_8510() / MOConfig.catalogRefreshTicks();
        int tier = get(TIER);
        // Page 2, row 3 gives catalog index 2 × 7 + 3 = 17.
        int index = get(PAGE) * ROWS + row;
        PlayerOrderData data = PlayerOrderData.load(player, cycle);
        List<StoredTrade> catalog = TradePoolRegistry.cachedCatalog(level, tier, cycle);
        if (tier > MOConstants.unlockedTier(data.xp()) || catalog == null || index >= catalog.size()) {
            return false;
        }
        StoredTrade trade = catalog.get(index);
        String key = PlayerOrderData.entryKey(level, tier, index);
        class_1661 inventory = player.method_31548();
        // The checks run in order: uses left, costs in the inventory, then addToOrder, which puts
        // the result into the sack. Costs are taken only after addToOrder succeeds, so a full sack
        // costs the player nothing.
        if (data.purchases(key) >= trade.maxUses() || !hasCosts(inventory, trade) || !terminal.addToOrder(trade.result())) {
            return false;
        }
        take(inventory, trade.costA());
        take(inventory, trade.costB());
        // Records the purchase with its xp, saves, then reports the new xp total for advancements.
        data.recordPurchase(key, trade.xp());
        data.save();
        MOAdvancements.onPurchase(player, data.xp());
        return true;
    }

    private static boolean hasCosts(class_1661 inventory, StoredTrade trade) {
        class_1799 a = trade.costA();
        class_1799 b = trade.costB();
        // Two costs of the same item are counted together.
        boolean same = !b.method_7960() && a.method_7909() == b.method_7909();
        // With costA 10 and costB 5 of the same item, needA is 15, and the costB check also asks
        // for 15.
        int needA = a.method_7947() + (same ? b.method_7947() : 0);
        return count(inventory, a) >= needA && (b.method_7960() || count(inventory, b) >= (same ? needA : b.method_7947()));
    }

    /**
     * Counts only stacks in field_7547, matched by item type alone.
     */
    private static int count(class_1661 inventory, class_1799 cost) {
        int count = 0;
        for (class_1799 stack : inventory.field_7547) {
            if (!stack.method_7960() && stack.method_7909() == cost.method_7909()) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    private static void take(class_1661 inventory, class_1799 cost) {
        // An empty cost, such as a missing costB, takes nothing. The same list and item match as
        // count are used, so whatever hasCosts counted can be taken.
        int left = cost.method_7960() ? 0 : cost.method_7947();
        for (class_1799 stack : inventory.field_7547) {
            if (left > 0 && !stack.method_7960() && stack.method_7909() == cost.method_7909()) {
                int taken = Math.min(left, stack.method_7947());
                stack.method_7934(taken);
                left -= taken;
            }
        }
    }

    private void warmUpIfNeeded() {
        // Queues a warmup only on the server, and only while the selected tier's catalog is
        // uncached.
        if (player != null && get(CACHED) == 0) {
            CommonEvents.queueCatalogWarmup(player, get(TIER));
        }
    }

    private void refresh() {
        if (player == null) {
            return;
        }
        class_3218 level = player.method_51469();
        long cycle = level.method_8510() / MOConfig.catalogRefreshTicks();
        PlayerOrderData data = PlayerOrderData.load(player, cycle);
        int tier = get(TIER);
        List<StoredTrade> catalog = TradePoolRegistry.cachedCatalog(level, tier, cycle);
        int count = catalog == null ? 0 : catalog.size();
        // Clamps the page to the last one: 15 entries give (15 − 1) / 7 = 2, so pages 0..2 are
        // valid. With 0 entries, −1 / 7 is 0 in integer division, keeping page 0.
        int page = Math.max(0, Math.min(get(PAGE), (count - 1) / ROWS));
        set(UNLOCKED, MOConstants.unlockedTier(data.xp()));
        set(CACHED, catalog == null ? 0 : 1);
        set(COUNT, count);
        set(PAGE, page);
        for (int row = 0; row < ROWS; row++) {
            int index = page * ROWS + row;
            // Rows past the end get three empty stacks and 0 uses, so hasEntry reports false for
            // them.
            StoredTrade trade = index < count ? catalog.get(index) : null;
            class_1799 none = class_1799.field_8037;
            class_1799[] stacks = trade == null ? new class_1799[] {none, none, none} : new class_1799[] {trade.costA(), trade.costB(), trade.result()};
            for (int i = 0; i < 3; i++) {
                // Copies each stack so the display slots never share stacks with the cached
                // catalog.
                display.method_5447(row * 3 + i, stacks[i].method_7972());
            }
            set(USES + row, trade == null ? 0
                    : Math.max(0, trade.maxUses() - data.purchases(PlayerOrderData.entryKey(level, tier, index))));
        }
    }

    @Override
    public void method_7623() {
        // Runs each server tick while open, so a catalog built meanwhile shows up; a tier that a new
        // cycle leaves uncached is queued again.
        boolean wasCached = isCatalogCached();
        // On the client, refresh returns at once because there is no player.
        refresh();
        // Skipped when the catalog was already uncached, so the same tier is not queued again on
        // every tick.
        if (wasCached) {
            warmUpIfNeeded();
        }
        super.method_7623();
    }

    public int selectedTier() {
        return get(TIER);
    }

    public int unlockedTier() {
        return get(UNLOCKED);
    }

    public boolean isCatalogCached() {
        return get(CACHED) != 0;
    }

    public int page() {
        return get(PAGE);
    }

    public int pages() {
        // The page count rounds up and is at least 1: 15 entries give 3, and 0 entries give 1.
        return Math.max(1, (get(COUNT) + ROWS - 1) / ROWS);
    }

    public boolean hasEntry(int row) {
        // A row has an entry when its result slot is not empty.
        return !display.method_5438(row * 3 + 2).method_7960();
    }

    public int usesLeft(int row) {
        return get(USES + row);
    }

    private int get(int index) {
        return properties.method_17390(index);
    }

    private void set(int index, int value) {
        properties.method_17391(index, value);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // Shift-click never moves anything, because the display slots are read-only.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Stays valid only while the block at the position is still this terminal and the player
        // is within reach of an ORDER_TERMINAL block. Without world access, the first check
        // defaults to true.
        return access.method_17396((world, pos) -> world.method_8321(pos) == terminal, true)
                && method_17695(access, player, MOBlocks.ORDER_TERMINAL.get());
    }

    /**
     * A slot that refuses both inserting and taking, so display items cannot be moved.
     */
    private static final class DisplaySlot extends class_1735 {
        private DisplaySlot(class_1277 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return false;
        }

        @Override
        public boolean method_7674(class_1657 player) {
            return false;
        }
    }
}
