package com.brivalio.merchant_orders.common.delivery;

import com.brivalio.merchant_orders.common.block.entity.OrderSackBlockEntity;
import com.brivalio.merchant_orders.core.registry.MOBlocks;
import com.brivalio.merchant_orders.core.registry.MOParticles;
import com.brivalio.merchant_orders.core.registry.MOSoundEvents;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class DeliveryUtil {
	/**
	 * This order decides which cardinal spot wins when several are free.
	 */
	private static final class_2350[] HORIZONTAL = new class_2350[]{
			class_2350.field_11043,
			class_2350.field_11034,
			class_2350.field_11035,
			class_2350.field_11039
	};

	private DeliveryUtil() {
	}

	// Once per second while more than 40 ticks remain, alternating between a tick and a tock sound.
	public static void playWaitingSound(class_3218 level, class_2338 position, int remainingTicks) {
		if (remainingTicks <= 40 || remainingTicks % 20 != 0) {
			return;
		}
		// The parity of whole seconds picks the sound: 100 ticks gives 5, which is odd, so tock;
		// 80 gives 4, which is even, so tick.
		class_3414 sound = (remainingTicks / 20 % 2 == 0) ? MOSoundEvents.DELIVERY_WAIT_TICK.get() : MOSoundEvents.DELIVERY_WAIT_TOCK.get();
		// A null player means no nearby listener is left out.
		level.method_8396(null, position, sound, class_3419.field_15245, 0.46F, 1.0F);
	}

	public static void playIncomingSound(class_3218 level, class_2338 position) {
		level.method_8396(null, position, MOSoundEvents.DELIVERY_INCOMING.get(), class_3419.field_15245, 0.17F, 1.0F);
	}

	// Places the sack as a block near the origin, or drops it as an item above the origin if no spot is free.
	public static boolean placeSack(class_3218 level, class_2338 terminalPosition, class_1799 orderSackStack) {
		class_2338 targetPosition = findPosition(level, terminalPosition, 3);
		if (targetPosition == null) {
			boolean spawnedItem = level.method_8649(new class_1542(
					level,
					terminalPosition.method_10263() + 0.5D,
					terminalPosition.method_10264() + 1.1D,
					terminalPosition.method_10260() + 0.5D,
					orderSackStack.method_7972()
			));
			// Particles appear only when the item entity was actually added, and the same result
			// is returned.
			if (spawnedItem) {
				spawnDeliveryParticles(level, terminalPosition.method_10263() + 0.5D, terminalPosition.method_10264() + 1.2D, terminalPosition.method_10260() + 0.5D);
			}
			return spawnedItem;
		}

		class_2680 state = MOBlocks.ORDER_SACK.get().method_9564();
		// field_31036 updates neighbours and sends the change to clients. If it fails, nothing is
		// placed or dropped.
		if (!level.method_8652(targetPosition, state, class_2248.field_31036)) {
			return false;
		}

		// Setting the block can succeed without this entity being present, so the stack is handed
		// over only once the entity is confirmed.
		if (level.method_8321(targetPosition) instanceof OrderSackBlockEntity blockEntity) {
			blockEntity.method_58683(orderSackStack);
			blockEntity.method_5431();
			level.method_8396(null, targetPosition, class_3417.field_15226, class_3419.field_15245, 0.9F, 1.0F);
			spawnDeliveryParticles(level, targetPosition.method_10263() + 0.5D, targetPosition.method_10264() + 0.65D, targetPosition.method_10260() + 0.5D);
			return true;
		}

		// The placed block has no sack block entity; undo the placement.
		level.method_8650(targetPosition, false);
		return false;
	}

	private static void spawnDeliveryParticles(class_3218 level, double x, double y, double z) {
		level.method_14199(MOParticles.DELIVERY_SPARKLE.get(), x, y, z, 28, 0.28D, 0.14D, 0.28D, 0.04D);
	}

	// Searches rings of growing radius around the center, first at the same height and then one block up;
	// cardinal positions of each ring are tried before the rest of that ring.
	private static class_2338 findPosition(class_3218 level, class_2338 center, int radius) {
		for (int y = 0; y <= 1; y++) {
			for (int r = 1; r <= radius; r++) {
				for (class_2350 direction : HORIZONTAL) {
					class_2338 candidate = center.method_10079(direction, r).method_10086(y);
					if (isValid(level, candidate)) {
						return candidate;
					}
				}

				for (int x = -r; x <= r; x++) {
					for (int z = -r; z <= r; z++) {
						// This keeps only the edge of the square and skips the cells inside it:
						// radius 1 leaves 8 cells, radius 2 leaves 16 and radius 3 leaves 24. The
						// cardinal cells lie on the edge too and are tested again here.
						if (Math.abs(x) != r && Math.abs(z) != r) {
							continue;
						}
						class_2338 candidate = center.method_10069(x, y, z);
						if (isValid(level, candidate)) {
							return candidate;
						}
					}
				}
			}
		}
		return null;
	}

	// A spot is valid when it and the block above are replaceable and the block below has a sturdy top face.
	private static boolean isValid(class_3218 level, class_2338 pos) {
		if (!level.method_24794(pos) || !level.method_24794(pos.method_10084())) {
			return false;
		}
		if (!level.method_22340(pos) || !level.method_22340(pos.method_10074())) {
			return false;
		}

		return level.method_8320(pos).method_45474()
				&& level.method_8320(pos.method_10084()).method_45474()
				&& level.method_8320(pos.method_10074()).method_26206(level, pos.method_10074(), class_2350.field_11036);
	}
}
