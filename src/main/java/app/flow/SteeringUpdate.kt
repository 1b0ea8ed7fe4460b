/*
 * Runs one transform gesture as a suspending loop that reads one pointer event per pass. Each pass
 * turns the current and previous sizes and centroids into zoom, rotation and pan changes and adds
 * them to running totals. Those totals decide when touch slop is passed. From then on, each pass
 * feeds both trackers and reports any nonzero change. After the last pointer lifts, the totals and
 * the saved two-finger centroid choose at most one end action.
 */
package app.flow

import app.dispatch.g_2
import app.dispatch.k0_2
import g3.j_2
import kotlin.math.abs
import kotlin.math.pow
import animation.b3_2
import animation.c3_2
import zoom.ZoomHandler

/**
 * Handles one multi-touch transform gesture: once past the touch slop it reports centroid, pan,
 * zoom and rotation changes to [onGesture]. When the pointers lift it either flings with the pan
 * velocity, flings the zoom around the two-finger centroid, or reports a two-finger tap.
 */
class SteeringUpdate(
    val onGestureStart: () -> Unit,
    val onGesture: (q1.o_2, q1.o_2, Float, Float) -> Unit,
    val zoomHandler: ZoomHandler,
    val onTwoFingerTap: (q1.o_2) -> Unit,
    val velocityRange: ClosedFloatingPointRange<Float>,
    val flingThreshold: Float,
    val onFling: (j_2) -> Unit,
) : suspend (k0_2) -> Unit {

    override suspend fun invoke(scope: k0_2) {
        var rotation = 0f
        var zoom = 1f
        var pan = 0L
        var pastTouchSlop = false
        val touchSlop = scope.else_().goto_()
        var lockedToPanZoom = false
        b3_2.try_(scope, false)
        onGestureStart()
        // On each pass past slop, this gets the summed pan and the newest event time; it is read
        // once at the end for the pan fling.
        val velocityTracker = t7.ly_2(23)
        // Gets the current size only while exactly two pointers are pressed, and is read once at
        // the end for the zoom fling.
        val zoomTracker = f2.e_2(false)
        // 9205357640488583168L is the packed "unspecified" offset.
        var twoFingerCentroid = 9205357640488583168L
        // At the end, a zoom fling needs the last zoom sample to be less than 150 time units older
        // than the last event.
        var lastZoomTime = 0L
        var lastEventTime = 0L
        var canceled: Boolean
        do {
            val event = scope.new_(g_2.Main)
            val changes = event.for_
            // One change reporting new_() ends the loop and skips every end action.
            canceled = changes.any { it.new_() }
            if (!canceled) {
                val currentSize = c3_2.break_(event, true)
                val previousSize = c3_2.break_(event, false)
                // A zero size on either side means no zoom; sizes of 120 over 100 give 1.2.
                val zoomChange = if (currentSize == 0f || previousSize == 0f) 1f else currentSize / previousSize
                var pressedCount = 0
                for (change in changes) {
                    pressedCount += if (change.break_ && change.case_) 1 else 0
                }
                var rotationChange = if (pressedCount < 2) {
                    0f
                } else {
                    val currentCentroid = c3_2.this_(event, true)
                    val previousCentroid = c3_2.this_(event, false)
                    var totalWeight = 0f
                    var weightedAngle = 0f
                    for (change in changes) {
                        if (change.case_ && change.break_) {
                            val position = change.try_
                            val previousOffset = q1.o_2.else_(change.this_, previousCentroid)
                            val currentOffset = q1.o_2.else_(position, currentCentroid)
                            val previousAngle = c3_2.case_(previousOffset)
                            var angleDiff = c3_2.case_(currentOffset) - previousAngle
                            // Weight each pointer by half of its distance moved.
                            val weight = q1.o_2.case_(q1.o_2.goto_(currentOffset, previousOffset)) / 2f
                            // Wraps the difference into -180..180, so a pointer going from 170 to
                            // -170 degrees counts as +20, not -340.
                            if (angleDiff > 180f) {
                                angleDiff -= 360f
                            } else if (angleDiff < -180f) {
                                angleDiff += 360f
                            }
                            // Summing angle times weight makes the result a weighted mean of the
                            // pointers' angle changes.
                            weightedAngle = angleDiff * weight + weightedAngle
                            totalWeight += weight
                        }
                    }
                    // Zero total weight would divide by zero, so it gives no rotation.
                    if (totalWeight == 0f) 0f else weightedAngle / totalWeight
                }
                val currentCentroid = c3_2.this_(event, true)
                val panChange = if (q1.o_2.try_(currentCentroid, 9205357640488583168L)) {
                    0L
                } else {
                    q1.o_2.else_(currentCentroid, c3_2.this_(event, false))
                }
                pan = q1.o_2.goto_(pan, panChange)
                // Zoom multiplies across events, so 1.2 then 1.1 gives 1.32, while rotation adds.
                zoom *= zoomChange
                rotation += rotationChange
                if (!pastTouchSlop) {
                    val centroidSize = c3_2.break_(event, false)
                    // Each motion is compared with slop as a distance: zoom 1.1 at size 100 gives
                    // 10, and 10 degrees of rotation at size 100 gives about 17.45.
                    val zoomMotion = abs(1 - zoom) * centroidSize
                    val rotationMotion = abs(3.1415927f * rotation * centroidSize / 180f)
                    val panMotion = q1.o_2.case_(pan)
                    if (zoomMotion > touchSlop || rotationMotion > touchSlop || panMotion > touchSlop) {
                        pastTouchSlop = true
                        lockedToPanZoom = false
                    }
                }
                if (pastTouchSlop) {
                    // Takes the newest new_ value among the changes, or 0 when there are none.
                    lastEventTime = changes.maxByOrNull { it.new_ }?.new_ ?: 0L
                    (velocityTracker.goto_ as f2.o_2).for_(lastEventTime, pan)
                    if (changes.size == 2 && changes.all { it.case_ }) {
                        zoomTracker.for_(c3_2.break_(event, true), lastEventTime)
                        lastZoomTime = lastEventTime
                    }
                    val centroid = c3_2.this_(event, false)
                    if (lockedToPanZoom) {
                        rotationChange = 0f
                    }
                    // Reports only passes that changed something, and the centroid reported is the
                    // previous one.
                    if (rotationChange != 0f || zoomChange != 1f || !q1.o_2.try_(panChange, 0L)) {
                        onGesture(q1.o_2(centroid), q1.o_2(panChange), zoomChange, rotationChange)
                    }
                    for (change in changes) {
                        if (!q1.o_2.try_(e2.p_2.break_(change, false), 0L)) {
                            change.for_()
                        }
                    }
                }
                // Two pointers with one of them lifted: remember their centroid.
                if (changes.size == 2 && changes.any { it.case_ } && changes.any { !it.case_ }) {
                    // The count is always 2 here, because this branch needs exactly two changes.
                    var count = 0
                    var sum = 0L
                    for (change in changes) {
                        sum = q1.o_2.goto_(sum, change.try_)
                        count++
                    }
                    twoFingerCentroid = if (count == 0) 9205357640488583168L else q1.o_2.new_(count, sum)
                    changes.forEach { it.for_() }
                }
            }
        } while (!canceled && changes.any { it.case_ })

        if (!canceled) {
            // Unchanged zoom, or a gesture that never passed slop, leads to a pan fling or a tap;
            // a zoom of, say, 1.32 past slop leads to the zoom fling.
            if (zoom == 1f || !pastTouchSlop) {
                // A pan fling needs nonzero total pan and passed slop; otherwise, a saved centroid
                // makes this a tap.
                if (!q1.o_2.try_(pan, 0L) && pastTouchSlop) {
                    // A failing velocity read falls back to zero velocity.
                    val velocity = runCatching {
                        j_2(velocityTracker.final_(ju.l_2.new_(Float.MAX_VALUE, Float.MAX_VALUE)))
                    }.getOrDefault(j_2(0L)).for_
                    // Squared speed uses the unclamped velocity: 300 and 400 give 250000, which is
                    // compared directly with flingThreshold.
                    val speedSquared = j_2.new_(velocity).pow(2) + j_2.try_(velocity).pow(2)
                    // Each axis is clamped into velocityRange on its own, so the direction can
                    // change when one axis hits a bound.
                    val clamped = ju.l_2.new_(
                        j_2.new_(velocity).coerceIn(velocityRange),
                        j_2.try_(velocity).coerceIn(velocityRange),
                    )
                    if (speedSquared > flingThreshold) {
                        onFling(j_2(clamped))
                    }
                } else if (!q1.o_2.try_(twoFingerCentroid, 9205357640488583168L)) {
                    onTwoFingerTap(q1.o_2(twoFingerCentroid))
                }
            } else {
                // A failing zoom velocity read gives 0, which blocks the fling.
                val zoomVelocity = runCatching { zoomTracker.new_() }.getOrDefault(0f)
                // Needs a zoom velocity above 1 in either direction, a saved two-finger centroid
                // and a recent zoom sample.
                if (abs(zoomVelocity) > 1f &&
                    !q1.o_2.try_(twoFingerCentroid, 9205357640488583168L) &&
                    lastEventTime - lastZoomTime < 150
                ) {
                    // The velocity is divided by 400, and the saved centroid goes with it.
                    zoomHandler.state.flingZoom(zoomVelocity / 400, twoFingerCentroid)
                }
            }
        }
    }
}
