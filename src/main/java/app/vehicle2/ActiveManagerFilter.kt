/*
 * Forwards managers to a downstream collector, optionally dropping the one that is already active.
 */
package app.vehicle2

import com.seldetec.drtview.mavlink.MavlinkManager
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveManagerFilter(
    private val `$this_collect`: FlowCollector<MavlinkManager?>,
    private val `$forceRefresh`: Boolean,
    private val `$activeManager`: MavlinkManager
) : FlowCollector<MavlinkManager> {
    override suspend fun emit(value: MavlinkManager) {
        val next: MavlinkManager = value
        // With forceRefresh false every value passes. With it true, only a manager that is not the
        // same instance as activeManager is forwarded.
        if (!`$forceRefresh` || next !== `$activeManager`) {
            `$this_collect`.emit(next)
        }
    }
}
