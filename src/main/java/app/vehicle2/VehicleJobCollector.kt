/*
 * Keeps one background job per listed vehicle, keyed by instance token in the caller's map. Jobs
 * of vehicles that leave the list are cancelled, and each new vehicle gets a job running the
 * reboot command's watch.
 */
package app.vehicle2

import com.seldetec.drtview.mavlink.vehicle.Vehicle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class VehicleJobCollector(
    private val jobs: LinkedHashMap<Long, Job>,
    private val scope: CoroutineScope,
    private val vm: MainViewModel
) : FlowCollector<List<Vehicle>> {

    override suspend fun emit(value: List<Vehicle>) {
        val currentTokens = value.map { it.instanceToken }.toSet()
        // Iterates over a copy of the keys so entries can be removed inside the loop.
        for (token in jobs.keys.toList()) {
            if (token !in currentTokens) {
                jobs.remove(token)?.cancel()
            }
        }
        for (vehicle in value) {
            // Vehicles already tracked keep their running job.
            if (!jobs.containsKey(vehicle.instanceToken)) {
                jobs[vehicle.instanceToken] = scope.launch {
                    vehicleJob(vm, vehicle)
                }
            }
        }
    }
}

/** A vehicle's background safety watch, for as long as the vehicle is listed. */
private suspend fun vehicleJob(vm: MainViewModel, vehicle: Vehicle) = RebootCommand(vm).watchVehicle(vehicle)
