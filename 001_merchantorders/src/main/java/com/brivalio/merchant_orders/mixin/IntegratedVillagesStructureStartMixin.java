package com.brivalio.merchant_orders.mixin;

import com.brivalio.merchant_orders.common.worldgen.IntegratedVillageBoardState;
import com.brivalio.merchant_orders.common.worldgen.IntegratedVillagesPlacement;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(StructureStart.class)
public abstract class IntegratedVillagesStructureStartMixin implements IntegratedVillageBoardState {
    /**
     * Volatile makes a write visible to other threads, but check-then-set across calls is not
     * atomic.
     */
    @Unique
    private volatile boolean merchantOrders$integratedBoardPlaced;

    @Override
    public boolean merchantOrders$hasIntegratedBoard() {
        return merchantOrders$integratedBoardPlaced;
    }

    @Override
    public void merchantOrders$setIntegratedBoard(boolean placed) {
        merchantOrders$integratedBoardPlaced = placed;
    }

    @Inject(method = "placeInChunk", at = @At("TAIL"))
    private void merchantOrders$placeIntegratedBoard(WorldGenLevel level, StructureManager structures, ChunkGenerator generator, RandomSource random, BoundingBox bounds, ChunkPos chunk, CallbackInfo callback) {
        // Runs after vanilla pieces are placed, passing this start as its own board state.
        IntegratedVillagesPlacement.place((StructureStart) (Object) this, level, bounds, chunk, this);
    }

    @Inject(method = "createTag", at = @At("RETURN"))
    private void merchantOrders$saveBoardState(StructurePieceSerializationContext context, ChunkPos chunk, CallbackInfoReturnable<CompoundTag> callback) {
        // The key is written only when true; a missing key reads back as false on load, so starts
        // without a board keep their tag unchanged.
        if (merchantOrders$integratedBoardPlaced) {
            // Must match the key read in loadBoardState.
            callback.getReturnValue().putBoolean("merchant_orders:integrated_board_placed", true);
        }
    }

    @Inject(method = "loadStaticStart", at = @At("RETURN"))
    private static void merchantOrders$loadBoardState(StructurePieceSerializationContext context, CompoundTag tag, long seed, CallbackInfoReturnable<StructureStart> callback) {
        StructureStart result = callback.getReturnValue();
        // Null and the shared INVALID_START singleton are skipped, so the flag is never written
        // onto an instance that every invalid start shares.
        if (result != null && result != StructureStart.INVALID_START) {
            ((IntegratedVillageBoardState) result).merchantOrders$setIntegratedBoard(
                    tag.getBoolean("merchant_orders:integrated_board_placed"));
        }
    }
}
