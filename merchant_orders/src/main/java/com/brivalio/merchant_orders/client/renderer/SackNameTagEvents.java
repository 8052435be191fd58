/*
 * Client-only listener that draws name tags for nearby order sacks. The render handler keeps a
 * shared static list of sack block entities. It refills the list by scanning loaded chunks around
 * the camera when the level or camera chunk changes or ten ticks pass. It then draws each close
 * sack's tag with OrderSackRenderer. disconnect clears that state on logout, so the next frame
 * starts with a fresh scan.
 */
package com.brivalio.merchant_orders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.brivalio.merchant_orders.common.block.entity.OrderSackBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "merchant_orders", value = Dist.CLIENT)
public final class SackNameTagEvents {
    private static final int SCAN_INTERVAL_TICKS = 10;
    private static final int SCAN_RADIUS_CHUNKS = 4;
    private static final double MAX_LABEL_DISTANCE_SQ = 64.0 * 64.0;
    /**
     * Written only by the rescan in render and read every frame until the next rescan.
     */
    private static final List<OrderSackBlockEntity> SACKS = new ArrayList<>();

    private static ClientLevel cachedLevel;
    private static long lastScan = Long.MIN_VALUE;
    private static int lastChunkX;
    private static int lastChunkZ;

    @SubscribeEvent
    public static void disconnect(ClientPlayerNetworkEvent.LoggingOut event) {
        cachedLevel = null;
        lastScan = Long.MIN_VALUE;
        SACKS.clear();
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        // With no level the cache is dropped, so entities from a closed level are not kept.
        if (level == null) {
            cachedLevel = null;
            SACKS.clear();
            return;
        }
        Vec3 camera = event.getCamera().m_90583_();
        int chunkX = SectionPos.m_123171_((int) Math.floor(camera.f_82479_));
        int chunkZ = SectionPos.m_123171_((int) Math.floor(camera.f_82481_));
        long tick = level.m_46467_();
        // Rescan nearby loaded chunks when the level or camera chunk changes, or periodically.
        if (cachedLevel != level || lastChunkX != chunkX || lastChunkZ != chunkZ
                || tick < lastScan || tick - lastScan >= SCAN_INTERVAL_TICKS) {
            // The tick < lastScan case handles a tick value that moves backwards and would
            // otherwise stall rescans. The first frame after start or logout always rescans
            // because cachedLevel is null.
            cachedLevel = level;
            lastScan = tick;
            lastChunkX = chunkX;
            lastChunkZ = chunkZ;
            SACKS.clear();
            // Radius 4 covers a 9 by 9 square of 81 chunks centred on the camera chunk; a null
            // chunk is skipped.
            for (int x = chunkX - SCAN_RADIUS_CHUNKS; x <= chunkX + SCAN_RADIUS_CHUNKS; x++) {
                for (int z = chunkZ - SCAN_RADIUS_CHUNKS; z <= chunkZ + SCAN_RADIUS_CHUNKS; z++) {
                    LevelChunk chunk = level.m_7726_().m_7587_(x, z, ChunkStatus.f_62326_, false);
                    if (chunk == null) continue;
                    for (BlockEntity blockEntity : chunk.m_62954_().values()) {
                        if (blockEntity instanceof OrderSackBlockEntity sack) {
                            SACKS.add(sack);
                        }
                    }
                }
            }
        }
        PoseStack poses = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        boolean drew = false;
        for (OrderSackBlockEntity sack : SACKS) {
            // Entries can be up to ten ticks stale, so each is rechecked against the current
            // level, m_58901_ and m_7770_.
            if (sack.m_58901_() || sack.m_58904_() != level || sack.m_7770_() == null) continue;
            BlockPos pos = sack.m_58899_();
            // Squared distances avoid a root: 50 blocks gives 2500, under 4096, so it draws; 70
            // gives 4900 and is skipped.
            if (Vec3.m_82512_(pos).m_82557_(camera) > MAX_LABEL_DISTANCE_SQ) continue;
            poses.m_85836_();
            // The offset is camera-relative, and the push/pop pair keeps one sack's offset out of
            // the next.
            poses.m_85837_(pos.m_123341_() - camera.f_82479_, pos.m_123342_() - camera.f_82480_,
                    pos.m_123343_() - camera.f_82481_);
            OrderSackRenderer.renderNameTag(sack, poses, buffers);
            poses.m_85849_();
            drew = true;
        }
        // m_109911_ runs only after at least one tag was queued.
        if (drew) {
            buffers.m_109911_();
        }
    }
}
