/*
 * Supplies one RenderType per texture through the static LAYERS function. layer hands the texture
 * to LAYERS, which builds a translucent quad type with buffer size 256 and a composite state whose
 * texture shard uses that texture while every other shard is a field inherited from RenderType.
 */
package com.brivalio.merchant_orders.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Translucent textured quads for the delivery indicator, cached per texture.
 */
public final class DeliveryIndicatorRenderTypes extends RenderType {
    /**
     * Built once at class load; each texture becomes a TextureStateShard with both flags false,
     * and m_110691_(false) completes the composite state.
     */
    private static final Function<ResourceLocation, RenderType> LAYERS = Util.m_143827_(texture -> m_173215_(
            "merchant_orders_delivery_indicator",
            DefaultVertexFormat.f_85812_,
            VertexFormat.Mode.QUADS,
            256,
            false,
            false,
            CompositeState.m_110628_()
                    .m_173292_(f_234323_)
                    .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                    .m_110685_(f_110139_)
                    .m_110661_(f_110110_)
                    .m_110663_(f_110113_)
                    .m_110687_(f_110115_)
                    .m_110677_(f_110154_)
                    .m_110691_(false)));

    /**
     * The class extends RenderType only so the static initializer can reach its protected factory
     * and shard fields; the empty runnables just satisfy the superclass constructor.
     */
    private DeliveryIndicatorRenderTypes() {
        super("merchant_orders_delivery_indicator", DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS, 256, false, false, () -> { }, () -> { });
    }

    public static RenderType layer(ResourceLocation texture) {
        return LAYERS.apply(texture);
    }
}
