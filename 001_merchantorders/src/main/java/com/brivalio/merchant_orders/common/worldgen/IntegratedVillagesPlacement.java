package com.brivalio.merchant_orders.common.worldgen;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brivalio.merchant_orders.MerchantOrdersMod;
import com.brivalio.merchant_orders.common.block.OrderTerminalBlock;
import com.brivalio.merchant_orders.common.config.MOConfig;
import com.brivalio.merchant_orders.core.registry.MOBlocks;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * Places an order terminal board at authored roadside sites inside Integrated Villages structures.
 */
public final class IntegratedVillagesPlacement {
    private static final long CHANCE_SALT = 0x4D4F49564C414745L;

    private static final Map<String, Layout> LAYOUTS = loadLayouts();

    // Candidate plans cached per structure start.
    private static final Map<StructureStart, List<Plan>> PLANS = Collections.synchronizedMap(new WeakHashMap<>());

    private IntegratedVillagesPlacement() {
    }

    private record Site(BlockPos offset, Direction facing) {
    }

    private record Layout(String village, List<Site> sites, Set<String> roadBlocks) {
    }

    private record Plan(BlockPos anchor, Direction facing, boolean terrainMatching, Set<String> roadBlocks) {
    }

    public static void place(StructureStart start, WorldGenLevel level, BoundingBox chunkBounds, ChunkPos chunk,
            IntegratedVillageBoardState state) {
        if (!MOConfig.SPAWN_IN_VILLAGES.get() || !MOConfig.INTEGRATED_VILLAGES_INTEGRATION.get()) {
            return;
        }
        ResourceLocation id = level.registryAccess().registryOrThrow(Registries.STRUCTURE).getKey(start.getStructure());
        if (id == null || !id.getNamespace().equals("integrated_villages")
                || id.getPath().equals("airship_village") || id.getPath().equals("pirate_village")
                || !MOConfig.INTEGRATED_VILLAGE_TYPES.get().contains(id.getPath())) {
            return;
        }
        // Seeded from the world seed, the start's chunk and the structure id, so every chunk call
        // for one village gets the same roll. A village either gets a board attempt in all of its
        // chunks or in none.
        var random = RandomSource.create(level.getSeed() ^ start.getChunkPos().toLong()
                ^ CHANCE_SALT ^ id.hashCode());
        // The percent maps onto nextDouble's [0, 1) range: 25 gives 0.25, 100 always passes and 0
        // never does.
        if (random.nextDouble() >= MOConfig.VILLAGE_SPAWN_CHANCE_PERCENT.get() / 100.0D) {
            return;
        }
        // The synchronized map's computeIfAbsent runs findPlans at most once per start while other
        // callers wait. Weak keys let entries go once the start itself is dropped.
        List<Plan> plans = PLANS.computeIfAbsent(start, initialStart -> findPlans(initialStart, level, id.getPath()));
        // Several chunk workers can reach this for the same start; only one places a board.
        synchronized (start) {
            // The flag is checked and set under the same lock, so two workers in different chunks
            // cannot both place a board.
            if (state.merchantOrders$hasIntegratedBoard()) {
                return;
            }
            int checked = 0;
            for (Plan authoredPlan : plans) {
                // findPlans keeps only plans whose whole footprint shares the anchor's chunk.
                // Matching the anchor is therefore enough to keep every write inside this chunk.
                if (!new ChunkPos(authoredPlan.anchor()).equals(chunk)) {
                    continue;
                }
                checked++;
                // The authored Y only bounds how far the surface may differ. The board is placed
                // on the current heightmap surface instead.
                Plan plan = surfacePlan(authoredPlan, level);
                if (plan == null || !canPlace(plan, level, chunkBounds, chunk)) {
                    continue;
                }
                BlockState lower = MOBlocks.ORDER_TERMINAL.get().defaultBlockState().setValue(OrderTerminalBlock.FACING, plan.facing());
                // The board is two columns wide, at the anchor and one step counter-clockwise of
                // facing, and two blocks tall. RIGHT marks the second column.
                Direction right = plan.facing().getCounterClockWise();
                for (int side = 0; side < 2; side++) {
                    for (int height = 0; height < 2; height++) {
                        BlockPos position = plan.anchor().relative(right, side).above(height);
                        // UPDATE_CLIENTS alone sends the change without neighbour updates.
                        level.setBlock(position, lower
                                .setValue(OrderTerminalBlock.RIGHT, side == 1)
                                .setValue(OrderTerminalBlock.HALF, height == 0
                                        ? DoubleBlockHalf.LOWER
                                        : DoubleBlockHalf.UPPER), Block.UPDATE_CLIENTS);
                    }
                }
                state.merchantOrders$setIntegratedBoard(true);
                ServerLevel serverLevel = level.getLevel();
                // The flag belongs to the start, whose owning chunk need not be the chunk being
                // written.
                ChunkPos startChunk = start.getChunkPos();
                // Mark the structure start's owning chunk dirty on the server thread.
                serverLevel.getServer().execute(() -> {
                    ChunkAccess owner = serverLevel.getChunkSource().getChunk(
                            startChunk.x, startChunk.z, ChunkStatus.STRUCTURE_STARTS, true);
                    if (owner != null) {
                        owner.setUnsaved(true);
                    }
                });
                MerchantOrdersMod.LOGGER.info("Merchant Orders: placed roadside board in {} at {}", id, plan.anchor());
                return;
            }
            if (checked > 0) {
                MerchantOrdersMod.LOGGER.debug("Merchant Orders: {} outdoor candidates rejected in {} chunk {}", checked, id, chunk);
            }
        }
    }

    private static Plan surfacePlan(Plan plan, WorldGenLevel level) {
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                plan.anchor().getX(), plan.anchor().getZ());
        // Example: authored Y 70 with the surface at 130 differs by 60, over 48, so the site is
        // dropped.
        if (Math.abs(y - plan.anchor().getY()) > 48) {
            return null;
        }
        return new Plan(new BlockPos(plan.anchor().getX(), y, plan.anchor().getZ()),
                plan.facing(), true, plan.roadBlocks());
    }

    /**
     * Checks a 2-wide, 3-deep footprint from the anchor toward facing. Row 0, where the board
     * stands, needs a sturdy verge block beneath. Rows 1 and 2 in front need a listed road block
     * with collision beneath. Every column must be open to the sky at foot level.
     */
    private static boolean canPlace(Plan plan, WorldGenLevel level, BoundingBox chunkBounds, ChunkPos chunk) {
        Direction right = plan.facing().getCounterClockWise();
        for (int side = 0; side < 2; side++) {
            for (int front = 0; front < 3; front++) {
                BlockPos foot = plan.anchor().relative(right, side).relative(plan.facing(), front);
                // Reads below and above the foot must stay inside the chunk being generated.
                if (!new ChunkPos(foot).equals(chunk) || !chunkBounds.isInside(foot.below()) || !chunkBounds.isInside(foot.above())
                        || !clear(level, foot) || !clear(level, foot.above())
                        || level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, foot.getX(), foot.getZ()) > foot.getY()) {
                    return false;
                }
                BlockPos supportPos = foot.below();
                BlockState support = level.getBlockState(supportPos);
                if (!support.getFluidState().isEmpty() || support.is(BlockTags.LEAVES)) {
                    return false;
                }
                if (front == 0) {
                    if (!isVerge(support) || !support.isFaceSturdy(level, supportPos, Direction.UP)) {
                        return false;
                    }
                } else {
                    String id = BuiltInRegistries.BLOCK.getKey(support.getBlock()).toString();
                    // An empty road_blocks list rejects every site.
                    if (!plan.roadBlocks().contains(id) || support.getCollisionShape(level, supportPos).isEmpty()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static boolean isVerge(BlockState state) {
        return state.is(Blocks.GRASS_BLOCK) || state.is(Blocks.DIRT) || state.is(Blocks.ROOTED_DIRT)
                || state.is(Blocks.PODZOL) || state.is(Blocks.MYCELIUM) || state.is(Blocks.MOSS_BLOCK)
                || state.is(Blocks.MUD) || state.is(Blocks.SAND) || state.is(Blocks.RED_SAND);
    }

    private static boolean clear(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Accepts air, or a replaceable block with no collision, as long as it holds no fluid and
        // no block entity.
        return (state.isAir() || state.canBeReplaced() && state.getCollisionShape(level, pos).isEmpty())
                && state.getFluidState().isEmpty() && level.getBlockEntity(pos) == null;
    }

    private static List<Plan> findPlans(StructureStart start, WorldGenLevel level, String village) {
        List<Plan> plans = new ArrayList<>();
        Set<Plan> unique = new HashSet<>();
        var ops = RegistryOps.create(NbtOps.INSTANCE, level.registryAccess());
        for (StructurePiece piece : start.getPieces()) {
            if (!(piece instanceof PoolElementStructurePiece poolPiece)) {
                continue;
            }
            // The template location is read from the encoded pool element.
            Optional<Tag> encoded = StructurePoolElement.CODEC.encodeStart(ops, poolPiece.getElement()).result();
            if (encoded.isEmpty() || !(encoded.get() instanceof CompoundTag location)) {
                continue;
            }
            Layout layout = LAYOUTS.get(location.getString("location"));
            // A template layout applies only to the village type it was authored for.
            if (layout == null || !layout.village().equals(village)) {
                continue;
            }
            Rotation rotation = poolPiece.getRotation();
            boolean terrainMatching = poolPiece.getElement().getProjection() == StructureTemplatePool.Projection.TERRAIN_MATCHING;
            for (Site site : layout.sites()) {
                // The offset is rotated about the template origin, then moved to the piece.
                // Example: (3, 0, 1) under CLOCKWISE_90 becomes (-1, 0, 3) before the piece
                // position is added.
                BlockPos anchor = site.offset().rotate(rotation).offset(poolPiece.getPosition());
                Direction facing = rotation.rotate(site.facing());
                ChunkPos ownChunk = new ChunkPos(anchor);
                // A plan spanning a chunk border is dropped, since a board is placed only from its
                // anchor's chunk.
                boolean footprintInOneChunk = true;
                for (int side = 0; side < 2; side++) {
                    for (int front = 0; front < 3; front++) {
                        BlockPos foot = anchor.relative(facing.getCounterClockWise(), side).relative(facing, front);
                        footprintInOneChunk &= new ChunkPos(foot).equals(ownChunk);
                    }
                }
                Plan plan = new Plan(anchor, facing, terrainMatching, layout.roadBlocks());
                if (footprintInOneChunk && unique.add(plan)) {
                    plans.add(plan);
                }
            }
        }
        // Immutable, because the list is shared between chunk workers.
        return List.copyOf(plans);
    }

    private static Map<String, Layout> loadLayouts() {
        Map<String, Layout> result = new HashMap<>();
        String path = "/data/merchant_orders/compat/integrated_villages_anchors.json";
        try (InputStream stream = IntegratedVillagesPlacement.class.getResourceAsStream(path)) {
            if (stream == null) {
                throw new IllegalStateException("Missing " + path);
            }
            try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray()) {
                    JsonObject entry = element.getAsJsonObject();
                    List<Site> sites = new ArrayList<>();
                    for (JsonElement value : entry.getAsJsonArray("sites")) {
                        JsonArray site = value.getAsJsonArray();
                        // Each site is [x, y, z, facing], and facing must be horizontal.
                        Direction facing = Direction.byName(site.get(3).getAsString());
                        if (facing == null || !facing.getAxis().isHorizontal()) {
                            throw new IllegalArgumentException("Invalid board facing");
                        }
                        sites.add(new Site(new BlockPos(site.get(0).getAsInt(), site.get(1).getAsInt(), site.get(2).getAsInt()), facing));
                    }
                    Set<String> roadBlocks = new HashSet<>();
                    if (entry.has("road_blocks")) {
                        for (JsonElement block : entry.getAsJsonArray("road_blocks")) {
                            roadBlocks.add(block.getAsString());
                        }
                    }
                    // A later entry for the same template replaces an earlier one.
                    result.put(entry.get("template").getAsString(),
                            new Layout(entry.get("village").getAsString(), List.copyOf(sites), Set.copyOf(roadBlocks)));
                }
            }
        } catch (Exception exception) {
            // On any load or parse failure no layout matches, so no board is ever placed by this
            // integration.
            MerchantOrdersMod.LOGGER.error("Could not load Integrated Villages board layouts; integration disabled", exception);
            return Map.of();
        }
        return Map.copyOf(result);
    }
}
