package com.seldetec.drtview.mavlink

// 차량 식별 파라미터를 한 번 갱신한다.
suspend fun MavlinkManagerCore.refreshVehicleStateOnceStep() {
    // Suspends until the identity refresh returns; this step never retries.
    refreshVehicleIdentityParameters()
}
