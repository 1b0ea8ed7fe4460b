/*
 * Imports a parameter file through ContentUriTask and checks the comparison it leaves on the view
 * model. The file's rows carry the store's current system and component ids, so no vehicle-id
 * warning is raised. A matches the vehicle's 1.0, while B's 5.0 differs from 2.0, which gives one
 * changed item and one unchanged.
 */
package app.tasks

import android.net.Uri
import app.settings2.settled
import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.MavParameter
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.MavlinkStore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 7, .params import (MainActivity's parameter-file launcher runs kind 12): the file's changes against the vehicle's list reach the diff dialog. */
@RunWith(RobolectricTestRunner::class)
class ContentUriTaskTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()
    @Test
    fun aParameterFileIsComparedWithTheVehiclesParameters() {
        val app = RuntimeEnvironment.getApplication()
        val vm = models.create()
        vm.mavlinkManager = MavlinkManager(app.cacheDir)
        vm.parameters.value = listOf(MavParameter("A", 1f, 9), MavParameter("B", 2f, 9))
        val sys = MavlinkStore.droneSysId.value
        val comp = MavlinkStore.droneCompId.value
        val file = File(app.cacheDir, "vehicle.params")
        // Each row is system id, component id, name, value and type, tab separated; the leading #
        // line adds no parameter.
        file.writeText("# saved\n$sys\t$comp\tA\t1.0\t9\n$sys\t$comp\tB\t5.0\t9\n")

        val job = CoroutineScope(Dispatchers.IO).launch {
            ContentUriTask(app.contentResolver, Uri.fromFile(file), vm, null, 12).invoke(this)
        }
        // settled waits up to 20 s with the main looper running, so results posted to the main
        // thread land before the diff is read.
        settled { job.isCompleted }

        val diff = vm.paramDiffResult.value!!
        assertEquals(listOf("B"), diff.items.map { it.name })
        assertEquals(1, diff.unchangedCount)
        assertFalse(vm.showVehicleIdWarning.value)
    }
}
