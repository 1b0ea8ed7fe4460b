package app.ui

// RfuWifiContentLambda's bodies other than 6 (the RFU Wi-Fi input dialog, UpdateDialogsKt.showTextPrompt), moved
// verbatim aside from RfuWifiContentLambda.kt: their composables (StreamViewKt 4, WindowHelper 8, settings/media/search rows 9..16 and numberEditor) are not in yet; each body goes back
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
            4 -> {
                StreamViewKt.streamView(
                    first as k1.k_2,
                    second as SimulationController,
                    third as db.i_2,
                    p1 as w0.i_2,
                    w0.j_2.volatile_(65)
                )
                return unit
            }
            8 -> {
                val host = first as PointerModifier
                val simulation = second as Simulation
                val controller = third as SimulationController
                val composer = p1 as w0.i_2
                val changed = p2 as Int
                val topStart = k1.v_2.goto_
                val zero = 0
                // The changed check gates both loops. When it fails, m is called and neither
                // layers nor callouts are emitted.
                if (composer.j(changed and 1, (changed and 3) != 2)) {
                    // This group wraps the whole layer loop and is closed after the loop, before
                    // the callouts are emitted.
                    composer.t(-1950073119)
                    @Suppress("UNCHECKED_CAST")
                    for (layer in (host.layers as w0.z_2).value as List<SimulationLayer>) {
                        // Each iteration opens a group keyed by layer.key. It is matched by the
                        // last public_(false) in the loop body, so every path through the body
                        // must keep the opens and closes balanced.
                        composer.q(-1950069936, layer.key)
                        val idModifier = h2.s_2.final_(modifierCompanion, layer)
                        val pointerModifier: k1.k_2
                        // A non-interactive layer gets the plain modifierCompanion with no pointer
                        // handler. Its empty group still keeps the group count the same on both
                        // branches.
                        if (layer.interactive.value as Boolean) {
                            composer.t(-322448953)
                            // Using `or` instead of `||` makes all three class_ checks run on
                            // every pass. Short-circuiting would skip the later calls whenever an
                            // earlier one reports a change.
                            val invalid = composer.class_(layer) or composer.class_(simulation) or
                                composer.class_(controller)
                            var handler = composer.g()
                            // The handler is rebuilt when layer, simulation or controller changed,
                            // or when nothing is stored yet. Otherwise the stored handler is
                            // reused.
                            if (invalid || handler === emptySlot) {
                                handler = OverlayPointerHandler(layer, simulation, controller, 2)
                                composer.C(handler)
                            }
                            pointerModifier = e2.h0_2.for_(modifierCompanion, unit, handler as PointerInputEventHandler)
                            composer.public_(false)
                        } else {
                            composer.t(-1950014336)
                            composer.public_(false)
                            pointerModifier = modifierCompanion
                        }
                        val layerModifier = idModifier.else_(pointerModifier)
                        val measurePolicy = s.g_2.case_(topStart, false)
                        val keyHash = java.lang.Long.hashCode(composer.i)
                        val locals = composer.throw_()
                        val materialized = k1.l_2.try_(layerModifier, composer)
                        val factory = j2.ja_2.new_
                        composer.w()
                        if (composer.h_3) {
                            composer.super_(factory)
                        } else {
                            composer.F()
                        }
                        w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer)
                        w0.j_2.private_(j2.ja_2.else_, locals, composer)
                        val setKeyHash = j2.ja_2.this_
                        // The key hash is written only on the h_3 path or when g returns a
                        // different value. An unchanged hash is left as it is.
                        if (composer.h_3 || composer.g() != keyHash) {
                            l0.ba_2.static_(keyHash, composer, keyHash, setKeyHash)
                        }
                        w0.j_2.private_(j2.ja_2.case_, materialized, composer)
                        layer.content.invoke(composer, zero)
                        composer.public_(true)
                        composer.public_(false)
                    }
                    composer.public_(false)
                    // Callouts are read from catch_ and each entry is cast to CalloutData. An
                    // entry of any other type fails here.
                    val iterator = (host.callouts as i1.p_2).catch_.iterator()
                    while (iterator.hasNext()) {
                        val callout = iterator.next() as CalloutData
                        val layer = callout.layer
                        composer.q(-1950005591, layer.key)
                        val idModifier = h2.s_2.final_(modifierCompanion, layer)
                        val pointerModifier: k1.k_2
                        if (layer.pinnedInteractive.value as Boolean) {
                            composer.t(-320422886)
                            // Here only host and callout decide whether the handler is rebuilt.
                            // Simulation and controller do not take part, unlike the layer loop
                            // above.
                            val invalid = composer.class_(host) or composer.class_(callout)
                            var handler = composer.g()
                            if (invalid || handler === emptySlot) {
                                handler = PointerHandlerLambda(4, host, callout)
                                composer.C(handler)
                            }
                            pointerModifier = e2.h0_2.for_(modifierCompanion, unit, handler as PointerInputEventHandler)
                            composer.public_(false)
                        } else {
                            composer.t(-1949975360)
                            composer.public_(false)
                            pointerModifier = modifierCompanion
                        }
                        val layerModifier = idModifier.else_(pointerModifier)
                        val measurePolicy = s.g_2.case_(topStart, false)
                        val keyHash = java.lang.Long.hashCode(composer.i)
                        val locals = composer.throw_()
                        val materialized = k1.l_2.try_(layerModifier, composer)
                        val factory = j2.ja_2.new_
                        composer.w()
                        if (composer.h_3) {
                            composer.super_(factory)
                        } else {
                            composer.F()
                        }
                        w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer)
                        w0.j_2.private_(j2.ja_2.else_, locals, composer)
                        val setKeyHash = j2.ja_2.this_
                        if (composer.h_3 || composer.g() != keyHash) {
                            l0.ba_2.static_(keyHash, composer, keyHash, setKeyHash)
                        }
                        w0.j_2.private_(j2.ja_2.case_, materialized, composer)
                        layer.content.invoke(composer, zero)
                        composer.public_(true)
                        composer.public_(false)
                    }
                } else {
                    composer.m()
                }
                return unit
            }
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
