/*
 * Writes parameter diffs concurrently: each diff becomes a ParamWriteJob started with async in the
 * caller's scope, all sharing one completed counter and total for progress.
 */
package app.vehicle2

import com.seldetec.drtview.data.parameter.ParameterDiffItem
import com.seldetec.drtview.mavlink.VehicleSessionToken
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ParamBatchWriter(
    private val diffItems: List<ParameterDiffItem>,
    private val viewModel: MainViewModel,
    private val sessionToken: VehicleSessionToken,
    private val completedCount: AtomicInteger,
    private val totalCount: Int,
    private val scope: CoroutineScope,
) {
    suspend fun run(): List<Pair<String, Float?>> {
        // Results keep diffItems order, and an exception in any job makes awaitAll throw.
        return diffItems.map { diff ->
            scope.async {
                ParamWriteJob(diff, viewModel, sessionToken, completedCount, totalCount).run()
            }
        }.awaitAll()
    }
}
