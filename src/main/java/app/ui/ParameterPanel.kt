/*
 * Runs the teardown step chosen by kind when this handle is disposed. payload is cast to the type
 * that step expects. A kind outside 0 to 16 falls to the final branch, which resets a chart
 * controller. A payload of the wrong type for its kind fails with a ClassCastException.
 */
package app.ui

import androidx.media3.exoplayer.ExoPlayer
import app.telemetry2.BluetoothScanner
import app.settings2.CalibrationController
import chart.ChartController
import app.coroutines.flow.UnaryFunction
import app.feed.state.FeedNotifier
import app.feed.state.FeedRetry
import app.compose.lambdas.MapStateHolder
import app.motor.Support
import app.panel.PanelDialog
import app.panel.PanelView
import app.placeholder.Placeholder
import app.runtime.DisposeHandle
import app.scene.SceneHandle
import app.scene.ScenePanel
import app.state2.ViewHolder
import app.motor.CleanupHandler
import app.widget.Disposable
import app.widget.FeedHolder
import app.compose2.FloatState
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector
import com.google.android.gms.maps.model.CameraPosition
import fantastic.FeedLauncher

class ParameterPanel(
    val kind: Int,
    val payload: Any,
) : DisposeHandle {
    override fun dispose() {
        when (kind) {
            0 -> (payload as FeedNotifier).dismissAll()
            1 -> {
                val launcher = payload as FeedLauncher
                val listener = launcher.listener
                // If the launcher has no listener yet, an illegal-state failure is raised instead
                // of a silent skip.
                if (listener != null) {
                    listener.close()
                } else {
                    Support.throwIllegalState("Launcher has not been initialized")
                }
            }

            2 -> {
                val viewHolder = payload as ViewHolder
                val listState = viewHolder.state
                // The action listener is detached before the list state is cleared. The action
                // mode is then finished and dropped so it is not reused.
                listState.actionListener?.removeListener()
                listState.clear()
                viewHolder.actionMode?.finish()
                viewHolder.actionMode = null
            }

            3 -> {
                val scenePanel = payload as ScenePanel
                val currentState = scenePanel.currentState
                val generator = currentState.value as SceneHandle?
                generator?.close()
            }

            4 -> (payload as Placeholder).onDismiss()
            5 -> {
                val dialog = payload as PanelDialog
                dialog.dismiss()
                dialog.active.clear()
            }

            6 -> {
                val view = payload as PanelView
                view.clear()
                // The lifecycle-owner tag is cleared before the view is removed from the window
                // manager.
                view.setTag(R.id.view_tree_lifecycle_owner, null)
                view.windowManager.removeViewImmediate(view)
            }

            7 -> {
                val feedRetry = payload as FeedRetry
                feedRetry.clear()
                // After clearing, the lock flag is set back to false.
                feedRetry.lock.value = false
            }

            8 -> {
                val mapState = payload as MapStateHolder
                val cameraState = mapState.cameraState
                // The camera's last target and zoom are saved to SettingsStore.
                val cameraPosition = cameraState.value as CameraPosition
                val target = cameraPosition.target
                SettingsStore.setLastMapState(target.latitude, target.longitude, cameraPosition.zoom)
            }

            9 -> {
                val cleanup = payload as CleanupHandler
                val job = cleanup.job
                job?.cancel()
            }

            10 -> {
                val exoPlayer = payload as ExoPlayer
                exoPlayer.release()
            }

            11 -> (payload as FloatState).value = null
            12 -> {
                val feedHolder = payload as FeedHolder
                val map = feedHolder.map
                // The map is disabled before the holder lets go of it.
                map?.enabled = false
                feedHolder.map = null
            }

            13 -> (payload as Disposable).disposed = true
            14 -> (payload as UnaryFunction).invoke(null)
            15 -> {
                val controller = payload as CalibrationController
                // The calibration is stopped, passing false to stop.
                controller.stop(false)
            }

            16 -> (payload as BluetoothScanner).stopScan()
            else -> {
                // The inspector selection is cleared first. Every chart series is then re-added
                // from its key and name.
                MavlinkInspector.select(null)
                val chartController = payload as ChartController
                for (pane in chartController.panes) {
                    // The loop walks a copy of pane.series, so addSeries can change that
                    // collection without disturbing the iteration.
                    val series = pane.series.toList()
                    for (seriesInfo in series) {
                        pane.addSeries(seriesInfo.messageKey, seriesInfo.name)
                    }
                }
                // The timestamp is reset to 0 before the charted keys are recomputed.
                chartController.lastTimestamp = 0L
                chartController.updateChartedKeys()
            }
        }
    }
}
