package com.seldetec.drtview.mavlink.link.signing

import app.settings2.VehicleHarness
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavlinkStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A signed link (job 10) through the link's receive path: with signing on and the vehicle's key stored, the vehicle's
 * signed frames turn the link's signing on with that key and are taken (its armed heartbeat reaches MavlinkStore);
 * frames signed with another key are dropped (its disarmed heartbeat does not), and the link counts them.
 */
@RunWith(RobolectricTestRunner::class)
class SignedLinkTest {
    @Test
    fun signedFramesAreTakenAndAWrongKeyIsDropped() = runBlocking {
        val key = ByteArray(32) { (it * 3 + 1).toByte() }
        val wrong = key.copyOf().also { it[31] = (it[31].toInt() xor 1).toByte() }
        VehicleHarness().use { h ->
            try {
                assertEquals(SigningKeys.AddResult.OK, SigningKeys.addRawKey("field", key.joinToString("") { "%02x".format(it) }))
                SettingsStore.setMavlinkSigningEnabled(true)
                h.until { SigningManager.enabled }
                val status = { SigningManager.statuses.value.values.single() }

                h.sim.signingKey = key
                h.until { status().state == SigningState.ON && status().keyName == "field" }
                h.sim.armed = true
                h.until { MavlinkStore.isArmed.value }

                val dropped = status().signatureFailureCount
                h.sim.signingKey = wrong
                h.sim.armed = false
                // About 18 frames a second: 30 dropped frames span more than one heartbeat, less than the link-loss timeout.
                h.until { status().signatureFailureCount >= dropped + 30 }
                assertEquals(MavlinkSigning.WireStatus.BAD_SIGNATURE, status().wireStatus)
                assertTrue("a disarmed heartbeat under the wrong key was taken", MavlinkStore.isArmed.value)
            } finally {
                // Signing off and the vehicle disarmed again, as the tests after this one expect.
                h.sim.signingKey = null
                SettingsStore.setMavlinkSigningEnabled(false)
                h.until { !SigningManager.enabled }
                SigningKeys.removeKey("field")
                h.sim.armed = false
                h.until { !MavlinkStore.isArmed.value }
            }
        }
    }
}
