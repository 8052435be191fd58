/*
 * Draws a camera-facing marker above an order terminal: a frame texture with a clock face in front
 * of it, both faded by the block entity's opacity for the current frame. The block entity supplies
 * that opacity and picks which of the 64 clock textures to show. The renderer places the pair
 * beside and above the block, makes it bob, and skips it when it is faint or far away.
 */
package com.brivalio.merchant_orders.client.renderer;

import com.brivalio.merchant_orders.common.block.OrderTerminalBlock;
import com.brivalio.merchant_orders.common.block.entity.OrderTerminalBlockEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_765;
import net.minecraft.class_827;
import net.minecraft.class_898;

public final class DeliveryIndicatorRenderer implements class_827<OrderTerminalBlockEntity> {
    private static final class_2960 FRAME = class_2960.method_60655("merchant_orders", "textures/effect/delivery_marker.png");
    private static final class_2960[] CLOCK_FRAMES = createClockFrames();
    private final class_898 camera;

    public DeliveryIndicatorRenderer(class_5614.class_5615 context) {
        this.camera = context.method_43334();
    }

    /**
     * Builds the ids clock_00 to clock_63 in the default namespace, padding indices under 10 with
     * a zero. deliveryIndicatorFrame() must therefore return a value from 0 to 63.
     */
    private static class_2960[] createClockFrames() {
        class_2960[] textures = new class_2960[64];
        for (int i = 0; i < textures.length; i++) {
            textures[i] = class_2960.method_60656("textures/item/clock_" + (i < 10 ? "0" : "") + i + ".png");
        }
        return textures;
    }

    @Override
    public void method_3569(OrderTerminalBlockEntity blockEntity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, int packedOverlay) {
        float alpha = blockEntity.deliveryIndicatorOpacity(partialTick);
        if (alpha <= 0.001F || blockEntity.method_10997() == null) {
            return;
        }

        class_2350 facing = blockEntity.method_11010().method_11654(OrderTerminalBlock.FACING);
        class_2350 right = facing.method_10160();
        // The marker sits half a block toward the facing's right and 0.4 back against the facing.
        // For example, if facing steps +1 in z and right steps -1 in x, then x is 0.0 and z is
        // 0.1.
        double x = 0.5D + right.method_10148() * 0.5D - facing.method_10148() * 0.40D;
        double z = 0.5D + right.method_10165() * 0.5D - facing.method_10165() * 0.40D;
        double time = blockEntity.method_10997().method_8510() + (double) partialTick;
        // Height bobs at 2.45 ± 0.035 blocks, one cycle every 2π/0.09 ≈ 70 ticks. Adding
        // partialTick to world time keeps the motion smooth between ticks.
        double y = 2.450D + Math.sin(time * 0.09D) * 0.035D;

        // The squared distance from the camera is compared with 576, so nothing is drawn beyond 24
        // blocks.
        if (camera.method_3959(blockEntity.method_11016().method_10263() + x, blockEntity.method_11016().method_10264() + y, blockEntity.method_11016().method_10260() + z) > 24.0D * 24.0D) {
            return;
        }

        poseStack.method_22903();
        poseStack.method_22904(x, y, z);
        poseStack.method_22907(camera.method_24197());

        drawQuad(poseStack, bufferSource, FRAME, -0.360F, -0.405F, 0.360F, 0.405F, 0.000F, alpha);
        // The clock quad is 0.4 square and centred 0.05 above the middle of the frame. It is
        // offset 0.003 in depth so the two quads don't share a plane.
        drawQuad(poseStack, bufferSource, CLOCK_FRAMES[blockEntity.deliveryIndicatorFrame()], -0.200F, -0.150F, 0.200F, 0.250F, 0.003F, alpha);
        poseStack.method_22909();
    }

    @Override
    public boolean method_3563(OrderTerminalBlockEntity blockEntity) {
        return true;
    }

    private static void drawQuad(class_4587 poses, class_4597 buffers, class_2960 texture, float left, float bottom, float right, float top, float z, float alpha) {
        class_4588 vertices = buffers.getBuffer(class_1921.method_23580(texture));
        // Vertices run bottom-left, bottom-right, top-right, top-left, with v at 1 along the
        // bottom so the texture reads upright. An alpha of 0.5 becomes an opacity of 128 after
        // rounding.
        int opacity = Math.round(alpha * 255.0F);
        vertex(vertices, poses, left, bottom, z, 0.0F, 1.0F, opacity);
        vertex(vertices, poses, right, bottom, z, 1.0F, 1.0F, opacity);
        vertex(vertices, poses, right, top, z, 1.0F, 0.0F, opacity);
        vertex(vertices, poses, left, top, z, 0.0F, 0.0F, opacity);
    }

    private static void vertex(class_4588 vertices, class_4587 poses, float x, float y, float z, float u, float v, int alpha) {
        vertices.method_56824(poses.method_23760(), x, y, z)
                .method_1336(255, 255, 255, alpha)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(class_765.field_32767)
                .method_60831(poses.method_23760(), 0.0F, 0.0F, 1.0F);
    }
}
