package com.seldetec.drtview.mavlink.vehicle

import com.seldetec.drtview.mavlink.vehicle.BackgroundSafetyPolicy.Alert
import org.junit.Assert.assertEquals
import org.junit.Test

/** The safety watch of a background vehicle (job 6, reboot and background watch): what is announced, once. */
class BackgroundSafetyPolicyTest {
    @Test
    fun armFailsafeAndBatteryStagesAreAnnouncedOnceWhileInTheBackground() {
        val policy = BackgroundSafetyPolicy(2)
        assertEquals(emptyList<Alert>(), policy.onSample(true, false, "Position", 80))
        assertEquals(listOf(Alert.Armed(2, true)), policy.onSample(true, true, "Position", 80))
        assertEquals(listOf(Alert.Failsafe(2, "RTL"), Alert.BatteryLow(2, 28)), policy.onSample(true, true, "RTL", 28))
        // 35 % keeps the low stage; 14 % goes critical once.
        assertEquals(emptyList<Alert>(), policy.onSample(true, true, "RTL", 35))
        assertEquals(listOf(Alert.BatteryCritical(2, 14)), policy.onSample(true, true, "RTL", 14))
        assertEquals(emptyList<Alert>(), policy.onSample(true, true, "RTL", 12))
    }

    @Test
    fun theActiveVehicleIsTrackedButNotAnnounced() {
        val policy = BackgroundSafetyPolicy(3)
        policy.onSample(false, false, "Position", 80)
        assertEquals(emptyList<Alert>(), policy.onSample(false, true, "Land", 10))
        // Back in the background nothing already seen is announced again.
        assertEquals(emptyList<Alert>(), policy.onSample(true, true, "Land", 10))
        assertEquals(listOf(Alert.Armed(3, false)), policy.onSample(true, false, "Land", 10))
    }
}
