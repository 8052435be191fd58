/*
 * Defines a single-cell crate whose TradeCrateBlockEntity serves as both its menu provider and its
 * ticking state, and it ticks on the server only. Breaking the crate on the server spills its
 * contents through class_1264.method_5451, drops any pending delivery, and then calls method_8455
 * on its position. Using it on the server opens the entity's menu.
 */
package com.brivalio.merchant_orders.common.block;

import com.mojang.serialization.MapCodec;
import com.brivalio.merchant_orders.common.block.entity.TradeCrateBlockEntity;
import com.brivalio.merchant_orders.core.registry.MOBlockEntities;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public final class TradeCrateBlock extends class_2237 {
    public static final MapCodec<TradeCrateBlock> CODEC = method_54094(TradeCrateBlock::new);

    public TradeCrateBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Every crate gets its own entity, and no state check is needed because the block occupies
        // a single cell.
        return new TradeCrateBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public class_3908 method_17454(class_2680 state, class_1937 level, class_2338 pos) {
        class_2586 blockEntity = level.method_8321(pos);
        return blockEntity instanceof TradeCrateBlockEntity crate ? crate : null;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // There is no ticker on the field_9236 side; the server ticker passes through method_31618
        // with the registered TRADE_CRATE type.
        if (level.field_9236) {
            return null;
        }
        return method_31618(type, MOBlockEntities.TRADE_CRATE.get(), (tickLevel, tickPos, tickState, tickEntity) ->
                TradeCrateBlockEntity.serverTick(tickLevel, tickPos, tickState, tickEntity));
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        // Skipped when the cell stays this block, on the field_9236 side, or when no
        // TradeCrateBlockEntity is present; contents spill through method_5451 before
        // dropPendingDelivery, and method_8455 runs last.
        if (!state.method_27852(newState.method_26204()) && !level.field_9236
                && level.method_8321(pos) instanceof TradeCrateBlockEntity crate) {
            class_1264.method_5451(level, pos, crate);
            crate.dropPendingDelivery();
            level.method_8455(pos, this);
        }
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // The server path returns field_21466 whether or not a menu opened, for any player type.
        if (level.field_9236) {
            return class_1269.field_5812;
        }
        if (player instanceof class_3222 serverPlayer) {
            class_3908 provider = method_17454(state, level, pos);
            if (provider != null) {
                serverPlayer.method_17355(provider);
            }
        }
        return class_1269.field_21466;
    }
}
