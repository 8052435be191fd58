/*
 * Draws the order terminal's panel and turns clicks into numeric button ids for OrderTerminalMenu.
 * Each frame, method_25394 reads the menu's synced state (selected and unlocked tier, cache flag,
 * page, and uses per row), then relabels, enables and shows the buttons before the parent draws.
 * method_2389 paints the row frames, the uses text and the page counter from that same state. The
 * item icons come from the menu's display slots, which line up with the grey frames drawn here.
 * Until the catalog is cached, the panel shows only a preparing message.
 */
package com.brivalio.merchant_orders.client.screen;

import com.brivalio.merchant_orders.common.MOConstants;
import com.brivalio.merchant_orders.common.menu.OrderTerminalMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public final class OrderTerminalScreen extends class_465<OrderTerminalMenu> {
    /**
     * One tab per tier. Tab t sends id t, and the menu reads ids below MOConstants.TIERS as a tier
     * selection.
     */
    private final class_4185[] tabs = new class_4185[MOConstants.TIERS];
    /**
     * One buy button per catalog row. Row r sends OrderTerminalMenu.BUY + r.
     */
    private final class_4185[] buyButtons = new class_4185[OrderTerminalMenu.ROWS];
    private class_4185 previousPage;
    private class_4185 nextPage;

    public OrderTerminalScreen(OrderTerminalMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        // The page buttons at y + 180 and the page text at y + 184 must fall within this 200 pixel
        // height.
        this.field_2792 = 176;
        this.field_2779 = 200;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int x = this.field_2776;
        int y = this.field_2800;
        for (int tier = 0; tier < tabs.length; tier++) {
            // Tabs start with an empty label, and method_25394 sets the real text each frame so it
            // follows unlock changes. Tab t sits at x + 8 + 32t; for example, tier 4 starts at x +
            // 136 and ends at x + 168, inside the 176 pixel width.
            tabs[tier] = button(class_2561.method_43473(), tier, x + 8 + tier * 32, y + 18, 32, 16);
        }
        for (int row = 0; row < buyButtons.length; row++) {
            // Row r's button is at y + 40 + 20r. Row 6 lands at y + 160 and ends at y + 178, just
            // above the page buttons at y + 180.
            buyButtons[row] = button(class_2561.method_43471("screen.merchant_orders.buy"), OrderTerminalMenu.BUY + row, x + 134, y + 40 + row * 20, 36, 18);
        }
        previousPage = button(class_2561.method_43470("<"), OrderTerminalMenu.PREVIOUS_PAGE, x + 8, y + 180, 20, 16);
        nextPage = button(class_2561.method_43470(">"), OrderTerminalMenu.NEXT_PAGE, x + 148, y + 180, 20, 16);
    }

    /**
     * Registers a button that sends id together with the menu's field_7763 sync id when pressed.
     * OrderTerminalMenu.method_7604 on the server decides what the id means; the screen changes no
     * state itself.
     */
    private class_4185 button(class_2561 message, int id, int x, int y, int width, int height) {
        return this.method_37063(class_4185.method_46430(message,
                button -> class_310.method_1551().field_1761.method_2900(this.field_2797.field_7763, id))
                .method_46434(x, y, width, height).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        OrderTerminalMenu menu = this.field_2797;
        for (int tier = 0; tier < tabs.length; tier++) {
            boolean unlocked = tier <= menu.unlockedTier();
            // Tier numbers on the labels are 1-based, and tiers above the synced unlocked tier get
            // the locked label.
            tabs[tier].method_25355(class_2561.method_43469(unlocked ? "screen.merchant_orders.tab" : "screen.merchant_orders.tab_locked", tier + 1));
            // The selected tab is disabled so it cannot be pressed again, and locked tabs are
            // disabled as well.
            tabs[tier].field_22763 = unlocked && tier != menu.selectedTier();
        }
        for (int row = 0; row < buyButtons.length; row++) {
            // Empty rows are hidden, and so are all rows while the catalog is not cached. A
            // sold-out row stays visible but disabled.
            buyButtons[row].field_22764 = menu.isCatalogCached() && menu.hasEntry(row);
            buyButtons[row].field_22763 = menu.usesLeft(row) > 0;
        }
        // pages() is never below 1, so with 0 entries, or with one page, both page buttons are
        // disabled.
        previousPage.field_22763 = menu.page() > 0;
        nextPage.field_22763 = menu.page() < menu.pages() - 1;
        // super draws the background itself (1.21.1 Screen.render calls renderBackground).
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // Tooltips are drawn after everything else so they sit on top.
        this.method_2380(graphics, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        OrderTerminalMenu menu = this.field_2797;
        int x = this.field_2776;
        int y = this.field_2800;
        // A flat grey fill covers the whole panel; no texture is used.
        graphics.method_25294(x, y, x + this.field_2792, y + this.field_2779, 0xFFC6C6C6);
        text(graphics, this.field_22785, x + 8, y + 6);
        // Until the server reports the catalog as cached, rows and page text are skipped.
        if (!menu.isCatalogCached()) {
            text(graphics, class_2561.method_43471("screen.merchant_orders.preparing"), x + 8, y + 46);
            return;
        }
        for (int row = 0; row < OrderTerminalMenu.ROWS; row++) {
            if (!menu.hasEntry(row)) {
                continue;
            }
            int top = y + 41 + row * 20;
            // These are the frames for costA, costB and the result. Each sits one pixel up and
            // left of the menu's display slots at x 8, 28, 66 and y 42 + 20r, so a 16 pixel icon
            // is centred in an 18 pixel frame.
            for (int slotX : new int[] {7, 27, 65}) {
                graphics.method_25294(x + slotX, top, x + slotX + 18, top + 18, 0xFF8B8B8B);
            }
            text(graphics, class_2561.method_43470("->"), x + 48, top + 5);
            // A row with 0 uses left shows the sold-out label instead of a count.
            int uses = menu.usesLeft(row);
            text(graphics, uses > 0 ? class_2561.method_43469("screen.merchant_orders.uses_left", uses)
                    : class_2561.method_43471("screen.merchant_orders.sold_out"), x + 88, top + 5);
        }
        // The page number is shown 1-based, so synced page 0 of 3 reads as 1 of 3.
        text(graphics, class_2561.method_43469("screen.merchant_orders.page", menu.page() + 1, menu.pages()),
                x + 70, y + 184);
    }

    private void text(class_332 graphics, class_2561 text, int x, int y) {
        // All text is dark grey with no shadow.
        graphics.method_51439(this.field_22793, text, x, y, 0x404040, false);
    }

    /**
     * Left empty so the parent's default labels are not drawn; the title is drawn in method_2389
     * instead.
     */
    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
    }
}
