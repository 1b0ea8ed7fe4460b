/*
 * Builds the upward-sensor HUD panel from MavlinkStore values and a CpUpStatus. The status is
 * turned into a CpUpNotice that carries a reason and a severity. Notice text, the nearest-obstacle
 * direction and the obstacle field then go to drawNoticeBox inside a scaled, bordered box. The
 * obstacle field, notice and nearest point are memoised with remember, keyed on their inputs,
 * while string lookups run on every composition. The trailing overloads take a composer and change
 * mask, ignore them and forward to the same body.
 */
@file:JvmName("CpUpNoticeKt")

package app.hud

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.CpState
import com.seldetec.drtview.mavlink.CpUpStatus
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.ObstacleField
import com.seldetec.drtview.mavlink.ObstacleRisk
import dimens.hudScale
import dimens.hudSp
import kotlin.math.roundToInt
import app.hud.CpPalette

/**
 * Passed as the fifth Palette colour below.
 */
val NoticeRed = Color(0xFF9E9E9E)

@Composable
fun drawCpUpNotice(
    status: CpUpStatus?,
    modifier: Modifier = Modifier
) {
    // Each value is read through State delegation, so a change to any of them recomposes this
    // function.
    val store = MavlinkStore
    val ranges by store.obstacleRanges
    val increment by store.obstacleIncrement
    val angleOffset by store.obstacleAngleOffset
    val maxM by store.obstacleMaxMeters
    val cpDist by store.cpDist
    val edge by store.cpEdge
    val cpState by store.cpState

    // Rebuilt only when one of its six inputs changes; maxM and cpDist are converted to Float for
    // ObstacleField.from.
    val field = remember(ranges, increment, angleOffset, maxM, cpDist, edge) {
        ObstacleField.from(ranges, increment, angleOffset, maxM.toFloat(), cpDist.toFloat(), edge)
    }
    val cpOff = cpState == CpState.OFF
    // Notice for the upward sensor, or null when neither mode 1 nor mode 2 applies
    val notice = remember(status, cpDist, cpOff) {
        // A missing status, or a mode other than 1 or 2, produces no notice at all.
        if (status == null) {
            null
        } else {
            val dist = cpDist
            if (status.mode != 1 && status.mode != 2) {
                null
            } else if (status.isActive && status.limited) {
                // paramInvalid is checked before isLost, so when both hold the notice reads as a
                // parameter stop.
                val stopReason = when {
                    status.paramInvalid -> RestrictionReason.PARAM_STOP
                    status.isLost -> RestrictionReason.NO_DATA_STOP
                    else -> null
                }
                if (stopReason != null) {
                    // Stop notices carry no distance and are always DANGER.
                    CpUpNotice(null, stopReason, false, RiskLevel.DANGER)
                } else {
                    // Centimetres shown as metres with one decimal
                    val distanceText = status.upCm?.let { cm ->
                        val tenths = cm.toInt() / 10
                        "${tenths / 10}.${tenths % 10}"
                    }
                    // The stop checks above already excluded lost and invalid here, so in this
                    // branch the flag follows outerUsable alone.
                    val innerOnly = !status.outerUsable && !status.isLost && !status.paramInvalid
                    CpUpNotice(distanceText, RestrictionReason.LIMITED, innerOnly, RiskLevel.DANGER)
                }
            } else {
                // Only an inactive sensor gets a reason: mode 2 reports the first failed
                // precondition, and mode 1 reports LIMITED_TEST when shadowing a limit; an active
                // but unlimited sensor gets null.
                val reason = if (!status.isActive) {
                    if (status.mode == 2) {
                        // Checked in order switch, task, flying, base, so only the first unmet
                        // condition is reported.
                        val notApplied = when {
                            !status.switchOn -> RestrictionReason.NOT_APPLIED_SWITCH
                            !status.taskEligible -> RestrictionReason.NOT_APPLIED_TASK
                            !status.flying -> RestrictionReason.NOT_APPLIED_FLYING
                            !status.baseValid -> RestrictionReason.NOT_APPLIED_BASE
                            else -> null
                        }
                        // No switch hint while CP is off
                        if (notApplied == null || notApplied == RestrictionReason.NOT_APPLIED_SWITCH && cpOff) {
                            null
                        } else {
                            notApplied
                        }
                    } else if (status.isShadow && status.limited) {
                        RestrictionReason.LIMITED_TEST
                    } else {
                        null
                    }
                } else {
                    null
                }
                // upCm is turned into metres, e.g. 150 becomes 1.5, and any risk other than SAFE
                // against cpDist colours the notice WARN; a missing reading counts as no warning.
                val warn = status.upCm?.let { cm ->
                    ObstacleField.riskFor(cm.toInt() / 100f, dist) != ObstacleRisk.SAFE
                } ?: false
                // Truncates rather than rounds: 1234 cm gives tenths 123 and the text "12.3".
                val distanceText = status.upCm?.let { cm ->
                    val tenths = cm.toInt() / 10
                    "${tenths / 10}.${tenths % 10}"
                }
                // A null reason is also tested against the excluded set.
                val innerOnly = reason !in innerOnlyExcludedReasons && !status.outerUsable &&
                    !status.isLost && !status.paramInvalid
                CpUpNotice(distanceText, reason, innerOnly, if (warn) RiskLevel.WARN else RiskLevel.NONE)
            }
        }
    }
    // Returns early only when there is no notice, the CP state is UNKNOWN and the field has no
    // valid sample; any one of these alone still draws the panel.
    if (notice == null && cpState == CpState.UNKNOWN && !field.hasAnyValid) return

    // Recomputed only when the field object changes.
    val nearest = remember(field) { field.nearest() }

    val distanceLine = notice?.distanceText?.let {
        stringResource(R.string.cp3d_up_distance, it)
    }
    // LIMITED and LIMITED_TEST switch to short wording when innerOnly is set, because the
    // inner-only line is then added on its own.
    val phraseLine = notice?.phrase?.let { reason ->
        val innerOnly = notice.innerOnly
        when (reason) {
            RestrictionReason.PARAM_STOP ->
                stringResource(R.string.cp_up_param_stop)
            RestrictionReason.NO_DATA_STOP ->
                stringResource(R.string.cp_up_no_data_stop)
            RestrictionReason.LIMITED ->
                if (innerOnly) stringResource(R.string.cp_up_limited_short)
                else stringResource(R.string.cp3d_up_limited)
            RestrictionReason.NOT_APPLIED_SWITCH ->
                stringResource(R.string.cp_up_off_switch)
            RestrictionReason.NOT_APPLIED_TASK ->
                stringResource(R.string.cp_up_off_task)
            RestrictionReason.NOT_APPLIED_FLYING ->
                stringResource(R.string.cp_up_off_flying)
            RestrictionReason.NOT_APPLIED_BASE ->
                stringResource(R.string.cp_up_off_base)
            RestrictionReason.LIMITED_TEST ->
                if (innerOnly) stringResource(R.string.cp_up_limited_test_short)
                else stringResource(R.string.cp3d_up_limited_shadow)
        }
    }
    val innerLine = if (notice != null && notice.innerOnly) {
        stringResource(R.string.cp_up_inner_only)
    } else null

    // Order matters: distance, then phrase, then inner-only, with absent ones dropped.
    val lines = listOfNotNull(distanceLine, phraseLine, innerLine)
    // First line as headline, the rest joined into one detail line
    val summary = if (lines.isEmpty()) {
        Pair(null, null)
    } else {
        val rest = lines.drop(1).takeIf { it.isNotEmpty() }
        Pair(lines.first(), rest?.joinToString(" \u00b7 "))
    }

    // Index order must match the sector computed below: 0 is front, and each step is 45 degrees
    // clockwise.
    val dirLabels = listOf(
        stringResource(R.string.cp_dir_short_front),
        stringResource(R.string.cp_dir_short_front_right),
        stringResource(R.string.cp_dir_short_right),
        stringResource(R.string.cp_dir_short_back_right),
        stringResource(R.string.cp_dir_short_back),
        stringResource(R.string.cp_dir_short_back_left),
        stringResource(R.string.cp_dir_short_left),
        stringResource(R.string.cp_dir_short_front_left)
    )

    val offLabel = stringResource(R.string.hud_cp_off)

    val directionLine = if (nearest == null) {
        null
    } else {
        // Eight 45-degree sectors, centred on each direction
        val sector = (((nearest.bearingDeg + 22.5f) % 360f).let { (it + 360f) % 360f } / 45f)
            .toInt().coerceIn(0, 7)
        // Rounds to the nearest tenth via whole centimetres: 2.347 m gives 235 cm, then (235+5)/10
        // = 24, shown as "2.4".
        val tenths = (nearest.meters * 100f).roundToInt().let { (it + 5) / 10 }
        val dirName = dirLabels[sector]
        val rangeText = "${tenths / 10}.${tenths % 10}"
        stringResource(R.string.cp_direction_distance, dirName, rangeText)
    }

    // Headline, detail, off label and direction line, in the order drawNoticeBox expects.
    val texts = NoticeTexts(summary.first, summary.second, offLabel, directionLine)

    val palette = Palette(
        CpPalette.Surface,
        CpPalette.OuterRing,
        CpPalette.InnerRing,
        CpPalette.FpvDot,
        NoticeRed,
        Color.White,
        Color.White
    )

    val hasNotice = notice != null
    // The width is fixed, and the height grows by 15 dp when a notice is present, both scaled by
    // hudScale.
    val boxWidth = 116.dp * hudScale()
    val extra = if (hasNotice) 15 else 0
    val boxHeight = (122 + extra).dp * hudScale()

    // The clip comes before the background so the panel shape also bounds the fill; the border is
    // then drawn on the same shape.
    Box(
        modifier
            .size(boxWidth, boxHeight)
            .clip(HudPanelShape)
            .background(Color(CpPalette.PanelBackground.toULong()))
            .border(1.dp, HudPanelBorder, HudPanelShape)
            .padding(horizontal = 6.dp * hudScale(), vertical = 5.dp * hudScale())
    ) {
        // The two sizes are scaled by hudSp like the box dimensions.
        drawNoticeBox(
            field,
            cpOff,
            hasNotice,
            notice,
            texts,
            palette,
            hudSp(10.5.sp),
            hudSp(11.5.sp),
            Modifier.fillMaxSize()
        )
    }
}

// --- The forms the Java callers use (they pass the composer; the source-level body above runs in it) ---

/** The upward notice as SigningDispatcher calls it. */
fun CpUpNotice(status: CpUpStatus?, modifier: k1.k_2?, composer: w0.i_2, changed: Int) =
    drawCpUpNotice(status, (modifier as Modifier?) ?: Modifier)

/** The same as CpUpStatusAction replays it. */
fun drawCpUpNotice(status: CpUpStatus?, modifier: k1.k_2?, composer: w0.i_2, changed: Int) =
    drawCpUpNotice(status, (modifier as Modifier?) ?: Modifier)
