/*
 * Draws the drone flight screen. One of two views, the video pane or the map, is primary and fills
 * the screen, and the other sits in a small picture-in-picture (PIP) box or is hidden behind a
 * restore button. showDroneScreen owns the UI-only states: which view is primary, PIP minimized,
 * the panel, the mode selector, the menu, the sheets and the HUD insets. It passes values and
 * callbacks to showFlightHud, which reads MavlinkStore telemetry and SettingsStore toggles to
 * place the status bar, obstacle displays, sticks, buttons, telemetry, settings screen, mode
 * selector and throttle warning. showFlightHud measures its bars and reports them back through
 * onHudInsets, and showDroneScreen feeds them to the full-screen video pane. Each function packs
 * per-argument change flags into an Int, runs its body only when composer.j accepts them, and ends
 * by registering a restart object with the same arguments.
 */
@file:JvmName("DroneScreenKt")

package app.map

import actions.SheetContent
import android.content.Context
import android.content.res.Configuration
import com.seldetec.drtview.R
import com.seldetec.drtview.data.MapProvider
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.propulsion.HobbywingX6PlusHexaPropulsion
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.ObstacleField
import com.seldetec.drtview.mavlink.Status
import com.seldetec.drtview.mavlink.link.signing.SharedLambdas
import com.seldetec.drtview.mavlink.protocol.TransitionLambdas
import com.selrevio.imagetransmission.connection.ConnectionManager
import controls.CommandHandlers
import dialogs.ClickLambdas
import dialogs.Dialogs
import dialogs.NoOpLambdas
import dialogs.StatePairLambdas
import dialogs.ToggleLambdas
import gimbal.GimbalState
import hud.FlightControls
import hud.FlightMenu
import hud.HudWidgets
import hud.NoVideoNotice
import app.hud.ObstacleDisplayMode
import hud.ObstacleOverlay
import app.map.SettingsScreen
import hud.StatusBar
import hud.TelemetryCluster
import app.hud.ThrottleGauge
import hud.VirtualJoystick
import input.GamepadState
import maps.MapLayout
import stream.StreamConfig
import theme.AppPalette
import theme.AppShapes
import theme.AppTextStyles
import app.vehicle2.MainViewModel as DroneViewModel

/**
 * Four values are built once, when this file's class is loaded. Each comes from e1.ne with a fixed
 * integer key, false and a lambda holder: SharedLambdas 18, 19 and 20, and b0.ly_2 with index 6.
 */
val titleContent = e1.ne(247410351, false, SharedLambdas(18))
val iconContent = e1.ne(1149236403, false, SharedLambdas(19))
val badgeContent = e1.ne(1040971221, false, SharedLambdas(20))
val bodyContent = e1.ne(316211991, false, b0.ly_2(6))

/**
 * Draws the button that minimizes or restores the PIP box. Callers pass minimized = true for the
 * button inside a shown PIP box, which then reads "Minimize PIP", and false for the separate
 * restore button shown while the box is hidden. minimized gets no slot query here, so its flag
 * must come from changed; every caller passes 48.
 */
fun togglePip(changed: Int, onClick: db.l_2, modifier: k1.k_2, composer: w0.i_2, minimized: Boolean) {
    composer.u(-382234526)
    // Packs change flags: modifier in the 4/2 slot, onClick in the 256/128 slot, and the caller's
    // changed for the rest. Worked example: with changed = 48 and neither modifier nor onClick
    // reported changed, dirty = 2 | 48 | 128 = 178.
    val dirty = (if (composer.break_(modifier)) 4 else 2) or changed or (if (composer.class_(onClick)) 256 else 128)
    // The body runs unless the masked flags equal the all-unchanged pattern 146. Continuing the
    // example, 178 and 0x93 = 146, so the else branch is taken. If onClick is reported changed,
    // dirty = 2 | 48 | 256 = 306, 306 and 0x93 = 18, and the body runs. Every function below uses
    // this test with wider masks.
    if (composer.j(dirty and 1, (dirty and 0x93) != 146)) {
        // The icon and its label both follow minimized, so the same button reads "Minimize PIP"
        // inside the box and "Restore PIP" on its own.
        val iconRes = if (minimized) R.drawable.ic_minimize_placeholder else R.drawable.ic_restore_pip_placeholder
        val label = if (minimized) "Minimize PIP" else "Restore PIP"
        // Only the minimized = true button applies the 4f and 32f calls before clipping to
        // AppShapes.button. The restore callers already end their modifier with the same 32f call,
        // so their modifier is used as passed.
        val backgroundModifier = m.h_2.this_(
            o1.ja_2.new_(if (minimized) s.o1_2.import_(s.o_2.extends_(modifier, 4f), 32f) else modifier, AppShapes.button),
            AppPalette.scrim, r1.w_2.new_
        )
        // This is true only when onClick's slot holds its changed value 256. In that case, or when
        // composer.g() returns the empty marker, a new ClickLambdas(2, onClick) is built and
        // passed to composer.C. Otherwise the object composer.g() returned is used as is.
        val clickChanged = (dirty and 0x380) == 256
        var clickHandler = composer.g()
        if (clickChanged || clickHandler === w0.d_2.for_) {
            clickHandler = ClickLambdas(2, onClick)
            composer.C(clickHandler)
        }
        val clickableModifier = m.h_2.super_(null, clickHandler as db.l_2, false, backgroundModifier, 15)
        val measurePolicy = s.g_2.case_(k1.v_2.class_, false)
        val compositeKeyHash = composer.i.hashCode()
        val localMap = composer.throw_()
        val materialized = k1.l_2.try_(clickableModifier, composer)
        val nodeFactory = j2.ja_2.new_
        // Layout block sequence: composer.w(), then composer.super_(nodeFactory) or composer.F()
        // depending on composer.h_3, then the measure policy, local map, key hash, defaults and
        // materialized modifier, each with its j2.ja_2 key. Every box, row and column in
        // showDroneScreen and showSettingsSection repeats this order.
        composer.w()
        if (composer.h_3) {
            composer.super_(nodeFactory)
        } else {
            composer.F()
        }
        w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer)
        w0.j_2.private_(j2.ja_2.else_, localMap, composer)
        w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_)
        w0.j_2.extends_(composer, j2.ja_2.break_)
        w0.j_2.private_(j2.ja_2.case_, materialized, composer)
        val painter = ju.l_2.volatile_(iconRes, composer, 0)
        val tint = AppPalette.onScrim
        // The label is passed with the painter, so the icon carries the same text as the chosen
        // state; the 20f call applies to the icon only.
        t0.u1_2.for_(painter, label, s.o1_2.import_(k1.h_2.for_, 20f), tint, composer, 3464, 0)
        composer.public_(true)
    } else {
        composer.m()
    }
    // Lets the runtime re-run this function when the scope recomposes.
    val scope = composer.throws_()
    if (scope != null) {
        scope.case_ = PipButtonRestart(modifier, minimized, onClick, changed)
    }
}

/**
 * Returns the state's current value. showFlightHud uses it for the armed flag in the horizon
 * condition, the warning-effect keys and the joystick call.
 */
fun isTrue(state: w0.s2_2<Boolean>): Boolean {
    return state.value
}

/**
 * Shows two settings cards, app and vehicle, in a row inside a column built on modifier with the
 * 1.0f and 24f calls. dirty carries flags only for onVehicleSettings (32/16) and modifier
 * (256/128), plus whatever the caller put in changed.
 */
fun showSettingsSection(
    onAppSettings: db.l_2,
    onVehicleSettings: db.l_2,
    modifier: k1.k_2,
    composer: w0.i_2,
    changed: Int
) {
    composer.u(230293984)
    val dirty = (if (composer.class_(onVehicleSettings)) 32 else 16) or changed or
        (if (composer.break_(modifier)) 256 else 128)
    // 0x93 keeps the low bit, the 2 bit of the first slot, onVehicleSettings' 16 bit and
    // modifier's 128 bit. 146 is the value when all three report unchanged.
    if (composer.j(dirty and 1, (dirty and 0x93) != 146)) {
        val columnModifier = s.o_2.extends_(s.o1_2.goto_(modifier, 1.0f), 24f)
        val verticalArrangement = s.ne.case_
        val horizontalAlignment = k1.v_2.return_
        val columnPolicy = s.n_2.for_(verticalArrangement, horizontalAlignment, composer, 54)
        val compositeKeyHash = composer.i.hashCode()
        val localMap = composer.throw_()
        val materialized = k1.l_2.try_(columnModifier, composer)
        val nodeFactory = j2.ja_2.new_
        // The column opens here and the row inside it a few steps below. The two
        // composer.public_(true) calls at the end of the body close them, row first.
        composer.w()
        if (composer.h_3) {
            composer.super_(nodeFactory)
        } else {
            composer.F()
        }
        val setMeasurePolicy = j2.ja_2.goto_
        w0.j_2.private_(setMeasurePolicy, columnPolicy, composer)
        val setLocalMap = j2.ja_2.else_
        w0.j_2.private_(setLocalMap, localMap, composer)
        val setCompositeKeyHash = j2.ja_2.this_
        w0.j_2.import_(composer, compositeKeyHash, setCompositeKeyHash)
        val applyDefaults = j2.ja_2.break_
        w0.j_2.extends_(composer, applyDefaults)
        val setModifier = j2.ja_2.case_
        w0.j_2.private_(setModifier, materialized, composer)
        val rowModifier = s.o_2.import_(s.o1_2.goto_(k1.h_2.for_, 1.0f), s.s0_2.Max)
        val rowPolicy = s.j1_2.for_(s.ne.catch_(16f, horizontalAlignment), k1.v_2.while_, composer, 6)
        val rowKeyHash = composer.i.hashCode()
        val rowLocalMap = composer.throw_()
        val rowMaterialized = k1.l_2.try_(rowModifier, composer)
        composer.w()
        if (composer.h_3) {
            composer.super_(nodeFactory)
        } else {
            composer.F()
        }
        w0.j_2.private_(setMeasurePolicy, rowPolicy, composer)
        w0.j_2.private_(setLocalMap, rowLocalMap, composer)
        // The row block uses l0.ba_2.switch_ with the same j2.ja_2 keys in place of the separate
        // key-hash and defaults calls used for the column.
        l0.ba_2.switch_(rowKeyHash, composer, setCompositeKeyHash, composer, applyDefaults)
        w0.j_2.private_(setModifier, rowMaterialized, composer)
        val appSettingsName = ju.o_2.d(R.string.settings_app, composer)
        val appSettingsDesc = ju.o_2.d(R.string.settings_app_description, composer)
        if (!(1.0f > 0.0)) {
            t.l_2.for_("invalid weight; must be greater than zero")
        }
        // Both cards get s.w0_2 built from 1.0f and true; 1.0f is already below Float.MAX_VALUE,
        // so the clamp keeps it and the two cards receive equal values. The fixed 3072 fills the
        // onClick slot (1024 | 2048), so showSettingsItem does not query composer about
        // onAppSettings.
        showSettingsItem(
            R.drawable.ic_app_settings, appSettingsName, appSettingsDesc, onAppSettings,
            s.o1_2.try_(s.w0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), 1.0f), composer, 3072
        )
        val vehicleSettingsName = ju.o_2.d(R.string.settings_vehicle, composer)
        val vehicleSettingsDesc = ju.o_2.d(R.string.settings_vehicle_description, composer)
        if (!(1.0f > 0.0)) {
            t.l_2.for_("invalid weight; must be greater than zero")
        }
        // (dirty shl 6) and 0x1c00 moves onVehicleSettings' flag from its 0x70 slot into
        // showSettingsItem's onClick slot. A reported change (32) becomes 2048, which
        // showSettingsItem finds nonzero under 0xc00 and keeps without calling composer.class_. An
        // unchanged flag (16) becomes 1024.
        showSettingsItem(
            R.drawable.ic_vehicle_settings, vehicleSettingsName, vehicleSettingsDesc, onVehicleSettings,
            s.o1_2.try_(s.w0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), 1.0f), composer,
            (dirty shl 6) and 0x1c00
        )
        composer.public_(true)
        composer.public_(true)
    } else {
        composer.m()
    }
    // The restart object keeps both callbacks, the modifier and the caller's changed, so a rerun
    // rebuilds the flags from the same starting value.
    val scope = composer.throws_()
    if (scope != null) {
        scope.case_ = app.ui.RfuWifiContentLambda(onAppSettings, onVehicleSettings, modifier, changed)
    }
}

/**
 * Shows the flight mode selector in an animated container, aligned in its box, while visible is
 * true. It keeps three states: a section name starting at "UI", a pending value starting at null,
 * and a page name starting at "select". ModeSelectorContent receives all three, the vehicle and
 * the four callbacks.
 */
fun showModeSelector(
    vehicle: DroneViewModel,
    visible: Boolean,
    onSelect: db.l_2,
    onTap: db.l_2,
    onChange: db.i_2,
    onCancel: db.l_2,
    composer: w0.i_2,
    changed: Int
) {
    composer.u(836575553)
    // boxScope fills the first slot. showFlightHud passes 6 there, so composer.break_(boxScope) is
    // only called when a caller leaves that slot at zero.
    val boxScope = s.j_2.for_
    var dirty: Int
    // Each argument is queried only when the caller left its slot in changed at zero; a nonzero
    // slot is taken as the caller's own verdict for that argument.
    if ((changed and 6) == 0) {
        dirty = (if (composer.break_(boxScope)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.class_(vehicle)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.catch_(visible)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.class_(onSelect)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.class_(onTap)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.class_(onChange)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.class_(onCancel)) 1048576 else 524288)
    }
    // 0x92493 keeps the low bit and the unchanged bit of each of the seven slots, and 599186
    // (0x92492) is the value when all seven report unchanged. Any slot holding its higher changed
    // bit therefore makes the body run.
    if (composer.j(dirty and 1, (0x92493 and dirty) != 599186)) {
        var sectionInit = composer.g()
        val empty = w0.d_2.for_
        // Each of the three states is created only when composer.g() returns the empty marker.
        // Later passes use whatever composer.g() returns, so the "UI", null and "select" starting
        // values apply only once.
        if (sectionInit === empty) {
            sectionInit = w0.j_2.static_("UI")
            composer.C(sectionInit)
        }
        val sectionState = sectionInit as w0.v0_2<*>
        var pendingInit = composer.g()
        if (pendingInit === empty) {
            pendingInit = w0.j_2.static_(null)
            composer.C(pendingInit)
        }
        val pendingState = pendingInit as w0.v0_2<*>
        var pageInit = composer.g()
        if (pageInit === empty) {
            pageInit = w0.j_2.static_("select")
            composer.C(pageInit)
        }
        val pageState = pageInit as w0.v0_2<*>
        // SelectionEffect is rebuilt when visible's slot holds its changed value 256. It is given
        // visible and pageState and run through w0.e0_2.case_ keyed on visible, so each show or
        // hide starts it again.
        val visibleChanged = (dirty and 0x380) == 256
        var effect = composer.g()
        if (visibleChanged || effect === empty) {
            effect = SelectionEffect(visible, pageState, null, 0)
            composer.C(effect)
        }
        val effectBlock = effect as db.i_2
        // Moves visible's 0x180 flags down by 6 into the 0xe slot of j.u_2.try_, whose first
        // argument is visible. 0x30d80 fills the other slots with fixed values.
        val visibleFlags = (dirty shr 6) and 0xe
        w0.e0_2.case_(effectBlock, visible, composer)
        val alignedModifier = boxScope.for_(k1.h_2.for_, k1.v_2.const_)
        // Enter and exit each get their own TransitionLambdas(5), built once. They are passed
        // through j.i0_2.else_ and j.i0_2.goto_ respectively.
        var enterOffset = composer.g()
        if (enterOffset === empty) {
            enterOffset = TransitionLambdas(5)
            composer.C(enterOffset)
        }
        val enterTransition = j.i0_2.else_(enterOffset as db.d_2)
        var exitOffset = composer.g()
        if (exitOffset === empty) {
            exitOffset = TransitionLambdas(5)
            composer.C(exitOffset)
        }
        j.u_2.try_(
            visible, alignedModifier, enterTransition, j.i0_2.goto_(exitOffset as db.d_2), null,
            e1.g_2.try_(
                -1951601639,
                ModeSelectorContent(onSelect, pageState, onCancel, vehicle, sectionState, onTap, pendingState, onChange),
                composer
            ),
            composer, visibleFlags or 0x30d80, 16
        )
    } else {
        composer.m()
    }
    val scope = composer.throws_()
    if (scope != null) {
        // The restart casts the four callbacks to app.coroutines.flow function types. That cast
        // runs when the scope is registered, so a callback of another type throws here, not on the
        // rerun.
        scope.case_ = app.compose.ComposeLambda(
            vehicle, visible, onSelect as app.coroutines.flow.NullaryFunction, onTap as app.coroutines.flow.NullaryFunction,
            onChange as app.coroutines.flow.BinaryFunction, onCancel as app.coroutines.flow.NullaryFunction, changed
        )
    }
}

/**
 * Embeds a view for source only when it is a ConnectionManager; any other source draws nothing.
 * The view factory is ConnectionViewFactory(0, source), rebuilt when composer.class_ reports the
 * source changed. modifier's flags pass through as dirty and 0x70.
 */
fun showConnectionStatus(source: Any, modifier: k1.k_2, composer: w0.i_2, changed: Int) {
    composer.u(186695088)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.class_(source)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.break_(modifier)) 32 else 16)
    }
    // 0x13 and 18 cover the low bit, source's 2 bit and modifier's 16 bit, as in togglePip.
    if (composer.j(dirty and 1, (dirty and 0x13) != 18)) {
        // Both branches call composer.t with their own key and close with public_(false), so
        // either outcome makes the same pair of calls.
        if (source is ConnectionManager) {
            composer.t(-149126462)
            val sourceChanged = composer.class_(source)
            var factory = composer.g()
            if (sourceChanged || factory === w0.d_2.for_) {
                factory = ConnectionViewFactory(0, source)
                composer.C(factory)
            }
            j3.a_2.new_(factory as db.d_2, modifier, null, composer, dirty and 0x70, 4)
            composer.public_(false)
        } else {
            composer.t(-148403790)
            composer.public_(false)
        }
    } else {
        composer.m()
    }
    val scope = composer.throws_()
    if (scope != null) {
        // The restart adapter is built with index 6; showConnectionPanel uses the same adapter
        // with index 5.
        scope.case_ = app.ui.ActionAdapter(source, modifier, changed, 6)
    }
}

/**
 * Top of the flight screen. It decides which of video and map is primary and lays the primary one
 * out full screen. The other goes in the PIP box, or, when minimized, behind a restore button. It
 * then composes, in order: showFlightHud, the action sheet, both command handlers, the settings
 * panel, the flight menu and its three sheets, the screen overlay, the vehicle dialog, the menu
 * button and the mission plan controls.
 */
fun showDroneScreen(
    vehicle: DroneViewModel,
    source: Any?,
    player: x4.i0_2?,
    streamConfig: StreamConfig,
    streamConnected: Boolean,
    onModeSelect: db.l_2,
    onSpeak: db.i_2,
    onAction: db.l_2,
    recording: Boolean,
    recordingDuration: Long,
    onToggleRecording: db.l_2,
    onModeTap: db.l_2,
    onPanelOption: db.l_2,
    onPanelSelect: db.l_2,
    onModeCommand: db.i_2,
    onPanelReset: db.d_2,
    onPanelChange: db.l_2,
    onStreamControl: db.l_2?,
    composer: w0.i_2,
    changed: Int
) {
    val bottomStart = k1.v_2.throw_
    composer.u(-1358105316)
    // Unlike the other functions here, every argument is queried whatever changed holds. dirty
    // packs the first ten arguments in three-bit slots: vehicle 0xe, source 0x70, player 0x380,
    // streamConfig 0x1c00, streamConnected 0xe000, onModeSelect 0x70000, onSpeak 0x380000,
    // onAction 0x1c00000, recording 0xe000000, recordingDuration 0x70000000. The shifts further
    // down depend on these positions.
    val dirtyPlayer = changed or (if (composer.class_(vehicle)) 4 else 2) or (if (composer.class_(source)) 32 else 16) or
        (if (composer.class_(player)) 256 else 128)
    val dirtyConfig = dirtyPlayer or (if (composer.break_(streamConfig)) 2048 else 1024)
    val dirtyConnected = dirtyConfig or (if (composer.catch_(streamConnected)) 16384 else 8192)
    val dirtyModeSelect = dirtyConnected or (if (composer.class_(onModeSelect)) 131072 else 65536)
    val dirtySpeak = dirtyModeSelect or (if (composer.class_(onSpeak)) 1048576 else 524288)
    val dirty = dirtySpeak or (if (composer.class_(onAction)) 8388608 else 4194304) or
        (if (composer.catch_(recording)) 67108864 else 33554432) or
        (if (composer.this_(recordingDuration)) 536870912 else 268435456)
    // dirty1 packs the remaining eight arguments the same way, from onToggleRecording at 0xe up to
    // onStreamControl at 0x1c00000. onPanelReset is at 0x70000, onPanelChange at 0x380000,
    // onPanelOption at 0x380 and onPanelSelect at 0x1c00.
    val dirty1 = (if (composer.class_(onToggleRecording)) 4 else 2) or (if (composer.class_(onModeTap)) 32 else 16) or
        (if (composer.class_(onPanelOption)) 256 else 128) or (if (composer.class_(onPanelSelect)) 2048 else 1024) or
        (if (composer.class_(onModeCommand)) 16384 else 8192) or (if (composer.class_(onPanelReset)) 131072 else 65536) or
        (if (composer.class_(onPanelChange)) 1048576 else 524288) or
        (if (composer.class_(onStreamControl)) 8388608 else 4194304)
    // The body is skipped only when both words show every slot unchanged. Under their masks, the
    // all-unchanged patterns are 306783378 (0x12492492) and 4793490 (0x492492).
    if (composer.j(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x492493) != 4793490)) {
        // settingsVisible comes from vehicle.settingsVisible through w0.j_2.break_ and is cast to
        // the writable w0.v0_2. The PIP effect, the layout choice and several widgets below read
        // it.
        val settingsVisible = w0.j_2.break_(vehicle.settingsVisible, composer) as w0.v0_2<Boolean>
        vehicle.paramFileLaunchers = onPanelOption to onPanelSelect // the settings screen's too (the no-video notice's Settings)
        var videoPrimaryInit = composer.g()
        val empty = w0.d_2.for_
        if (videoPrimaryInit === empty) {
            // Five Boolean UI states each come from h1.d_2.try_, with an empty key array and an
            // initializer built once: m.r1_2 with indices 9 to 13 for video primary, PIP
            // minimized, panel, mode selector and menu. Their starting values come from those
            // initializers.
            videoPrimaryInit = m.r1_2(9)
            composer.C(videoPrimaryInit)
        }
        val videoPrimary =
            h1.d_2.try_(arrayOfNulls<Any>(0), videoPrimaryInit as db.l_2, composer, 48) as w0.v0_2<Boolean>
        val useMapView = SettingsStore.useMapView
        var pipMinimizedInit = composer.g()
        if (pipMinimizedInit === empty) {
            pipMinimizedInit = m.r1_2(10)
            composer.C(pipMinimizedInit)
        }
        val pipMinimized =
            h1.d_2.try_(arrayOfNulls<Any>(0), pipMinimizedInit as db.l_2, composer, 48) as w0.v0_2<Boolean>
        var panelInit = composer.g()
        if (panelInit === empty) {
            panelInit = m.r1_2(11)
            composer.C(panelInit)
        }
        val panelVisible = h1.d_2.try_(arrayOfNulls<Any>(0), panelInit as db.l_2, composer, 48) as w0.v0_2<Boolean>
        var modeSelectorInit = composer.g()
        if (modeSelectorInit === empty) {
            modeSelectorInit = m.r1_2(12)
            composer.C(modeSelectorInit)
        }
        val modeSelectorVisible =
            h1.d_2.try_(arrayOfNulls<Any>(0), modeSelectorInit as db.l_2, composer, 48) as w0.v0_2<Boolean>
        // The Context read through composer.final_ is a key of the mode selector toggle built
        // further down.
        val context = composer.final_(k2.j0_2.new_) as Context
        var menuInit = composer.g()
        if (menuInit === empty) {
            menuInit = m.r1_2(13)
            composer.C(menuInit)
        }
        val menuExpanded = h1.d_2.try_(arrayOfNulls<Any>(0), menuInit as db.l_2, composer, 48) as w0.v0_2<Boolean>
        var sheetInit = composer.g()
        if (sheetInit === empty) {
            sheetInit = w0.j_2.static_(null)
            composer.C(sheetInit)
        }
        // sheetContent holds the open SheetContent or null. showFlightHud receives a setter for it
        // (b0.u_2 index 13), and ActionSheet receives its value and a closer (b0.q_2 index 15).
        val sheetContent = sheetInit as w0.v0_2<SheetContent?>
        // True while the mode selector or the settings panel is up; ScreenOverlay and the menu
        // button receive it.
        val overlayOpen = modeSelectorVisible.value || panelVisible.value
        val landedState = MavlinkStore.landedState
        val settingsOpen = settingsVisible.value
        val pipKeysChanged = composer.break_(settingsVisible) or composer.break_(videoPrimary) or
            composer.break_(pipMinimized)
        var pipEffect = composer.g()
        // PipStateEffect is rebuilt when any of its three states reports a change. It is run keyed
        // on settingsOpen, so each opening or closing of settings starts it again with the three
        // states in hand.
        if (pipKeysChanged || pipEffect === empty) {
            pipEffect = PipStateEffect(settingsVisible, videoPrimary, pipMinimized, null, 0)
            composer.C(pipEffect)
        }
        w0.e0_2.case_(pipEffect as db.i_2, settingsOpen, composer)
        val mclOverlayVisible = MavlinkStore.mclOverlayVisible
        val mclVisible = mclOverlayVisible.value
        val mclKeysChanged = composer.break_(mclOverlayVisible) or composer.break_(pipMinimized)
        var mclEffect = composer.g()
        // The same pattern applies to the MCL overlay. An effect from androidx.lifecycle.j_2 with
        // index 9 gets mclOverlayVisible and pipMinimized and is keyed on the overlay's current
        // value.
        if (mclKeysChanged || mclEffect === empty) {
            mclEffect = androidx.lifecycle.j_2(mclOverlayVisible, pipMinimized, null, 9)
            composer.C(mclEffect)
        }
        w0.e0_2.case_(mclEffect as db.i_2, mclVisible, composer)
        val companion = k1.h_2.for_
        val insetModifier = StatusBar.padding(companion, composer)
        val pipPadding = 16f
        // PIP box chain: StatusBar padding, the two 16f values, 0.25f, then 1.7777778f, all
        // clipped to AppShapes.pip. 1.7777778f is 16 / 9, the inverse of the 9 / 16 height factor
        // used for controlsOffset.
        val pipModifier = o1.ja_2.new_(
            s.o_2.catch_(
                s.o1_2.goto_(s.o_2.abstract_(insetModifier, pipPadding, pipPadding, 0.0f, 0.0f, 12), 0.25f),
                1.7777778f
            ),
            AppShapes.pip
        )
        val fillMax = s.o1_2.try_
        // Root box on the scrim color. Everything below goes inside it until composer.static_()
        // near the end of the body.
        val rootModifier = m.h_2.this_(fillMax, AppPalette.scrim, r1.w_2.new_)
        val topStart = k1.v_2.goto_
        val rootPolicy = s.g_2.case_(topStart, false)
        val rootKeyHash = composer.i.hashCode()
        val rootLocalMap = composer.throw_()
        val rootMaterialized = k1.l_2.try_(rootModifier, composer)
        val nodeFactory = j2.ja_2.new_
        composer.w()
        if (composer.h_3) {
            composer.super_(nodeFactory)
        } else {
            composer.F()
        }
        val setMeasurePolicy = j2.ja_2.goto_
        w0.j_2.private_(setMeasurePolicy, rootPolicy, composer)
        val setLocalMap = j2.ja_2.else_
        w0.j_2.private_(setLocalMap, rootLocalMap, composer)
        val setCompositeKeyHash = j2.ja_2.this_
        w0.j_2.import_(composer, rootKeyHash, setCompositeKeyHash)
        val applyDefaults = j2.ja_2.break_
        w0.j_2.extends_(composer, applyDefaults)
        val setModifier = j2.ja_2.case_
        w0.j_2.private_(setModifier, rootMaterialized, composer)
        val videoFullScreen: Boolean
        // Video fills the screen only while it is primary and settings is closed, so opening
        // settings always shows the map layout. showFlightHud receives this value as
        // streamVisible.
        if (videoPrimary.value && !settingsVisible.value) {
            videoFullScreen = true
        } else {
            videoFullScreen = false
        }
        var insetsInit = composer.g()
        if (insetsInit === empty) {
            val zero = 0f
            // Starts as four zeros. onHudInsets (b0.u_2 index 15) passes the holder to
            // showFlightHud's insets effect. Only the full-screen VideoPane is given the current
            // value; the PIP pane gets null.
            insetsInit = w0.j_2.static_(s.f1_2(zero, zero, zero, zero))
            composer.C(insetsInit)
        }
        val hudInsets = insetsInit as w0.v0_2<s.f1_2>
        // screenWidthDp is in dp. The PIP height inside controlsOffset is derived from it because
        // the box is sized from the width.
        val screenWidthDp = (composer.final_(k2.j0_2.for_) as Configuration).screenWidthDp
        val statusBarHeight = StatusBar.height(composer).toInt()
        // Bottom controls sit below the PIP box when it is shown, otherwise right below the status bar.
        val controlsOffset = if (!pipMinimized.value && (!videoFullScreen || useMapView.value))
            // Worked example: a 24 dp status bar on an 800 dp wide screen gives 24 + 16 + (800 ×
            // 0.25 × 9 / 16 = 112.5, truncated to 112) + 8 = 160. When no PIP box is shown the
            // offset is 24 + 52 = 76.
            statusBarHeight + 16 + (screenWidthDp * 0.25f * 9.0f / 16.0f).toInt() + 8
        else
            statusBarHeight + 52
        val showGimbalTouchControl = SettingsStore.showGimbalTouchControl
        SettingsStore.deviceType
        var aspectInit = composer.g()
        if (aspectInit === empty) {
            aspectInit = w0.j_2.static_(null)
            composer.C(aspectInit)
        }
        // Starts null. m.i0_2 index 12 receives it with the player and is registered through
        // w0.e0_2.for_ keyed on player. GimbalTouchControl later gets its current value.
        val videoAspectRatio = aspectInit as w0.v0_2<Float?>
        val playerChanged = composer.class_(player)
        var playerEffect = composer.g()
        if (playerChanged || playerEffect === empty) {
            playerEffect = m.i0_2(12, player, videoAspectRatio)
            composer.C(playerEffect)
        }
        val playerDisposable = playerEffect as db.d_2
        val shiftedFlags = dirty shr 6
        w0.e0_2.for_(player, playerDisposable, composer)
        // Full-screen video: VideoPane gets true, fillMax and the HUD insets. dirty shr 3 moves
        // source, player, streamConfig and streamConnected into the pane's first four slots; for
        // example, player's 0x380 becomes 0x70.
        if (videoFullScreen) {
            composer.t(1588800200)
            val insets = hudInsets.value
            val paneFlags = dirty shr 3
            VideoPane.Pane(
                source, player, streamConfig, streamConnected, true, fillMax, insets, composer,
                (paneFlags and 0x1c00) or ((paneFlags and 0xe) or 0x36000 or (paneFlags and 0x70) or (paneFlags and 0x380)),
                0
            )
            GimbalState.scope
            val touchActive = GimbalState.touchActive
            // The gimbal touch control shows only over full-screen video, with the setting on, and
            // while a touch is active or SettingsStore.isSiyiDevice() is true.
            if (showGimbalTouchControl.value && (touchActive.value || SettingsStore.isSiyiDevice())) {
                composer.t(1589438955)
                HudWidgets.GimbalTouchControl(fillMax, videoAspectRatio.value, composer, 6)
                composer.public_(false)
            } else {
                composer.t(1589612896)
                composer.public_(false)
            }
            composer.public_(false)
        } else {
            composer.t(1589622816)
            composer.public_(false)
        }
        val mapEnabled = useMapView.value
        val boxScope = s.j_2.for_
        // The map is composed only when useMapView is on. Without it, the PIP layout shows only
        // the video box over the scrim.
        if (mapEnabled) {
            composer.t(1589768826)
            // Three placements. With full-screen video and the PIP minimized, the map gets
            // s.o1_2.final_ with 1f. With full-screen video and the PIP shown, it sits in the PIP
            // box at top start. Otherwise it fills the root.
            val mapModifier = o1.ja_2.try_(
                if (videoFullScreen && pipMinimized.value) s.o1_2.final_(companion, 1f)
                else if (videoFullScreen) boxScope.for_(pipModifier, topStart)
                else fillMax
            )
            val mapPolicy = s.g_2.case_(topStart, false)
            val mapKeyHash = composer.i.hashCode()
            val mapLocalMap = composer.throw_()
            val mapMaterialized = k1.l_2.try_(mapModifier, composer)
            composer.w()
            if (composer.h_3) {
                composer.super_(nodeFactory)
            } else {
                composer.F()
            }
            w0.j_2.private_(setMeasurePolicy, mapPolicy, composer)
            w0.j_2.private_(setLocalMap, mapLocalMap, composer)
            l0.ba_2.switch_(mapKeyHash, composer, setCompositeKeyHash, composer, applyDefaults)
            w0.j_2.private_(setModifier, mapMaterialized, composer)
            val mapPadding: s.f1_2
            // Map padding is zero inside the PIP box. Full screen, it is built from pipPadding and
            // the status bar height plus pipPadding.
            if (videoFullScreen) {
                composer.t(1346006541)
                composer.public_(false)
                val zero = 0f
                mapPadding = s.f1_2(zero, zero, zero, zero)
            } else {
                composer.t(1346008424)
                mapPadding = s.o_2.goto_(pipPadding, StatusBar.height(composer) + pipPadding, 0.0f, 0.0f, 12)
                composer.public_(false)
            }
            // The map takes gestures only when it is full screen. In the PIP box, onMapClick is
            // b0.q_2 index 25 on videoPrimary; full screen, it is a NoOpLambdas(3) built once.
            val mapInteractive = !videoFullScreen
            val onMapClick: db.l_2
            if (videoFullScreen) {
                composer.t(-1223267385)
                val videoPrimaryChanged = composer.break_(videoPrimary)
                var swap = composer.g()
                if (videoPrimaryChanged || swap === empty) {
                    swap = b0.q_2(videoPrimary, 25)
                    composer.C(swap)
                }
                onMapClick = swap as db.l_2
                composer.public_(false)
            } else {
                composer.t(-1223229534)
                var noOp = composer.g()
                if (noOp === empty) {
                    noOp = NoOpLambdas(3)
                    composer.C(noOp)
                }
                onMapClick = noOp as db.l_2
                composer.public_(false)
            }
            MapPane.Pane(fillMax, vehicle, mapPadding, mapInteractive, onMapClick, composer, ((dirty shl 3) and 0x70) or 6)
            // With the map in a shown PIP box, an empty box placed after MapPane carries a
            // videoPrimary click handler (index 26) with its own interaction source. The minimize
            // button at bottom start follows it.
            if (videoFullScreen && !pipMinimized.value) {
                composer.t(-1223134333)
                val overlayModifier = boxScope.new_()
                val interactionInit = composer.g()
                val interactionSource =
                    (if (interactionInit === empty) l0.ba_2.public_(composer) else interactionInit) as q.d_2
                val videoPrimaryChanged = composer.break_(videoPrimary)
                var swap = composer.g()
                if (videoPrimaryChanged || swap === empty) {
                    swap = b0.q_2(videoPrimary, 26)
                    composer.C(swap)
                }
                s.g_2.for_(
                    m.h_2.final_(overlayModifier, interactionSource, null, false, null, swap as db.l_2, 28),
                    composer, 0
                )
                val buttonModifier = boxScope.for_(companion, bottomStart)
                val minimizedChanged = composer.break_(pipMinimized)
                var toggle = composer.g()
                if (minimizedChanged || toggle === empty) {
                    toggle = b0.q_2(pipMinimized, 27)
                    composer.C(toggle)
                }
                togglePip(48, toggle as db.l_2, buttonModifier, composer, true)
                composer.public_(false)
            } else {
                composer.t(-1222452984)
                composer.public_(false)
            }
            // Closes the map box. The restore button that may follow is placed in the root box
            // itself.
            composer.public_(true)
            // PIP minimized over full-screen video: only the restore button (minimized = false)
            // remains. It is built from StatusBar padding and the same 16f PIP padding, so it
            // starts where the box's corner was.
            if (videoFullScreen && pipMinimized.value) {
                composer.t(1591417592)
                val restoreModifier = s.o1_2.import_(
                    s.o_2.abstract_(
                        StatusBar.padding(boxScope.for_(companion, topStart), composer), pipPadding, pipPadding,
                        0.0f, 0.0f, 12
                    ),
                    32f
                )
                val minimizedChanged = composer.break_(pipMinimized)
                var toggle = composer.g()
                if (minimizedChanged || toggle === empty) {
                    toggle = b0.q_2(pipMinimized, 19)
                    composer.C(toggle)
                }
                togglePip(48, toggle as db.l_2, restoreModifier, composer, false)
                composer.public_(false)
            } else {
                composer.t(1591794304)
                composer.public_(false)
            }
            composer.public_(false)
        } else {
            composer.t(1591804224)
            composer.public_(false)
        }
        // Map is primary: the video goes into the PIP box or, when minimized, is replaced by the
        // restore button. The toggles use b0.q_2 indices 28 and 29 on pipMinimized.
        if (!videoFullScreen) {
            composer.t(1591916382)
            if (!pipMinimized.value) {
                composer.t(1591937369)
                val pipBoxModifier = boxScope.for_(pipModifier, topStart)
                val pipPolicy = s.g_2.case_(topStart, false)
                val pipKeyHash = composer.i.hashCode()
                val pipLocalMap = composer.throw_()
                val pipMaterialized = k1.l_2.try_(pipBoxModifier, composer)
                composer.w()
                if (composer.h_3) {
                    composer.super_(nodeFactory)
                } else {
                    composer.F()
                }
                w0.j_2.private_(setMeasurePolicy, pipPolicy, composer)
                w0.j_2.private_(setLocalMap, pipLocalMap, composer)
                l0.ba_2.switch_(pipKeyHash, composer, setCompositeKeyHash, composer, applyDefaults)
                w0.j_2.private_(setModifier, pipMaterialized, composer)
                // Tapping the PIP video swaps views through b0.q_2 index 24. The clickable is
                // enabled only while settings is closed.
                val pipEnabled = !settingsVisible.value
                val videoPrimaryChanged = composer.break_(videoPrimary)
                var swap = composer.g()
                if (videoPrimaryChanged || swap === empty) {
                    swap = b0.q_2(videoPrimary, 24)
                    composer.C(swap)
                }
                val videoModifier = m.h_2.super_(null, swap as db.l_2, pipEnabled, fillMax, 14)
                val paneFlags = dirty shr 3
                // PIP VideoPane: false instead of true, the clickable modifier, null insets, and
                // 0x6000 where the full-screen call passes 0x36000.
                VideoPane.Pane(
                    source, player, streamConfig, streamConnected, false, videoModifier, null, composer,
                    (paneFlags and 0x1c00) or ((paneFlags and 0xe) or 0x6000 or (paneFlags and 0x70) or (paneFlags and 0x380)),
                    64
                )
                val buttonModifier = boxScope.for_(companion, bottomStart)
                val minimizedChanged = composer.break_(pipMinimized)
                var toggle = composer.g()
                if (minimizedChanged || toggle === empty) {
                    toggle = b0.q_2(pipMinimized, 28)
                    composer.C(toggle)
                }
                togglePip(48, toggle as db.l_2, buttonModifier, composer, true)
                // The true call closes the PIP box and the false call closes the branch, matching
                // the key opened for this case.
                composer.public_(true)
                composer.public_(false)
            } else {
                composer.t(1592792504)
                val restoreModifier = s.o1_2.import_(
                    s.o_2.abstract_(
                        StatusBar.padding(boxScope.for_(companion, topStart), composer), pipPadding, pipPadding,
                        0.0f, 0.0f, 12
                    ),
                    32f
                )
                val minimizedChanged = composer.break_(pipMinimized)
                var toggle = composer.g()
                if (minimizedChanged || toggle === empty) {
                    toggle = b0.q_2(pipMinimized, 29)
                    composer.C(toggle)
                }
                togglePip(48, toggle as db.l_2, restoreModifier, composer, false)
                composer.public_(false)
            }
            composer.public_(false)
        } else {
            composer.t(1593179136)
            composer.public_(false)
        }
        val modeSelectorOpen = modeSelectorVisible.value
        var openSheetInit = composer.g()
        if (openSheetInit === empty) {
            openSheetInit = b0.u_2(sheetContent, 13)
            composer.C(openSheetInit)
        }
        val onOpenSheet = openSheetInit as db.d_2
        val selectorToggleChanged = composer.break_(modeSelectorVisible) or composer.class_(context)
        var selectorToggleInit = composer.g()
        if (selectorToggleChanged || selectorToggleInit === empty) {
            // Rebuilt when modeSelectorVisible or the context reports a change, and given both.
            selectorToggleInit = ContextActions(context, modeSelectorVisible, 0)
            composer.C(selectorToggleInit)
        }
        val onModeSelectorToggle = selectorToggleInit as db.d_2
        val menuOpen = menuExpanded.value
        val menuChanged = composer.break_(menuExpanded)
        var menuToggleInit = composer.g()
        if (menuChanged || menuToggleInit === empty) {
            menuToggleInit = b0.u_2(menuExpanded, 14)
            composer.C(menuToggleInit)
        }
        val onMenuToggle = menuToggleInit as db.d_2
        val panelChanged = composer.break_(panelVisible)
        var openPanelInit = composer.g()
        if (panelChanged || openPanelInit === empty) {
            // StateActions(panelVisible, 0) is passed through showFlightHud as onOpenPanel and
            // ends up in showModeSelector's last callback slot.
            openPanelInit = StateActions(panelVisible, 0)
            composer.C(openPanelInit)
        }
        val onOpenPanel = openPanelInit as db.l_2
        val selectorFlags = shiftedFlags and 0x380
        // VideoPane.hasStreamControls decides from source, config and connection whether
        // showFlightHud may show the stream control button; showFlightHud also requires
        // streamVisible and settings closed.
        val streamControlsAvailable = VideoPane.hasStreamControls(source, streamConfig, streamConnected)
        var hudInsetsInit = composer.g()
        if (hudInsetsInit === empty) {
            hudInsetsInit = b0.u_2(hudInsets, 15)
            composer.C(hudInsetsInit)
        }
        val onHudInsets = hudInsetsInit as db.d_2
        val vehicleFlags = dirty and 0xe
        val upperFlags = dirty shr 15
        val extraFlags = dirty1 shl 15
        // The flag words are reshuffled into showFlightHud's slots. recording moves from 0xe000000
        // to 0x1c00 through shr 15, onSpeak from 0x380000 to 0xe000000 through shl 6, and
        // onModeCommand from dirty1's 0xe000 to 0x1c00000 through shl 9. The second word gives
        // onOpenSheet and onHudInsets fixed nonzero slots and passes onStreamControl's slot
        // unchanged.
        showFlightHud(
            vehicle, videoFullScreen, streamConnected, recording, recordingDuration, onToggleRecording, onModeTap,
            onModeCommand, onSpeak, modeSelectorOpen, onOpenSheet, onModeSelectorToggle, menuOpen, onMenuToggle,
            onOpenPanel, controlsOffset, streamControlsAvailable, onStreamControl, onHudInsets, composer,
            (upperFlags and 0x1c00) or (selectorFlags or vehicleFlags) or (upperFlags and 0xe000) or
                (extraFlags and 0x70000) or (extraFlags and 0x380000) or ((dirty1 shl 9) and 0x1c00000) or
                ((dirty shl 6) and 0xe000000),
            0x6000006 or (dirty1 and 0x1c00000)
        )
        val currentSheet = sheetContent.value
        var closeSheetInit = composer.g()
        if (closeSheetInit === empty) {
            closeSheetInit = b0.q_2(sheetContent, 15)
            composer.C(closeSheetInit)
        }
        // ActionSheet gets the current sheet, the vehicle and a closer built once. vehicle's flags
        // move from 0xe to 0x70 through shl 3.
        HudWidgets.ActionSheet(
            currentSheet, vehicle, closeSheetInit as db.l_2, composer, ((dirty shl 3) and 0x70) or 0x180
        )
        val handlerFlags = dirty shr 18
        // Both handlers are composed on every pass whatever the UI state. dirty shr 18 brings
        // onSpeak's slot (0x380000) to 0xe and onAction's (0x1c00000) to 0x70; shr 12 brings
        // onModeSelect's (0x70000) to 0x70.
        CommandHandlers.PrimaryHandler((handlerFlags and 0xe) or ((dirty shr 12) and 0x70), onModeSelect, onSpeak, composer)
        CommandHandlers.SecondaryHandler(handlerFlags and 0x7e, onAction, onSpeak, composer)
        // Settings panel. The dismiss lambda is b0.q_2 index 16, the switch to the mode selector
        // is StatePairLambdas(2, panelVisible, modeSelectorVisible), and a SharedLambdas(22)
        // callback is built once. onPanelReset and onPanelChange move down 3 bits, onPanelOption
        // and onPanelSelect move up 12 (0x380 becomes 0x380000), and 0xc00 fills the callback's
        // slot.
        if (panelVisible.value) {
            composer.t(1595149682)
            val panelVisibleChanged = composer.break_(panelVisible)
            var dismissInit = composer.g()
            if (panelVisibleChanged || dismissInit === empty) {
                dismissInit = b0.q_2(panelVisible, 16)
                composer.C(dismissInit)
            }
            val onPanelDismiss = dismissInit as db.l_2
            val panelKeysChanged = composer.break_(panelVisible) or composer.break_(modeSelectorVisible)
            var switchInit = composer.g()
            if (panelKeysChanged || switchInit === empty) {
                switchInit = StatePairLambdas(2, panelVisible, modeSelectorVisible)
                composer.C(switchInit)
            }
            val onPanelModeSelector = switchInit as db.l_2
            var panelCallbackInit = composer.g()
            if (panelCallbackInit === empty) {
                panelCallbackInit = SharedLambdas(22)
                composer.C(panelCallbackInit)
            }
            val panelCallback = panelCallbackInit as db.i_2
            val panelFlags = dirty1 shr 3
            val panelFlagsHigh = dirty1 shl 12
            SettingsPanel.Panel(
                vehicle, onPanelDismiss, onPanelModeSelector, panelCallback, onPanelReset, onPanelChange,
                onPanelOption, onPanelSelect, composer,
                vehicleFlags or 0xc00 or (panelFlags and 0xe000) or (panelFlags and 0x70000) or
                    (panelFlagsHigh and 0x380000) or (panelFlagsHigh and 0x1c00000)
            )
            composer.public_(false)
        } else {
            composer.t(1595870432)
            composer.public_(false)
        }
        // The three sheet flags start false and are owned here. FlightMenu sets them: info through
        // b0.q_2 index 18, and arm and tools through StatePairLambdas 3 and 4, which also receive
        // menuExpanded.
        var infoInit = composer.g()
        if (infoInit === empty) {
            infoInit = w0.j_2.static_(false)
            composer.C(infoInit)
        }
        val infoSheetVisible = infoInit as w0.v0_2<Boolean>
        var toolsInit = composer.g()
        if (toolsInit === empty) {
            toolsInit = w0.j_2.static_(false)
            composer.C(toolsInit)
        }
        val toolsSheetVisible = toolsInit as w0.v0_2<Boolean>
        var armInit = composer.g()
        if (armInit === empty) {
            armInit = w0.j_2.static_(false)
            composer.C(armInit)
        }
        val armSheetVisible = armInit as w0.v0_2<Boolean>
        val armed = MavlinkStore.isArmed
        val menuShown = menuExpanded.value
        val menuShownChanged = composer.break_(menuExpanded)
        var expandInit = composer.g()
        if (menuShownChanged || expandInit === empty) {
            expandInit = b0.q_2(menuExpanded, 17)
            composer.C(expandInit)
        }
        val onMenuExpandedChange = expandInit as db.l_2
        var showInfoInit = composer.g()
        if (showInfoInit === empty) {
            showInfoInit = b0.q_2(infoSheetVisible, 18)
            composer.C(showInfoInit)
        }
        val onShowInfo = showInfoInit as db.l_2
        val armedNow = armed.value
        val armKeyChanged = composer.break_(menuExpanded)
        var showArmInit = composer.g()
        if (armKeyChanged || showArmInit === empty) {
            showArmInit = StatePairLambdas(3, menuExpanded, armSheetVisible)
            composer.C(showArmInit)
        }
        val onShowArm = showArmInit as db.l_2
        val toolsKeyChanged = composer.break_(menuExpanded)
        var showToolsInit = composer.g()
        if (toolsKeyChanged || showToolsInit === empty) {
            showToolsInit = StatePairLambdas(4, menuExpanded, toolsSheetVisible)
            composer.C(showToolsInit)
        }
        val onShowTools = showToolsInit as db.l_2
        // VehicleActions(4) is the menu's vehicle callback and is rebuilt when the vehicle
        // changes; 384 is a fixed flag word.
        val vehicleChanged = composer.class_(vehicle)
        var vehicleActionInit = composer.g()
        if (vehicleChanged || vehicleActionInit === empty) {
            vehicleActionInit = VehicleActions(4, vehicle)
            composer.C(vehicleActionInit)
        }
        FlightMenu.Menu(
            menuShown, onMenuExpandedChange, onShowInfo, armedNow, onShowArm, onShowTools,
            vehicleActionInit as db.l_2, composer, 384
        )
        // Each sheet shows while its flag is true, with a closer built once (indices 20, 21 and
        // 22). vehicleFlags | 0x30 passes vehicle's slot and a fixed value for the closer's slot.
        if (infoSheetVisible.value) {
            composer.t(1596947775)
            var closeInit = composer.g()
            if (closeInit === empty) {
                closeInit = b0.q_2(infoSheetVisible, 20)
                composer.C(closeInit)
            }
            FlightMenu.InfoSheet(vehicle, closeInit as db.l_2, composer, vehicleFlags or 0x30)
            composer.public_(false)
        } else {
            composer.t(1597133248)
            composer.public_(false)
        }
        if (toolsSheetVisible.value) {
            composer.t(1597169766)
            var closeInit = composer.g()
            if (closeInit === empty) {
                closeInit = b0.q_2(toolsSheetVisible, 21)
                composer.C(closeInit)
            }
            FlightMenu.ToolsSheet(vehicle, closeInit as db.l_2, composer, vehicleFlags or 0x30)
            composer.public_(false)
        } else {
            composer.t(1597348512)
            composer.public_(false)
        }
        if (armSheetVisible.value) {
            composer.t(1597381868)
            var closeInit = composer.g()
            if (closeInit === empty) {
                closeInit = b0.q_2(armSheetVisible, 22)
                composer.C(closeInit)
            }
            FlightMenu.ArmSheet(vehicle, closeInit as db.l_2, composer, vehicleFlags or 0x30)
            composer.switch_()
        } else {
            composer.t(1597554848)
            composer.switch_()
        }
        // ScreenOverlay is composed on every pass with overlayOpen, after the menu and its sheets.
        ScreenOverlay.Overlay(vehicle, overlayOpen, composer, vehicleFlags)
        // The vehicle dialog shows while vehicle.dialogVisible is true. Dismiss and confirm are
        // VehicleActions 5 and 6, each rebuilt when the vehicle changes.
        if (w0.j_2.break_(vehicle.dialogVisible, composer).value as Boolean) {
            composer.t(1598112073)
            val dismissChanged = composer.class_(vehicle)
            var dismissInit = composer.g()
            if (dismissChanged || dismissInit === empty) {
                dismissInit = VehicleActions(5, vehicle)
                composer.C(dismissInit)
            }
            val onDialogDismiss = dismissInit as db.l_2
            val confirmChanged = composer.class_(vehicle)
            var confirmInit = composer.g()
            if (confirmChanged || confirmInit === empty) {
                confirmInit = VehicleActions(6, vehicle)
                composer.C(confirmInit)
            }
            Dialogs.VehicleDialog(onDialogDismiss, confirmInit as db.l_2, composer, 0)
            composer.switch_()
        } else {
            composer.t(1598318688)
            composer.switch_()
        }
        // The menu button shows only while settings and the menu are both closed. It sits in the
        // corner set by k1.v_2.final_ with 12f edge padding and gets overlayOpen, the armed value
        // and landedState converted to Int.
        if (!settingsVisible.value && !menuExpanded.value) {
            composer.t(1598611607)
            val cornerModifier = boxScope.for_(companion, k1.v_2.final_)
            val edgePadding = 12f
            val menuButtonModifier = s.o_2.abstract_(cornerModifier, edgePadding, 0.0f, 0.0f, edgePadding, 6)
            val menuButtonChanged = composer.break_(menuExpanded)
            var openMenuInit = composer.g()
            if (menuButtonChanged || openMenuInit === empty) {
                openMenuInit = b0.q_2(menuExpanded, 23)
                composer.C(openMenuInit)
            }
            Dialogs.MenuButton(
                menuButtonModifier, openMenuInit as db.l_2, overlayOpen, armed.value,
                landedState.value.toInt(), composer, 0
            )
            composer.switch_()
        } else {
            composer.t(1598958528)
            composer.switch_()
        }
        // The mission plan panel: the HUD's plan entry opens it; while it is open the map is in plan editing
        // (missionEditing: a map tap adds a waypoint), and its close button ends that.
        val missionEditing = w0.j_2.break_(vehicle.missionEditing, composer) as w0.v0_2<Boolean>
        // The key is chosen before the branches, from missionEditing alone. With editing off and
        // settings open, nothing is drawn, but key 1599000002 is still used.
        composer.t(if (missionEditing.value) 1599000001 else 1599000002)
        if (missionEditing.value) {
            // composer is cast to app.compose2.Composer here and for the plan entry; a composer of
            // another type throws at the cast.
            app.hud.MissionDrawer.showPlanPanel(vehicle, { vehicle.missionEditing.value = false; pa.r_2.for_ }, composer as app.compose2.Composer, vehicleFlags)
        } else if (!settingsVisible.value) {
            app.hud.MissionDrawer.HudPlanEntry({ vehicle.missionEditing.value = true; pa.r_2.for_ }, companion as app.ui.modifier.Modifier2, composer as app.compose2.Composer, 0)
        }
        composer.switch_()
        // Closes the root box opened near the top of the body.
        composer.static_()
    } else {
        composer.m()
    }
    val scope = composer.throws_()
    if (scope != null) {
        // This function registers its restart with scope.else_ rather than by assigning
        // scope.case_, passing all eighteen arguments and the caller's changed.
        scope.else_(
            DroneScreenRestart(
                vehicle, source, player, streamConfig, streamConnected, onModeSelect, onSpeak, onAction, recording,
                recordingDuration, onToggleRecording, onModeTap, onPanelOption, onPanelSelect, onModeCommand,
                onPanelReset, onPanelChange, onStreamControl, changed
            )
        )
    }
}

/**
 * Draws one settings card: a clickable column on the surface color. It uses m.h_2.class_ with 1f,
 * a brush from gradientStart and gradientEnd, and the card shape, and shows a 48f accent icon, the
 * title and the description beneath it.
 */
fun showSettingsItem(
    iconRes: Int,
    title: String,
    description: String,
    onClick: db.l_2,
    modifier: k1.k_2,
    composer: w0.i_2,
    changed: Int
) {
    // Five slots, each queried only when changed leaves it at zero: iconRes 4/2, title 32/16,
    // description 256/128, onClick 2048/1024, modifier 16384/8192.
    composer.u(1367259752)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.goto_(iconRes)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.break_(title)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.break_(description)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.class_(onClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.break_(modifier)) 16384 else 8192)
    }
    // 0x2493 keeps the low bit and the unchanged bit of all five slots, and 9362 (0x2492) is the
    // all-unchanged value.
    if (composer.j(dirty and 1, (dirty and 0x2493) != 9362)) {
        val shape = AppShapes.card
        val cardModifier = m.h_2.this_(o1.ja_2.new_(modifier, shape), AppPalette.surface, r1.w_2.new_)
        val gradientStart = AppPalette.gradientStart
        val gradientEnd = AppPalette.gradientEnd
        val gradientColors = arrayOf(r1.n_2(gradientStart), r1.n_2(gradientEnd))
        val itemModifier = s.o_2.extends_(
            m.h_2.super_(
                null, onClick, false,
                m.h_2.class_(cardModifier, 1f, e9.ja_2.while_(j9.l_2.protected_(gradientColors), 0.0f, 0.0f, 14), shape),
                15
            ),
            24f
        )
        val centerHorizontally = k1.v_2.return_
        val columnPolicy = s.n_2.for_(s.ne.case_, centerHorizontally, composer, 54)
        val compositeKeyHash = composer.i.hashCode()
        val localMap = composer.throw_()
        val materialized = k1.l_2.try_(itemModifier, composer)
        val nodeFactory = j2.ja_2.new_
        composer.w()
        if (composer.h_3) {
            composer.super_(nodeFactory)
        } else {
            composer.F()
        }
        w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer)
        w0.j_2.private_(j2.ja_2.else_, localMap, composer)
        w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_)
        w0.j_2.extends_(composer, j2.ja_2.break_)
        w0.j_2.private_(j2.ja_2.case_, materialized, composer)
        // The painter gets iconRes' slot as dirty and 0xe. The icon call passes title's 0x70 slot
        // as is, because title is its second argument.
        val painter = ju.l_2.volatile_(iconRes, composer, dirty and 0xe)
        val accent = AppPalette.accent
        val companion = k1.h_2.for_
        t0.u1_2.for_(painter, title, s.o1_2.import_(companion, 48f), accent, composer, (dirty and 0x70) or 0xd88, 0)
        s.o_2.this_(s.o1_2.break_(companion, 12f), composer)
        val titleModifier = s.o1_2.goto_(companion, 1.0f)
        val titleColor = AppPalette.onScrim
        val titleStyle = AppTextStyles.title
        // dirty shr 3 moves title's slot to 0xe, where this text call takes its first argument.
        fb.l_2.new_(
            title, titleModifier, titleColor, 0L, null, null, 0L, f3.c_2(3), 0L, 0, false, 0, 0, titleStyle, composer,
            ((dirty shr 3) and 0xe) or 0x1b0, 12582912, 130040
        )
        s.o_2.this_(s.o1_2.break_(companion, 4f), composer)
        val descriptionColor = AppPalette.textSecondary
        val descriptionStyle = AppTextStyles.body
        // dirty shr 6 moves description's 0x380 slot to 0xe. This call passes no modifier and
        // gives 2 in the positions where the title call has 0.
        fb.l_2.new_(
            description, null, descriptionColor, 0L, null, null, 0L, f3.c_2(3), 0L, 2, false, 2, 0, descriptionStyle,
            composer, ((dirty shr 6) and 0xe) or 0x180, 12607872, 109562
        )
        composer.public_(true)
    } else {
        composer.m()
    }
    val scope = composer.throws_()
    if (scope != null) {
        // OverlayLambda keeps all five arguments and the caller's changed for the rerun.
        scope.case_ = OverlayLambda(iconRes, title, description, onClick, modifier, changed)
    }
}

fun setFlag(state: w0.v0_2<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Draws the HUD from MavlinkStore telemetry, SettingsStore toggles and showDroneScreen's
 * arguments; streamVisible is true only when video is full screen. It also runs the throttle
 * warning effects, computes the obstacle strip height, and reports the top and bottom HUD heights
 * through onHudInsets. Most widgets hide while vehicle.settingsVisible is true.
 */
fun showFlightHud(
    vehicle: DroneViewModel,
    streamVisible: Boolean,
    streamConnected: Boolean,
    recording: Boolean,
    recordingDuration: Long,
    onToggleRecording: db.l_2,
    onModeTap: db.l_2,
    onModeCommand: db.i_2,
    onSpeak: db.i_2,
    modeSelectorVisible: Boolean,
    onOpenSheet: db.d_2?,
    onModeSelectorToggle: db.d_2,
    menuExpanded: Boolean,
    onMenuToggle: db.d_2,
    onOpenPanel: db.l_2,
    controlsOffset: Int,
    streamControlsAvailable: Boolean,
    onStreamControl: db.l_2?,
    onHudInsets: db.d_2?,
    composer: w0.i_2,
    changed: Int,
    changed1: Int
) {
    val endAlignment = k1.v_2.break_
    val centerAlignment = k1.v_2.this_
    composer.u(-818120569)
    // vehicle and streamVisible are always queried. The other arguments are queried only when the
    // caller left their slot at zero.
    val dirtyVehicle = changed or (if (composer.class_(vehicle)) 4 else 2)
    val visibleChanged = composer.catch_(streamVisible)
    var dirty = dirtyVehicle or (if (visibleChanged) 32 else 16)
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.catch_(streamConnected)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.catch_(recording)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.this_(recordingDuration)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.class_(onToggleRecording)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.class_(onModeTap)) 1048576 else 524288)
    }
    val dirtyAll = (if ((changed and 0x6000000) == 0) dirty or (if (composer.class_(onSpeak)) 67108864 else 33554432) else dirty) or
        (if (composer.catch_(modeSelectorVisible)) 536870912 else 268435456)
    var dirty1: Int
    if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (composer.class_(onOpenSheet)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.class_(onModeSelectorToggle)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.catch_(menuExpanded)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.class_(onMenuToggle)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.class_(onOpenPanel)) 16384 else 8192)
    }
    if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composer.goto_(controlsOffset)) 131072 else 65536)
    }
    if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if (composer.catch_(streamControlsAvailable)) 1048576 else 524288)
    }
    if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or (if (composer.class_(onStreamControl)) 8388608 else 4194304)
    }
    val dirty1All = if ((changed1 and 0x6000000) == 0) dirty1 or (if (composer.class_(onHudInsets)) 67108864 else 33554432) else dirty1
    // The second word's mask 0x2492493 covers all nine of its slots, and 38347922 (0x2492492) is
    // its all-unchanged pattern.
    if (composer.j(dirtyAll and 1, (dirtyAll and 0x12092493) != 302589074 || (0x2492493 and dirty1All) != 38347922)) {
        val armingStatus = MavlinkStore.armingStatus
        val armed = MavlinkStore.isArmed
        val mavlinkConnected = MavlinkStore.isMavlinkConnected
        val rcRssi = MavlinkStore.rcRssi
        val roll = MavlinkStore.roll
        val pitch = MavlinkStore.pitch
        val throttle = MavlinkStore.throttle
        val altitude = MavlinkStore.altitude
        val verticalSpeedUp = MavlinkStore.verticalSpeedUp
        val elapsed = w0.j_2.break_(vehicle.elapsedTime, composer) as w0.s2_2<Long>
        val showRecordingButton = SettingsStore.showRecordingButton
        SettingsStore.showDisarmButton
        val showThrottleGauge = SettingsStore.showThrottleGauge
        val showTelemetryCluster = SettingsStore.showTelemetryCluster
        val showHorizon = SettingsStore.showHorizon
        val showObstacleDistance = SettingsStore.showObstacleDistance
        val showVirtualJoystick = SettingsStore.showVirtualJoystick
        val useMapView = SettingsStore.useMapView
        val mapProvider = SettingsStore.mapProvider
        val gamepadConnected = GamepadState.connected
        val settingsVisible = w0.j_2.break_(vehicle.settingsVisible, composer) as w0.v0_2<Boolean>
        var detailsInit = composer.g()
        val empty = w0.d_2.for_
        if (detailsInit === empty) {
            detailsInit = w0.j_2.static_(false)
            composer.C(detailsInit)
        }
        // Three local states: status details visibility, the throttle warning dialog's visibility,
        // and whether the warning was already shown. The last two are shared by the four warning
        // effects and the dialog's confirm lambda.
        val statusDetailsVisible = detailsInit as w0.v0_2<Boolean>
        var warningVisibleInit = composer.g()
        if (warningVisibleInit === empty) {
            warningVisibleInit = w0.j_2.static_(false)
            composer.C(warningVisibleInit)
        }
        val throttleWarningVisible = warningVisibleInit as w0.v0_2<Boolean>
        var warningShownInit = composer.g()
        if (warningShownInit === empty) {
            warningShownInit = w0.j_2.static_(false)
            composer.C(warningShownInit)
        }
        val throttleWarningShown = warningShownInit as w0.v0_2<Boolean>
        val warningSpeech = ju.o_2.d(R.string.alert_throttle_category_warning_tts, composer)
        val modelMarkers = MavlinkStore.modelMarkers
        // targetVehicle is recomputed from the model markers on every pass. It is both the first
        // key and the first input of the throttle warning effect.
        val targetVehicle = HobbywingX6PlusHexaPropulsion.isTargetVehicle(modelMarkers.value)
        val droneUid = MavlinkStore.droneUid
        val connectedNow = mavlinkConnected.value
        val armedNow = isTrue(armed)
        val connectionChanged = composer.break_(mavlinkConnected) or composer.break_(armed)
        var connectionEffect = composer.g()
        if (connectionChanged || connectionEffect === empty) {
            // Rebuilt when the connected or armed holder reports a change, and run keyed on their
            // current values. It gets both holders and both warning states.
            connectionEffect = b0.y0_2(mavlinkConnected, armed, throttleWarningVisible, throttleWarningShown, null, 1)
            composer.C(connectionEffect)
        }
        w0.e0_2.else_(connectedNow, armedNow, connectionEffect as db.i_2, composer)
        var uidInit = composer.g()
        if (uidInit === empty) {
            // lastDroneUid starts at the uid seen on the first pass. The uid effect (index 2) is
            // keyed on the current uid and gets this holder together with droneUid.
            uidInit = w0.j_2.static_(droneUid.value)
            composer.C(uidInit)
        }
        val lastDroneUid = uidInit as w0.v0_2<*>
        val currentUid = droneUid.value
        val uidChanged = composer.break_(droneUid)
        var uidEffect = composer.g()
        if (uidChanged || uidEffect === empty) {
            uidEffect = b0.y0_2(droneUid, lastDroneUid, throttleWarningVisible, throttleWarningShown, null, 2)
            composer.C(uidEffect)
        }
        w0.e0_2.case_(uidEffect as db.i_2, currentUid, composer)
        // The nine values are passed with the effect to w0.e0_2.this_, throttleWarningShown
        // included. The effect object itself is rebuilt only when composer reports a change in one
        // of the other eight inputs.
        val effectKeys = arrayOfNulls<Any>(9)
        val vfrHudDataFresh = MavlinkStore.vfrHudDataFresh
        val altitudeDataFresh = MavlinkStore.altitudeDataFresh
        effectKeys[0] = targetVehicle
        effectKeys[1] = mavlinkConnected.value
        effectKeys[2] = isTrue(armed)
        effectKeys[3] = vfrHudDataFresh.value
        effectKeys[4] = altitudeDataFresh.value
        effectKeys[5] = throttle.value.toInt()
        effectKeys[6] = altitude.value.toFloat()
        effectKeys[7] = verticalSpeedUp.value.toFloat()
        effectKeys[8] = throttleWarningShown.value
        val warningKeysChanged = composer.catch_(targetVehicle) or composer.break_(mavlinkConnected) or
            composer.break_(armed) or composer.break_(vfrHudDataFresh) or composer.break_(altitudeDataFresh) or
            composer.break_(throttle) or composer.break_(altitude) or composer.break_(verticalSpeedUp)
        var warningEffect = composer.g()
        if (warningKeysChanged || warningEffect === empty) {
            warningEffect = ThrottleWarningEffect(
                targetVehicle, mavlinkConnected, armed, vfrHudDataFresh, altitudeDataFresh, throttle, altitude,
                verticalSpeedUp, throttleWarningShown, throttleWarningVisible, null
            )
            composer.C(warningEffect)
        }
        w0.e0_2.this_(effectKeys, warningEffect as db.i_2, composer)
        val warningVisibleNow = throttleWarningVisible.value
        val warningShownNow = throttleWarningShown.value
        // The speech effect is rebuilt when onSpeak's slot holds its changed value 0x4000000 or
        // the spoken text changes. It is run keyed on the visible and shown values.
        val speakChanged = ((dirtyAll and 0xe000000) == 67108864) or composer.break_(warningSpeech)
        var speakEffect = composer.g()
        if (speakChanged || speakEffect === empty) {
            speakEffect = o.ne(onSpeak, warningSpeech, throttleWarningVisible, throttleWarningShown, null)
            composer.C(speakEffect)
        }
        w0.e0_2.else_(warningVisibleNow, warningShownNow, speakEffect as db.i_2, composer)
        val companion = k1.h_2.for_
        val rootModifier = s.o1_2.else_(companion)
        val topStart = k1.v_2.goto_
        val rootPolicy = s.g_2.case_(topStart, false)
        val rootKeyHash = w0.j_2.throw_(composer).hashCode()
        val rootLocalMap = composer.abstract_()
        val rootMaterialized = k1.l_2.try_(rootModifier, composer)
        val rootFactory = l0.ba_2.goto_(j2.ne.for_, composer)
        // Layout blocks in this function use composer.interface_() and l0.ba_2.package_ instead of
        // composer.h_3 and the separate j2.ja_2 calls. Each block closes with composer.static_().
        if (composer.interface_()) {
            composer.super_(rootFactory)
        } else {
            composer.F()
        }
        w0.j_2.private_(j2.ja_2.case_(), rootPolicy, composer)
        w0.j_2.private_(j2.ja_2.goto_(), rootLocalMap, composer)
        l0.ba_2.package_(composer, rootKeyHash, composer, composer, rootMaterialized)
        val horizonEnabled = showHorizon.value
        val boxScope = s.j_2.for_
        // The horizon needs the setting, a connected stream or an armed vehicle, full-screen
        // video, and settings closed.
        if (horizonEnabled && (streamConnected || isTrue(armed)) && streamVisible && !readFlag(settingsVisible)) {
            composer.t(981761029)
            HudWidgets.ArtificialHorizon(
                boxScope.for_(companion, k1.v_2.class_), roll.value.toFloat(), pitch.value.toFloat(), composer, 0
            )
            composer.switch_()
        } else {
            composer.t(981930165)
            composer.switch_()
        }
        var selectionInit = composer.g()
        if (selectionInit === empty) {
            selectionInit = w0.j_2.static_(null)
            composer.C(selectionInit)
        }
        // obstacleSelection starts null. The radar button's b0.u_2 index 11 lambda sets it, and
        // ObstacleOverlay reads it.
        val obstacleSelection = selectionInit as w0.v0_2<q1.v_2?>
        if (showObstacleDistance.value && !readFlag(settingsVisible) && streamVisible) {
            composer.t(982131231)
            ObstacleOverlay.Overlay(s.o1_2.else_(companion), obstacleSelection.value, composer, 6)
            composer.switch_()
        } else {
            composer.t(982459893)
            composer.switch_()
        }
        // The sticks show when enabled, with settings closed and no gamepad connected, independent
        // of streamVisible. The handlers are VehicleInputActions 0 and 1, rebuilt when the vehicle
        // changes.
        if (showVirtualJoystick.value && !readFlag(settingsVisible) && !gamepadConnected.value) {
            composer.t(982594960)
            val leftChanged = composer.class_(vehicle)
            var leftStickInit = composer.g()
            if (leftChanged || leftStickInit === empty) {
                leftStickInit = VehicleInputActions(0, vehicle)
                composer.C(leftStickInit)
            }
            val onLeftStick = leftStickInit as db.i_2
            val rightChanged = composer.class_(vehicle)
            var rightStickInit = composer.g()
            if (rightChanged || rightStickInit === empty) {
                rightStickInit = VehicleInputActions(1, vehicle)
                composer.C(rightStickInit)
            }
            VirtualJoystick.Sticks(onLeftStick, rightStickInit as db.i_2, null, isTrue(armed), null, composer, 0)
            composer.switch_()
        } else {
            composer.t(982845781)
            composer.switch_()
        }
        val showStreamControl: Boolean
        if (streamControlsAvailable && streamVisible && !readFlag(settingsVisible)) {
            showStreamControl = true
        } else {
            showStreamControl = false
        }
        val obstaclesValid: Boolean
        // Caches ObstacleField's hasAnyValid result, recomputed when ranges, max distance or cp
        // distance report a change. With the display off, settings open or video not full screen,
        // it is false, and the strip height below is then 0.
        if (showObstacleDistance.value && !readFlag(settingsVisible) && streamVisible) {
            composer.t(-1630849980)
            val obstacleRanges = MavlinkStore.obstacleRanges
            val obstacleMaxMeters = MavlinkStore.obstacleMaxMeters
            val cpDist = MavlinkStore.cpDist
            MavlinkStore.cpEdge
            val ranges = obstacleRanges.value
            val maxMeters = obstacleMaxMeters.value.toFloat()
            val cpDistance = cpDist.value.toFloat()
            val rangesChanged = composer.break_(ranges)
            val maxChanged = composer.else_(maxMeters) or rangesChanged
            val cpChanged = composer.else_(cpDistance) or maxChanged
            var validInit = composer.g()
            if (cpChanged || validInit === w0.d_2.for_) {
                validInit = ObstacleField.from(
                    obstacleRanges.value, MavlinkStore.obstacleIncrement.value, MavlinkStore.obstacleAngleOffset.value,
                    obstacleMaxMeters.value.toFloat(), cpDist.value.toFloat()
                ).hasAnyValid
                composer.C(validInit)
            }
            obstaclesValid = validInit as Boolean
            composer.switch_()
        } else {
            composer.t(983259409)
            composer.switch_()
            obstaclesValid = false
        }
        val obstacleStripHeight: Float
        if (obstaclesValid) {
            composer.t(-1630847865)
            val obstacleRanges = MavlinkStore.obstacleRanges
            val obstacleMaxMeters = MavlinkStore.obstacleMaxMeters
            val ranges = obstacleRanges.value
            val maxMeters = obstacleMaxMeters.value.toFloat()
            val rangesChanged = composer.break_(ranges)
            val maxChanged = composer.else_(maxMeters) or rangesChanged
            var modeInit = composer.g()
            val profile = ObstacleDisplayMode.PROFILE
            if (maxChanged || modeInit === w0.d_2.for_) {
                val field = ObstacleField.from(
                    obstacleRanges.value, MavlinkStore.obstacleIncrement.value, MavlinkStore.obstacleAngleOffset.value,
                    obstacleMaxMeters.value.toFloat(), 0.0f
                )
                // Worked example: a field with 8 sensed bins uses PER_SENSOR, and one with 72 uses
                // PROFILE; exactly 12 still gives PER_SENSOR. This field is built with 0.0f in
                // place of cpDist, and the mode is cached on ranges and max distance.
                if (field.sensedBinCount <= 12) {
                    modeInit = ObstacleDisplayMode.PER_SENSOR
                } else {
                    modeInit = profile
                }
                composer.C(modeInit)
            }
            if (modeInit as ObstacleDisplayMode === profile) {
                composer.t(-329004781)
                composer.t(543576851)
                val labelHeight = (composer.final_(k2.f1_2.break_) as g3.v_2)
                    .switch_(app.ui.units.Dimens.scaleSp(j9.l_2.a(18.0f, 4294967296L), composer))
                composer.public_(false)
                // Strip height is Dimens.scale times 54 (PROFILE) or 46 (PER_SENSOR), plus a label
                // height converted from an 18 or 15 sp value through the density, plus 4. With
                // scale 1 and a label height of 20, PROFILE gives 54 + 20 + 4 = 78.
                obstacleStripHeight = app.ui.units.Dimens.scale(composer) * 54.0f + labelHeight + 4
                composer.public_(false)
            } else {
                composer.t(-328812829)
                composer.t(543583027)
                val labelHeight = (composer.final_(k2.f1_2.break_) as g3.v_2)
                    .switch_(app.ui.units.Dimens.scaleSp(j9.l_2.a(15.0f, 4294967296L), composer))
                composer.public_(false)
                obstacleStripHeight = app.ui.units.Dimens.scale(composer) * 46.0f + labelHeight + 4
                composer.public_(false)
            }
            composer.switch_()
        } else {
            composer.t(-1630846801)
            composer.switch_()
            obstacleStripHeight = 0f
        }
        var bottomHeightInit = composer.g()
        if (bottomHeightInit === empty) {
            bottomHeightInit = w0.j_2.return_()
            composer.C(bottomHeightInit)
        }
        // The bottom column's measure callback (m.i0_2 index 9) receives this holder, and
        // bottomInset converts its value through the density.
        val bottomBarHeight = bottomHeightInit as w0.t0_2
        val density = composer.final_(k2.f1_2.break_) as g3.v_2
        // topInset adds the obstacle strip to the status bar height, so the video pane's top inset
        // grows while the strip is shown.
        val topInset = StatusBar.height(composer) + obstacleStripHeight
        val bottomInset = density.a((bottomBarHeight as w0.d1_2).break_())
        val topInsetDp = g3.ba_2(topInset)
        val bottomInsetDp = g3.ba_2(bottomInset)
        // showDroneScreen passes 0x6000000 in onHudInsets' slot, which is not the changed value
        // 67108864 (0x4000000). From that caller, the insets effect is therefore rebuilt only when
        // topInset or bottomInset changes.
        val insetsChanged = ((dirty1All and 0xe000000) == 67108864) or composer.else_(topInset) or
            composer.else_(bottomInset)
        var insetsEffect = composer.g()
        if (insetsChanged || insetsEffect === empty) {
            insetsEffect = InsetsEffect(onHudInsets, topInset, bottomInset, null)
            composer.C(insetsEffect)
        }
        w0.e0_2.else_(topInsetDp, bottomInsetDp, insetsEffect as db.i_2, composer)
        val hudModifier = StatusBar.padding(s.o1_2.else_(companion), composer)
        val hudPolicy = s.g_2.case_(topStart, false)
        val hudKeyHash = w0.j_2.throw_(composer).hashCode()
        val hudLocalMap = composer.abstract_()
        val hudMaterialized = k1.l_2.try_(hudModifier, composer)
        val hudFactory = j2.ja_2.new_()
        composer.w()
        if (composer.interface_()) {
            composer.super_(hudFactory)
        } else {
            composer.F()
        }
        w0.j_2.private_(j2.ja_2.case_(), hudPolicy, composer)
        w0.j_2.private_(j2.ja_2.goto_(), hudLocalMap, composer)
        l0.ba_2.package_(composer, hudKeyHash, composer, composer, hudMaterialized)
        // The no-video notice and its Settings button show when the map is primary and settings is
        // closed. The button's action is VehicleActions(1).
        if (!streamVisible && !readFlag(settingsVisible)) {
            composer.t(-835911702)
            val noticeAlignModifier = boxScope.for_(companion, centerAlignment)
            val spacing = 8f
            val noticeModifier = s.o_2.abstract_(noticeAlignModifier, 0.0f, spacing, 0.0f, 0.0f, 13)
            val centerVertically = k1.v_2.while_
            val noticePolicy = s.j1_2.for_(s.ne.break_(spacing), centerVertically, composer, 54)
            val noticeKeyHash = w0.j_2.throw_(composer).hashCode()
            val noticeLocalMap = composer.abstract_()
            val noticeMaterialized = k1.l_2.try_(noticeModifier, composer)
            val noticeFactory = j2.ja_2.new_()
            composer.w()
            if (composer.interface_()) {
                composer.super_(noticeFactory)
            } else {
                composer.F()
            }
            l0.ba_2.package_(
                composer, l0.ba_2.break_(composer, noticePolicy, composer, noticeLocalMap, noticeKeyHash), composer,
                composer, noticeMaterialized
            )
            NoVideoNotice.Notice(null, composer, 0)
            val vehicleChanged = composer.class_(vehicle)
            var openSettingsInit = composer.g()
            if (vehicleChanged || openSettingsInit === empty) {
                openSettingsInit = VehicleActions(1, vehicle)
                composer.C(openSettingsInit)
            }
            SettingsScreen.OpenButton(openSettingsInit as db.l_2, null, composer, 0)
            composer.static_()
            composer.switch_()
        } else {
            composer.t(-835493233)
            composer.switch_()
        }
        if (showObstacleDistance.value && !readFlag(settingsVisible) && streamVisible) {
            composer.t(-835263182)
            // The radar button sits at the end edge with 48f top and 12f end offsets, above the
            // record button, which uses 4f.
            val radarModifier = s.o_2.abstract_(boxScope.for_(companion, endAlignment), 0.0f, 48f, 12f, 0.0f, 9)
            var selectInit = composer.g()
            if (selectInit === empty) {
                selectInit = b0.u_2(obstacleSelection, 11)
                composer.C(selectInit)
            }
            HudWidgets.ObstacleRadarButton(radarModifier, selectInit as db.d_2, composer, 432)
            composer.switch_()
        } else {
            composer.t(-834927793)
            composer.switch_()
        }
        // dirtyAll shr 9 brings recording (0x1c00), recordingDuration (0xe000) and
        // onToggleRecording (0x70000) to 0xe, 0x70 and 0x380. The 0x3fe mask keeps exactly those
        // three slots.
        if (showRecordingButton.value && !readFlag(settingsVisible)) {
            composer.t(-834862941)
            HudWidgets.RecordButton(
                recording, recordingDuration, onToggleRecording,
                s.o_2.abstract_(boxScope.for_(companion, endAlignment), 0.0f, 4f, 12f, 0.0f, 9), composer,
                (dirtyAll shr 9) and 0x3fe
            )
            composer.switch_()
        } else {
            composer.t(-834513137)
            composer.switch_()
        }
        composer.static_()
        val bottomAlignModifier = boxScope.for_(companion, k1.v_2.super_)
        val edgePadding = 12f
        val bottomModifier = s.o_2.abstract_(bottomAlignModifier, 0.0f, 0.0f, 0.0f, edgePadding, 7)
        val densityChanged = composer.break_(density)
        var measureInit = composer.g()
        // The measure callback is rebuilt when the density reports a change. It is handed the
        // density and the bottomBarHeight holder that bottomInset reads.
        if (densityChanged || measureInit === empty) {
            measureInit = m.i0_2(9, density, bottomBarHeight)
            composer.C(measureInit)
        }
        val measuredModifier = h2.s_2.super_(bottomModifier, measureInit as db.d_2)
        val centerHorizontally = k1.v_2.return_
        val bottomPolicy = s.n_2.for_(s.ne.break_(8f), centerHorizontally, composer, 54)
        val bottomKeyHash = w0.j_2.throw_(composer).hashCode()
        val bottomLocalMap = composer.abstract_()
        val bottomMaterialized = k1.l_2.try_(measuredModifier, composer)
        val bottomFactory = j2.ja_2.new_()
        composer.w()
        if (composer.interface_()) {
            composer.super_(bottomFactory)
        } else {
            composer.F()
        }
        l0.ba_2.package_(
            composer, l0.ba_2.this_(composer, bottomPolicy, composer, bottomLocalMap, bottomKeyHash), composer, composer,
            bottomMaterialized
        )
        if (showStreamControl) {
            composer.t(1813422443)
            // dirty1All shr 21 brings onStreamControl's 0x1c00000 slot down to 0xe for the
            // button's first argument.
            HudWidgets.StreamControlButton(onStreamControl, null, composer, (dirty1All shr 21) and 0xe)
            composer.switch_()
        } else {
            composer.t(1813503167)
            composer.switch_()
        }
        if (showThrottleGauge.value && !readFlag(settingsVisible)) {
            composer.t(1813555805)
            ThrottleGauge.drawThrottleGauge(throttle.value.toInt(), null, composer as app.compose2.Composer, 0, 2)
            composer.switch_()
        } else {
            composer.t(1813619231)
            composer.switch_()
        }
        composer.static_()
        // MapLayout.needsAttribution decides from whether the tile provider's map is in use and
        // whether video is full screen.
        val attributionShown = MapLayout.needsAttribution(
            useMapView.value && mapProvider.value == MapProvider.TILE, streamVisible
        )
        val telemetryShown: Boolean
        if (showTelemetryCluster.value && !readFlag(settingsVisible)) {
            telemetryShown = true
        } else {
            telemetryShown = false
        }
        if (!telemetryShown && !attributionShown) {
            composer.t(987614325)
            composer.switch_()
        } else {
            composer.t(986853213)
            // When attribution is shown, the cluster column's last padding is 0f and a 12f
            // attribution box follows it; otherwise the column keeps 12f.
            val clusterModifier = s.o_2.abstract_(
                boxScope.for_(companion, k1.v_2.throw_), 0.0f, 0.0f, edgePadding,
                if (attributionShown) 0f else edgePadding, 3
            )
            val endHorizontal = k1.v_2.static_
            val clusterPolicy = s.n_2.for_(s.ne.try_, endHorizontal, composer, 48)
            val clusterKeyHash = w0.j_2.throw_(composer).hashCode()
            val clusterLocalMap = composer.abstract_()
            val clusterMaterialized = k1.l_2.try_(clusterModifier, composer)
            val clusterFactory = j2.ja_2.new_()
            composer.w()
            if (composer.interface_()) {
                composer.super_(clusterFactory)
            } else {
                composer.F()
            }
            l0.ba_2.package_(
                composer, l0.ba_2.this_(composer, clusterPolicy, composer, clusterLocalMap, clusterKeyHash), composer,
                composer, clusterMaterialized
            )
            if (telemetryShown) {
                composer.t(-1898530026)
                // (dirty1All shl 9) and 0x1c00 moves onOpenSheet's 0xe slot into the cluster's
                // fourth slot.
                TelemetryCluster.Cluster(
                    null, elapsed.value.toLong(), true, onOpenSheet, composer, ((dirty1All shl 9) and 0x1c00) or 0x180
                )
                composer.switch_()
            } else {
                composer.t(-1898294581)
                composer.switch_()
            }
            if (attributionShown) {
                composer.t(-1898251088)
                val attributionModifier = s.o1_2.break_(companion, edgePadding)
                val attributionPolicy = s.g_2.case_(k1.v_2.const_, false)
                val attributionKeyHash = w0.j_2.throw_(composer).hashCode()
                val attributionLocalMap = composer.abstract_()
                val attributionMaterialized = k1.l_2.try_(attributionModifier, composer)
                val attributionFactory = j2.ja_2.new_()
                composer.w()
                if (composer.interface_()) {
                    composer.super_(attributionFactory)
                } else {
                    composer.F()
                }
                w0.j_2.private_(j2.ja_2.case_(), attributionPolicy, composer)
                w0.j_2.private_(j2.ja_2.goto_(), attributionLocalMap, composer)
                l0.ba_2.package_(composer, attributionKeyHash, composer, composer, attributionMaterialized)
                MapAttribution.Attribution(null, composer, 0)
                composer.static_()
                composer.switch_()
            } else {
                composer.t(-1898071381)
                composer.switch_()
            }
            composer.static_()
            composer.switch_()
        }
        // The flight controls show whenever settings is closed. Their callbacks are VehicleActions
        // 2 and 3, VehicleInputActions 2 and VehicleCallbacks 1, each rebuilt when the vehicle
        // changes. controlsOffset's 0x70000 slot moves to 0xe000 through shr 3.
        if (!readFlag(settingsVisible)) {
            composer.t(987727072)
            val primaryChanged = composer.class_(vehicle)
            var primaryInit = composer.g()
            if (primaryChanged || primaryInit === empty) {
                primaryInit = VehicleActions(2, vehicle)
                composer.C(primaryInit)
            }
            val onPrimaryControl = primaryInit as db.l_2
            val secondaryChanged = composer.class_(vehicle)
            var secondaryInit = composer.g()
            if (secondaryChanged || secondaryInit === empty) {
                secondaryInit = VehicleActions(3, vehicle)
                composer.C(secondaryInit)
            }
            val onSecondaryControl = secondaryInit as db.l_2
            val inputChanged = composer.class_(vehicle)
            var inputInit = composer.g()
            if (inputChanged || inputInit === empty) {
                inputInit = VehicleInputActions(2, vehicle)
                composer.C(inputInit)
            }
            val onControlInput = inputInit as db.i_2
            val callbackChanged = composer.class_(vehicle)
            var callbackInit = composer.g()
            if (callbackChanged || callbackInit === empty) {
                callbackInit = VehicleCallbacks(1, vehicle)
                composer.C(callbackInit)
            }
            FlightControls.Controls(
                onPrimaryControl, onSecondaryControl, onControlInput, callbackInit as db.d_2, controlsOffset,
                composer, (dirty1All shr 3) and 0xe000
            )
            composer.switch_()
        } else {
            composer.t(988085525)
            composer.switch_()
        }
        // The top bar box holds the status bar and the details toggle.
        val topBarModifier = boxScope.for_(s.o1_2.this_(companion), centerAlignment)
        val topBarPolicy = s.g_2.case_(topStart, false)
        val topBarKeyHash = w0.j_2.throw_(composer).hashCode()
        val topBarLocalMap = composer.abstract_()
        val topBarMaterialized = k1.l_2.try_(topBarModifier, composer)
        val topBarFactory = j2.ja_2.new_()
        composer.w()
        if (composer.interface_()) {
            composer.super_(topBarFactory)
        } else {
            composer.F()
        }
        w0.j_2.private_(j2.ja_2.case_(), topBarPolicy, composer)
        w0.j_2.private_(j2.ja_2.goto_(), topBarLocalMap, composer)
        l0.ba_2.package_(composer, topBarKeyHash, composer, composer, topBarMaterialized)
        val status: Status = armingStatus.value
        val rssi = rcRssi.value.toInt()
        // The menu lambda is rebuilt when onMenuToggle's slot reads 2048 or menuExpanded's reads
        // 256, their changed values.
        val menuKeysChanged = ((dirty1All and 0x1c00) == 2048) or ((dirty1All and 0x380) == 256)
        var menuInit = composer.g()
        if (menuKeysChanged || menuInit === empty) {
            menuInit = ToggleLambdas(onMenuToggle, menuExpanded, 1)
            composer.C(menuInit)
        }
        val onMenu = menuInit as db.l_2
        var showDetailsInit = composer.g()
        if (showDetailsInit === empty) {
            showDetailsInit = b0.q_2(statusDetailsVisible, 13)
            composer.C(showDetailsInit)
        }
        val onShowDetails = showDetailsInit as db.l_2
        val selectorToggleFlags = dirty1All and 0x70
        val selectorToggleChanged = selectorToggleFlags == 32
        var selectorInit = composer.g()
        if (selectorToggleChanged || selectorInit === empty) {
            selectorInit = CallbackAdapters(4, onModeSelectorToggle)
            composer.C(selectorInit)
        }
        val onSelector = selectorInit as db.l_2
        val sheetFlags = dirty1All and 0xe
        // The five sheet adapters are rebuilt only when onOpenSheet's slot reads 4.
        // showDroneScreen passes 6 there, so from that caller each adapter is built once and then
        // reused.
        val sheetChanged = sheetFlags == 4
        var sheetAdapterA = composer.g()
        if (sheetChanged || sheetAdapterA === empty) {
            sheetAdapterA = CallbackAdapters(5, onOpenSheet)
            composer.C(sheetAdapterA)
        }
        val onSheetBattery = sheetAdapterA as db.l_2
        var sheetAdapterB = composer.g()
        if (sheetFlags == 4 || sheetAdapterB === empty) {
            sheetAdapterB = CallbackAdapters(6, onOpenSheet)
            composer.C(sheetAdapterB)
        }
        val onSheetSignal = sheetAdapterB as db.l_2
        var sheetAdapterC = composer.g()
        if (sheetFlags == 4 || sheetAdapterC === empty) {
            sheetAdapterC = CallbackAdapters(0, onOpenSheet)
            composer.C(sheetAdapterC)
        }
        val onSheetGps = sheetAdapterC as db.l_2
        var sheetAdapterD = composer.g()
        if (sheetFlags == 4 || sheetAdapterD === empty) {
            sheetAdapterD = CallbackAdapters(1, onOpenSheet)
            composer.C(sheetAdapterD)
        }
        val onSheetMode = sheetAdapterD as db.l_2
        var sheetAdapterE = composer.g()
        if (sheetFlags == 4 || sheetAdapterE === empty) {
            sheetAdapterE = CallbackAdapters(2, onOpenSheet)
            composer.C(sheetAdapterE)
        }
        StatusBar.Content(
            status, rssi, onMenu, onShowDetails, onSelector, onSheetBattery, onSheetSignal, onSheetGps, onSheetMode,
            sheetAdapterE as db.l_2, null, composer, 3072
        )
        val detailsShown = statusDetailsVisible.value
        var hideDetailsInit = composer.g()
        if (hideDetailsInit === empty) {
            hideDetailsInit = b0.q_2(statusDetailsVisible, 12)
            composer.C(hideDetailsInit)
        }
        val onHideDetails = hideDetailsInit as db.l_2
        val vehicleChanged = composer.class_(vehicle)
        var detailsActionInit = composer.g()
        if (vehicleChanged || detailsActionInit === empty) {
            detailsActionInit = VehicleCallbacks(0, vehicle)
            composer.C(detailsActionInit)
        }
        // The details toggle shows the status details state. It closes through b0.q_2 index 12 and
        // gets VehicleCallbacks(0).
        FlightMenu.Toggle(detailsShown, onHideDetails, detailsActionInit as db.d_2, composer, 48)
        composer.static_()
        // SettingsScreen is drawn over the HUD while settings is visible. It closes through
        // VehicleActions(0) and gets vehicle's flags as dirtyAll and 0xe.
        if (readFlag(settingsVisible)) {
            composer.t(989459073)
            val closeChanged = composer.class_(vehicle)
            var closeInit = composer.g()
            if (closeChanged || closeInit === empty) {
                closeInit = VehicleActions(0, vehicle)
                composer.C(closeInit)
            }
            SettingsScreen.Screen(vehicle, closeInit as db.l_2, composer, dirtyAll and 0xe)
            composer.switch_()
        } else {
            composer.t(989601301)
            composer.switch_()
        }
        // Same test as for the status bar's selector adapter: rebuilt only when
        // onModeSelectorToggle's slot reads 32.
        val selectChanged = if (selectorToggleFlags != 32) false else true
        var selectInit = composer.g()
        if (selectChanged || selectInit === empty) {
            selectInit = CallbackAdapters(3, onModeSelectorToggle)
            composer.C(selectInit)
        }
        val onModeSelected = selectInit as db.l_2
        var commandInit = composer.g()
        if (commandInit === empty) {
            commandInit = SharedLambdas(21)
            composer.C(commandInit)
        }
        // Flags: vehicle's slot moves from 0xe to 0x70 (shl 3), modeSelectorVisible from
        // 0x70000000 to 0x380 (shr 21), onModeTap from 0x380000 to 0xe000 (shr 6), and onOpenPanel
        // from dirty1's 0xe000 to 0x380000 (shl 6). 0x30006 fixes the box and SharedLambdas(21)
        // slots. onSelect's slot stays zero, so showModeSelector queries it.
        showModeSelector(
            vehicle, modeSelectorVisible, onModeSelected, onModeTap, commandInit as db.i_2, onOpenPanel,
            composer,
            ((dirtyAll shl 3) and 0x70) or 0x30006 or ((dirtyAll shr 21) and 0x380) or ((dirtyAll shr 6) and 0xe000) or
                ((dirty1All shl 6) and 0x380000)
        )
        // The throttle warning dialog shows while throttleWarningVisible is true. Its dismiss
        // lambda is m.r1_2(8); confirm is StatePairLambdas(1) on the shown and visible states.
        if (throttleWarningVisible.value) {
            composer.t(990342108)
            var dismissInit = composer.g()
            if (dismissInit === empty) {
                dismissInit = m.r1_2(8)
                composer.C(dismissInit)
            }
            val onDismiss = dismissInit as db.l_2
            val title = ju.o_2.d(R.string.alert_throttle_category_warning_title, composer)
            val message = ju.o_2.d(R.string.alert_throttle_category_warning_message, composer)
            val confirm = ju.o_2.d(R.string.common_confirm, composer)
            var confirmInit = composer.g()
            if (confirmInit === empty) {
                confirmInit = StatePairLambdas(1, throttleWarningShown, throttleWarningVisible)
                composer.C(confirmInit)
            }
            Dialogs.ConfirmAlert(
                onDismiss, title, null, message, confirm, confirmInit as db.l_2, null, true, 0L, false, false,
                false, null, composer, 12779526, 48, 5956
            )
            composer.switch_()
        } else {
            composer.t(990919669)
            composer.switch_()
        }
        composer.static_()
    } else {
        composer.m()
    }
    val scope = composer.throws_()
    if (scope != null) {
        // This function registers its restart with scope.else_, passing all nineteen arguments and
        // both flag words.
        scope.else_(
            FlightHudRestart(
                vehicle, streamVisible, streamConnected, recording, recordingDuration, onToggleRecording, onModeTap,
                onModeCommand, onSpeak, modeSelectorVisible, onOpenSheet, onModeSelectorToggle, menuExpanded,
                onMenuToggle, onOpenPanel, controlsOffset, streamControlsAvailable, onStreamControl, onHudInsets,
                changed, changed1
            )
        )
    }
}

/**
 * Embeds the player view: the factory is nb.ly_2(8) and the reset is nb.ly_2(9), both built once.
 * The update is PlayerViewLambdas(2, player), rebuilt when the player reports a change. modifier's
 * slot passes through as dirty and 0x70.
 */
fun showConnectionPanel(player: x4.i0_2, modifier: k1.k_2, composer: w0.i_2, changed: Int) {
    composer.u(1823306681)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.class_(player)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.break_(modifier)) 32 else 16)
    }
    if (composer.j(dirty and 1, (dirty and 0x13) != 18)) {
        var factoryInit = composer.g()
        val empty = w0.d_2.for_
        if (factoryInit === empty) {
            factoryInit = nb.ly_2(8)
            composer.C(factoryInit)
        }
        val factory = factoryInit as db.d_2
        var resetInit = composer.g()
        if (resetInit === empty) {
            resetInit = nb.ly_2(9)
            composer.C(resetInit)
        }
        val onReset = resetInit as db.d_2
        val playerChanged = composer.class_(player)
        var updateInit = composer.g()
        if (playerChanged || updateInit === empty) {
            updateInit = PlayerViewLambdas(2, player)
            composer.C(updateInit)
        }
        j3.a_2.for_(factory, modifier, null, onReset, updateInit as db.d_2, composer, (dirty and 0x70) or 0xc06, 4)
    } else {
        composer.m()
    }
    val scope = composer.throws_()
    if (scope != null) {
        scope.case_ = app.ui.ActionAdapter(player, modifier, changed, 5)
    }
}

/** showSettingsSection under the name its other restart (RfuWifiContentLambda 7) calls. */
fun dialogButtons(onAppSettings: db.l_2, onVehicleSettings: db.l_2, modifier: k1.k_2, composer: w0.i_2, changed: Int) =
    showSettingsSection(onAppSettings, onVehicleSettings, modifier, composer, changed)

/**
 * showFlightHud reads settingsVisible through this before each widget it hides while settings is
 * open.
 */
fun readFlag(state: w0.v0_2<Boolean>): Boolean = state.value
