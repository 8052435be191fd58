/*
 * Draws the order sack menu's screen. The constructor fixes a 187 by 223 panel size and pushes
 * four label positions far off-screen. The background pass centres one texture at that size, and
 * the render pass runs the superclass before a mouse-position call.
 */
package com.brivalio.merchant_orders.client.screen;

import com.brivalio.merchant_orders.common.menu.OrderSackMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public final class OrderSackScreen extends class_465<OrderSackMenu> {
    private static final class_2960 TEXTURE =
            class_2960.method_60655("merchant_orders", "textures/gui/order_sack.png");

    public OrderSackScreen(OrderSackMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        // 187 and 223 are passed as both the drawn size and the texture's full size, so the image
        // is drawn at one-to-one scale.
        this.field_2792 = 187;
        this.field_2779 = 223;
        // Title and inventory labels are moved off-screen
        this.field_25267 = -1000;
        this.field_25268 = -1000;
        this.field_25269 = -1000;
        this.field_25270 = -1000;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // Centering halves the spare space with integer division: a 427-wide area gives (427 -
        // 187) / 2 = 120.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        graphics.method_25290(TEXTURE, x, y, 0.0F, 0.0F, this.field_2792, this.field_2779, this.field_2792, this.field_2779);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        this.method_2380(graphics, mouseX, mouseY);
    }

    // No labels are drawn
    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
    }
}
