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

    /**
     * Selects which branch of create, invoke and invokeSuspend runs. Indices 0 through 16 each
     * have their own branch in create and invokeSuspend, and any other index falls into the final
     * CalibrationState branch, which create rebuilds with index 17.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Mutable because, for cases built with the three-argument constructor, create assigns it
     * after construction to the value it was given. For the two-receiver cases it is fixed when
     * the instance is built.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Holds the captured data for the chosen case. Each branch casts it to the type that branch
     * expects, so a mismatched type fails with a ClassCastException when that branch runs.
     */
    @JvmField
    val argument: Any?

    constructor(receiver: Any?, argument: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        // The super call passes arity 2, which matches the Function2 interface so that invoke can
        // take the value and the completion as its two parameters.
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Leaves receiver null. Cases 0, 1, 2, 3, 6, 7, 11 and 15 use this constructor and then fill
     * receiver from create's value.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.argument = argument
    }

    /**
     * Builds a fresh instance for each start, copying caseIndex and argument. Single-argument
     * cases bind value as the new receiver. The other cases copy this instance's receiver and drop
     * value. Example: case 1 given a CoroutineScope yields a new lambda with that scope as
     * receiver and the same hostname string as argument.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (caseIndex) {
            0 -> MultiActionSuspendLambda(argument as LifecycleCoroutineScopeImpl, completion as Continuation<Any?>, 0).also { it.receiver = value }
            1 -> MultiActionSuspendLambda(argument as String, completion as Continuation<Any?>, 1).also { it.receiver = value }
            2 -> MultiActionSuspendLambda(argument as InetAddress, completion as Continuation<Any?>, 2).also { it.receiver = value }
            3 -> MultiActionSuspendLambda(argument as OsdProtocolParser, completion as Continuation<Any?>, 3).also { it.receiver = value }
            // Cases 4, 5, 8, 9, 10, 12, 13, 14, 16 and the final branch reuse the existing
            // receiver, so the value passed to create has no effect on them beyond the cast in
            // invoke.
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
     * Creates a fresh instance with p1 as value and p2 as completion, then runs it at once by
     * calling invokeSuspend with a successful Unit result. Cases 1, 2, 6, 7 and 14 return whatever
     * invokeSuspend produced. Every other case returns Unit regardless of what invokeSuspend
     * produced.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (caseIndex) {
            // Case 6 yields the Boolean computed in invokeSuspend, so callers receive the
            // comparison result directly.
            6 -> (create(p1 as FileHolder, p2 as Continuation<*>) as MultiActionSuspendLambda).invokeSuspend(Result.success(Unit))
            1, 2, 7, 14 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as MultiActionSuspendLambda).invokeSuspend(Result.success(Unit))
            11 -> {
                val lambda = create(p1 as ProduceStateScope<*>, p2 as Continuation<*>) as MultiActionSuspendLambda
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
            15 -> {
                val lambda = create(p1 as NoticeMessage, p2 as Continuation<*>) as MultiActionSuspendLambda
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> {
                val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as MultiActionSuspendLambda
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
        }

    /**
     * Every branch calls result.getOrThrow first, so a failed result passed in is rethrown before
     * any work is done; case 11 only casts its receiver before that call. This is a plain
     * function, so no branch suspends, and each returns its value in a single pass.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                result.getOrThrow()
                val scope = receiver as CoroutineScope
                val scopeImpl = argument as LifecycleCoroutineScopeImpl
                val lifecycle = scopeImpl.lifecycle
                // Lifecycle states are ordered with DESTROYED below INITIALIZED, so the else path
                // is taken only for a destroyed lifecycle. In that case the scope's context is
                // cancelled instead of registering an observer.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(scopeImpl)
                } else {
                    scope.coroutineContext.cancel()
                }
                return Unit
            }
            1 -> {
                result.getOrThrow()
                val hostname = argument as String
                // A failed lookup, such as an unknown host, becomes null instead of an exception.
                return runCatching { InetAddress.getByName(hostname) }.getOrNull()
            }
            2 -> {
                result.getOrThrow()
                val address = argument as InetAddress
                // Returns the Result object itself rather than unwrapping it, so a send failure
                // reaches the caller as a failed Result. The use block closes the socket whether
                // or not sending throws.
                return runCatching {
                    DatagramSocket().use { socket -> SiyiRcConnection.sendPackets(socket, address) }
                }
            }
            3 -> {
                result.getOrThrow()
                val parser = argument as OsdProtocolParser
                // The copy is a mutable map, so reports with a non-null reply can add entries or
                // overwrite summary entries that share the same id.
                val map = LinkedHashMap(BugReportManager.summaryMap(parser))
                for (report in BugReportManager.itemsState.value as Iterable<Report>) {
                    val reply = report.reply
                    if (reply != null) {
                        map[report.id] = reply
                    }
                }
                // Any Throwable from building or writing the JSON is swallowed, including a cast
                // failure for a non-String value, so pendingIds below still runs.
                try {
                    val file = File(parser.filesDir as File, "bugreport_seen.json")
                    file.writeText(JsonObject(map.mapValues { JsonPrimitive(it.value as String) }).toString())
                } catch (e: Throwable) {
                }
                // Receives the current items list, read again from itemsState at this point.
                BugReportManager.pendingIds(parser, BugReportManager.itemsState.value as List<Report>)
                return Unit
            }
            4 -> {
                result.getOrThrow()
                val context = receiver as Context
                val initState = argument as InitState
                val id = initState.id
                try {
                    // Writes the callback interface and then the id into the parcel, and sends it
                    // with transaction code 12 without waiting for a reply.
                    val mapsService = MapsCreatorLoader.getCreator(context)
                    val appCallback = ParcelCallback(context)
                    val data = mapsService.obtainData()
                    ParcelHelper.writeInterface(data, appCallback)
                    data.writeString(id)
                    mapsService.transactNoReply(data, 12)
                } catch (e: ErrorCodeException) {
                    Log.e("ly", "Failed to add internal usage attribution id.", e)
                } catch (e: RemoteException) {
                    Log.e("ly", "Failed to add internal usage attribution id.", e)
                }
                // SUCCESS is set even when one of the two caught exceptions was only logged. Any
                // other exception propagates and leaves the state unchanged.
                initState.state.value = InitStatus.SUCCESS
                return Unit
            }
            5 -> {
                result.getOrThrow()
                AlertComposables.dismiss2(receiver as ToggleSizeState, argument as MutableState<Boolean>)
                return Unit
            }
            6 -> {
                result.getOrThrow()
                val state = receiver as FileHolder
                // True only when the receiver is a FrameSeqVersion whose version is less than or
                // equal to the argument's. For example, versions 3 against 5 give true and 6
                // against 5 give false. Any other FileHolder gives false.
                return state is FrameSeqVersion && state.version <= (argument as FrameSeqVersion).version
            }
            7 -> {
                result.getOrThrow()
                val scope = receiver as CoroutineScope
                val stream = argument as FrameStream
                // Empties the slot first and hands any previous job to the new coroutine body. The
                // new coroutine is launched before the slot is updated.
                val previousJob = stream.jobRef.getAndSet(null) as Job?
                val jobRef = stream.jobRef
                val job = scope.launch(
                    block = NavHoldCoroutine(previousJob, stream, null, 17) as suspend CoroutineScope.() -> Unit
                )
                while (true) {
                    // Stores the new job only if the slot is still empty and returns true. If
                    // another job was stored since the getAndSet, this returns false, and the
                    // launched job is not recorded.
                    if (jobRef.compareAndSet(null, job)) {
                        return true
                    } else if (jobRef.get() == null) {
                        continue
                    }
                    return false
                }
            }
            8 -> {
                result.getOrThrow()
                // The timestamp is refreshed only while the map is in GESTURE mode. In any other
                // mode the stored value is left unchanged.
                if ((receiver as MapStateHolder).mode.value == MapMode.GESTURE) {
                    (argument as MutableState<Long>).value = System.currentTimeMillis()
                }
                return Unit
            }
            9 -> {
                result.getOrThrow()
                // Acts as a one-way latch: this branch can set the flag to true but never resets
                // it.
                if ((receiver as State<Boolean>).value) {
                    (argument as MutableState<Boolean>).value = true
                }
                return Unit
            }
            10 -> {
                result.getOrThrow()
                val controller = receiver as SimulationController
                val list = argument as List<*>
                // The list must hold at least four Numbers in the order top, right, left, bottom.
                // Fractions are truncated by toInt, and a shorter list throws
                // IndexOutOfBoundsException.
                val top = (list[0] as Number).toInt()
                val right = (list[1] as Number).toInt()
                val left = (list[2] as Number).toInt()
                val bottom = (list[3] as Number).toInt()
                val simulation = controller.simulation
                // The values are passed in the order top, left, right, bottom.
                simulation.offsetBounds = VisibleAreaPadding(top, left, right, bottom)
                return Unit
            }
            11 -> {
                val offsetScope = receiver as ProduceStateScope<IntOffset>
                result.getOrThrow()
                val simulation = argument as Simulation
                val zoom = simulation.scale.doubleValue
                val currentX = offsetScope.value.x
                val currentY = offsetScope.value.y
                val step = 65536.0
                // Rounds the offset up to the next multiple of step and then divides by zoom.
                // Example: offsetX 100000 gives ceil(1.53) = 2, so 131072, and with zoom 2 this
                // gives x = 65536.
                val x = (Math.ceil(simulation.offsetX.doubleValue / step) * step / zoom).toInt()
                val y = (Math.ceil(simulation.offsetY.doubleValue / step) * step / zoom).toInt()
                // Publishes a new offset only when either axis moves by more than step once scaled
                // by zoom. Example: currentX 0, x 65536 and zoom 2 give 131072, which is above the
                // threshold, so the offset updates.
                if (Math.abs(x - currentX) * zoom > 65536.0 || Math.abs(y - currentY) * zoom > 65536.0) {
                    offsetScope.value = IntOffset(x, y)
                }
                return Unit
            }
            12 -> {
                result.getOrThrow()
                val requestState = receiver as MutableState<LaunchRequest?>
                // A null request means nothing is pending, so the callback is not invoked.
                val request = requestState.value
                if (request != null) {
                    (argument as LauncherCallback).accept(request)
                }
                return Unit
            }
            13 -> {
                result.getOrThrow()
                val canvas = receiver as TileCanvas
                val visibleTiles = argument as VisibleTiles
                val tileState = canvas.tileState
                // Two separate passes over the layer list, so ids and alphas line up by index when
                // both read the same list.
                val ids = (tileState.value as Iterable<Layer>).map { it.id }
                val alphas = (tileState.value as Iterable<Layer>).map { it.alpha }
                canvas.updateChannel.value = Callback(visibleTiles, ids, alphas)
                // trySend does not suspend and its result is ignored. The update is published
                // before this signal is sent.
                canvas.requestChannel.trySend(Unit)
                return Unit
            }
            14 -> {
                result.getOrThrow()
                val settings = (receiver as TileCanvas).settings
                val viewport = argument as Viewport
                val scale = ((settings.scope as Scope).value as SimulationController).simulation.scale.doubleValue
                // The zoom becomes ceil of log2(scale) plus this shift, clamped to the range 0 to
                // 18. Example: scale 4 with zoomOffset 0 gives 2 + 18 = 20, clamped to 18. Scale
                // 0.25 with zoomOffset 2 gives -2 + 16 = 14.
                val zoomShift = (18 - settings.zoomOffset).toDouble()
                val zoom = Math.ceil(Math.max(Math.min(Math.log(scale) / Math.log(2.0) + zoomShift, 19 - 1.0), 0.0)).toInt()
                // A zoom level with no entry in scores throws AssertionError.
                val resolution = (settings.scores as LinkedHashMap<Int, Double>)[zoom] ?: throw AssertionError()
                val tileSize = 256.0
                // Both limits are ceil(size × resolution / 256) − 1, floored at 0. Example: width
                // 1000 and resolution 1 give ceil(3.91) − 1 = 3.
                val firstTile = Math.max(0.0, Math.ceil(settings.width * resolution / tileSize) - 1.0).toInt()
                val lastTile = Math.max(0.0, Math.ceil(settings.height * resolution / tileSize) - 1.0).toInt()
                // The on-screen size of one tile, computed as 256 × scale / resolution.
                val tileExtent = tileSize * (scale / resolution)
                val angle = viewport.angleRad
                val left = viewport.left
                val top = viewport.top
                val right = viewport.right
                val tiles: VisibleTiles
                // An angle of exactly zero passes the viewport edges through unchanged.
                if (angle == 0.0f) {
                    tiles = TileSettings.computeTiles(tileExtent, firstTile, lastTile, zoom, settings, scale, left, top, right, viewport.bottom)
                } else {
                    // Bounding box of the viewport rotated around its centre.
                    val bottom = viewport.bottom
                    val half = 2.0
                    val centerX = (right + left) / half
                    val centerY = (bottom + top) / half
                    val leftOffset = left - centerX
                    val topOffset = top - centerY
                    // Each corner is turned into an offset from the centre, rotated with Rotation,
                    // and shifted back. The running min and max start from the top-left corner.
                    var maxX = Rotation.rotateX(leftOffset, topOffset, angle) + centerX
                    var maxY = Rotation.rotateY(leftOffset, topOffset, angle) + centerY
                    val rightOffset = right - centerX
                    val topRightX = Rotation.rotateX(rightOffset, topOffset, angle) + centerX
                    val topRightY = Rotation.rotateY(rightOffset, topOffset, angle) + centerY
                    // Seeds the minimum and maximum from the top-left and top-right corners.
                    var minX = if (maxX > topRightX) topRightX else maxX
                    var minY = if (maxY > topRightY) topRightY else maxY
                    if (maxX < topRightX) {
                        maxX = topRightX
                    }
                    if (maxY < topRightY) {
                        maxY = topRightY
                    }
                    val bottomOffset = bottom - centerY
                    val bottomLeftX = Rotation.rotateX(leftOffset, bottomOffset, angle) + centerX
                    val bottomLeftY = Rotation.rotateY(leftOffset, bottomOffset, angle) + centerY
                    // Widens the bounds with the bottom-left corner.
                    if (minX > bottomLeftX) {
                        minX = bottomLeftX
                    }
                    if (minY > bottomLeftY) {
                        minY = bottomLeftY
                    }
                    if (maxX < bottomLeftX) {
                        maxX = bottomLeftX
                    }
                    if (maxY < bottomLeftY) {
                        maxY = bottomLeftY
                    }
                    // The bottom-right corner is folded into the min and max inline within the
                    // arguments below. toInt truncates each resulting bound toward zero.
                    val bottomRightX = Rotation.rotateX(rightOffset, bottomOffset, angle) + centerX
                    val bottomRightY = Rotation.rotateY(rightOffset, bottomOffset, angle) + centerY
                    tiles = TileSettings.computeTiles(
                        tileExtent,
                        firstTile,
                        lastTile,
                        zoom,
                        settings,
                        scale,
                        (if (minX > bottomRightX) bottomRightX else minX).toInt(),
                        (if (minY > bottomRightY) bottomRightY else minY).toInt(),
                        (if (maxX < bottomRightX) bottomRightX else maxX).toInt(),
                        (if (maxY < bottomRightY) bottomRightY else maxY).toInt()
                    )
                }
                return tiles
            }
            15 -> {
                result.getOrThrow()
                // The receiver here is the NoticeMessage that invoke passed in as p1, handed to a
                // collector built for the activity.
                main.NoticeCollector(argument as MainActivity).invoke(receiver)
                return Unit
            }
            16 -> {
                result.getOrThrow()
                // ESC items and a view model without a mavlinkManager skip the check entirely.
                if (receiver as TelemetryItem != TelemetryItem.ESC) {
                    val viewModel = argument as MainViewModel
                    if (viewModel.mavlinkManager != null) {
                        val calibrations = StatusRows.magCalibrations
                        val missing = ArrayList<Any?>()
                        // Collects every name from magCalibrations for which no parameter matches
                        // according to StringMatcher. The parameter list is re-read from its state
                        // on each iteration.
                        for (calibration in calibrations) {
                            val name = calibration as String
                            val parameters = viewModel.parameters.value as Iterable<MavParameter>
                            if (parameters.none { StringMatcher.matches(it.name, name) }) {
                                missing.add(calibration)
                            }
                        }
                        // The follow-up task is launched only when at least one calibration is
                        // missing, and it receives the list of missing names.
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
                // Clears the flag once calibration is no longer running. This branch never sets it
                // back to true.
                if (!(receiver as CalibrationState).isRunning) {
                    (argument as MutableState<Boolean>).value = false
                }
                return Unit
            }
        }
    }
}
