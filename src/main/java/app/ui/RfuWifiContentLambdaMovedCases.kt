package app.ui

// RfuWifiContentLambda's bodies other than 4 to 8 (6: the RFU Wi-Fi input dialog, UpdateDialogsKt.showTextPrompt), moved
// verbatim aside from RfuWifiContentLambda.kt: their composables (settings/media/search rows 9..16 and numberEditor) are not in yet; each body goes back
// into RfuWifiContentLambda.kt when its caller comes in (left out).

import android.content.res.Configuration
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import ui.callout.CalloutData
import app.check.Assertions
import com.seldetec.drtview.R
import com.seldetec.drtview.data.geo.AddressHit
import com.seldetec.drtview.data.parameter.ParameterDiffResult
import com.seldetec.drtview.rfu.RfuManager
import com.seldetec.drtview.rfu.RfuSendResult
import app.map.DroneScreenKt
import app.map.MapUiHelpers
import app.map.MissionDefaultsInput
import app.map.StateResetAction
import app.map.WifiInputAction
import java.time.LocalDate
import layers.SimulationLayer
import app.vehicle2.MainViewModel
import app.media2.MediaComposablesKt
import parameters.ParameterEditors
import parameters.SettingsScreens
import app.iter.PointerModifier
import app.hud.MapSearchComposablesKt
import app.home.SettingsScreensKt
import app.tiles.Simulation
import app.tiles.SimulationController
import app.ui2.StreamViewKt
import theme.AppShapes
import app.ui.theme.TextStyles
import app.ui.theme.ThemeColors
import app.ui.components.AlertComposables
import widgets.OverlayPointerHandler

/**
 * Shared body for several composable lambdas; [caseIndex] selects which body runs
 * with the captured [first], [second] and [third] values.
 */
class RfuWifiContentLambdaMovedCases(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseIndex: Int
) : app.coroutines.flow.BinaryFunction {

    /**
     * mask is ignored. This form always selects body 7, whose casts expect two db.l_2 values and a
     * k1.k_2.
     */
    constructor(second: db.l_2, third: db.l_2, first: k1.k_2, mask: Int) : this(first, second, third, 7)

    /**
     * mask is ignored and caseIndex is passed through unchanged.
     */
    constructor(first: Any?, second: Any?, third: pa.e_2, mask: Int, caseIndex: Int) :
        this(first, second, third, caseIndex)

    /**
     * The first two arguments arrive in swapped order. first is stored from the second parameter
     * so the casts in the body line up.
     */
    constructor(second: Any?, first: k1.k_2, third: Any?, mask: Int, caseIndex: Int) :
        this(first, second, third, caseIndex)

    /**
     * p1 is the composer for every body except 3, where it is a Float. p2 is read only by bodies
     * 2, 5, 6 and 8, and the delegating bodies pass a fixed value instead. Every path returns
     * unit, and any caseIndex above 16 falls through to numberEditor.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifierCompanion = k1.h_2.for_
        val emptySlot = w0.d_2.for_
        val unit = pa.r_2.for_
        when (caseIndex) {
            0 -> {
                ContentLayouts.framedContent(
                    first as k1.k_2,
                    second as m0.k1_2,
                    third as e1.ne,
                    p1 as w0.i_2,
                    w0.j_2.volatile_(385)
                )
                return unit
            }
            1 -> {
                AlertComposables.textButton(
                    w0.j_2.volatile_(1),
                    second as db.l_2,
                    third as String,
                    first as k1.k_2,
                    p1 as w0.i_2
                )
                return unit
            }
            2 -> {
                val modifier = first as k1.k_2
                val sizeState = second as w0.v0_2
                val content = third as e1.ne
                val composer = p1 as w0.i_2
                val changed = p2 as Int
                // The body runs only when j accepts the low two bits of changed. For example,
                // changed = 2 passes (0, false) and changed = 3 passes (1, true). When j refuses,
                // m is called and nothing in this body runs.
                if (composer.j(changed and 1, (changed and 3) != 2)) {
                    var onPositioned = composer.g()
                    if (onPositioned === emptySlot) {
                        // Built once from sizeState and reused on every later pass.
                        onPositioned = StateUpdateLambda(sizeState, 5)
                        composer.C(onPositioned)
                    }
                    val boxModifier = h2.s_2.super_(modifier, onPositioned as db.d_2)
                    val measurePolicy = s.g_2.case_(k1.v_2.goto_, true)
                    val keyHash = java.lang.Long.hashCode(composer.i)
                    val locals = composer.throw_()
                    val materialized = k1.l_2.try_(boxModifier, composer)
                    val factory = j2.ja_2.new_
                    composer.w()
                    // Exactly one branch runs between w and the setters below. The factory is used
                    // only on the h_3 path.
                    if (composer.h_3) {
                        composer.super_(factory)
                    } else {
                        composer.F()
                    }
                    // The order is measure policy, then locals, then key hash, then modifier, and
                    // only after that the content. The content is invoked with 0 as its changed
                    // flags.
                    w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer)
                    w0.j_2.private_(j2.ja_2.else_, locals, composer)
                    w0.j_2.import_(composer, keyHash, j2.ja_2.this_)
                    w0.j_2.extends_(composer, j2.ja_2.break_)
                    w0.j_2.private_(j2.ja_2.case_, materialized, composer)
                    content.invoke(composer, 0)
                    composer.public_(true)
                } else {
                    composer.m()
                }
                return unit
            }
            3 -> {
                // Body 3 composes nothing. It only updates offset and returns.
                val offset = first as kotlin.jvm.internal.t_2
                val scrollLogic = second as o.q2_2
                val scrollScope = third as o.o2_2
                val value = p1 as Float
                // offset.goto_ holds how much of the incoming value is already accounted for, so
                // only the part not yet consumed is passed on. For example, with offset 10 and
                // value 25, a delta of 15 goes through case_ and break_.
                val delta = scrollLogic.break_(scrollLogic.case_(value - offset.goto_))
                val logic = scrollScope.for_
                val consumed = scrollLogic.case_(scrollLogic.this_(logic.try_(logic.const_, delta, 1)))
                // The offset advances only by what was consumed, not by the full delta. Any part
                // that was not consumed is offered again on the next call.
                offset.goto_ += consumed
                return unit
            }
            4, 5, 6, 7, 8 -> return RfuWifiContentLambda(first, second, third, caseIndex).invoke(p1, p2)
            9 -> {
                Assertions.overlay(
                    first as k1.p_2,
                    second as Simulation,
                    third as e1.ne,
                    p1 as w0.i_2,
                    w0.j_2.volatile_(391)
                )
                return unit
            }
            10 -> {
                SettingsScreensKt.settingRow(
                    first as String,
                    second as String,
                    third as db.l_2,
                    p1 as w0.i_2,
                    w0.j_2.volatile_(1)
                )
                return unit
            }
            11 -> {
                SettingsScreensKt.settingsSection(
                    second as db.d_2,
                    first as k1.k_2,
                    third as e1.ne,
                    p1 as w0.i_2,
                    w0.j_2.volatile_(25015)
                )
                return unit
            }
            12 -> {
                MediaComposablesKt.datePicker(
                    first as LocalDate,
                    second as db.d_2,
                    third as db.l_2,
                    p1 as w0.i_2,
                    w0.j_2.volatile_(433)
                )
                return unit
            }
            13 -> {
                MapSearchComposablesKt.addressHitRow(
                    first as AddressHit,
                    second as ArrayList<*>,
                    third as db.d_2,
                    p1 as w0.i_2,
                    w0.j_2.volatile_(385)
                )
                return unit
            }
            14 -> {
                SettingsScreens.section(
                    second as String,
                    first as k1.k_2,
                    third as e1.ne,
                    p1 as w0.i_2,
                    w0.j_2.volatile_(385)
                )
                return unit
            }
            15 -> {
                SettingsScreens.labeledSection(
                    first as String,
                    second as String,
                    third as e1.ne,
                    p1 as w0.i_2,
                    w0.j_2.volatile_(385)
                )
                return unit
            }
            16 -> {
                SettingsScreens.parameterDiffDialog(
                    first as ParameterDiffResult,
                    second as db.d_2,
                    third as db.l_2,
                    p1 as w0.i_2,
                    w0.j_2.volatile_(1)
                )
                return unit
            }
            else -> {
                ParameterEditors.numberEditor(
                    first as Int?,
                    second as db.d_2,
                    third as db.d_2,
                    p1 as w0.i_2,
                    w0.j_2.volatile_(1)
                )
                return unit
            }
        }
        return pa.r_2.for_
    }
}
