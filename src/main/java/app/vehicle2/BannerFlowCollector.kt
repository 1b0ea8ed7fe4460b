/*
 * Collects pair emissions for the main view model and turns changes in state into tagged banners.
 * A kind of 0 reads a temperature with a reliability flag and tracks a TempLevel. Any other kind
 * reads a charge percentage with an initialized flag and tracks an AlertStatus. The shared Ref
 * holds the last level or status between emissions, so a banner is only touched when that value
 * changes. Each banner carries a tag ("fc_temp" or "battery_low_charge"), so a later change can
 * remove it by filtering the banner list.
 */
package app.vehicle2

import android.app.Application
import app.telemetry2.AlertStatus
import app.telemetry2.LocaleHelper
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import app.telemetry2.TempLevel
import app.telemetry2.BannerUtils.escalateLevel
import com.seldetec.drtview.R
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

/**
 * The state must already hold a TempLevel when kind is 0 and an AlertStatus otherwise, because
 * emit casts it without a check.
 */
class BannerFlowCollector(
    val state: Ref.ObjectRef<Any?>,
    val owner: MainViewModel,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(e: Any?) {
        if (kind == 0) {
            val rawTemp = (e as Pair<*, *>).first as Float?
            val tempReliable = e.second as Boolean
            // An unreliable reading is passed to escalateLevel as null, so the level is decided
            // without a temperature.
            val effectiveTemp = if (tempReliable) rawTemp else null
            val newLevel = escalateLevel(state.element as TempLevel, effectiveTemp)
            if (newLevel == state.element) return
            val escalated = newLevel.ordinal > (state.element as TempLevel).ordinal
            state.element = newLevel
            val banners = MessageLog.banners
            // The existing temperature banner is removed on every level change, up or down, while
            // holding the recentTimes monitor.
            synchronized(MessageLog.recentTimes) { banners.value = banners.value.filter { it.tag != "fc_temp" } }
            // Only an upward change with a raw reading logs a new banner, so a drop to a lower
            // level just leaves the banner cleared.
            if (escalated && rawTemp != null) {
                val (bannerResId: Int, severity: Severity) = when (newLevel) {
                    TempLevel.WARNING -> Pair(R.string.banner_fc_temp_warning, Severity.WARNING)
                    TempLevel.CRITICAL -> Pair(R.string.banner_fc_temp_critical, Severity.CRITICAL)
                    else -> throw NoWhenBranchMatchedException()
                }
                MessageLog.log(LocaleHelper.getFormattedString(owner.getApplication<Application>(), bannerResId, rawTemp.roundToInt()), severity, tag = "fc_temp")
            }
            return
        }
        val pct = ((e as Pair<*, *>).first as Number).toInt()
        val initialized = e.second as Boolean
        val current = state.element as AlertStatus
        var nextPhase = current
        if (initialized) {
            // Only a pending alert is resolved; readings outside 0..100 keep it pending.
            if (current == AlertStatus.PENDING) {
                // Example: 45 gives ANNOUNCED, 90 gives SUPPRESSED, and 120 or -1 stays PENDING.
                nextPhase = if (pct in 0..100) {
                    if (pct < 80) AlertStatus.ANNOUNCED else AlertStatus.SUPPRESSED
                } else {
                    AlertStatus.PENDING
                }
            }
        } else {
            // An uninitialized reading resets to PENDING, so the next initialized reading is
            // judged again.
            nextPhase = AlertStatus.PENDING
        }
        if (nextPhase == state.element) return
        // The flag records whether this change leaves PENDING, which the announce check below
        // needs.
        val init = state.element === AlertStatus.PENDING
        state.element = nextPhase
        if (nextPhase === AlertStatus.PENDING) {
            val banners = MessageLog.banners
            synchronized(MessageLog.recentTimes) { banners.value = banners.value.filter { it.tag != "battery_low_charge" } }
        } else if (init && nextPhase === AlertStatus.ANNOUNCED) {
            // A banner is logged only on a PENDING to ANNOUNCED change, so SUPPRESSED never logs
            // one, and a reading must return to PENDING before another banner can appear.
            MessageLog.log(LocaleHelper.getFormattedString(owner.getApplication<Application>(), R.string.banner_battery_low_charge, pct), Severity.WARNING, tag = "battery_low_charge")
        }
    }
}
