/*
 * Runs one of several short jobs chosen by phase, all sharing a single coroutine-body class: pod
 * socket shutdown, interaction launch, battery alerting, SDK start-up, a one-shot battery
 * callback, loading bookkeeping, command-target map drawing, and applying parameter values or a
 * parameter diff to the vehicle view model. A caller holds an instance carrying the two arguments
 * and the phase. invoke calls create to build a fresh copy bound to the new continuation, then
 * runs invokeSuspend on that copy at once. Each body casts scope and the two arguments to the
 * types its phase expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.feed.sync

import alert.AlertStatus
import alert.AlertType
import alert.BatteryAlertState
import android.content.Context
import android.os.StrictMode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import com.seldetec.drtview.data.parameter.ParameterDiffResult
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.VehicleSessionToken
import geometry.LineGeometry
import gesture.GestureState
import interaction.InteractionController
import interaction.InteractionCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import app.coroutines.base.SuspendLambda
import loading.LoadingEntry
import loading.LoadingStatus
import mapmarker.addMarker
import mapmarker.removeMarker
import mappath.addPath
import mappath.makePathBuilder
import mappath.removePath
import mapui.TargetMarker
import mapui.latLngToWorld
import mapview.MapViewState
import app.vehicle2.CommandKind as TargetType
import app.vehicle2.CommandTarget as TargetPosition
import probe.ProbeCallback
import probe.ProbeModel
import probe.ProbeStatus
import sdk.initializeSdk
import vehicle.VehicleComparator
import vehicle.VehicleViewModel
import vehicle.parameterDiff
import vehicle.showVehicleIdMismatch

/**
 * Acts as a two-argument suspend function, with arity 2 passed to the base; the body's inputs are
 * the values captured at construction, not the call's arguments.
 */
class VehicleCoroutine : SuspendLambda, app.coroutines.flow.BinaryFunction {
    /**
     * Selects the body in invokeSuspend; any value other than 0 to 7 falls into the parameter-diff
     * branch.
     */
    @JvmField
    val phase: Int

    /**
     * Holds the receiver each body casts to, which is a CoroutineScope, a callback lambda, a
     * LoadingEntry, a MapViewState or a VehicleViewModel depending on phase; it is mutable so
     * create can set it after construction.
     */
    @JvmField
    var scope: Any? = null

    /**
     * Captured inputs copied unchanged into every instance that create builds; their types also
     * depend on phase.
     */
    @JvmField
    val firstArgument: Any?

    @JvmField
    val secondArgument: Any?

    constructor(scope: Any?, firstArgument: Any?, secondArgument: Any?, completion: Continuation<Any?>?, phase: Int) : super(2, completion) {
        this.phase = phase
        this.scope = scope
        this.firstArgument = firstArgument
        this.secondArgument = secondArgument
    }

    /**
     * Leaves scope null; create fills it from the start value right after using this form.
     */
    constructor(firstArgument: Any?, secondArgument: Any?, completion: Continuation<Any?>?, phase: Int) : super(2, completion) {
        this.phase = phase
        this.firstArgument = firstArgument
        this.secondArgument = secondArgument
    }

    /**
     * Binds the copy to the given completion, so each start gets its own instance and the held one
     * is never run itself.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Phases 0, 1, 3 and 5 receive their scope on each start; the others keep the captured one.
        val coroutine = when (phase) {
            0, 1, 3, 5 -> VehicleCoroutine(firstArgument, secondArgument, continuation, phase).also { it.scope = value }
            else -> VehicleCoroutine(scope, firstArgument, secondArgument, continuation, phase)
        }
        return coroutine as Continuation<Unit>
    }

    /**
     * p2 must be a Continuation. The copy's body runs to completion here because no phase
     * suspends. Only phase 1 returns the body's value, which is the Job of its second launch;
     * every other phase returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutine = create(p1, p2 as Continuation<*>) as VehicleCoroutine
        if (phase == 1) {
            return coroutine.invokeSuspend(Result.success(Unit))
        }
        coroutine.invokeSuspend(Result.success(Unit))
        return Unit
    }

    /**
     * Each branch first rethrows a failed result through getOrThrow, then works synchronously with
     * no suspension point, so the returned value is the final result.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when(this.phase) {
            0-> {
                result.getOrThrow()
                try {
                    // A null array skips the write but still reaches the finally block, so the
                    // socket is closed either way.
                    val byteArray = firstArgument as ByteArray?
                    if (byteArray != null) {
                        val socket = secondArgument as PodConnection
                        // Holding the connection's lock keeps these writes from interleaving with
                        // other code that writes under the same lock.
                        synchronized(socket.lock) {
                            if (socket.socket.isConnected && !socket.socket.isClosed) {
                                val output = socket.socket.getOutputStream()
                                output.write(byteArray)
                                // The payload is followed by the encoded command with order 36 and
                                // the single byte 1, and only then flushed.
                                output.write(encodePacket(command = Command(36, listOf(1.toByte()))))
                                output.flush()
                            }
                        }
                    }
                } catch (_: Exception) {
                } finally {
                    // Close runs whether the write succeeded, was skipped or threw; exceptions
                    // from writing and from closing are both swallowed, so this phase never fails
                    // on I/O.
                    try {
                        (secondArgument as PodConnection).socket.close()
                    } catch (_: Throwable) {

                    }
                }
                Unit
            }
            1-> {
                result.getOrThrow()
                val coroutineScope = scope as CoroutineScope
                // UNDISPATCHED runs both interaction coroutines on the caller's thread up to their
                // first suspension, in launch order, body 1 before body 2.
                val started = CoroutineStart.UNDISPATCHED
                val context = firstArgument as GestureState
                val result = secondArgument as InteractionController
                coroutineScope.launch(start = started, block = InteractionCoroutine(context, result, null, 1) as suspend CoroutineScope.() -> Unit)
                coroutineScope.launch(start = started, block = InteractionCoroutine(context, result, null, 2) as suspend CoroutineScope.() -> Unit)
            }
            2-> {
                result.getOrThrow()
                // The previous status is kept so the step into ANNOUNCED can be detected below.
                val status = BatteryAlertState.status
                val level = BatteryAlertState.batteryLevel()
                val available = (secondArgument as State<*>).value as Boolean
                val armed = MavlinkStore.isArmed.value as Boolean
                // Losing availability or disarming resets to PENDING, so the next armed reading is
                // judged afresh; a level outside 0..100 leaves the status untouched.
                if(!available || !armed) {
                    BatteryAlertState.status = AlertStatus.PENDING
                } else if(level in 0..100){
                    // A low level right after arming is suppressed; a drop while watching is announced.
                    when(status) {
                        // Example: arming at 55 goes from PENDING to WATCHING, a later 38 goes to
                        // ANNOUNCED, and 30 after that stays ANNOUNCED. Arming at 35, or at
                        // exactly 40, goes to SUPPRESSED.
                        AlertStatus.PENDING -> BatteryAlertState.status = if(level > 40) AlertStatus.WATCHING else AlertStatus.SUPPRESSED
                        AlertStatus.WATCHING -> BatteryAlertState.status = if(level > 40) AlertStatus.WATCHING else AlertStatus.ANNOUNCED
                        AlertStatus.ANNOUNCED,
                        AlertStatus.SUPPRESSED -> Unit
                    }
                }
                // The callback gets the message and BATTERY only on the step into ANNOUNCED, so
                // staying ANNOUNCED never repeats it.
                if (BatteryAlertState.status == AlertStatus.ANNOUNCED && status != AlertStatus.ANNOUNCED)
                    (scope as (String, AlertType) -> Any?).invoke(firstArgument as String, AlertType.BATTERY)
                Unit
            }
            3-> {
                val probe = secondArgument as ProbeModel
                val coroutineScope = scope as CoroutineScope
                result.getOrThrow()
                // Disk reads are allowed only around the SDK start-up; the saved policy is
                // restored in finally even if initialization throws.
                val oldPolicy:StrictMode.ThreadPolicy = StrictMode.getThreadPolicy()
                try {
                    StrictMode.allowThreadDiskReads()
                    val context = firstArgument as Context
                    // A non-zero return marks the probe as failed; zero leaves its status
                    // unchanged here.
                    if((initializeSdk(context, ProbeCallback(coroutineScope, probe, context)) != 0)) {
                        probe.status.value = ProbeStatus.FAILURE
                    }
                } finally {
                    StrictMode.setThreadPolicy(oldPolicy)
                }
                Unit
            }
            4-> {
                val log = secondArgument as MutableState<Boolean>
                result.getOrThrow()
                val battery = (firstArgument as State<*>).value as Number
                // Example: a battery value of 0.5 does nothing. A value of 1 or more with the flag
                // set calls the callback once and clears the flag, so later readings stay silent
                // until the flag is set again.
                if (battery.toFloat() >= 1f && log.value) {
                    (scope as () -> Any?).invoke()
                    log.value = false
                }
                Unit
            }
            5-> {
                val derivateState = scope as LoadingEntry
                result.getOrThrow()
                val loading = firstArgument as MutableList<LoadingEntry>
                // Removes the first entry equal to this body's own (an absent entry changes
                // nothing); active then becomes true only when no entries remain.
                loading.remove(derivateState)
                val status = secondArgument as LoadingStatus
                status.active = loading.isEmpty()
                Unit
            }
            6-> {
                result.getOrThrow()
                // Every type's marker and circle are removed first, so a type missing from the new
                // map disappears instead of leaving a stale marker.
                for(target in TargetType.entries) {
                    (scope as MapViewState).removeMarker("cmd_target_"+target.name)
                    (scope as MapViewState).removePath("cmd_circle_"+target.name)
                }
                val targets: Map<TargetType?, TargetPosition?> =
                    (firstArgument as MutableState<*>).value as Map<TargetType?, TargetPosition?>
                val node = scope as MapViewState
                val density = secondArgument as Density
                for (entry in targets.entries) {
                    val type = (entry.key as TargetType)
                    val target = (entry.value as TargetPosition)
                    val position: Pair<Double, Double> = latLngToWorld(target.lat, target.lon)
                    val iconTint = when (type) {
                        TargetType.GoTo -> Color(0xFF4CAF50)
                        TargetType.Orbit -> Color(0xFFAB47BC)
                    }
                    // The marker id is built from the type name, so it matches the key removed
                    // above on the next redraw.
                    node.addMarker(
                        ("cmd_target_" + type.name),
                        (position.first),
                        (position.second),
                        Offset(-0.5f, -1.0f),
                        zIndex = 6f,
                        content = { TargetMarker(iconTint) }
                    )
                    // Only Orbit targets with a positive radius get a circle; a GoTo target, or an
                    // orbit with zero radius, gets the marker alone.
                    if (type == TargetType.Orbit && target.radiusM > 0) {
                        // Approximate the orbit as a 36-segment circle, converting metres to degrees.
                        val metersPerLat = 111_320.0
                        // A degree of longitude shrinks with cos(latitude): at 60° it is 55,660 m,
                        // so a 100 m radius spans about 0.000898° of latitude but 0.001797° of
                        // longitude.
                        val metersPerLon = metersPerLat * Math.cos(Math.toRadians(target.lat))
                        val latRadius = target.radiusM / metersPerLat
                        val lonRadius = target.radiusM / metersPerLon

                        val builder = node.makePathBuilder()
                        // Angles 0 through 36 inclusive give 37 points, and the last equals the
                        // first, so the outline closes; angle 0 lies due east of the centre.
                        for (angle in 0..36) {
                            val rad = 2 * Math.PI * angle / 36
                            val lat = target.lat + latRadius * Math.sin(rad)
                            val lon = target.lon + lonRadius * Math.cos(rad)
                            val point = latLngToWorld(lat, lon)
                            builder.addPoint(point.first, point.second)
                        }
                        val geometry: LineGeometry? =
                            builder.build()
                        // A null geometry from the builder skips only the circle, since the marker
                        // is already placed.
                        if (geometry != null) {
                            node.addPath(
                                ("cmd_circle_" + type.name),
                                geometry,
                                with(density) { 2f.toDp() },
                                Color(0xFFAB47BC),
                                Color(0x20AB47BC),
                                outlineWidth = 2f
                            )
                        }
                    }
                }
                Unit
            }
            7->{
                result.getOrThrow()
                with(scope as VehicleViewModel) {
                    // A result from a session other than the current one is discarded without
                    // touching the parameter list.
                    if(mavlinkManager.vehicleSessionToken != firstArgument as VehicleSessionToken) {
                        (secondArgument as Map<*, *>).size
                        return@with
                    }
                    val map = secondArgument as Map<String, Float>
                    parameters.also {
                        // Example: a map {A=2} applied to parameters A=1 and B=3 gives A=2 and
                        // B=3, re-sorted with VehicleComparator(1). Map names that match no
                        // parameter add nothing.
                        it.value = (it.value.map { mavParameter ->
                            val value = map[mavParameter.name]
                            if(value != null) mavParameter.copy(value = value) else mavParameter
                        }.sortedWith(VehicleComparator(1)))
                    }
                    // Every applied name leaves the pending set, including names that matched no
                    // parameter.
                    pendingParameterNames.also { seenTargetKeys -> seenTargetKeys.value = (seenTargetKeys.value - map.keys)  }
                }
                Unit
            }
            else-> {
                result.getOrThrow()
                with(scope as VehicleViewModel) {
                    // This uses the same stale-session guard as phase 7, so a diff is stored
                    // together with its token only for the current session.
                    if(mavlinkManager.vehicleSessionToken != firstArgument as VehicleSessionToken) return@with
                    diffSessionToken = firstArgument as VehicleSessionToken
                    parameterDiff.value = secondArgument as ParameterDiffResult
                    // This branch only raises the mismatch flag; it never sets it back to false.
                    if((secondArgument as ParameterDiffResult).vehicleIdMismatch) showVehicleIdMismatch.value = true
                }
                Unit
            }
        }
    }
}
