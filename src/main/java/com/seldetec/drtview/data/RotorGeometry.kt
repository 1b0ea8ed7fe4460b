package com.seldetec.drtview.data

/** 로터 하나의 기하 — 위치([px], [py], [pz]), 회전 방향([isCCW]),
 *  추력 축([ax], [ay], [az]) 과 계수([ct], [km]). 축/계수 필드는 기본값을 가진다.
 */
data class RotorGeometry(
    val index: Int,
    val px: Float,
    val py: Float,
    val pz: Float,
    val isCCW: Boolean,
    val ax: Float = 0f,
    val ay: Float = 0f,
    val az: Float = -1f,
    val ct: Float = 1f,
    val km: Float = 0.05f,
)
