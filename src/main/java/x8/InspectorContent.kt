/*
 * A Compose screen for browsing inspected messages. It shows either a filterable, searchable list
 * of message rows or a chart-and-detail view for one selected message. messageInspector owns all
 * screen state as remembered MutableState holders and hands them to pollInspector, which runs in a
 * LaunchedEffect. The smaller composables only read values and report choices through callbacks.
 * The screen shows the detail view only while a key is selected and its detail is loaded. Back
 * clears the selection. The shared ChartState lives as long as the screen and is cleared when it
 * leaves composition.
 */
package x8

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.telemetry2.defaultWindowMs
import app.telemetry2.keepInspectorActive
import app.telemetry2.pollInspector
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.inspector.InspectorFieldRow
import com.seldetec.drtview.mavlink.inspector.InspectorMessageDetail
import com.seldetec.drtview.mavlink.inspector.InspectorMessageKey
import com.seldetec.drtview.mavlink.inspector.InspectorMessageRow
import com.seldetec.drtview.mavlink.inspectorDetailItems
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import app.ui.components.DropdownChip
import app.ui.components.PillButton
import app.ui.components.SearchField
import chart.ChartRanges
import chart.ChartState
import chart.InspectorStatus
import chart.Pane
import app.ui.theme.Corners
import app.ui.theme.Palette
import app.ui.theme.TextStyles
import app.map.util.formatDuration
import app.map.util.rendererType
import app.vehicle2.InspectorHost

/**
 * Six fully opaque (alpha FF) ARGB colours in a fixed order.
 */
val seriesColors = listOf(
    Color(0xFF10B981), Color(0xFFF59E0B), Color(0xFFE11D48),
    Color(0xFF14B8A6), Color(0xFF3B82F6), Color(0xFF8B5CF6)
)

/**
 * Draws two chips labelled "1" and "2" for slot indexes 0 and 1, and passes the tapped index to
 * onToggle. Once a slot is selected, the other chip is disabled whatever hasSeries says. For
 * example, selected = 0 leaves chip 2 faint and unclickable. With nothing selected, selected =
 * null and hasSeries(1) = false also disables chip 2.
 */
@Composable
fun chartSeriesChips(selected: Int?, hasSeries: (Int) -> Boolean, onToggle: (Int) -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until 2) {
            val isSelected = selected == i
            // Without a selection, a chip is only enabled when its slot has data
            val enabled = isSelected || (selected == null && hasSeries(i))
            // Colour has three cases: accent when selected, secondary when enabled, and faint when
            // disabled.
            Text(
                "${i + 1}",
                modifier = Modifier
                    .padding(start = 6.dp)
                    .clip(Corners.rounded)
                    .background(if (isSelected) Palette.selectedBackground else Palette.surface)
                    .clickable(enabled = enabled) { onToggle(i) }
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = if (isSelected) Palette.accent else if (enabled) Palette.textSecondary else Palette.textFaint,
                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                style = TextStyles.body
            )
        }
    }
}

/**
 * Draws a row with an optional system picker, an optional component picker, a flexible gap and a
 * Clear button. Menu open flags are local to this composable, so the caller never sees them. Each
 * menu item closes its own menu after reporting the choice.
 */
@Composable
fun systemAndComponentFilters(
    systems: List<Int>,
    selectedSystem: Int?,
    onSystemChange: (Int?) -> Unit,
    components: List<Int>,
    selectedComponent: Int?,
    onComponentChange: (Int?) -> Unit,
    onClear: () -> Unit
) {
    var systemMenuOpen by remember { mutableStateOf(false) }
    var componentMenuOpen by remember { mutableStateOf(false) }
    val allLabel = stringResource(R.string.inspector_component_all)

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The system chip appears only when there are at least two systems and one is already
        // selected. With a single system, or a null selection, there is nothing to switch. Unlike
        // the component menu, this menu has no "all" entry, so onSystemChange only ever receives a
        // non-null id from here.
        if (systems.size >= 2 && selectedSystem != null) {
            DropdownChip(
                modifier = Modifier.width(110.dp),
                label = stringResource(R.string.inspector_system) + " " + selectedSystem,
                expanded = systemMenuOpen,
                onExpand = { systemMenuOpen = true },
                onDismiss = { systemMenuOpen = false }
            ) {
                systems.forEach { system ->
                    DropdownMenuItem(onClick = {
                        onSystemChange(system)
                        systemMenuOpen = false
                    }) {
                        Text(system.toString())
                    }
                }
            }
        }
        // The component chip appears whenever any component is known. A null selection is labelled
        // with the localized "all" text.
        if (components.isNotEmpty()) {
            DropdownChip(
                modifier = Modifier.width(150.dp),
                label = stringResource(R.string.inspector_component) + " " + (selectedComponent?.toString() ?: allLabel),
                expanded = componentMenuOpen,
                onExpand = { componentMenuOpen = true },
                onDismiss = { componentMenuOpen = false }
            ) {
                // The "all" entry reports null, which the caller treats as clearing the component
                // filter.
                DropdownMenuItem(onClick = {
                    onComponentChange(null)
                    componentMenuOpen = false
                }) {
                    Text(allLabel)
                }
                components.forEach { component ->
                    DropdownMenuItem(onClick = {
                        onComponentChange(component)
                        componentMenuOpen = false
                    }) {
                        Text(component.toString())
                    }
                }
            }
        }
        // The weighted spacer takes all leftover width, which pushes the Clear button to the row's
        // right end.
        Spacer(modifier = Modifier.weight(1f))
        PillButton(
            onClear,
            stringResource(R.string.inspector_clear),
            contentPadding = PaddingValues(horizontal = 14.dp, vertical = 8.dp)
        )
    }
}

/**
 * Root of the inspector screen. It keeps the filter, search, list, detail and chart state, starts
 * the background effects, and switches between the list view and the detail view.
 */
@Composable
fun messageInspector(host: InspectorHost) {
    // These holders are passed as objects to pollInspector below, so any value it writes to them
    // triggers recomposition wherever .value is read here.
    val selectedSystem = remember { mutableStateOf<Int?>(null) }
    val selectedComponent = remember { mutableStateOf<Int?>(null) }
    val selectedKey = remember { mutableStateOf<InspectorMessageKey?>(null) }
    val query = remember { mutableStateOf("") }
    val systems = remember { mutableStateOf<List<Int>>(emptyList()) }
    val components = remember { mutableStateOf<List<Int>>(emptyList()) }
    val rows = remember { mutableStateOf<List<InspectorMessageRow>>(emptyList()) }
    val detail = remember { mutableStateOf<InspectorMessageDetail?>(null) }
    val dropped = remember { mutableStateOf(0L) }
    val activeVehicle: Vehicle? = VehicleManager.activeVehicleState.value
    // Null when there is no active vehicle, which forces the detail status to NotActiveVehicle.
    val activeSysId = activeVehicle?.sysId
    // One ChartState is kept for the whole screen and shared with every detail view. Its panes
    // drive hasSeries below.
    val chartState = remember { ChartState() }
    val rangeIndex = remember { mutableStateOf(0) }
    // Starts at defaultWindowMs() and is put back to it whenever every chart pane becomes empty.
    val windowMs = remember { mutableStateOf(defaultWindowMs()) }

    DisposableEffect(Unit) {
        // Runs once, when messageInspector leaves composition, so chart data does not outlive the
        // screen.
        onDispose { chartState.clear() }
    }
    // Read so that chart changes recompose this screen
    rangeIndex.value
    // Recomputed on every composition. The LaunchedEffect is keyed on it, so it reruns only when
    // the value flips. For example, if the last series is removed, true becomes false and the
    // window resets. On first composition with no series, it just writes the default again.
    val hasSeries = chartState.panes.any { it.series.isNotEmpty() }
    LaunchedEffect(hasSeries) {
        if (!hasSeries) {
            windowMs.value = defaultWindowMs()
        }
    }
    // Both Unit-keyed effects start once when the screen enters composition and are cancelled when
    // it leaves. Being separate coroutines, one finishing or suspending does not hold up the
    // other.
    LaunchedEffect(Unit) {
        keepInspectorActive()
    }
    LaunchedEffect(Unit) {
        pollInspector(selectedSystem, selectedComponent, systems, components, rows, selectedKey, detail, dropped)
    }
    // Enabled only while a message is selected. A back press then returns to the list instead of
    // leaving the screen.
    BackHandler(enabled = selectedKey.value != null) {
        selectedKey.value = null
    }

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // The detail view needs both a selected key and a loaded detail. Right after a row tap the
        // key is set and detail is null, so the list stays visible until the detail arrives.
        val shownDetail = if (selectedKey.value != null) detail.value else null
        if (shownDetail == null) {
            systemAndComponentFilters(
                systems.value,
                selectedSystem.value,
                {
                    // A new system resets the component filter and the selected message, since
                    // both belong to the previous system.
                    selectedSystem.value = it
                    selectedComponent.value = null
                    selectedKey.value = null
                },
                components.value,
                selectedComponent.value,
                { selectedComponent.value = it },
                {
                    // Clear resets the selection, component filter and detail. It leaves the
                    // system, search query and rows as they are.
                    selectedKey.value = null
                    selectedComponent.value = null
                    detail.value = null
                }
            )
            // The dropped-message count is shown only when it is above zero.
            if (dropped.value > 0L) {
                Spacer(modifier = Modifier.height(8.dp))
                plainText(stringResource(R.string.inspector_dropped, dropped.value))
            }
            Spacer(modifier = Modifier.height(8.dp))
            SearchField(
                value = query.value,
                onValueChange = { query.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.inspector_search_hint),
                singleLine = true,
                onClear = { query.value = "" },
                clearContentDescription = stringResource(R.string.inspector_search_clear)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Filtering uses the trimmed query as a case-insensitive substring of the row name.
            // For example, " att " matches a row named ATTITUDE. A blank query shows every row
            // unfiltered.
            val trimmed = query.value.trim()
            val visibleRows = if (trimmed.isEmpty()) {
                rows.value
            } else {
                rows.value.filter { it.name.contains(trimmed, ignoreCase = true) }
            }
            // Passes the untrimmed query; messageList trims it itself to pick its empty-state
            // text.
            messageList(visibleRows, query.value) { row ->
                selectedKey.value = row.key
                // Clearing detail on selection keeps the previous message's detail from being
                // shown under the new key.
                detail.value = null
            }
        } else {
            // Ready only when a system is selected and it equals the active vehicle's sysId. A
            // null selection, or no active vehicle, gives NotActiveVehicle.
            val status = if (selectedSystem.value != null && selectedSystem.value == activeSysId) {
                InspectorStatus.Ready
            } else {
                InspectorStatus.NotActiveVehicle
            }
            // Remembered per host, so the same lambda instance is passed to messageChart on every
            // recomposition until host changes.
            val onAction = remember(host) {
                { systemId: Int, componentId: Int, messageId: Int ->
                    host.requestMessage(systemId, componentId, messageId)
                }
            }
            messageChart(
                shownDetail,
                status,
                onAction,
                chartState,
                windowMs.value,
                rangeIndex,
                onBack = { selectedKey.value = null }
            )
        }
    }
}

/**
 * Puts a secondary-coloured label on the left and a medium-weight value on the right, pushed to
 * opposite ends by SpaceBetween.
 */
@Composable
fun keyValueLine(key: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(key, color = Palette.textSecondary, style = TextStyles.body)
        Text(value, color = Palette.textPrimary, fontWeight = FontWeight.Medium, style = TextStyles.body)
    }
}

/**
 * Centres a single warning-coloured line across the full width; used above for the dropped-message
 * notice.
 */
@Composable
fun plainText(text: String) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(text, color = Palette.warning, style = TextStyles.body)
    }
}

/**
 * Edits the given pane in place, setting rangeIndex from the scale menu or clearing label from the
 * range menu. It calls onChange after each edit so the caller can redraw. pane.rangeIndex must be
 * a valid index into ChartRanges.values, or building the scale label throws.
 */
@Composable
fun chartRangeControls(pane: Pane, onChange: () -> Unit) {
    var scaleMenuOpen by remember { mutableStateOf(false) }
    var rangeMenuOpen by remember { mutableStateOf(false) }
    val autoLabel = stringResource(R.string.inspector_chart_range_auto)

    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DropdownChip(
            modifier = Modifier.width(120.dp),
            label = stringResource(R.string.inspector_chart_scale) + " " + formatDuration(ChartRanges.values[pane.rangeIndex].toLong()),
            expanded = scaleMenuOpen,
            onExpand = { scaleMenuOpen = true },
            onDismiss = { scaleMenuOpen = false }
        ) {
            // One menu item per entry in ChartRanges.values; choosing it stores that entry's
            // index, not its value.
            ChartRanges.values.forEachIndexed { index, range ->
                DropdownMenuItem(onClick = {
                    pane.rangeIndex = index
                    onChange()
                    scaleMenuOpen = false
                }) {
                    Text(formatDuration(range.toLong()))
                }
            }
        }
        DropdownChip(
            modifier = Modifier.width(130.dp),
            label = stringResource(R.string.inspector_chart_range) + " " + rendererType(pane.label, autoLabel),
            expanded = rangeMenuOpen,
            onExpand = { rangeMenuOpen = true },
            onDismiss = { rangeMenuOpen = false }
        ) {
            // The range menu offers only the "auto" entry, which sets the pane label back to null.
            DropdownMenuItem(onClick = {
                pane.label = null
                onChange()
                rangeMenuOpen = false
            }) {
                Text(autoLabel)
            }
        }
    }
}

/**
 * Hosts the detail items in a full-size LazyColumn. Note that inspectorDetailItems takes onBack
 * before rangeIndex and windowMs, an order that differs from this function's own parameters.
 */
@Composable
fun messageChart(
    detail: InspectorMessageDetail?,
    status: InspectorStatus,
    onAction: (Int, Int, Int) -> Unit,
    chartState: ChartState,
    windowMs: Long,
    rangeIndex: MutableState<Int>,
    onBack: () -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        inspectorDetailItems(detail, status, onAction, chartState, onBack, rangeIndex, windowMs)
    }
}

/**
 * A highlighted line uses the accent colour and semibold weight; otherwise it uses primary colour
 * at normal weight.
 */
@Composable
fun statusText(text: String, highlight: Boolean) {
    Text(
        text,
        color = if (highlight) Palette.accent else Palette.textPrimary,
        fontWeight = if (highlight) FontWeight.SemiBold else FontWeight.Normal
    )
}

@Composable
fun messageList(
    rows: List<InspectorMessageRow>,
    query: String,
    onSelect: (InspectorMessageRow) -> Unit
) {
    // An empty list returns early with a single faint line. A blank query gives the generic empty
    // text; otherwise the trimmed query is put into the no-results text.
    if (rows.isEmpty()) {
        val cleaned = query.trim()
        val text = if (cleaned.isEmpty()) {
            stringResource(R.string.inspector_empty)
        } else {
            stringResource(R.string.inspector_search_no_results, cleaned)
        }
        Text(text, color = Palette.textFaint, style = TextStyles.body)
        return
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .clip(Corners.rounded)
            .background(Palette.surface)
    ) {
        // Items get no explicit key, so rows are tracked by position. Each name fills the width,
        // so the whole line is the tap target.
        items(rows) { row ->
            Text(row.name, modifier = Modifier.fillMaxWidth().clickable { onSelect(row) })
        }
    }
}

/**
 * Name and value share the width left after the 10dp spacer and the trailing slot in a 1 : 1.2
 * ratio. For example, 220dp left over gives the name 100dp and the value 120dp. The name is cut to
 * one line and the value to three.
 */
@Composable
fun fieldRow(row: InspectorFieldRow, trailing: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            Text(
                row.name,
                modifier = Modifier.weight(1f),
                color = Palette.textPrimary,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.field
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                row.value,
                modifier = Modifier.weight(1.2f),
                color = Palette.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyles.field
            )
            trailing()
        }
        // Blank type or units are dropped before joining with " · ". For example, "float" and
        // "m/s" give "float · m/s", units alone give "m/s", and both blank give an empty string,
        // so the meta line is skipped.
        val meta = listOfNotNull(
            row.type.takeUnless { it.isBlank() },
            row.units.takeUnless { it.isBlank() }
        ).joinToString(" · ")
        if (meta.isNotBlank()) {
            Spacer(modifier = Modifier.height(2.dp))
            Text(meta, color = Palette.textFaint, style = TextStyles.caption)
        }
        if (row.description.isNotBlank()) {
            Spacer(modifier = Modifier.height(2.dp))
            Text(row.description, color = Palette.textFaint, style = TextStyles.caption)
        }
    }
}
