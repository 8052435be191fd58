/*
 * Shows an order sack's custom name as a floating, camera-facing label above the block, in the
 * style of an entity name tag. A sack with no name, or a whitespace-only name, draws nothing. So
 * does a sack more than 64 blocks from the camera. Otherwise the text is centred and drawn twice
 * into the same buffers.
 */
package com.brivalio.merchant_orders.client.renderer;

import com.brivalio.merchant_orders.common.block.entity.OrderSackBlockEntity;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;
import net.minecraft.class_898;

import org.joml.Matrix4f;

public final class OrderSackRenderer implements class_827<OrderSackBlockEntity> {
    private static final float NAME_TAG_SCALE = 0.025F;
    private static final double MAX_NAME_TAG_DISTANCE_SQR = 64.0D * 64.0D;
    private static final double NAME_TAG_X = 0.5D;
    private static final double NAME_TAG_Y = 1.35D;
    private static final double NAME_TAG_Z = 0.5D;

    private final class_327 font;
    private final class_898 entityRenderer;

    public OrderSackRenderer(class_5614.class_5615 context) {
        this.font = context.method_32143();
        this.entityRenderer = context.method_43334();
    }

    @Override
    public void method_3569(OrderSackBlockEntity blockEntity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, int packedOverlay) {
        class_2561 name = blockEntity.method_5797();
        if (name == null || name.getString().isBlank()) {
            return;
        }

        if (entityRenderer.method_3959(
                blockEntity.method_11016().method_10263() + NAME_TAG_X,
                blockEntity.method_11016().method_10264() + NAME_TAG_Y,
                blockEntity.method_11016().method_10260() + NAME_TAG_Z) > MAX_NAME_TAG_DISTANCE_SQR
        ) {
            return;
        }

        poseStack.method_22903();
        poseStack.method_22904(NAME_TAG_X, NAME_TAG_Y, NAME_TAG_Z);
        poseStack.method_22907(entityRenderer.method_24197());
        // Text is laid out downward, so the negative y scale flips it to read upright. At 0.025,
        // each font unit is one fortieth of a block.
        poseStack.method_22905(NAME_TAG_SCALE, -NAME_TAG_SCALE, NAME_TAG_SCALE);

        Matrix4f matrix = poseStack.method_23760().method_23761();
        float x = -font.method_27525(name) / 2.0F;
        // The option value, with 0.25 passed as its fallback, becomes the top byte of an ARGB
        // colour. For example, 0.25 gives 63, which is 0x3F000000.
        int backgroundOpacity = (int) (class_310.method_1551().field_1690.method_19343(0.25F) * 255.0F) << 24;

        // The first pass draws the text faint, at alpha 0x20, together with the background box.
        font.method_30882(
                name,
                x,
                0,
                0x20FFFFFF,
                false,
                matrix,
                bufferSource,
                class_327.class_6415.field_33994,
                backgroundOpacity,
                packedLight
        );
        // The second pass redraws the same text at full opacity with a zero background, so the box
        // is not drawn twice.
        font.method_30882(
                name,
                x,
                0,
                0xFFFFFFFF,
                false,
                matrix,
                bufferSource,
                class_327.class_6415.field_33993,
                0,
                packedLight
        );
        poseStack.method_22909();
    }
}
