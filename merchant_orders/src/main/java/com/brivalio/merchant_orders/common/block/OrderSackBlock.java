/*
 * Defines a small placeable sack block whose block entity doubles as its screen provider. A
 * server-side click opens that entity's screen, and breaking the block drops one sack item that
 * carries data taken from the entity instead of the normal loot.
 */
package com.brivalio.merchant_orders.common.block;

import com.mojang.serialization.MapCodec;
import com.brivalio.merchant_orders.common.block.entity.OrderSackBlockEntity;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;

public final class OrderSackBlock extends class_2237 {
	public static final MapCodec<OrderSackBlock> CODEC = method_54094(OrderSackBlock::new);
	/**
	 * Outline and collision share this one box, given in 1/16-block units: inset 2 on each side
	 * and 10 tall.
	 */
	private static final class_265 SHAPE = method_9541(2.0, 0.0, 2.0, 14.0, 10.0, 14.0);

	public OrderSackBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	protected MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		// Overrides the base class's render type so the block is drawn from its model.
		return class_2464.field_11458;
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Override
	protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Override
	public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new OrderSackBlockEntity(pos, state);
	}

	@Override
	public @Nullable class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) {
		// Returns null when the position holds no sack entity, so callers must check before
		// opening a screen.
		class_2586 entity = world.method_8321(pos);
		return entity instanceof OrderSackBlockEntity sack ? sack : null;
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		// The client only reports the click as handled; the screen is opened by the server.
		if (world.field_9236) {
			return class_1269.field_5812;
		}
		if (player instanceof class_3222 serverPlayer) {
			class_3908 factory = method_17454(state, world, pos);
			if (factory != null) {
				serverPlayer.method_17355(factory);
			}
		}
		// Clicks from non-server players, or on a missing entity, still count as handled.
		return class_1269.field_21466;
	}

	@Override
	public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		// If the loot context carries no sack entity, the normal drop table is used instead.
		class_2586 entity = builder.method_51876(class_181.field_1228);
		if (entity instanceof OrderSackBlockEntity sack) {
			class_1799 stack = new class_1799(this);
			// Copies the entity's stored data onto the dropped item, so placing the item again can
			// restore it.
			stack.method_57365(sack.method_57590());
			return List.of(stack);
		}
		return super.method_9560(state, builder);
	}
}
