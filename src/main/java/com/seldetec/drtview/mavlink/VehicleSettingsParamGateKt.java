/*
 * Holds one static Boolean StateFlow, created when the class is initialised and shared by every
 * caller of getPARAM_SET_COMPLETE. Collectors can observe it through this class but cannot change
 * it.
 */
package com.seldetec.drtview.mavlink;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class VehicleSettingsParamGateKt {
    /** 파라미터 설정 완료 여부 (읽기 전용, 초기값 false). */
    private static final StateFlow<Boolean> PARAM_SET_COMPLETE =
        FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(false));

    public static final StateFlow<Boolean> getPARAM_SET_COMPLETE() {
        return PARAM_SET_COMPLETE;
    }
}
