/*
 * Holds one of three sets of collaborators, chosen by which constructor ran, in untyped fields
 * that each method casts back to the type it expects, so a method works only on an instance built
 * by the matching constructor. The alert methods add and remove entries in AlertCenter.alerts
 * under the keys nav_hold, nav_hold_notice and nav_hold_gnss_quality. The wheel path starts in
 * onWheelEvent, which scales an event and queues it on the channel. push then drains and sums the
 * queued deltas, feeds the velocity trackers, runs the scroll with busy set and launches a fling
 * on the stop handler's node, while awaitNextDelta lets a running scroll pick up the next queued
 * delta.
 */
package app.telemetry2

import android.content.res.AssetManager
import android.os.Build
import android.view.ViewConfiguration
import app.animation.animationState
import app.density.DensityScale
import app.geometry.Offsets
import app.gesture.ScrollStopHandler
import app.input.WheelEvent
import app.link.LinkConfig
import app.offset.PackedOffset
import app.scroll.ScrollChecks
import app.scroll.ScrollLogic
import app.scroll.ScrollNode
import app.scroll.ScrollOrientation
import app.scroll.ScrollRunner
import app.scroll.ScrollingScope
import app.scroll.VelocityApplyTask
import app.scroll.VelocityTracking
import app.scroll.WheelDelta
import app.scroll.WheelScrollBlock
import app.sdkdata.SdkTables
import app.sdkdata.StatusReporter
import app.tasks.StatusRunnable
import app.transport.TransportHandler
import app.velocity.AxisVelocityTracker
import app.viewconfig.ViewConfigHolder
import app.wheel.NextDeltaTask
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeoutOrNull

class NavHoldController {
    /**
     * Set to null when the notice is cleared.
     */
    var notifyJob: Any? = null

    /**
     * True only while runScroll is running; onWheelEvent returns it for events it does not queue,
     * so those count as handled during a scroll.
     */
    var busy: Boolean = false

    /**
     * Holds the Executor used by report in the asset constructor, the ScrollLogic in the scroll
     * constructor and the TransportHandler in the link constructor.
     */
    val executor: Any?

    var settings: Any? = null

    /**
     * Holds a string in the asset constructor and the unbounded WheelDelta queue in the scroll
     * constructor; clearHoldAlert sets it to null.
     */
    var channel: Any? = null

    /**
     * Holds the fallback File, or for scrolling the DensityScale used when the view's scroll
     * factors are not read.
     */
    var fallback: Any? = null

    /**
     * Holds the per-SDK table, or for scrolling the ScrollStopHandler whose node receives the
     * fling.
     */
    var tableData: Any? = null

    /**
     * Holds VelocityTracking in the scroll constructor; postHoldAlert reads the same field as the
     * hold action.
     */
    var scrollState: Any? = null

    constructor(manager: AssetManager, executor: Executor, settings: StatusReporter, channel: String, fallback: File) {
        busy = false
        this.executor = executor
        this.settings = settings
        this.channel = channel
        this.fallback = fallback
        // Byte table for the running SDK level; none below 26.
        tableData = when (Build.VERSION.SDK_INT) {
            26 -> SdkTables.FOR_SDK_26
            27 -> SdkTables.FOR_SDK_27
            in 28..30 -> SdkTables.FOR_SDK_28_TO_30
            else -> if (Build.VERSION.SDK_INT >= 31) SdkTables.FOR_SDK_31 else null
        }
    }

    /**
     * Channel capacity Int.MAX_VALUE is Channel.UNLIMITED, so trySend in onWheelEvent never fails
     * for lack of room.
     */
    constructor(scrollLogic: ScrollLogic, viewConfig: ViewConfigHolder, onStopped: ScrollStopHandler, density: DensityScale) {
        this.executor = scrollLogic
        this.settings = viewConfig
        this.tableData = onStopped
        this.fallback = density
        channel = Channel<WheelDelta>(capacity = Int.MAX_VALUE)
        scrollState = VelocityTracking(0)
    }

    /**
     * Only executor and settings are set here; channel and scrollState stay null.
     */
    constructor(config: LinkConfig, handler: TransportHandler) {
        this.executor = handler
        settings = SessionState()
    }

    fun postHoldAlert(event: NavHoldEvent) {
        val summary = event.describe(AppLocale.current())
        val reason = event.reason
        // Both feed-lost reasons, including the one during countdown, flag the alert as needing
        // sensor attention.
        val isSensorAttention = reason == NavHoldReason.FEED_LOST ||
            reason == NavHoldReason.FEED_LOST_DURING_COUNTDOWN
        // When NavHoldRules finds no action for the event, the alert is marked excluded and gets
        // no position; otherwise the stored action is passed as the position.
        val excluded = !NavHoldRules.hasAction(event)
        val action = scrollState as NavHoldAction?
        val positionOrNull = if (!NavHoldRules.hasAction(event)) null else action
        AlertCenter.post(
            summary,
            AlertSeverity.CRITICAL,
            isSensorAttention,
            "nav_hold",
            null,
            null,
            excluded,
            false,
            positionOrNull,
        )
    }

    /** Removes the hold alert and its notice. */
    fun clearHoldAlert() {
        val alerts = AlertCenter.alerts
        // Assigns a filtered copy of the list: every entry keyed nav_hold is dropped and the
        // others keep their order.
        alerts.value = alerts.value.filter { it.key != "nav_hold" }
        // The notice goes too, so it does not outlive its hold alert.
        clearNotice()
        fallback = null
        channel = null
    }

    /**
     * Runs a StatusRunnable, built from this controller, the code and the payload, on the Executor
     * given to the asset constructor.
     */
    fun report(i: Int, serializable: Serializable) {
        (executor as Executor).execute(StatusRunnable(i, this, serializable, 3))
    }

    fun postNotice(level: NoticeLevel, zombieAgeMs: NavHoldEvent, fromFallback: Boolean) {
        val summary = zombieAgeMs.describe(AppLocale.current())
        // Only WARNING maps to a warning alert; any other level posts as INFO.
        val severity = if (level == NoticeLevel.WARNING) AlertSeverity.WARNING else AlertSeverity.INFO
        val reason = zombieAgeMs.reason
        AlertCenter.post(
            summary,
            severity,
            reason == NavHoldReason.FEED_LOST || reason == NavHoldReason.FEED_LOST_DURING_COUNTDOWN,
            "nav_hold_notice",
            null,
            null,
            false,
            fromFallback,
            null,
        )
    }

    fun dispatchScroll(isConnected: ScrollingScope, horizontalFactor: Float): Float {
        val scrollState = executor as ScrollLogic
        // Reverses the axis value and packs it into an offset, scrolls that through the scope's
        // logic, then turns the consumed offset back into one float, so the result is what was
        // actually consumed.
        val resizeFactor = scrollState.toOffset(scrollState.reverseValue(horizontalFactor))
        val triggerThreshold = isConnected.logic
        return scrollState.toAxisValue(
            scrollState.reverseOffset(triggerThreshold.performScroll(triggerThreshold.scrollScope, resizeFactor, 1)),
        )
    }

    fun onWheelEvent(motionEvent: WheelEvent): Boolean {
        val settings = settings as ViewConfigHolder
        val density = fallback as DensityScale
        val viewConfiguration = settings.viewConfiguration as ViewConfiguration
        // At SDK 26 and below the factor is 64 density-scaled units, above it the
        // ViewConfiguration factors apply; both are negated, so a y delta of 1 with factor 64
        // becomes -64.
        val scrollX = -(if (Build.VERSION.SDK_INT > 26) viewConfiguration.getScaledHorizontalScrollFactor() else density.scaled(64))
        val scrollY = -(if (Build.VERSION.SDK_INT > 26) viewConfiguration.getScaledVerticalScrollFactor() else density.scaled(64))
        val qualClass = motionEvent.changes
        var total = PackedOffset(0L)
        var i2 = 0
        // Sums every change's scrollDelta into one packed offset before any scaling.
        while (i2 < qualClass.size) {
            total = total.plus(qualClass[i2].scrollDelta)
            i2++
        }
        val bits = total.packedValue
        // x lives in the high 32 bits, y in the low 32 bits
        val scaledX = java.lang.Float.intBitsToFloat((bits shr 32).toInt()) * scrollX
        val scaledY = java.lang.Float.intBitsToFloat((bits and 0xffffffffL).toInt()) * scrollY
        // Repacks the two scaled floats the same way: raw bits, x shifted into the high half, y
        // masked into the low half.
        val scaled = (java.lang.Float.floatToRawIntBits(scaledX).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(scaledY).toLong() and 0xffffffffL)
        val scrollState = executor as ScrollLogic
        val amount = scrollState.toSignedAxisValue(scrollState.reverseOffset(scaled))
        var canScroll = false
        // A zero amount is never queued; otherwise its sign picks which canScroll check applies.
        if (amount != 0.0f) {
            val target = scrollState.scrollableState
            canScroll = if (amount > 0.0f) target.canScrollForward() else target.canScrollBackward()
        }
        if (canScroll) {
            // Queues the scaled delta stamped with the last change's uptime, for push to consume.
            return (channel as Channel<WheelDelta>).trySend(
                WheelDelta(scaled, motionEvent.changes.last().uptimeMillis, false),
            ).isSuccess
        }
        // The event is reported as handled only while a scroll is running.
        return busy
    }

    fun trackVelocity(hitbox: WheelDelta): Unit {
        val hitboxStruct = scrollState as VelocityTracking
        val offsetInWidget = hitboxStruct.horizontal as AxisVelocityTracker
        val referencePointComparator = hitbox.value
        // Splits the packed value into x and y and adds each, with the delta's time, to its own
        // axis tracker, so velocity is later read per axis.
        val dx = java.lang.Float.intBitsToFloat((referencePointComparator shr 32).toInt())
        val dy = hitbox.timeMillis
        offsetInWidget.addPoint(dx, dy)
        val uiRelativeOffset = hitboxStruct.vertical as AxisVelocityTracker
        val dx2 = java.lang.Float.intBitsToFloat((referencePointComparator and 4294967295L).toInt())
        val dy2 = hitbox.timeMillis
        uiRelativeOffset.addPoint(dx2, dy2)
    }

    /** Opens an asset as a stream; null when it cannot be found. */
    @Throws(IOException::class)
    fun openAsset(dat: AssetManager, string: String): FileInputStream? {
        return try {
            // openFd throws FileNotFoundException both for a missing asset and for one stored
            // compressed; both cases return null, while other IOExceptions propagate.
            dat.openFd(string).createInputStream()
        } catch (exception: FileNotFoundException) {
            exception.message?.contains("compressed")
            null
        }
    }

    suspend fun runScroll(scrollLogic: ScrollLogic, block: WheelScrollBlock): Unit {
        // busy is reset in finally, so a failed or cancelled scroll still clears it.
        busy = true
        try {
            supervisorScope(ScrollRunner(scrollLogic, block, null, 1))
        } finally {
            busy = false
        }
    }

    fun clearNotice() {
        val alerts = AlertCenter.alerts
        alerts.value = alerts.value.filter { it.key != "nav_hold_notice" }
        notifyJob = null
    }

    companion object {
        @JvmStatic
        fun clearGnssQualityAlert() {
            val alerts = AlertCenter.alerts
            alerts.value = alerts.value.filter { it.key != "nav_hold_gnss_quality" }
        }

        /** Drains every delta already queued in [channel] and folds them into one; null when none is queued. */
        @JvmStatic
        fun sumPending(channel: Channel<WheelDelta>): WheelDelta? {
            // tryReceive never suspends, and getOrNull turns an empty or closed channel into null,
            // which ends the iterator.
            val receiveNext = { channel.tryReceive().getOrNull() }
            val pending = iterator {
                while (true) {
                    yield(receiveNext() ?: break)
                }
            }
            var total: WheelDelta? = null
            // Deltas fold in arrival order: three queued deltas give (d1 + d2) + d3, and an empty
            // queue leaves null.
            while (pending.hasNext()) {
                var delta = pending.next()
                if (total != null) {
                    delta = total.plus(delta)
                }
                total = delta
            }
            return total
        }

        @JvmStatic
        suspend fun push(
            controller: NavHoldController,
            scrollLogic: ScrollLogic,
            delta: WheelDelta,
            str: Float,
            maxActions: Float,
        ): Unit {
            val total = Ref.ObjectRef<WheelDelta>()
            total.element = delta
            // The triggering delta is tracked first, then the drained batch as a single point.
            controller.trackVelocity(delta)
            val pending = sumPending(controller.channel as Channel<WheelDelta>)
            if (pending != null) {
                controller.trackVelocity(pending)
                total.element = total.element.plus(pending)
            }
            val target = Ref.FloatRef()
            target.element = scrollLogic.toAxisValue(scrollLogic.reverseOffset(total.element.value))
            // A negligible distance returns here with no scroll and no fling.
            if (ScrollChecks.isNegligible(target.element)) {
                return
            }
            val animation = Ref.ObjectRef<Any?>()
            animation.element = animationState(0f)
            val block = WheelScrollBlock(target, animation, total, str, controller, maxActions, scrollLogic, null)
            // The Ref holders are shared with the block, so it can change total, target and
            // animation in place while this call suspends.
            controller.runScroll(scrollLogic, block)
            val tracking = controller.scrollState as VelocityTracking
            var velocity = Offsets.pack(
                (tracking.horizontal as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE),
                (tracking.vertical as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE),
            )
            if (velocity == 0L) {
                // No tracked velocity: derive one from the remaining distance.
                val speed = min(abs(target.element) / 100, maxActions)
                val amount = scrollLogic.reverseValue(Math.signum(target.element)) * speed * 1000
                velocity = if (amount == 0.0f) {
                    0L
                } else if (scrollLogic.orientation == ScrollOrientation.Horizontal) {
                    Offsets.pack(amount, 0.0f)
                } else {
                    Offsets.pack(0.0f, amount)
                }
            }
            val onStopped = controller.tableData as ScrollStopHandler
            val node = onStopped.receiver as ScrollNode
            // The fling runs on the node owner's scope, so push returns without waiting for it.
            node.owner.coroutineScope().launch(block = VelocityApplyTask(node, velocity, null, 1))
        }

        @JvmStatic
        suspend fun awaitNextDelta(
            controller: NavHoldController,
            total: Ref.ObjectRef<WheelDelta>,
            target: Ref.FloatRef,
            scrollLogic: ScrollLogic,
            animation: Ref.ObjectRef<Any?>,
            timestamp: Long,
        ): Boolean {
            // A negative timeout means no waiting: the scroll gets no further delta.
            if (timestamp < 0L) return false
            // Yields null when no new delta arrives within timestamp milliseconds.
            val next = withTimeoutOrNull(timestamp, NextDeltaTask(controller, null, 15)) as WheelDelta?
            if (next == null) return false
            val immediate = total.element.immediate
            val value = next.value
            val time = next.timeMillis
            // The new delta replaces the total instead of adding to it; only the immediate flag is
            // carried over.
            total.element = WheelDelta(value, time, immediate)
            target.element = scrollLogic.toSignedAxisValue(scrollLogic.reverseOffset(value))
            animation.element = animationState(0f)
            controller.trackVelocity(next)
            // True keeps the scroll going; a negligible new target ends it.
            return !ScrollChecks.isNegligible(target.element)
        }
    }
}
