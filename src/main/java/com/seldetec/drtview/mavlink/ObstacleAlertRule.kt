package com.seldetec.drtview.mavlink

import kotlin.math.min

class ObstacleAlertRule(
    private val minMeters: Float = 0.6f,

    /** Rolling-median window in frames. */
    private val medianSamples: Int = 5,

    /** Gated median may be at most this far below the previous kept median before it is held back as a jump. */
    private val jumpMeters: Float = 0.6f,

    /** Consecutive held-back frames after which a jump is trusted (real obstacles persist). */
    private val jumpSamples: Int = 5,

    private val enterSamples: Int = 3,
    private val exitMarginMeters: Float = 0.5f,
    private val exitHoldMs: Long = 2000L,
    private val stepMeters: Float = 0.6f,
    private val stepHoldMs: Long = 1000L,
    private val rapidMeters: Float = 1.0f,
    private val rapidWindowMs: Long = 1000L,
    private val rapidSamples: Int = 3,
    private val rapidRepeatMs: Long = 1500L,
) {
    enum class Zone { CLEAR, WARN, DANGER }

    /** Raw nearest-distance samples for the rolling median, at most [medianSamples]. */
    private val raw = ArrayDeque<Float>()

    /** Gated median: the last accepted median value. */
    private var gated: Float = Float.NaN

    /** Consecutive medians below `gated − jumpMeters` — a debounce that lets a real (persistent) jump through. */
    private var gateCount: Int = 0

    /** One gated sample per frame, pruned beyond [rapidWindowMs]. */
    private val smoothed = ArrayDeque<Sample>()

    private var zone: Zone = Zone.CLEAR

    /** Reference distance for Closer steps and re-anchoring. */
    private var anchor = Float.POSITIVE_INFINITY

    private var warnInCount: Int = 0
    private var dangerInCount: Int = 0
    private var warnOutSince: Long? = null
    private var dangerOutSince: Long? = null
    private var stepSince: Long? = null
    private var reanchorSince: Long? = null
    private var lastRapidMs: Long? = null
    private var rapidCount: Int = 0

    private var lastBearingDeg: Float = 0f

    /** Feeds one frame; returns the alert to raise, or null. */
    fun onSample(
        timeMs: Long,
        field: ObstacleField,
        armed: Boolean,
        cpActive: Boolean,
    ): ObstacleAlert? {
        // Bearing is kept from the last frame that had a nearest obstacle, so an Approach raised
        // on a frame where nothing is tracked reports the last known bearing.
        val clamped = field.nearest(minMeters)
        if (clamped != null) lastBearingDeg = clamped.bearingDeg
        // Nothing tracked is fed as +∞, which reads as "far". The median and gate still run on
        // every frame, including disarmed ones.
        val m = smooth(timeMs, clamped?.meters ?: Float.POSITIVE_INFINITY)
        val prevMs = lastSampleMs ?: timeMs // first frame → dt 0 → no hold progresses
        lastSampleMs = timeMs

        // Disarmed frames still advance the smoothing history. Only the zone state is wiped, and
        // no alert is raised.
        if (!armed) {
            clearZone(); return null
        }

        val warn = field.warnMeters
        val danger = field.dangerMeters

        // Both counters count consecutive frames inside the threshold, and any frame outside
        // resets them to 0.
        warnInCount = if (m <= warn) warnInCount + 1 else 0
        dangerInCount = if (m <= danger) dangerInCount + 1 else 0

        // ── Zone state machine (held counters mature on every frame) ─────────────────
        var alert: ObstacleAlert? = null
        val z0 = zone
        // A zone is entered only after enterSamples frames in a row. If the danger count has
        // matured on the same frame, the rule goes straight to DANGER. Without cpActive, entering
        // WARN raises nothing.
        if (z0 == Zone.CLEAR && warnInCount >= this.enterSamples) {
            zone = Zone.WARN; anchor = m
            warnOutSince = null; dangerOutSince = null
            if (dangerInCount >= this.enterSamples) {
                enterDanger(m)
                alert = if (cpActive) ObstacleAlert.Approach(
                    lastBearingDeg,
                    m,
                    true
                ) else ObstacleAlert.Danger(m)
            } else if (cpActive) {
                alert = ObstacleAlert.Approach(lastBearingDeg, m, false)
            }
        } else if (z0 == Zone.WARN && dangerInCount >= this.enterSamples) {
            enterDanger(m); alert = ObstacleAlert.Danger(m)
        }

        if (zone == Zone.DANGER) {
            val deepOut = m > danger + this.exitMarginMeters
            dangerOutSince = heldSince(deepOut, dangerOutSince, prevMs)
            // Leaving DANGER only drops to WARN. The warn-exit check below may then clear on the
            // same frame.
            if (heldMs(dangerOutSince, timeMs) > this.exitHoldMs) {
                zone = Zone.WARN
            } else {
                // Re-anchor after a sustained rise of more than stepMeters above the anchor.
                val riseOut = m > anchor + this.stepMeters
                reanchorSince = heldSince(riseOut, reanchorSince, prevMs)
                if (heldMs(reanchorSince, timeMs) > this.exitHoldMs) {
                    // Raising the anchor restarts the re-anchor hold from now, and later Closer
                    // steps are measured from this farther distance.
                    anchor = m; reanchorSince = timeMs
                }
                // For example, with anchor 2.0 and stepMeters 0.6, this fires at m ≤ 1.4 held for
                // stepHoldMs. The anchor then moves to m, so the next Closer needs another 0.6 m.
                val fire = m <= anchor - this.stepMeters
                stepSince = heldSince(fire, stepSince, prevMs)
                if (heldMs(stepSince, timeMs) >= this.stepHoldMs) {
                    if (alert == null) alert = ObstacleAlert.Closer(m)
                    anchor = m; stepSince = timeMs
                }
            }
        }
        // This applies in DANGER too, so a sustained retreat past warn + margin clears directly.
        if (zone != Zone.CLEAR) {
            val wOut = m > warn + this.exitMarginMeters
            warnOutSince = heldSince(wOut, warnOutSince, prevMs)
            if (heldMs(warnOutSince, timeMs) > this.exitHoldMs) clearZone()
        }

        // ── Rapid approach (sustained burst, debounced) ───────────────────────────────
        rapidCount = if (zone != Zone.CLEAR && isRapidApproach(timeMs, m)) rapidCount + 1 else 0
        // Once rapidCount has matured it is not reset after firing; rapidRepeatMs alone throttles
        // repeats.
        val rapidAllowed = lastRapidMs == null || timeMs - lastRapidMs!! >= this.rapidRepeatMs
        // A zone alert on this frame takes precedence over Rapid.
        if (rapidCount >= this.rapidSamples && rapidAllowed && alert == null) {
            val rapid = ObstacleAlert.Rapid(m)
            // Lowering the anchor keeps a following Closer from reporting the same drop again.
            anchor = min(anchor, m)
            lastRapidMs = timeMs
            return rapid
        }

        return alert
    }

    /** Smoothed nearest obstacle distance, meters; `+∞` when nothing is tracked. */
    val smoothedMeters: Float get() = smoothed.lastOrNull()?.meters ?: Float.POSITIVE_INFINITY

    fun reset() {
        raw.clear(); gated = Float.NaN; gateCount = 0
        // With lastSampleMs null, the next frame counts as the first, so dt is 0.
        smoothed.clear(); lastSampleMs = null; lastRapidMs = null; clearZone()
    }

    private var lastSampleMs: Long? = null

    /**
     * Rolling median over the last [medianSamples] raw values, gated against sudden drops,
     * then one gated sample per frame into [smoothed].
     */
    private fun smooth(timeMs: Long, meters: Float): Float {
        // Rolling median: middle element for odd sizes, mean of the two middle ones for even sizes.
        this.raw.addLast(meters); while (raw.size > this.medianSamples) raw.removeFirst()
        val med = median(raw)
        // A drop of more than jumpMeters below the gated value is only accepted after jumpSamples
        // consecutive frames; any other median is taken at once.
        when {
            gated.isNaN() -> gated = med
            // A drop from +∞ counts as a jump, so an obstacle appearing after an empty stretch
            // passes only after jumpSamples frames. For example, with gated 3.0, a median of 2.3
            // is held back until 5 such frames in a row.
            med < gated - this.jumpMeters -> {
                if (++this.gateCount >= this.jumpSamples) {
                    gated = med; gateCount = 0
                }
            }
            else -> {
                gated = med; gateCount = 0
            }
        }
        smoothed.addLast(Sample(timeMs, gated))
        // Prune samples beyond the rapid window, always keeping at least two.
        while (this.smoothed.size > 2 && this.smoothed[1].timeMs <= timeMs - this.rapidWindowMs) this.smoothed.removeFirst()
        return gated
    }

    private fun median(values: Collection<Float>): Float {
        val s = values.sorted() // NaN sorts last
        val i = s.size / 2
        // For example, [1.0, 2.0] gives 1.5. Any +∞ in the middle pair gives +∞.
        return if (s.size % 2 == 1) s[i] else (s[i - 1] + s[i]) / 2f
    }

    private fun enterDanger(anchor: Float) {
        zone = Zone.DANGER; this.anchor = anchor
        dangerOutSince = null; warnOutSince = null; stepSince = null; reanchorSince = null
    }

    /** Back to Zone.CLEAR — also wipes the rapid counter (no approach is in progress). */
    private fun clearZone() {
        zone = Zone.CLEAR; anchor = Float.POSITIVE_INFINITY
        warnInCount = 0; dangerInCount = 0
        warnOutSince = null; dangerOutSince = null; stepSince = null; reanchorSince = null
        rapidCount = 0
    }

    private fun heldSince(cond: Boolean, since: Long?, nowMs: Long): Long? =
        if (!cond) null else since ?: nowMs

    /**
     * -1 for "not held" never passes a hold threshold of 0 or more.
     */
    private fun heldMs(since: Long?, nowMs: Long): Long =
        if (since == null) -1L else nowMs - since


    /** One entry of the smoothed history: timestamp and value in meters. */
    class Sample(val timeMs: Long, val meters: Float)


    /**
     * Has the smoothed distance dropped by at least [rapidMeters] since the oldest (finite) sample of
     * the rapid window, with no single step larger than [jumpMeters]?
     */
    private fun isRapidApproach(nowMs: Long, m: Float): Boolean {
        /**
         * Never empty here, because smooth() appended a sample earlier on this frame.
         */
        val first = this.smoothed.first()
        /**
         * The drop must span the full window, and a +∞ start would make any drop count.
         */
        if (first.timeMs > nowMs - this.rapidWindowMs || !first.meters.isFinite()) return false
        if (first.meters - m < this.rapidMeters) return false
        for (n in 1 until this.smoothed.size) {
            // A single step larger than jumpMeters rejects the frame as a jump, not an approach. ∞
            // − ∞ gives NaN and rejects too.
            val d = this.smoothed[n - 1].meters - this.smoothed[n].meters
            if (d.isNaN() || d > this.jumpMeters) return false
        }
        return true
    }
}
