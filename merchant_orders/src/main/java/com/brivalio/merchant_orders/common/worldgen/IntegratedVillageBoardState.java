package com.brivalio.merchant_orders.common.worldgen;

/** Per-structure-start flag recording whether an Integrated Villages board has been placed. */
public interface IntegratedVillageBoardState {
    /**
     * Once true, place() returns early for this start; place() sets it only after writing a board.
     */
    boolean merchantOrders$hasIntegratedBoard();

    /**
     * place() calls this with true while holding the start's monitor.
     */
    void merchantOrders$setIntegratedBoard(boolean hasBoard);
}
