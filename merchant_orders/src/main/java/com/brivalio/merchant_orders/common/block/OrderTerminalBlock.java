/*
 * Defines a terminal block that takes up four cells: an anchor, the anchor's neighbour in the
 * rightDirection of FACING, and the method_10084 cells of both. Each cell is told apart by its
 * HALF and RIGHT values. Placement checks the three extra cells, and method_9567 then writes them.
 * Only the anchor carries an OrderTerminalBlockEntity and a ticker, and anchorPos routes any cell
 * to it for menus. Breaking any cell on the server drops the entity's pending delivery and clears
 * the rest of the structure, with a thread-local flag stopping that clearing from re-entering
 * itself.
 */
package com.brivalio.merchant_orders.common.block;

import com.mojang.serialization.MapCodec;
import com.brivalio.merchant_orders.common.block.entity.OrderTerminalBlockEntity;
import com.brivalio.merchant_orders.common.event.CommonEvents;
import com.brivalio.merchant_orders.core.registry.MOBlockEntities;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public final class OrderTerminalBlock extends class_2237 {
    public static final MapCodec<OrderTerminalBlock> CODEC = method_54094(OrderTerminalBlock::new);
    public static final class_2753 FACING = class_2383.field_11177;
    /**
     * HALF and RIGHT together name the cell: (field_12607, false) is the anchor, (field_12607,
     * true) is its side neighbour, and field_12609 marks the two cells set at method_10084.
     */
    public static final class_2754<class_2756> HALF = class_2741.field_12533;
    public static final class_2746 RIGHT = class_2746.method_11825("right");

    /**
     * Each shape is a 3-unit slab across a 16-unit cell, so opposite facings sit on opposite
     * faces; for example NORTH spans z 13 to 16 and SOUTH spans z 0 to 3.
     */
    private static final class_265 NORTH_SHAPE = class_2248.method_9541(0.0D, 0.0D, 13.0D, 16.0D, 16.0D, 16.0D);
    private static final class_265 SOUTH_SHAPE = class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 3.0D);
    private static final class_265 EAST_SHAPE = class_2248.method_9541(0.0D, 0.0D, 0.0D, 3.0D, 16.0D, 16.0D);
    private static final class_265 WEST_SHAPE = class_2248.method_9541(13.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    /**
     * True on a thread only while method_9536 clears the sibling cells, so any nested method_9536
     * call for those cells skips structure removal and only reaches super.
     */
    private static final ThreadLocal<Boolean> REMOVING_STRUCTURE = ThreadLocal.withInitial(() -> false);

    public OrderTerminalBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state is an anchor facing field_11043; method_9605 replaces FACING with a
        // value from the placement context.
        method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043)
                .method_11657(HALF, class_2756.field_12607)
                .method_11657(RIGHT, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Only the anchor returns field_11458; the other three cells return field_11455.
        return isAnchor(state) ? class_2464.field_11458 : class_2464.field_11455;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return shapeFor(state.method_11654(FACING));
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return shapeFor(state.method_11654(FACING));
    }

    /**
     * Both shape methods share this lookup; any FACING other than field_11035, field_11034 or
     * field_11039 falls through to NORTH_SHAPE.
     */
    private static class_265 shapeFor(class_2350 facing) {
        switch (facing) {
        case field_11035:
            return SOUTH_SHAPE;
        case field_11034:
            return EAST_SHAPE;
        case field_11039:
            return WEST_SHAPE;
        default:
            return NORTH_SHAPE;
        }
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // The clicked cell becomes the anchor. Placement is refused (null) unless the neighbour in
        // rightDirection and the method_10084 cells above both columns all pass method_45474 and
        // the upper cells lie inside the build limit (method_24794).
        class_2350 facing = context.method_8042().method_10153();
        class_2338 anchor = context.method_8037();
        class_2350 rightDirection = rightDirection(facing);
        class_2338 right = anchor.method_10093(rightDirection);
        class_2338 upperLeft = anchor.method_10084();
        class_2338 upperRight = right.method_10084();
        class_1937 level = context.method_8045();
        if (level.method_24794(upperRight)
                && level.method_8320(right).method_45474()
                && level.method_8320(upperLeft).method_45474()
                && level.method_8320(upperRight).method_45474()) {
            // The returned state is always the anchor's; the other three cells are written
            // afterwards by method_9567.
            return this.method_9564()
                    .method_11657(FACING, facing)
                    .method_11657(HALF, class_2756.field_12607)
                    .method_11657(RIGHT, false);
        }
        return null;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        class_2350 facing = state.method_11654(FACING);
        class_2338 right = pos.method_10093(rightDirection(facing));
        // Writes the three other cells with flag field_31036, copying FACING and giving each cell
        // a distinct HALF/RIGHT pair, so isAnchor holds for the clicked cell alone and anchorPos
        // can find it from any cell.
        level.method_8652(right, state.method_11657(HALF, class_2756.field_12607).method_11657(RIGHT, true), class_2248.field_31036);
        level.method_8652(pos.method_10084(), state.method_11657(HALF, class_2756.field_12609).method_11657(RIGHT, false), class_2248.field_31036);
        level.method_8652(right.method_10084(), state.method_11657(HALF, class_2756.field_12609).method_11657(RIGHT, true), class_2248.field_31036);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, HALF, RIGHT);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Only FACING turns; HALF and RIGHT are relative to facing through rightDirection, so they
        // carry over unchanged.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // field_11302 leaves the state as is; any other mirror flips FACING and toggles RIGHT on
        // every cell, so the column counted as the anchor column swaps.
        if (mirror == class_2415.field_11302) {
            return state;
        }
        return state.method_11657(FACING, mirror.method_10343(state.method_11654(FACING)))
                .method_11657(RIGHT, !state.method_11654(RIGHT));
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Only the anchor holds a block entity; every other cell gets null.
        return isAnchor(state) ? new OrderTerminalBlockEntity(pos, state) : null;
    }

    @Nullable
    @Override
    public class_3908 method_17454(class_2680 state, class_1937 level, class_2338 pos) {
        // Any of the four cells resolves to the anchor's entity; the result is null if that entity
        // is absent or of another type.
        class_2338 anchor = anchorPos(pos, state);
        class_2586 blockEntity = level.method_8321(anchor);
        return blockEntity instanceof OrderTerminalBlockEntity terminal ? terminal : null;
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        // Runs only when the cell becomes a different block, so a state change within this block
        // keeps the structure, and not during the guarded clearing below, so clearing the siblings
        // does not start a second removal pass.
        if (!state.method_27852(newState.method_26204()) && !REMOVING_STRUCTURE.get()) {
            class_2338 anchor = anchorPos(pos, state);
            if (!level.field_9236) {
                // The entity is read before the loop, while the anchor still holds this block,
                // because the loop clears the anchor when pos is another cell.
                class_2586 blockEntity = level.method_8321(anchor);
                if (blockEntity instanceof OrderTerminalBlockEntity terminal) {
                    terminal.dropPendingDelivery();
                }
                REMOVING_STRUCTURE.set(true);
                try {
                    // The broken cell is skipped because it is already being replaced, and any
                    // cell that now holds another block is left alone.
                    for (class_2338 partPos : structurePositions(anchor, state.method_11654(FACING))) {
                        if (!partPos.equals(pos)) {
                            class_2680 partState = level.method_8320(partPos);
                            if (partState.method_27852(this)) {
                                level.method_8652(partPos, class_2246.field_10124.method_9564(), class_2248.field_31036);
                            }
                        }
                    }
                } finally {
                    // remove() in finally resets the flag even if a write throws, so later breaks
                    // on this thread still remove their structure.
                    REMOVING_STRUCTURE.remove();
                }
            }
        }
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Non-anchor cells have no entity and therefore get no ticker.
        if (!isAnchor(state)) {
            return null;
        }
        // field_9236 selects clientTick, and otherwise serverTick runs; both go through
        // method_31618 with the registered ORDER_TERMINAL type.
        if (level.field_9236) {
            return method_31618(type, MOBlockEntities.ORDER_TERMINAL.get(), (tickLevel, tickPos, tickState, tickEntity) ->
                    OrderTerminalBlockEntity.clientTick(tickLevel, tickPos, tickState, tickEntity));
        }
        return method_31618(type, MOBlockEntities.ORDER_TERMINAL.get(), (tickLevel, tickPos, tickState, tickEntity) ->
                OrderTerminalBlockEntity.serverTick(tickLevel, tickPos, tickState, tickEntity));
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // On the field_9236 side this returns field_5812 at once; the readiness test and menu
        // opening run only on the server path.
        if (level.field_9236) {
            return class_1269.field_5812;
        }
        if (player instanceof class_3222 serverPlayer) {
            // Until the catalog market is ready, the player is queued for warmup, gets the
            // market_preparing message with true as method_7353's second argument, and hears
            // field_15008, and no menu opens.
            if (level instanceof class_3218 serverLevel && !CommonEvents.isCatalogMarketReady(serverLevel)) {
                CommonEvents.queueCatalogWarmup(serverPlayer);
                serverPlayer.method_7353(class_2561.method_43471("message.merchant_orders.market_preparing"), true);
                serverPlayer.method_17356(class_3417.field_15008, class_3419.field_15248, 0.7F, 1.0F);
                return class_1269.field_21466;
            }
            // Returns field_21466 once the menu opens; a player that is not a class_3222, or a
            // missing entity, falls through to field_5811.
            class_3908 provider = method_17454(state, level, pos);
            if (provider != null) {
                serverPlayer.method_17355(provider);
                serverPlayer.method_17356(class_3417.field_17604, class_3419.field_15248, 0.8F, 1.0F);
                return class_1269.field_21466;
            }
        }
        return class_1269.field_5811;
    }

    /**
     * True only for HALF field_12607 with RIGHT false, the pair that method_9605 gives the clicked
     * cell.
     */
    private static boolean isAnchor(class_2680 state) {
        return state.method_11654(HALF) == class_2756.field_12607 && !state.method_11654(RIGHT);
    }

    private static class_2350 rightDirection(class_2350 facing) {
        return facing.method_10160();
    }

    /**
     * For example, a cell with HALF field_12609 and RIGHT true steps by method_10074, then one
     * cell along the method_10153 of rightDirection, ending at the anchor.
     */
    private static class_2338 anchorPos(class_2338 pos, class_2680 state) {
        class_2338 anchor = state.method_11654(HALF) == class_2756.field_12609 ? pos.method_10074() : pos;
        if (state.method_11654(RIGHT)) {
            anchor = anchor.method_10093(rightDirection(state.method_11654(FACING)).method_10153());
        }
        return anchor;
    }

    /**
     * Lists the anchor first, then right, then the method_10084 cell of each; method_9536 walks
     * the whole list.
     */
    private static class_2338[] structurePositions(class_2338 anchor, class_2350 facing) {
        class_2338 right = anchor.method_10093(rightDirection(facing));
        return new class_2338[] {
                anchor,
                right,
                anchor.method_10084(),
                right.method_10084()
        };
    }
}
