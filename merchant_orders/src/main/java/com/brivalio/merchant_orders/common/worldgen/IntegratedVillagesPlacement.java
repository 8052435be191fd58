/*
 * Places a two-by-two order terminal board at roadside sites authored per village template, as
 * chunks of a matching village structure are generated. A JSON resource read once at class load
 * maps template locations to site offsets, facings and road block ids. For each structure start,
 * the pool pieces are matched against that table to build absolute candidate plans, which are
 * cached per start. Each chunk pass then tries only the candidates whose anchor lies in that
 * chunk, re-anchors them to the surface, checks the footprint, and places at most one board per
 * start, tracked through the start's board flag.
 */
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

import com.brivalio.merchant_orders.mixin.SinglePoolElementAccessor;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2791;
import net.minecraft.class_2806;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3449;
import net.minecraft.class_3481;
import net.minecraft.class_3785;
import net.minecraft.class_3790;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Places an order terminal board at authored roadside sites inside Integrated Villages structures.
 */
public final class IntegratedVillagesPlacement {
    /**
     * Mixed into the placement roll's seed so this roll differs from other rolls seeded from the
     * same world seed and start chunk.
     */
    private static final long CHANCE_SALT = 0x4D4F49564C414745L;

    /**
     * Filled once when the class loads; if loading fails this is empty, no template matches, and
     * no plans are ever produced.
     */
    private static final Map<String, Layout> LAYOUTS = loadLayouts();

    // Candidate plans cached per structure start.
    private static final Map<class_3449, List<Plan>> PLANS = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Static helper holder; never instantiated.
     */
    private IntegratedVillagesPlacement() {
    }

    /**
     * Offset is relative to the template's origin before rotation; facing is checked to be
     * horizontal when loaded.
     */
    private record Site(class_2338 offset, class_2350 facing) {
    }

    /**
     * Stored under the template location string; village must equal the structure id's path for
     * the layout to be used.
     */
    private record Layout(String village, List<Site> sites, Set<String> roadBlocks) {
    }

    /**
     * Anchor is an absolute position; record equality lets findPlans drop duplicate candidates.
     */
    private record Plan(class_2338 anchor, class_2350 facing, boolean terrainMatching, Set<String> roadBlocks) {
    }

    /**
     * Called once per chunk for a structure start, and the call only acts on candidates anchored
     * in the given chunk, so a board is placed during whichever chunk pass first reaches a passing
     * candidate.
     */
    public static void place(class_3449 start, class_5281 level, class_3341 chunkBounds, class_1923 chunk,
            IntegratedVillageBoardState state) {
        if (!MOConfig.SPAWN_IN_VILLAGES.get() || !MOConfig.INTEGRATED_VILLAGES_INTEGRATION.get()) {
            return;
        }
        class_2960 id = level.method_30349().method_30530(class_7924.field_41246).method_10221(start.method_16656());
        if (id == null || !id.method_12836().equals("integrated_villages")
                || id.method_12832().equals("airship_village") || id.method_12832().equals("pirate_village")
                || !MOConfig.INTEGRATED_VILLAGE_TYPES.get().contains(id.method_12832())) {
            return;
        }
        // The seed depends only on the world seed, the start's chunk and the structure id, so
        // every chunk of one start gets the same roll and the start as a whole either allows a
        // board or not. With a 25 percent setting, a roll of 0.3 is at least 0.25 and the method
        // returns.
        var random = class_5819.method_43049(level.method_8412() ^ start.method_34000().method_8324()
                ^ CHANCE_SALT ^ id.hashCode());
        if (random.method_43058() >= MOConfig.VILLAGE_SPAWN_CHANCE_PERCENT.get() / 100.0D) {
            return;
        }
        // Plans are computed once per start, on first use, from all its pieces, whichever chunk
        // asks first.
        List<Plan> plans = PLANS.computeIfAbsent(start, initialStart -> findPlans(initialStart, level, id.method_12832()));
        // Several chunk workers can reach this for the same start; only one places a board.
        synchronized (start) {
            // Checked under the lock so a board placed by another worker for this start is seen
            // before any further placement.
            if (state.merchantOrders$hasIntegratedBoard()) {
                return;
            }
            int checked = 0;
            for (Plan authoredPlan : plans) {
                // Candidates anchored in other chunks are left for those chunks' passes.
                if (!new class_1923(authoredPlan.anchor()).equals(chunk)) {
                    continue;
                }
                checked++;
                Plan plan = surfacePlan(authoredPlan, level);
                if (plan == null || !canPlace(plan, level, chunkBounds, chunk)) {
                    continue;
                }
                class_2680 lower = MOBlocks.ORDER_TERMINAL.get().method_9564().method_11657(OrderTerminalBlock.FACING, plan.facing());
                class_2350 right = plan.facing().method_10160();
                // Side 0 is the anchor column and side 1 is one step in the right direction;
                // height 0 is the lower half and height 1 the upper half, so the four blocks carry
                // the matching RIGHT and HALF values.
                for (int side = 0; side < 2; side++) {
                    for (int height = 0; height < 2; height++) {
                        class_2338 position = plan.anchor().method_10079(right, side).method_10086(height);
                        level.method_8652(position, lower
                                .method_11657(OrderTerminalBlock.RIGHT, side == 1)
                                .method_11657(OrderTerminalBlock.HALF, height == 0
                                        ? class_2756.field_12607
                                        : class_2756.field_12609), class_2248.field_31028);
                    }
                }
                // Set before the chunk is marked so later workers return early even before that
                // task runs.
                state.merchantOrders$setIntegratedBoard(true);
                class_3218 serverLevel = level.method_8410();
                class_1923 startChunk = start.method_34000();
                // Mark the structure start's owning chunk dirty on the server thread.
                serverLevel.method_8503().execute(() -> {
                    class_2791 owner = serverLevel.method_14178().method_12121(
                            startChunk.field_9181, startChunk.field_9180, class_2806.field_16423, true);
                    if (owner != null) {
                        owner.method_12008(true);
                    }
                });
                MerchantOrdersMod.LOGGER.info("Merchant Orders: placed roadside board in {} at {}", id, plan.anchor());
                // At most one board per start, so the first candidate that passes ends the search.
                return;
            }
            if (checked > 0) {
                MerchantOrdersMod.LOGGER.debug("Merchant Orders: {} outdoor candidates rejected in {} chunk {}", checked, id, chunk);
            }
        }
    }

    /**
     * Uses the surface height at the anchor's column instead of the authored height. For example,
     * an authored y of 70 and a surface at 125 differ by 55, which is over 48, so the candidate is
     * dropped. The result always has terrainMatching set to true.
     */
    private static Plan surfacePlan(Plan plan, class_5281 level) {
        int y = level.method_8624(class_2902.class_2903.field_13203,
                plan.anchor().method_10263(), plan.anchor().method_10260());
        if (Math.abs(y - plan.anchor().method_10264()) > 48) {
            return null;
        }
        return new Plan(new class_2338(plan.anchor().method_10263(), y, plan.anchor().method_10260()),
                plan.facing(), true, plan.roadBlocks());
    }

    /**
     * Checks a footprint two columns wide and three deep: front row 0 holds the board, rows 1 and
     * 2 extend in the facing direction. Each foot must lie in this chunk with the block below and
     * above inside the chunk bounds. The foot and the block above it must be clear, and no surface
     * may rise above the foot.
     */
    private static boolean canPlace(Plan plan, class_5281 level, class_3341 chunkBounds, class_1923 chunk) {
        class_2350 right = plan.facing().method_10160();
        for (int side = 0; side < 2; side++) {
            for (int front = 0; front < 3; front++) {
                class_2338 foot = plan.anchor().method_10079(right, side).method_10079(plan.facing(), front);
                if (!new class_1923(foot).equals(chunk) || !chunkBounds.method_14662(foot.method_10074()) || !chunkBounds.method_14662(foot.method_10084())
                        || !clear(level, foot) || !clear(level, foot.method_10084())
                        || level.method_8624(class_2902.class_2903.field_13203, foot.method_10263(), foot.method_10260()) > foot.method_10264()) {
                    return false;
                }
                class_2338 supportPos = foot.method_10074();
                class_2680 support = level.method_8320(supportPos);
                // The block under any foot must hold no fluid and must not be in the excluded
                // block tag.
                if (!support.method_26227().method_15769() || support.method_26164(class_3481.field_15503)) {
                    return false;
                }
                if (front == 0) {
                    // The board's own row must stand on a verge block whose top face is full.
                    if (!isVerge(support) || !support.method_26206(level, supportPos, class_2350.field_11036)) {
                        return false;
                    }
                } else {
                    String id = class_7923.field_41175.method_10221(support.method_26204()).toString();
                    // The two rows in front must stand on a road block listed for the template,
                    // and that block must have a non-empty collision shape.
                    if (!plan.roadBlocks().contains(id) || support.method_26220(level, supportPos).method_1110()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * True only for the nine listed block kinds.
     */
    private static boolean isVerge(class_2680 state) {
        return state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10566) || state.method_27852(class_2246.field_28685)
                || state.method_27852(class_2246.field_10520) || state.method_27852(class_2246.field_10402) || state.method_27852(class_2246.field_28681)
                || state.method_27852(class_2246.field_37576) || state.method_27852(class_2246.field_10102) || state.method_27852(class_2246.field_10534);
    }

    /**
     * Clear means air, or a replaceable block with no collision shape, and in either case no fluid
     * and no block entity.
     */
    private static boolean clear(class_5281 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        return (state.method_26215() || state.method_45474() && state.method_26220(level, pos).method_1110())
                && state.method_26227().method_15769() && level.method_8321(pos) == null;
    }

    /**
     * Only pool pieces built from a single element with a named template can match a layout. Each
     * site's offset is rotated by the piece's rotation and added to the piece position, and its
     * facing is rotated the same way.
     */
    private static List<Plan> findPlans(class_3449 start, class_5281 level, String village) {
        List<Plan> plans = new ArrayList<>();
        Set<Plan> unique = new HashSet<>();
        for (class_3443 piece : start.method_14963()) {
            if (!(piece instanceof class_3790 poolPiece)) {
                continue;
            }
            // The template location is read from the single pool element.
            Optional<?> template = poolPiece.method_16644() instanceof SinglePoolElementAccessor single ? single.merchantOrders$getTemplate().left() : Optional.empty();
            if (template.isEmpty() || !(template.get() instanceof class_2960 location)) {
                continue;
            }
            Layout layout = LAYOUTS.get(location.toString());
            if (layout == null || !layout.village().equals(village)) {
                continue;
            }
            class_2470 rotation = poolPiece.method_16888();
            boolean terrainMatching = poolPiece.method_16644().method_16624() == class_3785.class_3786.field_16686;
            for (Site site : layout.sites()) {
                class_2338 anchor = site.offset().method_10070(rotation).method_10081(poolPiece.method_16648());
                class_2350 facing = rotation.method_10503(site.facing());
                class_1923 ownChunk = new class_1923(anchor);
                boolean footprintInOneChunk = true;
                for (int side = 0; side < 2; side++) {
                    for (int front = 0; front < 3; front++) {
                        class_2338 foot = anchor.method_10079(facing.method_10160(), side).method_10079(facing, front);
                        // A candidate is kept only if all six feet share the anchor's chunk, since
                        // place handles a plan only in its anchor's chunk and canPlace rejects
                        // feet in any other chunk.
                        footprintInOneChunk &= new class_1923(foot).equals(ownChunk);
                    }
                }
                Plan plan = new Plan(anchor, facing, terrainMatching, layout.roadBlocks());
                if (footprintInOneChunk && unique.add(plan)) {
                    plans.add(plan);
                }
            }
        }
        return List.copyOf(plans);
    }

    /**
     * Expects a JSON array of objects holding template, village, sites as arrays of x, y, z and
     * facing name, and optional road_blocks. Any read or parse error, a missing resource, or a
     * non-horizontal facing yields an empty map and disables the integration.
     */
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
                        class_2350 facing = class_2350.method_10168(site.get(3).getAsString());
                        if (facing == null || !facing.method_10166().method_10179()) {
                            throw new IllegalArgumentException("Invalid board facing");
                        }
                        sites.add(new Site(new class_2338(site.get(0).getAsInt(), site.get(1).getAsInt(), site.get(2).getAsInt()), facing));
                    }
                    Set<String> roadBlocks = new HashSet<>();
                    if (entry.has("road_blocks")) {
                        for (JsonElement block : entry.getAsJsonArray("road_blocks")) {
                            roadBlocks.add(block.getAsString());
                        }
                    }
                    // A later entry with the same template replaces an earlier one.
                    result.put(entry.get("template").getAsString(),
                            new Layout(entry.get("village").getAsString(), List.copyOf(sites), Set.copyOf(roadBlocks)));
                }
            }
        } catch (Exception exception) {
            MerchantOrdersMod.LOGGER.error("Could not load Integrated Villages board layouts; integration disabled", exception);
            return Map.of();
        }
        return Map.copyOf(result);
    }
}
