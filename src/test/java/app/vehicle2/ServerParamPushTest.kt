package app.vehicle2

import app.settings2.VehicleHarness
import app.telemetry2.HttpFetcher
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Server-pushed parameter sets (job 7): a parameter set of a newer version in the update server's reply is offered
 * when the home screen shows, and applying it writes its values to the vehicle.
 */
@RunWith(RobolectricTestRunner::class)
class ServerParamPushTest {
    @Test
    fun newerServerParameterSetIsOfferedAndWritten() = runBlocking {
        VehicleHarness().use { h ->
            try {
                // The update server's reply as the refresh caches it (the server is not called here).
                HttpFetcher.cachedJson = JSONObject("""{"param_update_json":{"version":9999,"description":"d",
                    "parameters":[{"name":"MPC_XY_VEL_MAX","value":7.5,"type":9}]}}""")
                h.vm.onHomeShown()
                h.until { h.vm.updateInfo.value != null }
                h.vm.applyParameterUpdate()
                // Written, then the offer closes.
                h.until { h.sim.params["MPC_XY_VEL_MAX"]!![0] == 7.5f && h.vm.updateInfo.value == null }
            } finally {
                HttpFetcher.cachedJson = null
            }
        }
    }
}
