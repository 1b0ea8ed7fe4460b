/*
 * Checks that VehicleCoroutine, run directly through invokeSuspend, changes the view model only
 * when its session token matches the manager's current one. Phase 7 merges a name-to-value map
 * into the parameter list and drops the written names from the pending set. Phase 8 publishes a
 * parameter-file diff and the vehicle id warning is then expected to be set. A token that is off
 * by one generation must leave every value untouched.
 */
package app.feed.sync

import org.robolectric.RuntimeEnvironment
import app.vehicle2.MainViewModel
import com.seldetec.drtview.data.parameter.ParamFileHeader
import com.seldetec.drtview.data.parameter.ParameterDiffResult
import com.seldetec.drtview.mavlink.MavParameter
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.VehicleSessionToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * After a parameter upload the written values are merged into the list (VehicleCoroutine phase 7) and a
 * parameter-file diff is published (phase 8), each only for the vehicle session it was made in.
 */
@RunWith(RobolectricTestRunner::class)
class ParameterSyncTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()
    @Test
    fun refreshedParametersMergeAndTheDiffPublishesForTheCurrentSessionOnly() {
        val app = RuntimeEnvironment.getApplication()
        val vm = models.create()
        vm.mavlinkManager = MavlinkManager(app.cacheDir)
        val token = vm.mavlinkManager.vehicleSessionToken
        // Differs from the live token only in managerGeneration, keeping the same vehicle epoch,
        // so the session check must go by the generation.
        val stale = VehicleSessionToken(token.managerGeneration + 1, token.vehicleEpoch)
        vm.parameters.value = listOf(MavParameter("C", 3f, 9), MavParameter("A", 1f, 9), MavParameter("B", 2f, 9))
        vm.pendingParameterNames.value = setOf("B", "C")

        // The stale step must leave B at its old value of 2.
        VehicleCoroutine(vm, stale, mapOf("B" to 7f), null, 7).invokeSuspend(Result.success(Unit))
        assertEquals(2f, vm.parameters.value.first { it.name == "B" }.value)

        VehicleCoroutine(vm, token, mapOf("B" to 5f), null, 7).invokeSuspend(Result.success(Unit))
        // B takes 5, A and C keep theirs, and the list set as C, A, B comes back ordered A, B, C.
        assertEquals(listOf("A" to 1f, "B" to 5f, "C" to 3f), vm.parameters.value.map { it.name to it.value })
        // Only the written name B leaves the pending set; C stays pending.
        assertEquals(setOf("C"), vm.pendingParameterNames.value)

        val diff = ParameterDiffResult(emptyList(), 0, 0, true, ParamFileHeader(2))
        VehicleCoroutine(vm, stale, diff, null, 8).invokeSuspend(Result.success(Unit))
        // The stale diff publishes nothing, so the value stays null.
        assertNull(vm.paramDiffResult.value)
        VehicleCoroutine(vm, token, diff, null, 8).invokeSuspend(Result.success(Unit))
        assertEquals(diff, vm.paramDiffResult.value)
        assertTrue(vm.showVehicleIdWarning.value)
    }
}
