package com.seldetec.drtview.mavlink

import kotlinx.coroutines.delay

// ──────────────────────────────────────────────────────────────────────────────────────────────
// 차량이 arm 상태가 될 때까지 100ms 주기로 기다린다.
// 대기 중 활성 차량(droneSysId)이 sysId 와 달라지면 false 를 돌려준다.
// ──────────────────────────────────────────────────────────────────────────────────────────────
internal suspend fun waitUntilArmed(sysId: Int): Boolean {
    while (true) {
        // Armed is checked first, so it wins if the sysId changes in the same tick.
        if (MavlinkStore.isArmed.value) return true
        if (MavlinkStore.droneSysId.value != sysId) return false
        // No timeout: only arming, a sysId change or cancellation ends the loop.
        delay(100)
    }
}
