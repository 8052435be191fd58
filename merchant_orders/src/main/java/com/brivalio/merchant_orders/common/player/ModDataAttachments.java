/*
 * Registers a persistent attachment type holding a class_2487 per player and wraps Fabric's
 * attachment API so callers can read, replace or duplicate it by player; get creates an empty
 * value on first read.
 */
package com.brivalio.merchant_orders.common.player;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public final class ModDataAttachments {
  /**
   * The persistent codec saves the value with the player, and copyOnDeath carries it over to the
   * respawned player.
   */
  public static final AttachmentType<class_2487> PLAYER_PERSISTENT_DATA = AttachmentRegistry.create(
      class_2960.method_60655("merchant_orders", "player_persistent_data"),
      builder -> builder
          .initializer(class_2487::new)
          .persistent(class_2487.field_25128)
          .copyOnDeath());

  private ModDataAttachments() {}

  // Calling this loads the class, which registers the attachment type.
  public static void bootstrap() {}

  public static class_2487 get(class_1657 player) {
    return target(player).getAttachedOrCreate(PLAYER_PERSISTENT_DATA);
  }

  public static void set(class_1657 player, class_2487 data) {
    target(player).setAttached(PLAYER_PERSISTENT_DATA, data);
  }

  public static void copy(class_1657 original, class_1657 clone) {
    // getAttached gives null when the original never had a value, and then the clone is left
    // unchanged.
    class_2487 data = target(original).getAttached(PLAYER_PERSISTENT_DATA);
    if (data != null) {
      target(clone).setAttached(PLAYER_PERSISTENT_DATA, data.method_10553());
    }
  }

  private static AttachmentTarget target(class_1657 player) {
    return (AttachmentTarget) player;
  }
}
