/*
 * Builds the HUD's flight-mode picker, its arm, disarm and reboot confirmations, and a full-screen
 * status panel, all reading live vehicle state from MavlinkStore and ArmingReadinessStore.
 * modeSelectorPanel chooses a layout and mode list from the store and slides modePicker in from
 * the right. modePicker draws each entry through modeItem, and a tapped entry's key string goes to
 * onSelect before the panel is dismissed. The dialogs call MainViewModel actions and then close
 * through onDismiss. The plain functions at the end take extra composer and changed arguments and
 * forward to the composable bodies, wrapping Any?-returning callbacks as Unit-returning ones.
 */
@file:JvmName("ModeSelectorKt")

package app.hud

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.ArmingReadinessStore
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.Px4FirmwareVersion
import app.ui.components.AlertBanner
import app.ui.components.HoldToConfirmButton
import app.ui.components.showAlert
import app.hud.HudShapes
import theme.HudTypography as TextStyles
import theme.HudColors as ThemeColors
import app.vehicle2.MainViewModel

/** Mode entries offered in the compact layout. */
@JvmField
val simpleModes = listOf(
    "Position" to R.string.mode_name_position,
    "Altitude" to R.string.mode_name_altitude,
    "RTL" to R.string.mode_name_rtl,
    "Land" to R.string.mode_name_land,
)

/**
 * Full mode list for the grid layout. In each pair, the first value is the key string passed to
 * onSelect and compared with the current flight mode, and the second is the string resource shown
 * as the label. Eleven entries lay out as rows of 3, 3, 3 and 2.
 */
@JvmField
val allModes = listOf(
    "Manual" to R.string.mode_name_manual,
    "Stabilized" to R.string.mode_name_stabilized,
    "Acro" to R.string.mode_name_acro,
    "Altitude" to R.string.mode_name_altitude,
    "Position" to R.string.mode_name_position,
    "Loiter" to R.string.mode_name_hold,
    "Mission" to R.string.mode_name_mission,
    "RTL" to R.string.mode_name_rtl,
    "Land" to R.string.mode_name_land,
    "Takeoff" to R.string.mode_name_takeoff,
    "Offboard" to R.string.mode_name_offboard,
)

/**
 * Full-screen overlay that hosts the mode picker at the right edge. It takes the layout, mode list
 * and highlighted mode from MavlinkStore, and closes itself after any selection.
 */
@Composable
internal fun modeSelectorPanel(
    visible: Boolean,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
) {
    // Each delegated read subscribes this composable to that store value, so a change recomposes
    // the panel with a new layout, list or highlighted mode.
    val store = MavlinkStore
    val mclSupported by store.mclSupported
    val modelMarkers by store.modelMarkers
    val firmwareModelCode by store.firmwareModelCode
    val flightMode by store.flightMode

    // NEXA airframes, detected by marker or firmware model name, get the compact layout
    val markerNexa = modelMarkers.any { it.trim().equals("NEXA", ignoreCase = true) }
    // modelNameOf can return null, and only a non-null name equal to NEXA, ignoring case, counts
    // as a match.
    val modelName = Px4FirmwareVersion.modelNameOf(firmwareModelCode)
    val modelNexa = modelName != null && modelName.equals("NEXA", ignoreCase = true)
    // Either match alone is enough for COMPACT. For example, a marker of " nexa " matches after
    // trim even when the model name is null, while no match at all gives GRID.
    val layout = if (!markerNexa && !modelNexa) CompactLayout.GRID else CompactLayout.COMPACT

    val modes = when (layout) {
        CompactLayout.COMPACT -> buildList {
            addAll(simpleModes)
            if (mclSupported) {
                // Inserting at index 2 gives Position, Altitude, Manual Cleaning, RTL, Land, so
                // the extra entry sits between the hold-style modes and the return modes.
                add(2, "Manual Cleaning" to R.string.mode_name_mcl)
            }
        }
        CompactLayout.GRID -> buildList {
            addAll(allModes)
            if (mclSupported) {
                // Appended last, this makes twelve grid entries and therefore four full rows of
                // three.
                add("Manual Cleaning" to R.string.mode_name_mcl)
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // indication = null stops the full-screen tap catcher from drawing a ripple. It is
        // composed only while visible, so nothing intercepts taps when the picker is hidden.
        if (visible) {
            // Tapping outside the panel closes it
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss,
                    )
            )
        }
        // This box stays composed while hidden so AnimatedVisibility can play its exit slide.
        // clipToBounds hides whatever part of the panel is still off to the right.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .hudInsetsPadding()
                .clipToBounds(),
        ) {
            // An offset of the panel's own width, over 300 ms, starts and ends the slide fully
            // outside the clipped box.
            AnimatedVisibility(
                visible = visible,
                enter = slideInHorizontally(animationSpec = tween(300), initialOffsetX = { it }),
                exit = slideOutHorizontally(animationSpec = tween(300), targetOffsetX = { it }),
            ) {
                // The selection is reported before onDismiss, so the caller receives the mode
                // while the panel is still marked visible.
                modePicker(
                    modes,
                    onSelect = {
                        onSelect(it)
                        onDismiss()
                    },
                    layout = layout,
                    selectedName = flightMode,
                )
            }
        }
    }
}

@Composable
internal fun modePicker(
    list: List<Pair<String, Int>>,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    layout: CompactLayout = CompactLayout.COMPACT,
    selectedName: String? = null,
) {
    // Width is 480 dp for three grid columns or 180 dp for one compact column. Clipping to the
    // panel shape before painting keeps the background inside the rounded border.
    Column(
        modifier = modifier
            .width(if (layout == CompactLayout.GRID) 480.dp else 180.dp)
            .clip(HudShapes.panel)
            .background(ThemeColors.panelBackground, RectangleShape)
            .border(BorderStroke(1.dp, ThemeColors.outline), HudShapes.panel)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.hud_mode_title_main),
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.textPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = TextStyles.title,
        )
        Text(
            text = stringResource(R.string.hud_mode_title_sub),
            modifier = Modifier.fillMaxWidth().padding(top = 2.dp, bottom = 8.dp),
            color = ThemeColors.accent,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = TextStyles.caption,
        )
        HorizontalDivider(thickness = 1.dp, color = ThemeColors.divider)
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (layout) {
                CompactLayout.GRID -> {
                    // Three modes per row; short rows are padded with empty cells
                    list.chunked(3).forEach { rows ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Highlighting compares the key string, not the label, with
                            // selectedName, so a null or unknown flight mode highlights nothing.
                            rows.forEach { (name, resId) ->
                                modeItem(name, resId, name == selectedName, onSelect, Modifier.weight(1f))
                            }
                            // Pads a short row with weighted spacers so its cells keep one third
                            // of the width. With two modes in the last row, one spacer is added; a
                            // full row adds none.
                            repeat(3 - rows.size) { Spacer(modifier = Modifier.weight(1f)) }
                        }
                    }
                }
                CompactLayout.COMPACT -> {
                    // The compact layout stacks one full-width button per mode in list order.
                    list.forEach { (name, resId) ->
                        modeItem(name, resId, name == selectedName, onSelect, Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }
}

@Composable
internal fun modeItem(name: String, description: Int, isSelected: Boolean, onSelectMode: (String) -> Unit, modifier: Modifier) {
    // Remembering the click lambda on name and onSelectMode keeps the same instance across
    // recompositions unless one of those changes.
    HoldToConfirmButton(
        onClick = remember(name, onSelectMode) { { onSelectMode(name) } },
        text = stringResource(description),
        modifier = modifier,
        backgroundColor = ThemeColors.buttonBackground,
        textColor = ThemeColors.textPrimary,
        borderColor = if (isSelected) ThemeColors.accent else ThemeColors.outline,
    )
}

@Composable
internal fun showDisarmDialog(
    vm: MainViewModel,
    onDismiss: () -> Unit
) {
    // The disarm button calls vm.disarm() and then onDismiss, so the banner closes only after the
    // command has been issued.
    AlertBanner(
        onDismiss,
        text = stringResource(R.string.alert_disarm_dialog_title),
        subtext = stringResource(R.string.alert_disarm_dialog_message),
        "",
        {},
        isError = true,
        showCloseButton = true,
        content = {
            TextButton(onClick = {
                vm.disarm()
                onDismiss()
            }) {
                Text(text = stringResource(R.string.alert_disarm_dialog_title))
            }
        },
        canShowMore = false,
    )
}

@Composable
internal fun showArmDialog(
    vm: MainViewModel,
    onDismiss: () -> Unit
) {
    // Same shape as the disarm banner, but the button calls vm.arm() before closing.
    AlertBanner(
        onDismiss,
        text = stringResource(R.string.alert_arm_dialog_title),
        subtext = stringResource(R.string.alert_arm_dialog_message),
        "",
        {},
        isError = true,
        showCloseButton = true,
        content = {
            TextButton(onClick = {
                vm.arm()
                onDismiss()
            }) {
                Text(text = stringResource(R.string.alert_arm_dialog_title))
            }
        },
        canShowMore = false,
    )
}

@Composable
internal fun showRebootDialog(
    vm: MainViewModel,
    onDismiss: () -> Unit
) {
    // The confirm action calls only vm.reboot(). onDismiss is passed separately as showAlert's
    // dismiss callback.
    showAlert(
        onDismiss = onDismiss,
        title = stringResource(R.string.alert_reboot_dialog_title),
        body = stringResource(R.string.alert_reboot_dialog_text),
        confirmText = stringResource(R.string.alert_reboot_dialog_confirm),
        onConfirm = { vm.reboot() },
        dismissText = stringResource(R.string.alert_reboot_dialog_dismiss),
        showCancel = true
    )
}

/**
 * Full-screen status view showing navigation state, arming status, readiness blockers and an
 * optional message log. Arm and disarm buttons appear only when their callbacks are non-null.
 */
@Composable
internal fun hudStatusPanel(
    isExpanded: Boolean,
    onToggle: () -> Unit,
    onCopyLog: () -> Unit,
    showDetails: Boolean,
    onArm: (() -> Unit)?,
    onDisarm: (() -> Unit)?,
    onShown: (() -> Unit)?,
) {
    val mavStore       = MavlinkStore
    val messages       by mavStore.messages
    val armingStatus   by mavStore.armingStatus
    val mavlinkConn    by mavStore.isMavlinkConnected
    val readiness      by ArmingReadinessStore.report
    val navState       by mavStore.navState
    val clipboard      = LocalClipboardManager.current
    val config         = LocalConfiguration.current
    val performedLabelText = stringResource(R.string.hud_error_log_copied)

    // Keyed on isExpanded, so onShown runs each time the panel becomes expanded, including on
    // first composition, and not while it stays open.
    LaunchedEffect(isExpanded) {
        if (isExpanded) onShown?.invoke()
    }

    AnimatedVisibility(
        visible = isExpanded,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Held inside the animated content, so the copied flag is forgotten once the panel leaves
        // composition after its exit fade. It starts false on every reopen.
        var copied by remember { mutableStateOf(false) }
        val isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE

        // A tap anywhere on the panel calls onToggle. The log text below has its own clickable,
        // which takes taps on the log itself.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.panelBackground)
                .clickable(onClick = onToggle)
                .padding(if (isLandscape) 24.dp else 12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                text = navState.toString(),
                color = ThemeColors.textPrimary,
                style = TextStyles.title,
            )
            // The arming text is accented while MAVLink is connected and shown in the outline
            // colour otherwise.
            Text(
                text = armingStatus.text,
                color = if (mavlinkConn) ThemeColors.accent else ThemeColors.outline,
                style = TextStyles.caption,
            )
            // A null report or an empty blocker list both produce an empty text, one blocker per
            // line otherwise.
            Text(
                text = readiness?.blockers?.joinToString("\n") { it.text }.orEmpty(),
                color = ThemeColors.textPrimary,
                style = TextStyles.caption,
            )

            if (showDetails) {
                // Tapping the log copies it to the clipboard
                Text(
                    text = messages.joinToString("\n"),
                    modifier = Modifier.clickable {
                        // Copies the same newline-joined text that is displayed, then latches
                        // copied so the confirmation label stays shown.
                        clipboard.setText(AnnotatedString(messages.joinToString("\n")))
                        copied = true
                        onCopyLog()
                    },
                    color = ThemeColors.textPrimary,
                    style = TextStyles.caption,
                )
                if (copied) {
                    Text(
                        text = performedLabelText,
                        color = ThemeColors.accent,
                        style = TextStyles.caption,
                    )
                }
            }

            // Action row
            Row(
                modifier              = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Each button reuses the dialog title strings as its label and calls the supplied
                // callback directly, without showing the confirmation banners.
                onArm?.let {
                    TextButton(onClick = it) {
                        Text(text = stringResource(R.string.alert_arm_dialog_title))
                    }
                }
                onDisarm?.let {
                    TextButton(onClick = it) {
                        Text(text = stringResource(R.string.alert_disarm_dialog_title))
                    }
                }
                // The weighted spacer takes the leftover width, keeping the buttons at the start
                // of the row.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

// --- The forms the Java callers use (they pass the composer; the source-level bodies above run in it) ---

/** The status centre panel (hudStatusPanel) as ComposableLambdaImpl calls it. */
fun modeSelector(
    isExpanded: Boolean, onToggle: () -> Any?, onCopyLog: () -> Any?, showDetails: Boolean,
    onArm: (() -> Any?)?, onDisarm: (() -> Any?)?, onShown: (() -> Any?)?, composer: w0.i_2, changed: Int,
) {
    // Non-null callbacks are wrapped so their Any? result is discarded. Null stays null, which
    // hides the matching button or skips onShown.
    hudStatusPanel(
        isExpanded, { onToggle() }, { onCopyLog() }, showDetails,
        onArm?.let { f -> { f(); Unit } }, onDisarm?.let { f -> { f(); Unit } }, onShown?.let { f -> { f(); Unit } },
    )
}

/** The mode picker (modePicker) with its defaults (bit 2 modifier, 3 layout, 4 selectedName), as the home guide calls it. */
fun modeList(
    list: List<Pair<String, Int>>, onSelect: (String) -> Any?, modifier: Modifier?, layout: DisplayMode?,
    selectedName: String?, composer: w0.i_2, changed: Int, defaults: Int,
) {
    // Bits 4, 8 and 16 of defaults each restore one default. For example, defaults = 8 forces
    // COMPACT even when a layout is passed, and a null modifier or layout falls back to its
    // default as well.
    modePicker(
        list, { onSelect(it) },
        if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
        if (defaults and 8 != 0 || layout == null) CompactLayout.COMPACT else layout,
        if (defaults and 16 != 0) null else selectedName,
    )
}

fun modeItem(name: String, description: Int, isSelected: Boolean, onSelectMode: (String) -> Any?, modifier: Modifier,
    composer: w0.i_2, changed: Int) {
    // Same-named overload, told apart from the composable by its composer and changed parameters;
    // it discards the callback's result.
    modeItem(name, description, isSelected, { onSelectMode(it); Unit }, modifier)
}

/** The reboot confirmation (ActionDispatcher case 0). */
fun showConfirmDialog(vm: MainViewModel, onDismiss: () -> Any?, composer: w0.i_2, changed: Int) {
    // Despite its name, this shows the reboot confirmation.
    showRebootDialog(vm) { onDismiss() }
}

fun showArmDialog(vm: MainViewModel, onDismiss: () -> Any?, composer: w0.i_2, changed: Int) {
    // With two arguments and a trailing lambda, this resolves to the composable showArmDialog
    // rather than calling itself.
    showArmDialog(vm) { onDismiss() }
}

fun showDisarmDialog(vm: MainViewModel, onDismiss: () -> Any?, composer: w0.i_2, changed: Int) {
    // With two arguments and a trailing lambda, this resolves to the composable showDisarmDialog
    // rather than calling itself.
    showDisarmDialog(vm) { onDismiss() }
}
