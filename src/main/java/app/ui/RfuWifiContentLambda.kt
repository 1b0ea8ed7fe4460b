/*
 * Draws several Compose bodies behind one two-argument function object, picking the body with
 * caseIndex and casting the three captured fields to the types that body needs. In every case p1
 * is the composer; cases 5, 6 and 8 also read p2 as the changed-flags integer, while cases 4 and 7
 * forward to streamView and dialogButtons with a constant built by w0.j_2.volatile_. Case 8 draws
 * each simulation layer and then each callout's layer, with an optional pointer handler. Case 5
 * opens the altitude dialog, and case 6 builds the Wi-Fi credentials dialog with SSID and password
 * fields, a result message and Cancel/Send buttons. The constructor chosen must match caseIndex,
 * or the casts in invoke fail with ClassCastException.
 */
package app.ui

import android.content.res.Configuration
import com.seldetec.drtview.R
import com.seldetec.drtview.rfu.RfuManager
import com.seldetec.drtview.rfu.RfuSendResult
import app.map.dialogButtons
import app.map.MapUiHelpers
import app.map.MissionDefaultsInput
import app.map.StateResetAction
import app.map.WifiInputAction
import app.vehicle2.MainViewModel
import theme.AppShapes
import app.ui.theme.TextStyles
import app.ui.theme.ThemeColors
import app.ui.components.AlertComposables
import app.ui2.StreamViewKt
import app.iter.PointerModifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.tiles.Simulation
import app.tiles.SimulationController
import layers.SimulationLayer
import ui.callout.CalloutData
import widgets.OverlayPointerHandler

/**
 * Shared body for several composable lambdas; [caseIndex] selects which body runs
 * with the captured [first], [second] and [third] values.
 */
class RfuWifiContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseIndex: Int
) : app.coroutines.flow.BinaryFunction {

    /**
     * Always selects case 7, and takes its arguments in the order second, third, first so they
     * line up with the argument order of the dialogButtons call in that case.
     */
    constructor(second: db.l_2, third: db.l_2, first: k1.k_2, mask: Int) : this(first, second, third, 7)

    /**
     * Keeps caseIndex as given and requires only third to be a pa.e_2; first and second stay
     * untyped until invoke casts them.
     */
    constructor(first: Any?, second: Any?, third: pa.e_2, mask: Int, caseIndex: Int) :
        this(first, second, third, caseIndex)

    /**
     * Takes second before first and requires first to be a k1.k_2, so a case that casts first to
     * k1.k_2, such as 4 or 7, can be built from here.
     */
    constructor(second: Any?, first: k1.k_2, third: Any?, mask: Int, caseIndex: Int) :
        this(first, second, third, caseIndex)

    /**
     * Returns the same unit value on every path, including any caseIndex outside 4 to 8, which
     * draws nothing.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifierCompanion = k1.h_2.for_
        // Compared by identity (===) with what composer.g() returns, to decide whether a handler
        // or callback object must be built and handed to composer.C.
        val emptySlot = w0.d_2.for_
        val unit = pa.r_2.for_
        when (caseIndex) {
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
                // Runs the body only when composer.j returns true for these arguments. For
                // example, changed = 2 calls j(0, false), and changed = 3 calls j(1, true).
                // Otherwise composer.m() is called instead.
                if (composer.j(changed and 1, (changed and 3) != 2)) {
                    composer.t(-1950073119)
                    @Suppress("UNCHECKED_CAST")
                    for (layer in (host.layers as w0.z_2<*>).value as List<SimulationLayer>) {
                        // Uses a different literal from the callout loop below, so a callout whose
                        // layer has the same key as a drawn layer still gets its own number.
                        composer.q(-1950069936, layer.key)
                        val idModifier = h2.s_2.final_(modifierCompanion, layer)
                        val pointerModifier: k1.k_2
                        // Reads interactive on every pass, so a layer that turns interactive gets
                        // a handler the next time this body runs, and one that stops gets the bare
                        // modifierCompanion.
                        if (layer.interactive.value as Boolean) {
                            composer.t(-322448953)
                            // Uses the non-short-circuit or, so composer.class_ is called for all
                            // three of layer, simulation and controller even when an earlier one
                            // already returns true.
                            val invalid = composer.class_(layer) or composer.class_(simulation) or
                                composer.class_(controller)
                            var handler = composer.g()
                            // A new OverlayPointerHandler is built only when one of those inputs
                            // is reported changed or nothing was stored yet. Otherwise the object
                            // returned by composer.g() is reused.
                            if (invalid || handler === emptySlot) {
                                handler = OverlayPointerHandler(layer, simulation, controller, 2)
                                composer.C(handler)
                            }
                            // The stored object must implement PointerInputEventHandler, or this
                            // cast throws.
                            pointerModifier = e2.h0_2.for_(modifierCompanion, unit, handler as PointerInputEventHandler)
                            composer.public_(false)
                        } else {
                            // Both branches call composer.t and then composer.public_(false), each
                            // with its own number, so the pairing is the same whichever branch
                            // runs.
                            composer.t(-1950014336)
                            composer.public_(false)
                            pointerModifier = modifierCompanion
                        }
                        // The id modifier from h2.s_2.final_ comes first in the chain, and the
                        // pointer modifier (or the plain companion) is appended after it.
                        val layerModifier = idModifier.else_(pointerModifier)
                        val measurePolicy = s.g_2.case_(topStart, false)
                        // Long.hashCode folds the 64-bit value into an Int by XOR-ing its high and
                        // low halves. For example, 0x1_0000_0002 gives 1 xor 2 = 3.
                        val keyHash = java.lang.Long.hashCode(composer.i)
                        val locals = composer.throw_()
                        val materialized = k1.l_2.try_(layerModifier, composer)
                        val factory = j2.ja_2.new_
                        composer.w()
                        // When composer.h_3 is true the node factory is passed to super_,
                        // otherwise F() is called. The setter calls below run in both cases.
                        if (composer.h_3) {
                            composer.super_(factory)
                        } else {
                            composer.F()
                        }
                        w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer)
                        w0.j_2.private_(j2.ja_2.else_, locals, composer)
                        val setKeyHash = j2.ja_2.this_
                        // The key-hash setter runs only when composer.h_3 is true or the value
                        // returned by composer.g() differs from keyHash, so an unchanged hash is
                        // not written again.
                        if (composer.h_3 || composer.g() != keyHash) {
                            l0.ba_2.static_(keyHash, composer, keyHash, setKeyHash)
                        }
                        w0.j_2.private_(j2.ja_2.case_, materialized, composer)
                        // The layer's own content runs after measure policy, locals and modifier
                        // are set, and gets 0 as its changed flags.
                        layer.content.invoke(composer, zero)
                        composer.public_(true)
                        composer.public_(false)
                    }
                    // Balances the composer.t call made before the layer loop, in the same way
                    // each branch balances its own t call.
                    composer.public_(false)
                    // Walks the catch_ collection of host.callouts with an explicit iterator. Each
                    // element must be a CalloutData, and only its layer is drawn, through the same
                    // node steps as the layer loop.
                    val iterator = (host.callouts as i1.p_2).catch_.iterator()
                    while (iterator.hasNext()) {
                        val callout = iterator.next() as CalloutData
                        val layer = callout.layer
                        composer.q(-1950005591, layer.key)
                        val idModifier = h2.s_2.final_(modifierCompanion, layer)
                        val pointerModifier: k1.k_2
                        // Callouts test pinnedInteractive instead of interactive, so a layer can
                        // take pointer input in one loop and not in the other.
                        if (layer.pinnedInteractive.value as Boolean) {
                            composer.t(-320422886)
                            // Only host and callout are checked here, so the PointerHandlerLambda
                            // is rebuilt when either is reported changed, and not when simulation
                            // or controller changes.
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
                    // Reached when composer.j returns false. Neither loop runs, and the same unit
                    // is returned.
                    composer.m()
                }
                return unit
            }
            5 -> {
                val viewModel = first as MainViewModel
                // The value is read through Number.toFloat(), so any numeric type stored in the
                // state is accepted, while a non-number throws.
                val progressState: w0.s2_2<*> = second as w0.v0_2<*>
                val valueState = third as w0.v0_2<Any?>
                val composer = p1 as w0.i_2
                val changed = p2 as Int
                if (composer.j(changed and 1, (changed and 3) != 2)) {
                    val progress = (progressState.value as Number).toFloat()
                    val viewModelChanged = composer.class_(viewModel)
                    var onChange = composer.g()
                    // MissionDefaultsInput captures both viewModel and valueState, but only a
                    // change in viewModel, or an empty slot, causes it to be rebuilt.
                    if (viewModelChanged || onChange === emptySlot) {
                        onChange = MissionDefaultsInput(viewModel, valueState)
                        composer.C(onChange)
                    }
                    var onFinished = composer.g()
                    // StateResetAction depends on no input checked with composer.class_, so it is
                    // built the first time the slot is empty and reused afterwards.
                    if (onFinished === emptySlot) {
                        onFinished = StateResetAction(valueState, 4)
                        composer.C(onFinished)
                    }
                    // Passes 384 as the final flags argument, a constant this call always
                    // supplies.
                    MapUiHelpers.altitudeDialog(progress, onChange as db.d_2, onFinished as db.l_2, composer, 384)
                } else {
                    composer.m()
                }
                return unit
            }
            6 -> {
                val ssidState = first as w0.v0_2<Any?>
                val pskState = second as w0.v0_2<Any?>
                val resultState = third as w0.v0_2<Any?>
                val composer = p1 as w0.i_2
                val changed = p2 as Int
                // Everything from here down is emitted only when composer.j accepts the changed
                // flags. Otherwise composer.m() is called and the dialog draws nothing.
                if (composer.j(changed and 1, (changed and 3) != 2)) {
                    val fillMaxSize = s.o1_2.try_
                    val boxPolicy = s.g_2.case_(k1.v_2.class_, false)
                    val boxKeyHash = java.lang.Long.hashCode(composer.i)
                    val boxLocals = composer.throw_()
                    val boxModifier = k1.l_2.try_(fillMaxSize, composer)
                    val factory = j2.ja_2.new_
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(factory)
                    } else {
                        composer.F()
                    }
                    val setMeasurePolicy = j2.ja_2.goto_
                    w0.j_2.private_(setMeasurePolicy, boxPolicy, composer)
                    val setLocals = j2.ja_2.else_
                    w0.j_2.private_(setLocals, boxLocals, composer)
                    val setKeyHash = j2.ja_2.this_
                    // The key-hash and apply setters kept in setKeyHash and applyKeyHash are
                    // reused below for the card, the scroll area and the button row, through
                    // l0.ba_2.switch_.
                    w0.j_2.import_(composer, boxKeyHash, setKeyHash)
                    val applyKeyHash = j2.ja_2.break_
                    w0.j_2.extends_(composer, applyKeyHash)
                    val setModifier = j2.ja_2.case_
                    w0.j_2.private_(setModifier, boxModifier, composer)

                    // Dialog card
                    val widthModifier = s.o1_2.throws_(modifierCompanion, 0.0f, 380f, 1)
                    val cardShape = AppShapes.card
                    val cardModifier = s.o_2.extends_(
                        m.h_2.this_(
                            m.h_2.catch_(o1.ja_2.new_(widthModifier, cardShape), 1f, ThemeColors.border, cardShape),
                            ThemeColors.surface,
                            r1.w_2.new_
                        ),
                        24f
                    )
                    val column = s.ne.try_
                    val start = k1.v_2.public_
                    val cardPolicy = s.n_2.for_(column, start, composer, 0)
                    val cardKeyHash = java.lang.Long.hashCode(composer.i)
                    val cardLocals = composer.throw_()
                    val cardMaterialized = k1.l_2.try_(cardModifier, composer)
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(factory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(setMeasurePolicy, cardPolicy, composer)
                    w0.j_2.private_(setLocals, cardLocals, composer)
                    l0.ba_2.switch_(cardKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w0.j_2.private_(setModifier, cardMaterialized, composer)
                    fb.l_2.new_(
                        ju.o_2.d(R.string.alert_rfu_fw_wifi_input_title, composer), null, ThemeColors.title, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, TextStyles.title, composer, 384, 12582912, 131066
                    )
                    val smallGap = 8f
                    s.o_2.this_(s.o1_2.break_(modifierCompanion, smallGap), composer)

                    // Scrollable content limited to 45% of the screen height
                    val scrollModifier = m.h_2.throws_(
                        s.o1_2.class_(
                            modifierCompanion, 0.0f,
                            (composer.final_(k2.j0_2.for_) as Configuration).screenHeightDp * 0.45f, 1
                        ),
                        m.h_2.return_(composer)
                    )
                    val contentPolicy = s.n_2.for_(column, start, composer, 0)
                    val contentKeyHash = java.lang.Long.hashCode(composer.i)
                    val contentLocals = composer.throw_()
                    val contentMaterialized = k1.l_2.try_(scrollModifier, composer)
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(factory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(setMeasurePolicy, contentPolicy, composer)
                    w0.j_2.private_(setLocals, contentLocals, composer)
                    l0.ba_2.switch_(contentKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w0.j_2.private_(setModifier, contentMaterialized, composer)
                    fb.l_2.new_(
                        ju.o_2.d(R.string.alert_rfu_fw_wifi_input_desc, composer), null, ThemeColors.description, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.body, composer, 384, 12582912, 131066
                    )
                    val largeGap = 16f
                    s.o_2.this_(s.o1_2.break_(modifierCompanion, largeGap), composer)
                    val ssid = ssidState.value as String
                    var onSsidChange = composer.g()
                    // No input is checked before reuse, so the StateUpdateLambda built with code
                    // 20 is created once and then taken from composer.g() every time. The password
                    // field does the same with code 21.
                    if (onSsidChange === emptySlot) {
                        onSsidChange = StateUpdateLambda(ssidState, 20)
                        composer.C(onSsidChange)
                    }
                    AlertComposables.textInput(
                        ssid, onSsidChange as db.d_2, s.o1_2.goto_(modifierCompanion, 1.0f), "SSID", false, null,
                        null, false, null, null, null, null, null, composer, 3504, 0, 8176
                    )
                    s.o_2.this_(s.o1_2.break_(modifierCompanion, smallGap), composer)
                    val psk = pskState.value as String
                    var onPskChange = composer.g()
                    if (onPskChange === emptySlot) {
                        onPskChange = StateUpdateLambda(pskState, 21)
                        composer.C(onPskChange)
                    }
                    // Unlike the SSID field, whose label is the literal "SSID", this label comes
                    // from a string resource, and the call passes z2.i_2() as an extra argument
                    // that the SSID field leaves as null.
                    AlertComposables.textInput(
                        psk, onPskChange as db.d_2, s.o1_2.goto_(modifierCompanion, 1.0f),
                        ju.o_2.d(R.string.companion_wifi_psk_label, composer), false, null, null, false, z2.i_2(),
                        null, null, null, null, composer, 432, 0, 7920
                    )
                    // A null result draws no message and no extra gap. Any non-null result adds an
                    // 8f gap and then a text in ThemeColors.error with TextStyles.error.
                    val result = resultState.value as RfuSendResult?
                    if (result == null) {
                        composer.t(985308726)
                        composer.public_(false)
                    } else {
                        composer.t(985308727)
                        s.o_2.this_(s.o1_2.break_(modifierCompanion, smallGap), composer)
                        val message: String
                        // Messages are chosen by ordinal, not by constant name, so reordering
                        // RfuSendResult changes which text is shown. For example, ordinals 2 and 4
                        // both show companion_not_detected.
                        when (result.ordinal) {
                            // Ordinals 0 and 9 take no string resource, and the error text call
                            // below still runs with the message set here.
                            0, 9 -> {
                                composer.t(594674647)
                                composer.public_(false)
                                message = ""
                            }
                            1 -> message = a5.ly_2.native_(composer, -119379794, R.string.companion_busy, composer, false)
                            2, 4 -> message = a5.ly_2.native_(
                                composer, -119376458, R.string.companion_not_detected, composer, false
                            )
                            3 -> message = a5.ly_2.native_(
                                composer, -119382434, R.string.companion_auth_not_established, composer, false
                            )
                            5, 6 -> message = a5.ly_2.native_(
                                composer, -119385540, R.string.companion_wifi_invalid_input, composer, false
                            )
                            7 -> message = a5.ly_2.native_(
                                composer, -119373576, R.string.alert_rfu_fw_store_error, composer, false
                            )
                            8 -> message = a5.ly_2.native_(
                                composer, -119370566, R.string.alert_rfu_fw_unrecoverable, composer, false
                            )
                            else -> throw l0.ba_2.case_(-119387899, composer, false)
                        }
                        fb.l_2.new_(
                            message, null, ThemeColors.error, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            TextStyles.error, composer, 384, 12582912, 131066
                        )
                        composer.public_(false)
                    }
                    composer.public_(true)
                    s.o_2.this_(s.o1_2.break_(modifierCompanion, largeGap), composer)

                    // Button row
                    val rowModifier = s.o1_2.goto_(modifierCompanion, 1.0f)
                    // Places the buttons with an 8f gap between them, so the two 1.0f weights
                    // below split the row width equally after that gap.
                    val rowPolicy = s.j1_2.for_(s.ne.break_(smallGap), k1.v_2.while_, composer, 6)
                    val rowKeyHash = java.lang.Long.hashCode(composer.i)
                    val rowLocals = composer.throw_()
                    val rowMaterialized = k1.l_2.try_(rowModifier, composer)
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(factory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(setMeasurePolicy, rowPolicy, composer)
                    w0.j_2.private_(setLocals, rowLocals, composer)
                    l0.ba_2.switch_(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w0.j_2.private_(setModifier, rowMaterialized, composer)
                    // Built once, when the slot is empty, and reused after that.
                    var onCancel = composer.g()
                    if (onCancel === emptySlot) {
                        onCancel = m.r1_2(23)
                        composer.C(onCancel)
                    }
                    val cancelLabel = ju.o_2.d(R.string.common_cancel, composer)
                    if (!(1.0f > 0.0)) {
                        t.l_2.for_("invalid weight; must be greater than zero")
                    }
                    val cancelWeight = s.w0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val buttonHeight = 42f
                    AlertComposables.actionButton(
                        onCancel as db.l_2, cancelLabel, s.o1_2.break_(cancelWeight, buttonHeight), false, false,
                        false, null, 0.0f, null, composer, 6, 504
                    )
                    val sendLabel = ju.o_2.d(R.string.common_send, composer)
                    val ssidValue = ssidState.value as String
                    val pskValue = pskState.value as String
                    // Send is enabled only when the credentials pass validation
                    val inputValid = RfuManager.validateWifiInput(ssidValue, pskValue) == null
                    if (!(1.0f > 0.0)) {
                        t.l_2.for_("invalid weight; must be greater than zero")
                    }
                    val sendModifier = s.o1_2.break_(
                        s.w0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        buttonHeight
                    )
                    var onSend = composer.g()
                    if (onSend === emptySlot) {
                        // WifiInputAction is given the three state holders rather than the current
                        // strings, and is built only once because no input is checked before
                        // reuse.
                        onSend = WifiInputAction(ssidState, pskState, resultState, 0)
                        composer.C(onSend)
                    }
                    // inputValid goes in as the fourth argument, where the Cancel button passes
                    // false. The flags 24582 and 480 are constants this call always passes.
                    AlertComposables.actionButton(
                        onSend as db.l_2, sendLabel, sendModifier, inputValid, true, false, null, 0.0f, null,
                        composer, 24582, 480
                    )
                    a5.ly_2.abstract_(composer, true, true, true)
                } else {
                    composer.m()
                }
                return unit
            }
            7 -> {
                // Arguments follow the order second, third, first that the case-7 constructor
                // keeps, and the flags come from w0.j_2.volatile_(7), while case 4 passes 65.
                dialogButtons(
                    second as db.l_2,
                    third as db.l_2,
                    first as k1.k_2,
                    p1 as w0.i_2,
                    w0.j_2.volatile_(7)
                )
                // Case 7 ignores p2, like case 4, so the changed flags supplied by the caller
                // never reach dialogButtons.
                return unit
            }
        }
        // The other bodies wait in RfuWifiContentLambdaMovedCases until their composables come in.
        return unit
    }
}
