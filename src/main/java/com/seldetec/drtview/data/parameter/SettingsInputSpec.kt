package com.seldetec.drtview.data.parameter

/**
 * 파라미터 설정 UI 입력에 내려보내는 **입력 메타**.
 * 입력 범위와 표시 눈금 계수만 담는다.
 *
 * @param range 입력 범위.
 * @param displayScale 표시 눈금 계수 (기본 1).
 */
data class SettingsInputSpec(
    val range: ClosedFloatingPointRange<Float>,
    val displayScale: Float = 1f,
)
