package com.seldetec.drtview.rfu

import kotlinx.coroutines.flow.MutableStateFlow

/** Arm-readiness samples from the companion; the state poll marks them stale after 12 s. */
object FlightArmState {
    @JvmField val hasSample = MutableStateFlow(false)
    @JvmField val stale = MutableStateFlow(false)
    @JvmField @Volatile var sampleTimeMs = 0L
    @JvmField @Volatile var staleAfterMs = 0L

    @JvmStatic fun readiness(): RfuReadiness = RfuStateStore.readiness()
}
