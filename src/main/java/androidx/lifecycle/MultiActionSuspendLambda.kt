// Kotlin's coroutine base class and the lifecycle scope implementation are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package androidx.lifecycle

import app.ui.components.AlertComposables
import app.ui.components.ToggleSizeState
import android.content.Context
import android.os.RemoteException
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset
import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.CalibrationState
import com.seldetec.drtview.mavlink.MavParameter
import app.dialog.ErrorCodeException
import frames.FileHolder
import frames.FrameSeqVersion
import geometry.Rotation
import java.io.File
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import fantastic.LauncherCallback
import mapsinit.AttributionInit as InitState
import app.store.InitState as InitStatus
import app.map.creator.MapsCreatorFactory as MapsCreatorLoader
import mapstate.MapMode
import app.compose.lambdas.MapStateHolder
import app.search.StringMatcher
import app.feed.sync.NavHoldCoroutine
import app.osd.OsdProtocolParser
import app.remote.ParcelHelper
import app.telemetry2.AlertCallback
import app.telemetry2.BugReportManager
import app.telemetry2.Report
import androidx.activity.result.IntentSenderRequest as LaunchRequest
import scopes.Scope
import app.net.SiyiRcConnection
import streams.FrameStream
import animation.SuspendTask
import app.display.StatusRowsKt as StatusRows
import app.display.TelemetryItem
import media.ps.TileSettings
import app.imageloader.Layer
import app.imageloader.Viewport
import app.imageloader.VisibleTiles
import app.tiles.Callback
import app.tiles.Simulation
import app.tiles.SimulationController
import app.tiles.TileCanvas
import app.tiles.VisibleAreaPadding
import app.vehicle2.MainViewModel
import app.vehicle2.NoticeMessage
import app.vehicle2.PlaySystemTtsRes
import app.vehicle2.ShowToast
import app.vehicle2.ShowToastRes
import app.vehicle2.TtsMessage
import app.vehicle2.TtsResource
import com.google.android.gms.dynamic.ObjectWrapper as ParcelCallback

/**
 * One suspend lambda class holding several coroutine bodies; [caseIndex] picks the body
 * that [invokeSuspend] runs.
 */
internal open class MultiActionSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    @JvmField
    val caseIndex: Int

    @JvmField
    var receiver: Any? = null

    @JvmField
    val argument: Any?

    constructor(receiver: Any?, argument: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * receiver stays null here until create assigns the invocation value.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.argument = argument
    }

    /**
     * Cases that set receiver from value take the receiver from each invocation. The other cases
     * reuse the receiver captured in this instance and ignore value. Any index of 17 or above maps
     * to case 17.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (caseIndex) {
            0 -> MultiActionSuspendLambda(argument as LifecycleCoroutineScopeImpl, completion as Continuation<Any?>, 0).also { it.receiver = value }
            1 -> MultiActionSuspendLambda(argument as String, completion as Continuation<Any?>, 1).also { it.receiver = value }
            2 -> MultiActionSuspendLambda(argument as InetAddress, completion as Continuation<Any?>, 2).also { it.receiver = value }
            3 -> MultiActionSuspendLambda(argument as OsdProtocolParser, completion as Continuation<Any?>, 3).also { it.receiver = value }
            4 -> MultiActionSuspendLambda(receiver as Context, argument as InitState, completion as Continuation<Any?>, 4)
            5 -> MultiActionSuspendLambda(receiver as ToggleSizeState, argument as MutableState<*>, completion as Continuation<Any?>, 5)
            6 -> MultiActionSuspendLambda(argument as FileHolder, completion as Continuation<Any?>, 6).also { it.receiver = value }
            7 -> MultiActionSuspendLambda(argument as FrameStream, completion as Continuation<Any?>, 7).also { it.receiver = value }
            8 -> MultiActionSuspendLambda(receiver as MapStateHolder, argument as MutableState<*>, completion as Continuation<Any?>, 8)
            9 -> MultiActionSuspendLambda(receiver as State<*>, argument as MutableState<*>, completion as Continuation<Any?>, 9)
            10 -> MultiActionSuspendLambda(receiver as SimulationController, argument as List<*>, completion as Continuation<Any?>, 10)
            11 -> MultiActionSuspendLambda(argument as Simulation, completion as Continuation<Any?>, 11).also { it.receiver = value }
            12 -> MultiActionSuspendLambda(receiver as MutableState<*>, argument as LauncherCallback, completion as Continuation<Any?>, 12)
            13 -> MultiActionSuspendLambda(receiver as TileCanvas, argument as VisibleTiles, completion as Continuation<Any?>, 13)
            14 -> MultiActionSuspendLambda(receiver as TileCanvas, argument as Viewport, completion as Continuation<Any?>, 14)
            15 -> MultiActionSuspendLambda(argument as MainActivity, completion as Continuation<Any?>, 15).also { it.receiver = value }
            16 -> MultiActionSuspendLambda(receiver as TelemetryItem, argument as MainViewModel, completion as Continuation<Any?>, 16)
            else -> MultiActionSuspendLambda(receiver as CalibrationState, argument as MutableState<*>, completion as Continuation<Any?>, 17)
        }

    /**
     * Each call builds a fresh instance via create and starts it with a Unit result. Cases 1, 2,
     * 6, 7 and 14 return the body's value; every other case returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (caseIndex) {
            6 -> (create(p1 as FileHolder, p2 as Continuation<*>) as MultiActionSuspendLambda).invokeSuspend(Result.success(Unit))
            1, 2, 7, 14 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as MultiActionSuspendLambda).invokeSuspend(Result.success(Unit))
            11 -> {
                val lambda = create(p1 as ProduceStateScope<*>, p2 as Continuation<*>) as MultiActionSuspendLambda
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
            15 -> {
                result.getOrThrow()
                main.NoticeCollector(argument as MainActivity).invoke(receiver)
                return Unit
            }
            16 -> {
                result.getOrThrow()
                // ESC items never trigger the check, and a null mavlinkManager skips it as well.
                if (receiver as TelemetryItem != TelemetryItem.ESC) {
                    val viewModel = argument as MainViewModel
                    if (viewModel.mavlinkManager != null) {
                        val calibrations = StatusRows.magCalibrations
                        val missing = ArrayList<Any?>()
                        for (calibration in calibrations) {
                            val name = calibration as String
                            val parameters = viewModel.parameters.value as Iterable<MavParameter>
                            // A calibration name counts as missing when no parameter name matches
                            // it through StringMatcher.
                            if (parameters.none { StringMatcher.matches(it.name, name) }) {
                                missing.add(calibration)
                            }
                        }
                        // A single task is launched with all missing names, and only when at least
                        // one is missing.
                        if (missing.isNotEmpty()) {
                            viewModel.viewModelScope.launch(
                                block = SuspendTask(viewModel, missing, null, 19) as suspend CoroutineScope.() -> Unit
                            )
                        }
                    }
                }
                return Unit
            }
            else -> {
                result.getOrThrow()
                // The flag is only cleared here, once calibration has stopped; it is never set to
                // true.
                if (!(receiver as CalibrationState).isRunning) {
                    (argument as MutableState<Boolean>).value = false
                }
                return Unit
            }
        }
    }
}
