/*
 * Implements a two-argument function whose behaviour is fixed by caseIndex at construction. Each
 * case casts captured to the type that case expects and passes it, with enabled, to one helper. If
 * a case and its captured type don't match, invoke fails with ClassCastException. Cases 2 and 3
 * return their helper's result, and every other case returns Unit.
 */
package app.ui

import android.graphics.Bitmap
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import app.ui.components.SwitchComponents
import components.SwitchOption
import app.feedback.FeedbackComposablesKt
import app.hud.HudComponents
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineContextKt
import maps.MapDialogs
import app.map.MapScreenKt
import app.telemetry2.Report
import settings.SettingsLabels
import settings.SettingsScreens
import app.ui.theme.AppTheme
import app.ui.theme.ThemedContentRestart
import app.ui.theme.TextStyles
import app.ui.theme.ThemeColors
import app.video.StreamTransport
import app.vehicle2.MainViewModel

/**
 * Compose lambda holding a captured value, a case index and an enabled flag.
 */
class ComposeLambda private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val captured: Any?,
    @JvmField val enabled: Boolean
) : (Any?, Any?) -> Any? {

    constructor(enabled: Boolean, captured: Any?, ignored: Int, caseIndex: Int) : this(caseIndex, captured, enabled)
    /**
     * Fixes caseIndex to 10, which is the only case that reads captured as a list of floats.
     */
    constructor(captured: List<*>, enabled: Boolean) : this(10, captured, enabled)
    constructor(captured: Any?, enabled: Boolean, caseIndex: Int) : this(caseIndex, captured, enabled)
    constructor(captured: Any?, enabled: Boolean, ignored: Int, caseIndex: Int) : this(caseIndex, captured, enabled)

    /**
     * Only cases 2, 3, 5, 7, 9 and 10 read p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (caseIndex) {
        0 -> { FeedImporter.unitFor(captured as m0.k1_2, enabled, p1 as w0.i_2, w0.j_2.volatile_(1)); Unit }
        1 -> { SwitchComponents.openAsset(enabled, captured as SwitchOption, p1 as w0.i_2, w0.j_2.volatile_(1)); Unit }
        2 -> CoroutineContextKt.for_(captured as Ref.ObjectRef<*>, enabled, p1 as kotlin.coroutines.CoroutineContext, p2 as kotlin.coroutines.CoroutineContext.Element)
        3 -> ThemedContentRestart(enabled, captured as e1.ne).invoke(p1, p2)
        4 -> { MapDialogs.showFeedbackDialogs(captured as MainViewModel, enabled, p1 as w0.i_2, w0.j_2.volatile_(9)); Unit }
        5 -> {
            // j receives p2's low bit and whether its two low bits differ from 2: for p2 = 2 that
            // is (0, false), and for p2 = 3 it is (1, true). When enabled, 1.0 is passed;
            // otherwise 0.8.
            if ((p1 as w0.i_2).j(p2 as Int and 1, (p2 and 3) != 2)) MapScreenKt.drawBitmapOverlay(captured as Bitmap, if (enabled) 1.0f else 0.8f, 0.0f, p1, 0, 4)
            else p1.m()
            Unit
        }
        6 -> { FeedbackComposablesKt.feedbackDetails(captured as Report, enabled, p1 as w0.i_2, w0.j_2.volatile_(1)); Unit }
        7 -> {
            val colors = captured as t0.v3_2
            val drawScope = p1 as t1.e_2
            val size = p2 as q1.o_2
            val instance = t0.b4.for_
            // The colour depends on enabled, and the second argument is always true.
            val color = colors.new_(enabled, true)
            val strokeWidth = t0.b4.new_
            t0.b4.else_(drawScope, size.for_, strokeWidth, color)
            Unit
        }
        8 -> { HudComponents.VehicleItem(captured as Vehicle, enabled, p1 as w0.i_2, w0.j_2.volatile_(1)); Unit }
        9 -> {
            // Uses the same low-bit test as case 5, with the dark colours when enabled and the
            // light colours otherwise.
            if ((p1 as w0.i_2).j(p2 as Int and 1, (p2 and 3) != 2)) fb.l_2.new_(
                (captured as StreamTransport).protocolName(), null,
                if (enabled) ThemeColors.DarkColors else ThemeColors.LightColors,
                0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.bodyStyle, p1, 0, 12582912, 131066
            ) else p1.m()
            Unit
        }
        10 -> {
            val values = captured as List<Float?>
            val composer = p1 as w0.i_2
            val changed = p2 as Int
            if (composer.j(changed and 1, (changed and 3) != 2)) {
                val modifier = k1.h_2.for_
                val bottom = 6f
                SettingsLabels.labelText(
                    ju.o_2.d(R.string.drtservo_range_desc, composer),
                    0L,
                    s.o_2.abstract_(modifier, 0.0f, 0.0f, 0.0f, bottom, 7),
                    composer, 384, 2
                )

                // The range message is only shown when every value is present
                val ranges = if (values.isNotEmpty() && values.any { it == null }) null else values
                // An empty values list stays non-null, so when enabled the outside-range string is
                // formatted with no arguments. A list such as [1.0, null] gives null, and only the
                // description label is shown.
                if (enabled && ranges != null) {
                    composer.t(-2128085525)
                    // The !! cannot throw, because ranges is non-null only when no element is
                    // null.
                    val encoded = ranges.map { fb.l_2.abstract_(it!!) }.toTypedArray()
                    SettingsLabels.labelText(
                        ju.o_2.e(R.string.drtservo_range_outside, encoded.copyOf(), composer),
                        ThemeColors.WarningColor,
                        s.o_2.abstract_(modifier, 0.0f, 0.0f, 0.0f, bottom, 7),
                        composer, 432, 0
                    )
                    composer.public_(false)
                } else {
                    composer.t(-2127827977)
                    composer.public_(false)
                }
            } else composer.m()
            Unit
        }
        else -> {
            // Any caseIndex outside 0 to 10 ends here, and captured must be a String.
            SettingsScreens.statusText(captured as String, enabled, p1 as w0.i_2, w0.j_2.volatile_(1))
            Unit
        }
    }
}
