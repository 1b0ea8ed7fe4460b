/*
 * Renders a servo settings screen: a live test card that sends servo commands, followed by
 * parameter sections whose edits are staged in a PendingChanges set before anything is written.
 * statusRow provides a ServoEnvironment through LocalServoEnvironment and calls servoContent.
 * servoContent merges the vehicle parameters with the writer's state and the staged edits, and
 * wraps them in a PlaybackController that every section reads from and calls set on. Field helpers
 * commit typed text on focus loss or the Done key through updateParamValue and commitValue. The
 * bottom changes panel and its confirm dialog pass the staged edits to collectChanges, which
 * orders them before ParamUi.applyParams writes them.
 */
@file:JvmName("ServoScreenKt")

package app.settings2

import ParamUi
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.seldetec.drtview.R
import com.seldetec.drtview.data.parameter.ParameterMetaData
import com.seldetec.drtview.data.parameter.ParameterMetadataManager
import com.seldetec.drtview.mavlink.DrtServoCommand
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import app.servo.ServoStore as PlaybackController
import format.expandIcon
import format.formatDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.round
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pending.ParamSection
import pending.PendingChanges
import servo.ConfirmRequest
import app.servo.LastCommand
import servo.OutputAssignment
import servo.OutputChannel
import servo.ParamUnit
import app.settings2.ServoCommandCoroutine
import servo.ServoEnvironment
import servo.ServoMode
import app.servo.ServoOutput
import servo.ServoParams
import servo.ServoRange
import servo.ServoTestState
import servo.TestBlockReason
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppTypography
import app.servo.ServoState
import widgets.AppButton
import widgets.ChannelPickerDialog
import widgets.ConfirmDialog
import widgets.NumberField
import widgets.SectionList
import app.rc.EditStore as ParamWriter
import app.vehicle2.MainViewModel

/**
 * Default used when no provider is present; statusRow supplies the real environment, which
 * describeParam and stabModeRow read through current. Because it is a staticCompositionLocalOf,
 * providing a different value recomposes the whole subtree below the provider, not only the
 * readers.
 */
val LocalServoEnvironment = staticCompositionLocalOf { ServoEnvironment() }

/**
 * Shows DRTS_DO_STAB either as a two-way toggle or as a list of modes, depending on which mode
 * numbers are known from metadata and from the values actually seen.
 */
@Composable
fun stabModeRow(p: PlaybackController) {
    // Nothing is drawn when the controller has no such parameter.
    if (!p.has("DRTS_DO_STAB")) return
    // Three value sources are folded into the mode set, so a mode number present on the vehicle
    // but missing from metadata still gets its own choice.
    val observed = listOf(
        p.params["DRTS_DO_STAB"],
        p.values["DRTS_DO_STAB"],
        LocalServoEnvironment.current.knownValues["DRTS_DO_STAB"],
    )
    // Modes declared by the metadata, falling back to a plain on/off switch
    val declared = ParameterMetadataManager.getMetaData("DRTS_DO_STAB")?.values?.keys?.takeIf { it.isNotEmpty() }
        ?: setOf(0, 1)
    // Float values are truncated with toInt and the sorted set removes duplicates. Example: no
    // metadata and an observed value of 2 gives [0, 1] plus 2, so modes become [0, 1, 2] and the
    // list form is used.
    val modes = (declared + observed.mapNotNull { it?.toInt() }).toSortedSet().toList()
    // Only exactly [0, 1] takes the toggle form. Any extra mode, such as [0, 1, 2] or [0, 1, 3],
    // falls through to the choice list.
    if (modes == listOf(0, 1)) {
        toggleParam(
            p,
            "DRTS_DO_STAB",
            stringResource(R.string.drtservo_choice_use),
            stringResource(R.string.drtservo_choice_no_use),
        )
        return
    }
    val editable = p.isEditable("DRTS_DO_STAB")
    // Modes 0, 1 and 2 get named labels; any other number is shown as its digits, so an unexpected
    // mode can still be selected.
    val options = modes.map { mode ->
        mode.toFloat() to when (mode) {
            0 -> stringResource(R.string.drtservo_choice_no_use)
            1 -> stringResource(R.string.drtservo_stab_mode_switch)
            2 -> stringResource(R.string.drtservo_stab_mode_always)
            else -> mode.toString()
        }
    }
    // The label turns to the accent colour while the key has a pending change, and choices are
    // disabled when the controller says the key is not editable.
    settingItem(
        labelFor("DRTS_DO_STAB"),
        describeParam("DRTS_DO_STAB"),
        p.pending.changes.containsKey("DRTS_DO_STAB"),
        editable,
    ) {
        choiceList(options, p.values["DRTS_DO_STAB"], editable) { p.set("DRTS_DO_STAB", it) }
    }
}

/**
 * Draws a numeric text field plus a unit suffix for one parameter. The stored value is shown
 * through ServoParams.toDisplay, and typed text is committed through updateParamValue with the
 * optional transform.
 */
@Composable
fun parameterRow(p: PlaybackController, key: String, enabled: Boolean, transform: ((Float) -> Float?)? = null) {
    val metaData = ParameterMetadataManager.getMetaData(key)
    // An explicit unit spec wins; otherwise keys matching the PWM pattern share the PWM spec;
    // otherwise there is no spec and the suffix stays empty.
    val spec = ServoParams.unitSpecs[key]
        ?: ServoParams.pwmUnitSpec.takeIf { ServoParams.pwmParamRegex.matches(key) }
    // Decimals come from the spec, then from metadata, then 0 for INT32 metadata, and 2 for
    // everything else, including keys without metadata.
    val decimals = spec?.decimals
        ?: metaData?.decimal
        ?: if (metaData?.type == "INT32") 0 else 2
    val values = p.values
    val pending = p.pending
    // A key absent from the values shows as 0.
    val value = values[key] ?: 0f
    val display = formatDecimal(ServoParams.toDisplay(key, value), decimals)
    val revision = pending.revision(key)
    // The edit buffer is recreated whenever the effective value or the key's pending revision
    // changes. A revert or an external update therefore replaces half-typed text, while ordinary
    // recompositions keep what the user is typing.
    val text = remember(value, revision) { mutableStateOf(display) }
    val focusManager = LocalFocusManager.current
    // Text is committed on focus loss and on Done; Done clears focus first. The accent colour
    // passed near the end marks a key with a pending change.
    NumberField(
        text.value,
        { text.value = it },
        Modifier.width(84.dp).onFocusChanged { state ->
            if (!state.isFocused) updateParamValue(display, key, decimals, transform, metaData, p, text)
        },
        null,
        enabled,
        KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
        KeyboardActions(onDone = {
            focusManager.clearFocus()
            updateParamValue(display, key, decimals, transform, metaData, p, text)
        }),
        true,
        null,
        null,
        null,
        if (pending.changes.containsKey(key)) AppColors.Accent else null,
        null,
    )
    // The suffix comes only from the unit spec. A null spec and NONE both give an empty string,
    // and the fixed 36dp width keeps the fields aligned across rows.
    val unit = when (spec?.unit) {
        null, ParamUnit.NONE -> ""
        ParamUnit.PERCENT -> "%"
        ParamUnit.PERCENT_PER_SECOND -> stringResource(R.string.drtservo_unit_pct_per_s)
        ParamUnit.SECONDS -> stringResource(R.string.drtservo_unit_s)
        ParamUnit.PERCENT_PER_DEGREE -> "%/\u00b0"
        ParamUnit.MICROSECONDS -> "\u00b5s"
    }
    Text(
        unit,
        Modifier.width(36.dp).padding(start = 6.dp),
        color = AppColors.TextMuted,
        style = AppTypography.body,
    )
}

/**
 * Row for a parameter that holds an RC channel number. Tapping the number opens
 * ChannelPickerDialog, and the chosen channel is stored as a float through p.set.
 */
@Composable
fun sliderParam(
    p: PlaybackController,
    key: String,
    unit: String,
    steps: IntArray,
    count: Int,
    trailing: @Composable () -> Unit,
) {
    val values = p.values
    // Tapping is allowed only if the controller permits edits and ServoParams does not mark the
    // key inactive for the current values.
    val active = p.isEditable(key) && !ServoParams.isInactive(key, values)
    // The picker's upper bound is the metadata max, rounded and clamped to 1..18, or 18 without
    // metadata. For example, a max of 16.0 gives 16 and a max of 40 gives 18.
    val maxChannel = ParameterMetadataManager.getMetaData(key)?.max?.let { it.roundToInt().coerceIn(1, 18) } ?: 18
    // A missing, zero or negative channel counts as unassigned: the row shows the unit text
    // (callers pass an empty string) and hides the trailing content.
    val channel = values[key]?.roundToInt()
    val pickerOpen = remember { mutableStateOf(false) }
    ChannelPickerDialog(pickerOpen, active, maxChannel, steps, count, values) { selected -> p.set(key, selected.toFloat()) }
    // The label colour follows p.connected rather than editability, and the inactive state dims
    // the row.
    settingItem(
        labelFor(key),
        null,
        p.pending.changes.containsKey(key),
        p.connected,
        ServoParams.isInactive(key, values),
        if (channel != null && channel > 0) trailing else null,
    ) {
        Text(
            if (channel != null && channel > 0) channel.toString() else unit,
            Modifier.clickable(enabled = active) { pickerOpen.value = true },
            color = if (active) AppColors.Accent else AppColors.TextMuted,
            style = AppTypography.title,
        )
    }
}

/**
 * Parses text typed in parameterRow and stores it. As called there, key receives the text
 * currently displayed and unit receives the parameter name; the parameter names are used as they
 * stand below.
 */
fun updateParamValue(
    key: String,
    unit: String,
    decimals: Int,
    onChange: ((Float) -> Float?)?,
    meta: ParameterMetaData?,
    store: PlaybackController,
    state: MutableState<String>,
) {
    val entered = state.value.trim().toFloatOrNull()
    // Unchanged text or unparseable input restores the displayed text without writing, so leaving
    // an untouched field never creates a pending change.
    if (key.trim() == state.value.trim() || entered == null) {
        state.value = key
        return
    }
    var factor = 1f
    // factor is 10^decimals, with negative decimals treated as 0. With decimals 2, factor is 100,
    // so 12.347 becomes 1234.7, rounds to 1235, and gives 12.35.
    repeat(decimals.coerceAtLeast(0)) { factor *= 10f }
    val rounded = round(entered * factor) / factor
    // Undoes the display scale: a unit spec with scale s stores the shown number divided by s, and
    // a missing spec means a scale of 1.
    val raw = rounded / (ServoParams.unitSpecs[unit]?.scale ?: 1f)
    // The caller's transform wins and may reject the value by returning null. Otherwise PWM keys
    // are clamped to 500..2500, except fail-safe keys, which allow -1..2500. All other keys go
    // through ParamUi.clampToMeta, which may also return null.
    val accepted = when {
        onChange != null -> onChange(raw)
        ServoParams.pwmParamRegex.matches(unit) -> raw.coerceIn(
            if (Regex("^PWM_(MAIN|AUX)_FAIL\\d+$").matches(unit)) -1f..2500f else 500f..2500f
        )
        else -> ParamUi.clampToMeta(meta, raw)
    }
    // A rejected value restores the displayed text, and nothing is staged.
    if (accepted == null) {
        state.value = key
        return
    }
    store.set(unit, accepted)
    // The field is reformatted from the accepted value, so after a clamp it shows what was staged
    // rather than what was typed.
    state.value = formatDecimal(ServoParams.toDisplay(unit, accepted), decimals)
}

/**
 * Common row: a label and optional description on the left, content on the right, an optional
 * full-width trailing part, then a divider. enabled colours the label accent (callers pass the
 * pending-change state), visible false greys it and takes precedence, and selected dims the whole
 * row to 55% (callers pass the inactive state).
 */
@Composable
fun settingItem(
    key: String,
    title: String?,
    enabled: Boolean,
    visible: Boolean,
    selected: Boolean = false,
    trailing: (@Composable () -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    Column(Modifier.fillMaxWidth().alpha(if (selected) 0.55f else 1f)) {
        Row(
            Modifier.fillMaxWidth().heightIn(min = 52.dp).padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                // Colour priority: visible false gives secondary, then enabled gives accent,
                // otherwise primary.
                Text(
                    key,
                    color = if (!visible) AppColors.TextSecondary else if (enabled) AppColors.Accent else AppColors.TextPrimary,
                    style = AppTypography.title,
                )
                if (title != null) {
                    labelText(title, modifier = Modifier.padding(top = 1.dp))
                }
            }
            Spacer(Modifier.width(12.dp))
            content()
        }
        // The trailing content is placed under the row, spanning its full width, before the
        // divider.
        trailing?.invoke()
        spacer()
    }
}

/**
 * First section: DRTS_EN, the output selector and the PWM range of the active output. Its header
 * note warns while the vehicle is armed, and it never gets a reset link because sectionCard
 * excludes pwmSection.
 */
@Composable
fun valueSection(p: PlaybackController, value: Float?, enabled: Boolean, onOpen: () -> Unit) {
    sectionCard(
        ServoParams.pwmSection,
        p,
        null,
        if (p.armed) stringResource(R.string.drtservo_locked_armed) else null,
    ) {
        editableParam(p, "DRTS_EN")
        // value is the enable value captured when first seen. When it differs from the confirmed
        // DRTS_EN, for example captured 1 and now 0, a warning appears, and tapping it calls
        // onOpen to show the reboot dialog.
        if (enabled && value != null && value != p.params["DRTS_EN"]) {
            labelText(
                stringResource(R.string.drtservo_reboot_message),
                AppColors.Warning,
                Modifier.clickable(onClick = onOpen),
            )
        }
        outputSelector(p)
        // The range row appears only when an output is currently assigned; otherwise the section
        // ends with the selector.
        ServoParams.activeOutput(p.values)?.channel?.let { rangeParam(p, it) }
    }
}

/**
 * The whole section is skipped when none of its parameters exist. Each parameter gets a channel
 * picker, and channelBar(null) is the trailing row, so it always shows the unavailable label.
 */
@Composable
fun rcChannelsSection(p: PlaybackController, onReset: ((ParamSection) -> Unit)?) {
    if (ServoParams.switchSection.params.none { p.values.containsKey(it.name) }) return
    val rcChannels = MavlinkStore.rcChannels
    val rcChannelCount = MavlinkStore.rcChannelCount
    sectionCard(ServoParams.switchSection, p, onReset) {
        ServoParams.switchSection.params.forEach { spec ->
            sliderParam(p, spec.name, "", rcChannels.value, rcChannelCount.value) { channelBar(null) }
        }
    }
}

/**
 * DRTS_DO_STAB is drawn first by stabModeRow and skipped in the loop, so it never appears twice
 * and always heads the section.
 */
@Composable
fun outputSection(p: PlaybackController, onReset: ((ParamSection) -> Unit)?) {
    if (ServoParams.stabSection.params.none { p.values.containsKey(it.name) }) return
    sectionCard(ServoParams.stabSection, p, onReset) {
        stabModeRow(p)
        ServoParams.stabSection.params.forEach { spec ->
            if (spec.name != "DRTS_DO_STAB") editableParam(p, spec.name)
        }
    }
}

/**
 * Segmented control built from value and label pairs. IntrinsicSize.Min height lets the 1dp
 * divider boxes fill the height of the tallest segment.
 */
@Composable
fun choiceList(items: List<Pair<Float, String>>, selected: Float?, enabled: Boolean, onSelect: (Float) -> Unit) {
    Row(
        Modifier.height(IntrinsicSize.Min).clip(AppShapes.card).border(1.dp, AppColors.Border, AppShapes.card),
        verticalAlignment = Alignment.Top,
    ) {
        items.forEachIndexed { index, (value, label) ->
            if (index > 0) {
                Box(Modifier.width(1.dp).fillMaxHeight(1f).background(AppColors.Border, RectangleShape))
            }
            // Selection uses exact float equality. A stored value that matches no item, such as
            // 1.5 against 0f and 1f, leaves nothing highlighted.
            val isSelected = value == selected
            // A selected segment is drawn at 35% opacity when the control is disabled, so the
            // current value stays visible but reads as locked.
            val background = if (isSelected) {
                AppColors.Accent.copy(alpha = if (enabled) 1f else 0.35f)
            } else {
                Color.Transparent
            }
            Box(
                Modifier.background(background, RectangleShape)
                    .clickable(enabled = enabled && !isSelected) { onSelect(value) }
                    .heightIn(min = 44.dp)
                    .padding(horizontal = 14.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    label,
                    color = if (isSelected) AppColors.OnAccent else if (enabled) AppColors.TextMuted else AppColors.TextSecondary,
                    style = AppTypography.title.copy(fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal),
                )
            }
        }
    }
}

/**
 * Section header with a divider, title, optional expand icon, note and reset link, followed by the
 * content. With expanded null there is no toggle and the content always shows. Content is drawn
 * only when expanded is not true, and the subtitle only when it is true, so true acts as the
 * collapsed state; the icon turns 180° when expanded is false.
 */
@Composable
fun sectionCard(
    section: ParamSection,
    p: PlaybackController,
    onReset: ((ParamSection) -> Unit)?,
    title: String? = null,
    expanded: Boolean? = null,
    subtitle: String? = null,
    onToggle: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(top = 14.dp)) {
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Border, RectangleShape))
        Row(
            Modifier.fillMaxWidth()
                .then(if (expanded != null) Modifier.clickable(onClick = onToggle) else Modifier)
                .heightIn(min = 36.dp)
                .padding(top = 8.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                ParamUi.stringByName(section.titleKey),
                color = AppColors.TextPrimary,
                style = AppTypography.title.copy(fontWeight = FontWeight.SemiBold),
            )
            if (expanded != null) {
                Icon(
                    expandIcon(),
                    null,
                    Modifier.padding(start = 2.dp).size(20.dp).rotate(if (expanded) 0f else 180f),
                    AppColors.TextMuted,
                )
            }
            // The hint wins over the summary; the summary only shows while collapsed
            val note = title ?: if (expanded == true) subtitle else null
            if (note != null) {
                labelText(
                    note,
                    if (title != null) AppColors.Warning else AppColors.TextMuted,
                    Modifier.padding(start = 8.dp).weight(1f),
                )
            } else {
                Spacer(Modifier.weight(1f))
            }
            // Reset is never offered for pwmSection. It is enabled only while connected and when
            // ParamUi.changedFromDefault finds at least one parameter of the section away from its
            // default.
            if (onReset != null && section != ServoParams.pwmSection) {
                val hasChanges = p.connected && ParamUi.changedFromDefault(section, p.params).isNotEmpty()
                Text(
                    stringResource(R.string.feature_reset_section),
                    Modifier.clip(AppShapes.chip)
                        .clickable(enabled = hasChanges) { onReset(section) }
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    color = if (hasChanges) AppColors.Accent else AppColors.TextSecondary,
                    style = AppTypography.body,
                )
            }
        }
        if (expanded != true) {
            content()
        }
    }
}

/**
 * Live test card. It derives the first blocking reason, builds a ServoTestState from it, then
 * draws the range diagram, the position field, one button per ServoMode and the last-command line.
 * section (merged, without staged edits) decides what may run, while values (with staged edits)
 * drive the diagram.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun servoScreen(
    state: MainViewModel,
    commands: ServoState,
    section: LinkedHashMap<String, Float>,
    values: Map<String, Float>,
    initialEnable: Float?,
    enabled: Boolean,
    armed: Boolean,
) {
    val scope = rememberCoroutineScope()
    // The position starts at DRTS_REST rounded, or 50 when absent. It is remembered once, so later
    // REST changes do not move it.
    val position = remember { mutableStateOf((section["DRTS_REST"] ?: 50f).roundToInt()) }
    val busy = remember { mutableStateOf(false) }
    val hasOutput = ServoParams.activeOutput(section) != null
    val currentEnable = section["DRTS_EN"]
    // A reboot is pending when the enable value captured first differs from the current one. In
    // that case the captured value alone decides enabledNow.
    val rebootPending = initialEnable != null && currentEnable != null && initialEnable != currentEnable
    val enabledNow = if (rebootPending) initialEnable != 0f else ServoParams.isOn("DRTS_EN", section)
    // The first match wins. Captured 0 and current 1 gives REBOOT_PENDING. Captured 1 and current
    // 0 gives REBOOT_PENDING_STILL_ON, unless DRTS_MODE_IN is 1, which yields RC_ONLY first.
    val pendingReason = when {
        rebootPending && !enabledNow -> TestBlockReason.REBOOT_PENDING
        !enabledNow -> TestBlockReason.SERVO_OFF
        section["DRTS_MODE_IN"]?.toInt() == 1 -> TestBlockReason.RC_ONLY
        rebootPending -> TestBlockReason.REBOOT_PENDING_STILL_ON
        else -> null
    }
    // Only the first group of reasons clears ready. Missing output, sweep or stab settings later
    // only shape the notice and the individual flags.
    val ready = pendingReason == null
    val sweepEnabled = ServoParams.isOn("DRTS_SW_EN", section)
    // Sweeping is blocked while disarmed if DRTS_SW_ARMED is on.
    val sweepArmedOnly = !armed && ServoParams.isOn("DRTS_SW_ARMED", section)
    val stabEnabled = ServoParams.isOn("DRTS_DO_STAB", section)
    // Mode 2 is the one stabModeRow labels with the always-mode string. It disables the stab-on
    // and stab-off flags.
    val stabAlways = section["DRTS_DO_STAB"]?.toInt() == 2
    // The notice shows the pending reason first; otherwise it checks output, sweep, armed-only and
    // stab in that order.
    val reason = pendingReason ?: when {
        !hasOutput -> TestBlockReason.NO_OUTPUT
        !sweepEnabled -> TestBlockReason.SWEEP_OFF
        sweepArmedOnly -> TestBlockReason.SWEEP_ARMED_ONLY
        !stabEnabled -> TestBlockReason.STAB_OFF
        else -> null
    }
    // The second flag is also true when the only block is REBOOT_PENDING_STILL_ON. The third
    // additionally needs sweep enabled and not armed-only, and the fourth needs stab enabled and
    // not mode 2.
    val testState = ServoTestState(
        ready,
        ready || pendingReason == TestBlockReason.REBOOT_PENDING_STILL_ON,
        ready && sweepEnabled && !sweepArmedOnly,
        ready && stabEnabled && !stabAlways,
        reason,
        stabAlways,
    )
    Column(
        Modifier.fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 4.dp)
            .clip(AppShapes.card)
            .background(AppColors.Surface, RectangleShape)
            .border(1.dp, AppColors.Border, AppShapes.card)
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.drtservo_section_now),
                color = AppColors.TextPrimary,
                style = AppTypography.title.copy(fontWeight = FontWeight.SemiBold),
            )
            labelText(stringResource(R.string.drtservo_now_hint), modifier = Modifier.padding(start = 8.dp))
            Spacer(Modifier.weight(1f))
            // Second value tells whether the notice is a warning
            val notice = when (reason) {
                null -> null
                TestBlockReason.REBOOT_PENDING -> stringResource(R.string.drtservo_test_reboot_pending) to true
                TestBlockReason.REBOOT_PENDING_STILL_ON -> stringResource(R.string.drtservo_test_reboot_pending_on) to true
                TestBlockReason.SERVO_OFF -> stringResource(R.string.drtservo_test_servo_off) to true
                TestBlockReason.RC_ONLY -> stringResource(R.string.drtservo_test_rc_only) to true
                TestBlockReason.NO_OUTPUT -> stringResource(R.string.drtservo_test_no_output) to true
                TestBlockReason.SWEEP_OFF -> stringResource(R.string.drtservo_test_sweep_off) to false
                TestBlockReason.SWEEP_ARMED_ONLY -> stringResource(R.string.drtservo_test_sweep_armed_only) to true
                TestBlockReason.STAB_OFF -> stringResource(R.string.drtservo_test_stab_off) to false
            }
            if (notice != null) {
                labelText(
                    notice.first,
                    if (notice.second) AppColors.Warning else AppColors.TextMuted,
                    Modifier.padding(start = 8.dp),
                )
            }
        }
        // rest is clamped to 0..100, and the pre-arm band is rest ± margin, clipped to that range.
        // For example, rest 50 and margin 10 give 40..60, and rest 95 gives 85..100.
        val rest = (values["DRTS_REST"] ?: 50f).coerceIn(0f, 100f)
        val preArm = if (ServoParams.isOn("DRTS_PA_EN", values)) {
            val margin = (values["DRTS_PA_MARGIN"] ?: 0f).coerceAtLeast(0f)
            (rest - margin).coerceAtLeast(0f)..(margin + rest).coerceAtMost(100f)
        } else {
            null
        }
        val sweeps = if (ServoParams.isOn("DRTS_SW_EN", values)) {
            // Sweep parameters hold fractions, which become percentages here: 0.3 becomes 30, and
            // a missing key becomes 0.
            listOf("DRTS_SW1_PCT", "DRTS_SW2_PCT").map { ((values[it] ?: 0f) * 100f).coerceIn(0f, 100f) }
        } else {
            emptyList()
        }
        rangeSection(ServoRange(rest, preArm, sweeps), ServoParams.activeOutput(values), position.value)
        FlowRow(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            percentParam(position.value, enabled, Modifier, { position.value = it })
            ServoMode.entries.forEach { mode ->
                val label = when (mode) {
                    ServoMode.POSITION -> stringResource(R.string.drtservo_cmd_position, position.value)
                    ServoMode.SWEEP1 -> stringResource(R.string.drtservo_cmd_sweep1)
                    ServoMode.SWEEP2 -> stringResource(R.string.drtservo_cmd_sweep2)
                    ServoMode.STOP -> stringResource(R.string.drtservo_servo_test_stop)
                    ServoMode.STAB_ON -> stringResource(R.string.drtservo_cmd_stab_on)
                    ServoMode.STAB_OFF -> stringResource(R.string.drtservo_cmd_stab_off)
                }
                // sendCommand ignores taps while a command is in flight, and shouldShowBadge also
                // returns false then, so every button is disabled until the reply.
                AppButton(
                    { sendCommand(commands, scope, busy, position, state, mode) },
                    label,
                    null,
                    shouldShowBadge(enabled, testState, busy, mode),
                    false,
                    false,
                    null,
                    0f,
                    PaddingValues(horizontal = 16.dp, vertical = 10.dp),
                )
            }
        }
        Spacer(Modifier.height(4.dp))
        // lastCommand is observable state, so a recorded command recomposes this line.
        val last = commands.lastCommand.value
        val lastText = if (last == null) {
            stringResource(R.string.drtservo_last_command, stringResource(R.string.drtservo_last_none))
        } else {
            val time = last.timeMillis
            val command = when (last.mode) {
                ServoMode.POSITION -> stringResource(R.string.drtservo_cmd_position, last.position ?: 0)
                ServoMode.SWEEP1 -> stringResource(R.string.drtservo_cmd_sweep1)
                ServoMode.SWEEP2 -> stringResource(R.string.drtservo_cmd_sweep2)
                ServoMode.STOP -> stringResource(R.string.drtservo_servo_test_stop)
                ServoMode.STAB_ON -> stringResource(R.string.drtservo_cmd_stab_on)
                ServoMode.STAB_OFF -> stringResource(R.string.drtservo_cmd_stab_off)
            }
            val result = stringResource(if (last.accepted) R.string.drtservo_last_accepted else R.string.drtservo_last_denied)
            // The formatted clock is remembered per timestamp, and Locale.US keeps the digits the
            // same on every device locale.
            val clock = remember(time) { SimpleDateFormat("HH:mm:ss", Locale.US).format(Date(time)) }
            stringResource(R.string.drtservo_last_command, "$command \u00b7 $result \u00b7 $clock")
        }
        labelText(lastText, modifier = Modifier.fillMaxWidth())
    }
}

/**
 * Owns the screen's state: parameter maps, the writer, staged edits, the captured enable value and
 * three dialog flags. It lays out the test card, the sections and the changes panel.
 */
@Composable
fun servoContent(state: MainViewModel, commands: ServoState, environment: ServoEnvironment) {
    val connected = MavlinkStore.isMavlinkConnected
    val armed = MavlinkStore.isArmed
    val parameters = state.parameters.collectAsState()
    // The maps are rebuilt only when the parameter list changes. associate keeps the last entry
    // when a name appears twice.
    val valueMap = remember(parameters.value) { parameters.value.associate { it.name to it.value } }
    val typeMap = remember(parameters.value) { parameters.value.associate { it.name to it.type } }
    // The loader writes each value with its known type and is recreated when the state or the type
    // map changes.
    val loader = remember<suspend (String, Float) -> Boolean>(state, typeMap) {
        { name, value -> state.writeParameter(name, value, typeMap[name]) }
    }
    val writer = ParamUi.rememberParamWriter(valueMap, connected.value, loader)
    val merged = writer.this_.merge(valueMap)
    // Staged edits are discarded when the active vehicle state changes, so edits never carry over
    // to another vehicle.
    val pending = remember(VehicleManager.activeVehicleState.value) { PendingChanges() }
    val effective = pending.applyTo(merged)
    val enable = valueMap["DRTS_EN"]
    // Remember the enable value seen first, to detect a change that needs a reboot
    if (!commands.enableCaptured && enable != null) {
        commands.enableCaptured = true
        commands.initialEnable = enable
    }
    val initialEnable = commands.initialEnable
    val focusManager = LocalFocusManager.current
    val resetSection = remember { mutableStateOf<ParamSection?>(null) }
    val rebootRequested = remember { mutableStateOf(false) }
    val confirmRequest = remember { mutableStateOf<ConfirmRequest?>(null) }
    // The controller is rebuilt on every composition from the current maps and link flags, so it
    // is never stale.
    val controller = PlaybackController(merged, effective, pending, connected.value, armed.value)
    Column(Modifier.fillMaxSize().padding(horizontal = 4.dp)) {
        if (!connected.value) {
            Text(
                stringResource(R.string.common_not_connected),
                Modifier.padding(vertical = 8.dp),
                color = AppColors.Warning,
                style = AppTypography.title.copy(fontWeight = FontWeight.Medium),
            )
        }
        // The empty state appears only once parameters have loaded and none starts with DRTS_.
        // While the list is still empty, the sections render and each hides itself.
        if (parameters.value.isNotEmpty() && merged.keys.none { it.startsWith("DRTS_") }) {
            emptyState(Modifier.weight(1f))
        } else {
            // Reset requests only set resetSection; the dialog below does the work after
            // confirmation.
            val onReset: (ParamSection) -> Unit = { resetSection.value = it }
            SectionList(
                Modifier.weight(1f),
                0f,
                PaddingValues(horizontal = 4.dp),
                null,
                {
                    servoScreen(state, commands, merged, effective, initialEnable, connected.value, armed.value)
                },
                {
                    valueSection(controller, initialEnable, controller.connected) { rebootRequested.value = true }
                    rcStatusSection(controller, onReset)
                    rcChannelsSection(controller, onReset)
                    throttleSection(controller, onReset)
                    outputSection(controller, onReset)
                    smoothingSection(controller, onReset)
                },
                {
                    Spacer(Modifier.height(8.dp))
                },
            )
            // Apply does not write directly. It opens a confirm request carrying the active
            // output's function key, and only the dialog's confirm button calls collectChanges.
            changesPanel(pending, writer, connected.value, armed.value) {
                focusManager.clearFocus()
                confirmRequest.value = ConfirmRequest(
                    ServoParams.activeOutput(merged)?.channel?.functionKey(),
                    null,
                )
            }
        }
    }
    val section = resetSection.value
    if (section != null) {
        // The changed count is taken against merged values, so staged edits do not count as
        // differences from the defaults.
        val changed = ParamUi.changedFromDefault(section, merged)
        ConfirmDialog(
            { resetSection.value = null },
            stringResource(R.string.feature_reset_title),
            stringResource(R.string.feature_reset_message, ParamUi.stringByName(section.titleKey), changed.size),
            stringResource(R.string.common_confirm),
            {
                focusManager.clearFocus()
                ParamUi.resetToDefaults(section, changed, pending, environment, writer)
                resetSection.value = null
            },
            stringResource(R.string.common_cancel),
            null,
            false,
            false,
            false,
            false,
            null,
            false,
        )
    }
    val confirm = confirmRequest.value
    if (confirm != null) {
        // Each line appears only when its part is non-null, and the lines are joined with a blank
        // line between them.
        val outputLine = confirm.output?.let { stringResource(R.string.drtservo_confirm_output, it) }
        val rangeLine = confirm.range?.let { stringResource(R.string.drtservo_confirm_range, it.first, it.second) }
        ConfirmDialog(
            { confirmRequest.value = null },
            stringResource(R.string.drtservo_confirm_title),
            listOfNotNull(outputLine, rangeLine).joinToString("\n\n"),
            stringResource(R.string.feature_apply),
            {
                confirmRequest.value = null
                collectChanges(pending, writer)
            },
            stringResource(R.string.common_cancel),
            null,
            false,
            true,
            false,
            false,
            null,
            false,
        )
    }
    // Confirming calls state.reboot and closes the dialog first.
    if (rebootRequested.value) {
        ConfirmDialog(
            { rebootRequested.value = false },
            stringResource(R.string.drtservo_reboot_title),
            stringResource(R.string.drtservo_reboot_message),
            stringResource(R.string.alert_reboot_now),
            {
                rebootRequested.value = false
                state.reboot()
            },
            stringResource(R.string.common_cancel),
            null,
            true,
            true,
            false,
            false,
            null,
            false,
        )
    }
}

/**
 * Bottom bar with the pending count, a per-section breakdown, a status notice, and Revert and
 * Apply buttons.
 */
@Composable
fun changesPanel(
    changes: PendingChanges,
    writer: ParamUi.Writer,
    enabled: Boolean,
    armed: Boolean,
    onApply: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val count = changes.changes.size
    // Apply is blocked while armed if any staged key is an output parameter.
    val blocked = armed && changes.changes.keys.any { ServoParams.isOutputParam(it) }
    Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Divider, RectangleShape))
    Row(
        Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            if (count > 0) stringResource(R.string.drtservo_changes_count, count) else stringResource(R.string.drtservo_changes_none),
            color = if (count > 0) AppColors.Accent else AppColors.TextSecondary,
            style = AppTypography.title.copy(fontWeight = FontWeight.Medium),
        )
        if (count > 0) {
            val keys = changes.changes.keys
            // Keys matching the smoothing pattern count for the smoothing section, other non-PWM
            // keys count for the first section listing them, and PWM keys count for pwmSection.
            // Keys found nowhere are not counted, and sections with zero are omitted; the text
            // reads like "Title 2 · Title 1".
            val perSection = ServoParams.sections.mapNotNull { section ->
                val changedInSection = keys.count { key ->
                    val owner = when {
                        ServoParams.smoothingParamRegex.matches(key) -> ServoParams.smoothingSection
                        !ServoParams.pwmParamRegex.matches(key) ->
                            ServoParams.sections.firstOrNull { candidate -> candidate.params.any { it.name == key } }
                        else -> ServoParams.pwmSection
                    }
                    owner == section
                }
                if (changedInSection > 0) section to changedInSection else null
            }
            labelText(
                perSection.map { (section, changedInSection) ->
                    ParamUi.stringByName(section.titleKey) + " " + changedInSection
                }.joinToString(" \u00b7 ")
            )
        }
        val paramWriter: ParamWriter = writer.this_
        val failed = paramWriter.failedParam.value
        // Only one notice shows, in priority order: armed block, then the failed parameter, then
        // saving while the writer's queue is non-empty.
        if (blocked) {
            labelText(stringResource(R.string.drtservo_apply_blocked_armed), AppColors.Warning)
        } else if (failed != null) {
            labelText(stringResource(R.string.feature_write_failed_param, failed), AppColors.Error)
        } else if (paramWriter.queue().isNotEmpty()) {
            labelText(stringResource(R.string.rc_assignment_saving))
        }
        Spacer(Modifier.weight(1f))
        AppButton(
            {
                focusManager.clearFocus()
                // Clears every staged change after focus is dropped.
                changes.clear()
            },
            stringResource(R.string.feature_revert),
            null,
            count > 0,
            false,
            false,
            null,
            0f,
            PaddingValues(horizontal = 16.dp, vertical = 10.dp),
        )
        AppButton(
            onApply,
            stringResource(R.string.feature_apply),
            null,
            enabled && count > 0 && !blocked && !changes.isWriting(paramWriter),
            true,
            false,
            null,
            0f,
            PaddingValues(horizontal = 16.dp, vertical = 10.dp),
        )
    }
}

/**
 * Smoothing section with a one-line summary. expanded starts true, which sectionCard treats as
 * collapsed, so the section opens showing only the summary.
 */
@Composable
fun smoothingSection(p: PlaybackController, onReset: ((ParamSection) -> Unit)?) {
    val values = p.values
    if (ServoParams.smoothingSection.params.none { values.containsKey(it.name) }) return
    val expanded = remember { mutableStateOf(true) }
    // Smooth and slow values are used only when their enable flags are on; otherwise the summary
    // shows the off text. Slew is shown whenever present, for example 12.6 as "13" followed by the
    // per-second unit.
    val smooth = values["DRTS_SMOOTH"]?.takeIf { ServoParams.isOn("DRTS_SMOOTH_EN", values) }
    val slow = values["DRTS_SLOW_RATE"]?.takeIf { ServoParams.isOn("DRTS_SLOW_EN", values) }
    val slew = values["DRTS_SLEW"]
    val off = stringResource(R.string.drtservo_state_off)
    val pctPerSecond = stringResource(R.string.drtservo_unit_pct_per_s)
    val smoothText = stringResource(R.string.drtservo_summary_smooth, smooth?.roundToInt()?.toString() ?: off)
    val slowText = stringResource(
        R.string.drtservo_summary_slow,
        if (slow != null) "${slow.roundToInt()} $pctPerSecond" else off,
    )
    val slewText = slew?.let { stringResource(R.string.drtservo_summary_slew, "${it.roundToInt()} $pctPerSecond") }
    val summary = listOfNotNull(smoothText, slowText, slewText).joinToString(" \u00b7 ")
    sectionCard(
        ServoParams.smoothingSection,
        p,
        onReset,
        expanded = expanded.value,
        subtitle = summary,
        onToggle = { expanded.value = !expanded.value },
    ) {
        ServoParams.smoothingSection.params.forEach { spec -> editableParam(p, spec.name) }
    }
}

/**
 * Draws a band of width max centred on min, both in percent. For example, rest 50 and width 40
 * give 30..70, and rest 90 gives 70..100 after clipping.
 */
@Composable
fun rangeBar(min: Float, max: Float, label: String) {
    val accent = AppColors.Accent
    val half = max / 2f
    val start = (min - half).coerceIn(0f, 100f)
    val end = (half + min).coerceIn(0f, 100f)
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Canvas(Modifier.weight(1f).height(10.dp)) {
            drawRect(
                accent,
                topLeft = Offset(size.width * start / 100f, 0f),
                size = Size(size.width * (end - start) / 100f, size.height),
            )
        }
        labelText(label, modifier = Modifier.width(96.dp).padding(start = 8.dp))
    }
}

/**
 * Two-choice row: 1f carries the title label and comes first, and 0f carries the subtitle label.
 */
@Composable
fun toggleParam(p: PlaybackController, key: String, title: String, subtitle: String) {
    if (!p.has(key)) return
    val editable = p.isEditable(key)
    settingItem(labelFor(key), describeParam(key), p.pending.changes.containsKey(key), editable) {
        choiceList(listOf(1f to title, 0f to subtitle), p.values[key], editable) { p.set(key, it) }
    }
}

/**
 * Returns null for parameters not in labeledParams, or when the string for the current profile is
 * empty, so settingItem shows no description line.
 */
@Composable
fun describeParam(label: String): String? {
    if (!ServoParams.labeledParams.contains(label)) return null
    return ParamUi.stringByName(ServoParams.labelKey(label, LocalServoEnvironment.current.profile)).ifEmpty { null }
}

@Composable
fun labelText(text: String, value: Color = AppColors.TextMuted, modifier: Modifier = Modifier) {
    Text(text, modifier, color = value, style = AppTypography.body)
}

/**
 * Row showing which output carries the servo function. It is editable through that output's
 * function key.
 */
@Composable
fun outputSelector(p: PlaybackController) {
    val values = p.values
    // Only AUX outputs or outputs already assigned to the servo function are offered
    val assignments = ServoParams.outputAssignments(values)
        .filter { (channel, function) -> channel.group == "PWM_AUX" || function == 460 }
        .map { (channel, function) -> OutputAssignment(channel, function) }
    val output = ServoParams.activeOutput(values)
    // The key comes from the active output, or else from the first offered assignment. The row is
    // editable only when such a key exists and the controller allows edits.
    val functionKey = (output?.channel ?: assignments.firstOrNull()?.channel)?.functionKey()
    val editable = functionKey != null && p.isEditable(functionKey)
    val changed = assignments.any { p.pending.changes.containsKey(it.channel.functionKey()) }
    val empty = stringResource(R.string.drtservo_output_empty)
    val label = stringResource(R.string.drtservo_output_label)
    val description = if (output == null) null else stringResource(R.string.drtservo_output_desc)
    // With no active output the description is omitted and the no-output badge is the trailing
    // content.
    settingItem(label, description, changed, editable, false, if (output == null) ParamUi.noOutputBadge else null) {
        val selectedChannel: OutputChannel? = output?.channel
        labelText(
            selectedChannel?.functionKey() ?: empty,
            if (editable) AppColors.TextPrimary else AppColors.TextMuted,
        )
    }
}

/**
 * Horizontal bar: percent, the model band and the option ticks are fractions 0..1 of the width,
 * unlike the 0..100 used by rangeSection. Layers are drawn in order: background, band, ticks, then
 * the fill from the left.
 */
@Composable
fun channelBar(
    percent: Float?,
    model: ClosedFloatingPointRange<Float>? = null,
    options: List<Float> = emptyList(),
    title: String? = null,
) {
    val border = AppColors.Border
    val accent = AppColors.Accent
    val muted = AppColors.TextMuted
    Row(Modifier.fillMaxWidth().padding(bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Canvas(Modifier.weight(1f).height(16.dp)) {
            drawRect(border)
            model?.let {
                drawRect(
                    muted,
                    topLeft = Offset(size.width * it.start, 0f),
                    size = Size(size.width * (it.endInclusive - it.start), size.height),
                )
            }
            options.forEach { mark ->
                drawLine(muted, Offset(size.width * mark, 0f), Offset(size.width * mark, size.height))
            }
            percent?.let { drawRect(accent, size = Size(size.width * it, size.height)) }
        }
        // No percent gives the unavailable label; a title uses the titled string; otherwise the
        // fraction is shown as a percentage, for example 0.456 as "46 %".
        val text = if (percent == null) {
            stringResource(R.string.rc_bar_unavailable)
        } else if (title != null) {
            stringResource(R.string.drtservo_now, title)
        } else {
            "${(percent * 100f).roundToInt()} %"
        }
        Text(
            text,
            Modifier.width(84.dp),
            color = muted,
            textAlign = TextAlign.End,
            style = AppTypography.body,
        )
    }
}

/**
 * Orders staged keys before ParamUi.applyParams writes them: DRTS_EN first, then output functions,
 * limits, the remaining servo parameters in ServoParams.paramOrder, and smoothing keys last.
 */
fun collectChanges(changes: PendingChanges, map: ParamUi.Writer) {
    val values = changes.changes
    val keys = values.keys
    // An output key must match both the output pattern and the PWM pattern.
    val outputParams = keys.filter { ServoParams.outputParamRegex.matches(it) && ServoParams.pwmParamRegex.matches(it) }
    // Outputs whose staged value is not 460 go before those set to 460, and each group is sorted
    // by name.
    val assigned = outputParams.filterNot { values[it]?.toInt() == 460 }.sorted()
    val servoOutputs = outputParams.filter { values[it]?.toInt() == 460 }.sorted()
    val limits = keys.filter { Regex("^PWM_(MAIN|AUX)_(MIN|MAX)\\d+$|^PWM_(MAIN|AUX)_REV$").matches(it) }.sorted()
    val smoothing = keys.filter { ServoParams.smoothingParamRegex.matches(it) }.sorted()
    val enable = listOf("DRTS_EN").filter { keys.contains(it) }
    // Enable first, then output functions and limits, then the remaining servo parameters
    val ordered = enable + assigned + servoOutputs + limits
    // Only keys listed in paramOrder are added here. A staged key that matches no pattern and is
    // not in paramOrder is not passed to applyParams.
    val rest = ServoParams.paramOrder.filter { it != "DRTS_EN" && keys.contains(it) }
    // ServoParams::isOutputParam is handed on so applyParams can tell output keys apart.
    ParamUi.applyParams(ordered + rest + smoothing, changes, map, ServoParams::isOutputParam)
}

/**
 * Entry point: makes environment visible through LocalServoEnvironment for everything servoContent
 * draws.
 */
@Composable
fun statusRow(state: MainViewModel, commands: ServoState, environment: ServoEnvironment) {
    CompositionLocalProvider(LocalServoEnvironment provides environment) {
        servoContent(state, commands, environment)
    }
}

@Composable
fun spacer() {
    Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Divider, RectangleShape))
}

/**
 * Integer percent field. The buffer is recreated whenever value changes, so an external position
 * update replaces the text.
 */
@Composable
fun percentParam(value: Int, enabled: Boolean, modifier: Modifier, onChange: (Int) -> Unit) {
    val text = remember(value) { mutableStateOf(value.toString()) }
    val focusManager = LocalFocusManager.current
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        NumberField(
            text.value,
            { text.value = it },
            Modifier.width(64.dp).onFocusChanged { state ->
                if (!state.isFocused) commitValue(value, onChange, text)
            },
            null,
            enabled,
            KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            KeyboardActions(onDone = {
                focusManager.clearFocus()
                commitValue(value, onChange, text)
            }),
            true,
            null,
            null,
            null,
            null,
            null,
        )
        labelText("%", modifier = Modifier.padding(start = 4.dp))
    }
}

/**
 * Commits typed text as an integer percent. "42.6" gives 43, "150" gives 100, "-5" gives 0, and
 * non-numeric text restores the previous value without calling onChange.
 */
fun commitValue(value: Int, onChange: (Int) -> Unit, state: MutableState<String>) {
    val entered = state.value.trim().toFloatOrNull()
    if (entered == null) {
        state.value = value.toString()
        return
    }
    val clamped = entered.roundToInt().coerceIn(0, 100)
    onChange(clamped)
    state.value = clamped.toString()
}

/**
 * Diagram of the servo travel in percent: a label placed at rest, a bar with the pre-arm band and
 * lines for rest and the current position, end labels, and one bar per sweep.
 */
@Composable
fun rangeSection(range: ServoRange, min: ServoOutput?, position: Int) {
    val rest = range.rest
    val border = AppColors.Border
    val accent = AppColors.Accent
    val muted = AppColors.TextMuted
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        val sweeps = range.sweeps
        // The label's left edge is placed at rest/100 of the free width, so it slides along with
        // the rest line.
        progressBar(rest / 100f) {
            Text("${rest.roundToInt()} %", color = accent, style = AppTypography.body)
        }
        Canvas(Modifier.fillMaxWidth().height(22.dp)) {
            drawRect(border)
            range.preArm?.let {
                drawRect(
                    muted,
                    topLeft = Offset(size.width * it.start / 100f, 0f),
                    size = Size(size.width * (it.endInclusive - it.start) / 100f, size.height),
                )
            }
            // The rest line uses the accent colour and the typed position line is muted; both are
            // at percent/100 of the width.
            val restX = size.width * rest / 100f
            drawLine(accent, Offset(restX, 0f), Offset(restX, size.height))
            val positionX = size.width * position / 100f
            drawLine(muted, Offset(positionX, 0f), Offset(positionX, size.height))
        }
        Row(Modifier.fillMaxWidth()) {
            // The PWM values are added to the end labels only when the output reports both min and
            // max.
            val output = min?.takeIf { it.minPwm != null && it.maxPwm != null }
            labelText(if (output != null) "0 % \u00b7 " + output.minPwm + " \u00b5s" else "0 %")
            Spacer(Modifier.weight(1f))
            val preArm = range.preArm
            if (preArm != null) {
                labelText(
                    stringResource(
                        R.string.drtservo_range_prearm,
                        preArm.start.roundToInt(),
                        preArm.endInclusive.roundToInt(),
                    )
                )
            }
            Spacer(Modifier.weight(1f))
            labelText(if (output != null) "100 % \u00b7 " + output.maxPwm + " \u00b5s" else "100 %")
        }
        // Each sweep is drawn as a band centred on rest with its own width, labelled with its
        // number starting at 1.
        sweeps.forEachIndexed { index, width ->
            rangeBar(rest, width, stringResource(R.string.drtservo_range_sweep, index + 1, width.roundToInt()))
        }
        if (sweeps.isNotEmpty()) {
            labelText(stringResource(R.string.drtservo_range_sweep_hint), AppColors.Hint)
        }
    }
}

/**
 * Parameters of sweepSection, each drawn as a channel picker. The whole section is skipped when
 * none of them exist.
 */
@Composable
fun throttleSection(p: PlaybackController, onReset: ((ParamSection) -> Unit)?) {
    if (ServoParams.sweepSection.params.none { p.values.containsKey(it.name) }) return
    val rcChannels = MavlinkStore.rcChannels
    val rcChannelCount = MavlinkStore.rcChannelCount
    val details = remember { mutableStateOf(false) }
    sectionCard(ServoParams.sweepSection, p, onReset) {
        ServoParams.sweepSection.params.forEach { spec ->
            sliderParam(p, spec.name, "", rcChannels.value, rcChannelCount.value) { channelBar(null) }
        }
        hintText(
            stringResource(R.string.drtservo_range_sweep_hint),
            Modifier.clickable { details.value = !details.value },
        )
    }
}

/**
 * Computes the per-button flag passed to AppButton. It is false while hidden or busy; otherwise it
 * comes from the test state for the mode, and STAB_OFF also requires that mode 2 is not set.
 */
fun shouldShowBadge(visible: Boolean, test: ServoTestState, state: MutableState<Boolean>, mode: ServoMode): Boolean {
    if (!visible || state.value) return false
    return when (mode) {
        ServoMode.POSITION -> test.canMove
        ServoMode.SWEEP1, ServoMode.SWEEP2 -> test.canSweep
        ServoMode.STOP -> test.canStop
        ServoMode.STAB_ON -> test.canStab
        ServoMode.STAB_OFF -> test.canStop && !test.stabAlways
    }
}

@Composable
fun rangeParam(p: PlaybackController, params: OutputChannel) {
    // Editability is taken from the min key only and applied to both fields.
    val editable = p.isEditable(params.minKey())
    val pending = p.pending
    val values = p.values
    // The row is omitted when either the min or max value is missing.
    val minValue = values[params.minKey()] ?: return
    val maxValue = values[params.maxKey()] ?: return
    val minMeta = ParameterMetadataManager.getMetaData(params.minKey())
    val maxMeta = ParameterMetadataManager.getMetaData(params.maxKey())
    // The limits line turns to the warning colour when either stored value lies outside its
    // metadata bounds.
    val outOfRange = ServoParams.isOutOfRange(minMeta, minValue) || ServoParams.isOutOfRange(maxMeta, maxValue)
    // Shown as "min of min / max of min / min of max / max of max", with "-" for any missing
    // bound.
    val limits = listOf(minMeta?.min, minMeta?.max, maxMeta?.min, maxMeta?.max)
    val changed = pending.changes.containsKey(params.minKey()) || pending.changes.containsKey(params.maxKey())
    settingItem(
        stringResource(R.string.drtservo_range_label),
        null,
        changed,
        editable,
        false,
        {
            labelText(
                limits.joinToString(" / ") { it?.roundToInt()?.toString() ?: "-" },
                if (outOfRange) AppColors.Warning else AppColors.TextMuted,
                Modifier.padding(bottom = 4.dp),
            )
        },
    ) {
        parameterRow(p, params.minKey(), editable)
        parameterRow(p, params.maxKey(), editable)
    }
}

/**
 * Builds the string resource name from the key: DRTS_EN becomes drtservo_label_drts_en.
 * Locale.ROOT keeps the lowercasing the same on every device locale.
 */
@Composable
fun labelFor(key: String): String {
    return ParamUi.stringByName("drtservo_label_" + key.lowercase(Locale.ROOT))
}

@Composable
fun emptyState(modifier: Modifier) {
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.drtservo_empty_title),
            color = AppColors.TextPrimary,
            style = AppTypography.title.copy(fontWeight = FontWeight.Medium),
        )
    }
}

/**
 * Sends one servo command in the background and records the outcome. busy is set before launching,
 * so repeated taps are ignored until the reply.
 */
fun sendCommand(
    state: ServoState,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    value: MutableState<Int>,
    sessionToken: MainViewModel,
    mode: ServoMode,
) {
    if (busy.value) return
    busy.value = true
    val target = state.targetId
    // The position is read at tap time, so later edits to the field do not change a command
    // already in flight.
    val position = value.value
    val (command, argument) = DrtServoCommand.INSTANCE.of(mode, position)
    scope.launch {
        try {
            val accepted = sessionToken.sendCommand(command, argument, target)
            // The result is recorded only when sendCommand returns; an exception skips the record.
            state.record(LastCommand(mode, position, accepted, System.currentTimeMillis()))
        } finally {
            // busy is cleared in finally, so failure or cancellation never leaves the buttons
            // disabled.
            busy.value = false
        }
    }
}

/**
 * Parameters of inputSection, each drawn as a channel picker. The whole section is skipped when
 * none of them exist.
 */
@Composable
fun rcStatusSection(p: PlaybackController, onReset: ((ParamSection) -> Unit)?) {
    if (ServoParams.inputSection.params.none { p.values.containsKey(it.name) }) return
    val rcChannels = MavlinkStore.rcChannels
    val rcChannelCount = MavlinkStore.rcChannelCount
    sectionCard(ServoParams.inputSection, p, onReset) {
        ServoParams.inputSection.params.forEach { spec ->
            sliderParam(p, spec.name, "", rcChannels.value, rcChannelCount.value) { channelBar(null) }
        }
    }
}

@Composable
fun hintText(text: String, modifier: Modifier) {
    Text(text, modifier.padding(end = 2.dp), color = AppColors.TextMuted, style = AppTypography.body)
}

/**
 * Maps max from -1..1 onto a factor of 0..1 and applies it to value. For example, max 0 gives
 * value/2, max -1 gives 0, and max 3 is clamped to give value.
 */
fun scaleToRange(value: Float, max: Float): Float {
    return (max.coerceIn(-1f, 1f) + 1f) * value / 2f
}

@Composable
fun progressBar(value: Float, content: @Composable () -> Unit) {
    // Places the content horizontally at the given fraction of the available width
    val policy = remember(value) {
        // Children are measured with no minimum width, and the row height is that of the tallest
        // child. Each child is placed at x = (maxWidth - width) × value: with a width of 300, a
        // child 40 wide and value 0.5, x is 130. Value 0 places it flush left and 1 flush right.
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0)) }
            val height = placeables.maxOfOrNull { it.height } ?: 0
            layout(constraints.maxWidth, height) {
                placeables.forEach { placeable ->
                    placeable.placeRelative(((constraints.maxWidth - placeable.width) * value).roundToInt(), 0)
                }
            }
        }
    }
    Layout(content, Modifier.fillMaxWidth(), policy)
}

/**
 * Generic parameter row. It shows a choice list only when no unit spec applies and metadata lists
 * values; everything else gets the numeric field.
 */
@Composable
fun editableParam(p: PlaybackController, key: String) {
    if (!p.has(key)) return
    val editable = p.isEditable(key)
    val metaData = ParameterMetadataManager.getMetaData(key)
    val spec = ServoParams.unitSpecs[key]
        ?: ServoParams.pwmUnitSpec.takeIf { ServoParams.pwmParamRegex.matches(key) }
    settingItem(
        labelFor(key),
        describeParam(key),
        p.pending.changes.containsKey(key),
        editable,
        ServoParams.isInactive(key, p.values),
    ) {
        val choices = metaData?.values
        // A unit spec always forces the numeric field, even when metadata also lists values.
        if (spec == null && !choices.isNullOrEmpty()) {
            choiceList(choices.map { (k, v) -> k.toFloat() to v }, p.values[key], editable) { p.set(key, it) }
        } else {
            parameterRow(p, key, editable)
        }
    }
}
