/*
 * Defines a small sparkle particle that drifts upward, spins and fades, plus a provider that
 * builds it from the sprite set handed over at registration. The constructor randomises size,
 * start angle, spin and lifetime. After the base update, each tick turns the particle, picks its
 * sprite again, and recomputes alpha and size from its age.
 */
package com.brivalio.merchant_orders.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_765;

public final class DeliverySparkleParticle extends class_4003 {
    private final class_4002 sprites;
    private final float initialSize;
    private final float spin;

    private DeliverySparkleParticle(class_638 level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, class_4002 sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;
        this.field_3852 = xSpeed * 0.8D;
        // Horizontal speeds keep 80% of their value. Vertical speed is 0.025 plus 30% of its
        // magnitude, so it never points down: a ySpeed of -0.1 gives 0.055.
        this.field_3869 = 0.025D + Math.abs(ySpeed) * 0.3D;
        this.field_3850 = zSpeed * 0.8D;
        this.field_3844 = 0.035F;
        this.field_28786 = 0.94F;
        // Lifetime is 56 to 80 ticks, because the random bound of 25 yields 0 to 24.
        this.field_3847 = 56 + this.field_3840.method_43048(25);
        this.initialSize = 0.10F + this.field_3840.method_43057() * 0.09F;
        this.field_17867 = this.initialSize;
        this.field_3839 = this.field_3840.method_43057() * ((float) Math.PI * 2.0F);
        this.field_3857 = this.field_3839;
        this.spin = (this.field_3840.method_43057() - 0.5F) * 0.09F;
        this.field_3841 = 0.0F;
        this.field_3862 = true;
        this.method_3080(0.04F, 0.04F);
        this.method_18142(sprites);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        if (this.field_3843) {
            return;
        }
        this.field_3857 = this.field_3839;
        this.field_3839 += this.spin;
        this.method_18142(this.sprites);
        float fadeIn = Math.min(1.0F, this.field_3866 / 5.0F);
        // fadeLife stays at 1 for the first 30% of life and then falls to 0, and the smoothstep
        // below eases that fall. With lifetime 70 at age 35, fadeLife is 0.714 and its smoothed
        // value is 0.802. That gives an alpha of 0.64 and a size of 91% of the start size.
        float fadeLife = Math.max(0.0F, Math.min(1.0F, (this.field_3847 - this.field_3866) / (this.field_3847 * 0.70F)));
        float smoothFadeOut = fadeLife * fadeLife * (3.0F - 2.0F * fadeLife);
        this.field_3841 = 0.80F * fadeIn * smoothFadeOut;
        this.field_17867 = this.initialSize * (0.55F + 0.45F * smoothFadeOut);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    protected int method_3068(float partialTick) {
        return class_765.field_32767;
    }

    public static final class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new DeliverySparkleParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
