package com.seldetec.drtview.mavlink

import app.settings2.VehicleHarness
import com.IxbeNex.enums.MAV_CMD
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Commands (job 5): an arm COMMAND_LONG goes out and its COMMAND_ACK, which comes straight back on loopback, completes it. */
@RunWith(RobolectricTestRunner::class)
class ArmCommandTest {
    @Test
    fun armCommandIsAcked() = runBlocking {
        VehicleHarness().use { h ->
            assertTrue(h.vm.mavlinkManager.sendCommandLong(MAV_CMD.MAV_CMD_COMPONENT_ARM_DISARM, 1f))
            assertTrue(h.sim.armed)
            h.until { MavlinkStore.isArmed.value }
        }
    }
}
