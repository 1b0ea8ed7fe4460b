package com.seldetec.drtview.data.parameter

/**
 * 파라미터 값에 대한 경고 유형
 */
sealed interface ParamValueWarning {
    /** 현재 값이 min 미만 */
    data class BelowMin(val min: Float) : ParamValueWarning
    /** 현재 값이 max 초과 */
    data class AboveMax(val max: Float) : ParamValueWarning
    /** 현재 값이 정의되지 않은 비트를 포함 */
    data class UndefinedBits(val bits: List<Int>) : ParamValueWarning
    /** 현재 값이 목록에 없음 */
    data class UnlistedValue(val value: Double) : ParamValueWarning
}
