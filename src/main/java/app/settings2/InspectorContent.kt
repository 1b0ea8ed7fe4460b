package app.settings2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AlertComposables
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.inspector.InspectorMessageKey
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector
import app.ui.components.TelemetryPollTask
import app.ui.theme.ThemeColors
import chart.ChartController
import chart.Series
import kotlinx.coroutines.delay

/**
 * The MAVLink inspector page (StateActionLambda's inspector kind): the messages received per system, with a component
 * filter; a tapped message shows its latest frame's fields (or its raw payload), Clear forgets every message. The
 * inspector's model is MavlinkInspector, which MavlinkManagerCore feeds with every packet; the page reads it again
 * once a second. A tapped field is charted (InspectorRowAction, first pane of the page's ChartController; the poll task
 * samples it) and listed under the messages with the range of its values.
 */
object InspectorContent {
    /** The charted series' colours, in series order (a pane holds at most six). */
    @JvmField val seriesColors: List<Long> = listOf(ThemeColors.accent, ThemeColors.success, ThemeColors.error,
        ThemeColors.primary, ThemeColors.warning, ThemeColors.outline)

    operator fun invoke(vm: MainViewModel, composer: w0.i_2, changed: Int) {
        val chart = remember { ChartController() }
        val revision = remember { mutableStateOf(0) }
        val chartTick = remember { w0.g1_2(0L) }
        LaunchedEffect(chart) { TelemetryPollTask.drainInspectorSamples(true, chart, chartTick) }
        val tick = remember { mutableStateOf(0L) }
        val selected = remember { mutableStateOf<InspectorMessageKey?>(null) }
        val component = remember { mutableStateOf(mapOf<Int, Int>()) }
        LaunchedEffect(Unit) {
            while (true) {
                delay(1_000)
                tick.value = tick.value + 1
            }
        }
        tick.value
        Column(Modifier.padding(8.dp)) {
            val systems = MavlinkInspector.systemIds()
            if (systems.isEmpty()) Text(stringResource(R.string.inspector_empty))
            val dropped = MavlinkInspector.droppedKindCount()
            if (dropped > 0) Text(stringResource(R.string.inspector_dropped, dropped))
            if (!MavlinkInspector.metadataHealthy()) Text(stringResource(R.string.inspector_metadata_degraded))
            for (sysId in systems) {
                Text(stringResource(R.string.inspector_system) + " " + sysId)
                // The component filter: All, then one choice per component the system sent from.
                Row {
                    statusText(stringResource(R.string.inspector_component_all), component.value[sysId] == null) { component.value = component.value - sysId }
                    for (compId in MavlinkInspector.componentIds(sysId)) {
                        statusText(stringResource(R.string.inspector_component) + " " + compId, component.value[sysId] == compId) {
                            component.value = component.value + (sysId to compId)
                        }
                    }
                }
                for (row in MavlinkInspector.messages(sysId, component.value[sysId])) {
                    val key = row.key
                    val open = key == selected.value
                    Text(
                        "${row.name}  ${row.count}  ${"%.1f".format(row.rateHz)} Hz",
                        Modifier.clickable {
                            // A second tap closes the message again.
                            val next = if (open) null else key
                            MavlinkInspector.select(next)
                            selected.value = next
                        },
                    )
                    if (open) messageDetail(key, chart, revision)
                }
            }
            revision.value
            for (pane in chart.panes) {
                for (series in (pane as chart.Pane).series as List<Series>) {
                    val range = series.extraRange
                    Text(series.name + if (range == null) "" else "  ${range.low} .. ${range.high}")
                }
            }
            AlertComposables.Button({
                MavlinkInspector.select(null)
                MavlinkInspector.clear()
                selected.value = null
            }, stringResource(R.string.inspector_clear), null, true, false, false, null, 0f, null, currentComposer(), 0, 0)
        }
    }

    /** A selectable filter label: the chosen one is marked. */
    private fun statusText(text: String, chosen: Boolean, onClick: () -> Unit) {
        Text(if (chosen) "[$text]" else text, Modifier.padding(end = 8.dp).clickable(onClick = onClick))
    }

    /** The selected message's latest frame: its fields (name, value, units), or the raw payload, or a wait line. */
    private fun messageDetail(key: InspectorMessageKey, chart: ChartController, revision: androidx.compose.runtime.MutableState<Int>) {
        val detail = MavlinkInspector.detail(key) ?: return
        Column(Modifier.padding(start = 16.dp)) {
            when {
                detail.awaitingPacket -> Text(stringResource(R.string.inspector_awaiting_packet))
                detail.fields.isNotEmpty() -> for (field in detail.fields) {
                    Text("${field.name} = ${field.value}" + if (field.units.isEmpty()) "" else " ${field.units}",
                        Modifier.clickable { InspectorRowAction(field, detail, chart, revision as w0.v0_2<*>).invoke(0) })
                }
                else -> {
                    Text(stringResource(R.string.inspector_unknown_message))
                    Text(stringResource(R.string.inspector_raw_payload) + ": " + detail.rawPayloadHex)
                }
            }
        }
    }

    private fun currentComposer(): w0.i_2 = androidx.compose.runtime.currentComposer as w0.i_2
}
