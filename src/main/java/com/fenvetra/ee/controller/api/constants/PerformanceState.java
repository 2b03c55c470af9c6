/*
 * Performance states ranked by precedence, from UNDEFINED at 1 up to CRITICAL at 5.
 */
package com.fenvetra.ee.controller.api.constants;

public enum PerformanceState {
    UNDEFINED(1),
    UNKNOWN(2),
    NORMAL(3),
    WARNING(4),
    CRITICAL(5);

    private final int precedence;

    private PerformanceState(int i){
        precedence = i;
    }

    /**
     * NORMAL against WARNING: 3 < 4, so true; the same state gives false.
     */
    public boolean isLesserPresedence(PerformanceState state) {
         return this.precedence < state.precedence ;
    }
}
