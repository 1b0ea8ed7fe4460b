/*
 * Picks one long-running job for the main activity from mode. Modes 0–5 collect a snapshot or
 * state flow into a collector for that mode. Modes 6 and 7 start MAVLink auto-connect from the
 * activity's current intent. Any other value runs the shutdown-and-relaunch sequence. run suspends
 * until the chosen flow completes or the coroutine is cancelled, so each mode occupies its
 * caller's coroutine.
 */
package app.vehicle2

import android.content.Intent
import android.os.Process
import com.seldetec.drtview.AppRestartActivity
import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.service.MavlinkService
import app.telemetry2.MavlinkPollingTask
import app.net.BackgroundWorkLambda
import app.net.SiyiControlState
import app.datastore.DataStoreFlow
import androidx.compose.runtime.snapshotFlow as snapshotFlowOf
import app.vehicle2.MainActivityCollector as FrameSequenceSender
import app.vehicle2.MainActivityInitializer as MainActivityStateReader
import app.state.StateReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AppShutdownTask(private val activity: MainActivity, private val mode: Int) {
    suspend fun run() {
        when (mode) {
            // collectLatest cancels the collector's work on an earlier value as soon as a newer
            // one arrives.
            0 -> snapshotFlowOf(MainActivityStateReader(activity, 13)).collectLatest(SlamState(activity, null, 0))
            1 -> snapshotFlowOf(MainActivityStateReader(activity, 14)).collectLatest(RfuStateStore(activity, null))
            2 -> activity.mainViewModel.uiEvents.collectLatest(main.NoticeCollector(activity))
            // Plain collect, unlike modes 0–2, lets each value finish processing in order before
            // the next is taken.
            3 -> snapshotFlowOf(StateReader(3)).collect(FrameSequenceSender(activity, 0))
            4 -> SiyiControlState.lastError.collect(FrameSequenceSender(activity, 1))

            // distinctUntilChanged drops consecutive equal values, so the sender only sees real
            // changes.
            5 -> DataStoreFlow(snapshotFlowOf(StateReader(4)), 1)
                .distinctUntilChanged().collect(FrameSequenceSender(activity, 2))

            7, 6 -> MainActivity.autoConnectMavlink(activity, activity.getIntent())

            else -> {
                // Finish recording, stop the MAVLink service and relaunch the app
                activity.recordingHandler.finishForShutdown()
                MavlinkService.isRunning = true
                activity.stopService(Intent(activity, MavlinkService::class.java))
                // Waits at most 5000 ms; on timeout it returns null and the shutdown continues
                // instead of throwing.
                withTimeoutOrNull(5000L, MavlinkPollingTask(2, 4, null))
                withContext(Dispatchers.IO, BackgroundWorkLambda(2, 5, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
                activity.startActivity(
                    Intent(activity, AppRestartActivity::class.java)
                        .putExtra("app_pid", Process.myPid())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }
}
