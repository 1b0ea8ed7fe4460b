package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_value
import kotlinx.coroutines.flow.FlowCollector

// 응답 수집 시작 시 아직 유효하면 파라미터 읽기를 요청한다
internal fun FlowCollector<msg_param_value>.readIntParameterCheckedResponse(core: MavlinkManagerCore, isValid: () -> Boolean, paramId: String) {
    // Validity is checked once when collection starts; if it is invalid, no request is sent.
    if (isValid()) {
        core.requestParameter(paramId)
    }
}
