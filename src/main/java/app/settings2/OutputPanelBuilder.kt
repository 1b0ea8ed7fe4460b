/*
 * Builds composable row and column content for settings panels, where each builder returns a
 * lambda with a RowScope or ColumnScope receiver for the caller to place in its layout. The
 * parameter-bound builders read current values from a ParameterStore and write edits straight back
 * through it, so the store is the state they share. The device list and battery calibration
 * builders take no store. They show the passed-in state and report user actions through the
 * supplied callbacks.
 */
package app.settings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.parameters.ParameterStore
import app.servo.ParameterDisplayOptions
import app.servo.ServoOutput
import app.servo.ServoSelection
import app.servo.UnitConversion
import app.ui.components.DropdownSelector
import app.ui.components.SettingTextField
import app.ui.components.ValueSlider
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import com.seldetec.drtview.R
import com.seldetec.drtview.data.OutputFunctionLabels
import com.seldetec.drtview.data.parameter.ParameterMetaData
import com.seldetec.drtview.data.parameter.ParameterMetadataManager

/**
 * Holds no state of its own; each call returns a new lambda that reads its captured arguments when
 * composed.
 */
object OutputPanelBuilder {
    /**
     * The stored value decides which option is selected, and picking an option writes 1.0 or 0.0
     * to the key. A missing key reads as 0.0 and so shows the off label.
     */
    fun parameterToggle(
        onLabel: String,
        offLabel: String,
        store: ParameterStore,
        key: String,
        enabled: Boolean,
    ): @Composable RowScope.() -> Unit = {
        val options = listOf(1.0f to onLabel, 0.0f to offLabel)
        // Any non-zero stored value counts as "on"
        val selected = if ((store.values[key] ?: 0.0f) == 0.0f) 0.0f else 1.0f
        ParameterToggle(options, selected, enabled) { value -> store.setValue(key, value) }
    }

    /**
     * Renders a slider only when the options enable it and the metadata has both bounds with max
     * strictly above min. The value text field is shown in every case, so a parameter without
     * usable bounds still gets an editor.
     */
    fun parameterRange(
        options: ParameterDisplayOptions?,
        metaData: ParameterMetaData?,
        key: String,
        store: ParameterStore,
        enabled: Boolean,
    ): @Composable RowScope.() -> Unit = {
        if (options != null && options.sliderEnabled && metaData != null && metaData.min != null &&
            metaData.max != null && metaData.max!! > metaData.min!!
        ) {
            val min = UnitConversion.toDisplay(key, metaData.min!!)
            val max = UnitConversion.toDisplay(key, metaData.max!!)
            // Min, max and value all pass through the same display conversion, so the slider works
            // in display units, and setDisplayValue gets the display value back together with the
            // metadata. A missing value starts at min, and an out-of-range one is clamped: a
            // stored value above max puts the slider at its right end.
            val value = UnitConversion.toDisplay(key, store.values[key] ?: metaData.min!!).coerceIn(min, max)
            ValueSlider(
                value,
                { newValue -> store.setDisplayValue(key, newValue, metaData) },
                Modifier.width(120.dp).padding(horizontal = 8.dp),
                min..max,
                enabled = enabled,
            )
        }
        ParameterValueField(store, key, enabled)
    }

    /**
     * With an empty output list nothing is drawn. Labels are built in the same order as outputs,
     * which lets the dropdown's index pick the output directly.
     */
    fun outputFunctionSelector(
        outputs: ArrayList<ServoOutput>,
        disabledLabel: String,
        enabled: Boolean,
        store: ParameterStore,
        selection: ServoSelection?,
    ): @Composable RowScope.() -> Unit = {
        if (outputs.isNotEmpty()) {
            val labels =
                outputs.map { output ->
                    val channel = output.channel
                    // Function 460 is labelled with the channel name alone, and function 0 pairs
                    // the channel with the disabled label. Any other function pairs the channel
                    // with the label looked up for that function and the channel's parameter
                    // metadata.
                    if (output.function == 460) {
                        channel.displayName()
                    } else if (output.function == 0) {
                        stringResource(R.string.drtservo_output_choice, channel.displayName(), disabledLabel)
                    } else {
                        stringResource(
                            R.string.drtservo_output_choice,
                            channel.displayName(),
                            OutputFunctionLabels.label(
                                output.function,
                                ParameterMetadataManager.getMetaData(channel.parameterName()),
                            ),
                        )
                    }
                }
            Box(modifier = Modifier.width(220.dp)) {
                // Matching is by channel, and a null selection or a channel not in the list gives
                // -1.
                val selectedIndex = outputs.indexOfFirst { it.channel == selection?.channel }
                DropdownSelector(
                    "",
                    labels,
                    selectedIndex,
                    enabled,
                    210.dp,
                    44.dp,
                    onSelect = { index -> store.selectOutput(outputs[index]) },
                )
            }
        }
    }

    /**
     * The header shows a spinner while searching and offers the refresh button only once searching
     * stops, so this row cannot start a new search while one runs. Each device string is drawn
     * with the selected address and the onSelect callback passed through.
     */
    fun bluetoothDeviceList(
        devices: List<String>,
        selectedAddress: String,
        onSelect: (String, String) -> Unit,
        searching: Boolean,
        onRefresh: () -> Unit,
    ): @Composable ColumnScope.() -> Unit = {
        Column {
            Row(
                modifier = s.o1_2.goto_(Modifier, 1.0f).padding(8.dp),
                horizontalArrangement = s.ne.goto_,
                verticalAlignment = k1.v_2.import_,
            ) {
                val title =
                    if (searching) {
                        stringResource(R.string.settings_conn_bt_searching)
                    } else {
                        stringResource(R.string.settings_conn_bt_search_done)
                    }
                Text(
                    text = title,
                    color = if (searching) AppColors.accent else AppColors.textSecondary,
                    fontWeight = y2.n_2.throw_,
                    style = TextStyles.label,
                )
                if (searching) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = AppColors.accent,
                        strokeWidth = 2.dp,
                    )
                } else {
                    IconButton(onClick = onRefresh, modifier = Modifier.size(24.dp)) {
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
                }
            }
            HorizontalDivider(color = AppColors.divider)
            LazyColumn(modifier = s.o1_2.try_, contentPadding = PaddingValues(4.dp)) {
                items(devices) { device -> DeviceListItem(device, selectedAddress, onSelect) }
            }
        }
    }

    /**
     * Typing only updates the two mutable text states. A value reaches onSave, under its parameter
     * name, only when that field's onDone fires.
     */
    fun batteryCalibration(
        voltDivider: MutableState<String>,
        enabled: Boolean,
        onSave: (String, String) -> Unit,
        ampPerVolt: MutableState<String>,
        voltage: State<Float>,
    ): @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val dividerLabel = stringResource(R.string.power_v_divider)
            val dividerDescription = stringResource(R.string.power_v_divider_desc)
            SettingTextField(
                dividerLabel,
                voltDivider.value,
                { voltDivider.value = it },
                "",
                enabled,
                description = dividerDescription,
                onDone = { onSave("BAT1_V_DIV", voltDivider.value) },
            )
            val ampLabel = stringResource(R.string.power_a_per_v)
            val ampDescription = stringResource(R.string.power_a_per_v_desc)
            SettingTextField(
                ampLabel,
                ampPerVolt.value,
                { ampPerVolt.value = it },
                "A/V",
                enabled,
                description = ampDescription,
                onDone = { onSave("BAT1_A_PER_V", ampPerVolt.value) },
            )
            // A positive voltage shows with two decimals, so 12.345 becomes "12.35 V", while zero
            // or below shows a dash instead of a reading.
            InfoRow(
                stringResource(R.string.power_current_reading),
                if (voltage.value > 0.0f) "%.2f V".format(voltage.value) else "\u2014",
            )
        }
    }
}
