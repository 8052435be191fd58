/*
 * Shows the trade crate's 176x166 textured panel with a sell button in its top-right corner. The
 * button sends id 0 to the server-side menu, which decides what happens.
 */
package com.brivalio.merchant_orders.client.screen;

import com.brivalio.merchant_orders.common.menu.TradeCrateMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public final class TradeCrateScreen extends class_465<TradeCrateMenu> {
	private static final class_2960 TEXTURE = class_2960.method_60655("merchant_orders", "textures/gui/trade_crate.png");

	public TradeCrateScreen(TradeCrateMenu menu, class_1661 inventory, class_2561 title) {
		// The default 176x166 panel.
		super(menu, inventory, title);
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// The sell button spans x + 124 to x + 170 and y + 3 to y + 16, inside the 176 pixel
		// panel.
		this.method_37063(class_4185.method_46430(class_2561.method_43471("button.merchant_orders.sell"),
				button -> class_310.method_1551().field_1761.method_2900(this.field_2797.field_7763, 0))
				.method_46434(this.field_2776 + 124, this.field_2800 + 3, 46, 13).method_46431());
	}

	@Override
	protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
		// The whole 176x166 texture is drawn once, 1:1, at the panel's corner.
		graphics.method_25290(TEXTURE, this.field_2776, this.field_2800, 0.0F, 0.0F, 176, 166, 176, 166);
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(graphics, mouseX, mouseY, partialTick);
		// The tooltip is drawn after the parent render so it appears above the slots.
		this.method_2380(graphics, mouseX, mouseY);
	}
}
