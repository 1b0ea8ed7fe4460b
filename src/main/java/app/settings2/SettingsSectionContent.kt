/*
 * Renders one block of the settings screen, chosen by a section index, from a shared Compose
 * State, and writes changes back through SettingsStore or SigningManager. The class also serves as
 * a three-argument function, so it can be passed where an untyped content lambda is expected; that
 * path forwards to the composable invoke. Each branch casts state.value to the type it needs: a
 * list of key strings, a Boolean, an alert-type string or a number. The caller must therefore pair
 * each index with a State of the matching type, or a ClassCastException follows.
 */
package app.settings2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.link.signing.SigningManager
import components.SettingsButton
import components.SettingsDescribedSwitch
import components.SettingsSlider
import components.SettingsSwitch
import components.SettingsSwitchRow
import theme.ContentColor
import theme.KeyTextStyle
import theme.SecondaryContentColor

/**
 * Keeps only these two values; reading state.value inside the composable invoke subscribes this
 * block to recomposition when the state changes.
 */
class SettingsSectionContent(
    private val state: State<*>,
    private val section: Int,
) : (Any?, Any?, Any?) -> Any? {
    /** The block as the content lambda a Java section hands on (scope, composer, changed): MapSettingsSections' overlays row. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // A null scope becomes Unit so the non-null composable overload can be called.
        invoke(scope ?: Unit)
        // Always returns Unit, as a content lambda with no result would.
        return Unit
    }

    @Composable
    operator fun invoke(scope: Any) {
        // Each section index renders one block of the settings screen from the given state.
        when (section) {
            // Signing keys: an empty list shows a single info row saying there are none, and the
            // loop below then draws nothing.
            0 -> {
                Column(Modifier.padding(vertical = 4.dp)) {
                    if ((state.value as List<*>).isEmpty()) {
                        SettingsInfoRow(
                            stringResource(R.string.settings_conn_signing_keys),
                            stringResource(R.string.settings_conn_signing_key_none),
                        )
                    }
                    // The cast to List<String> is unchecked, so a non-String element fails only
                    // when it is used as a key.
                    @Suppress("UNCHECKED_CAST")
                    for (key in state.value as List<String>) {
                        Row(
                            Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(key, Modifier.weight(1f), color = ContentColor, style = KeyTextStyle)
                            // Keys that SigningManager reports as in use get no delete button; the
                            // check is evaluated again each time this row recomposes.
                            if (!SigningManager.isKeyInUse(key)) {
                                SettingsButton(
                                    onClick = { SigningManager.removeKeyIfUnused(key) },
                                    text = stringResource(R.string.settings_conn_signing_key_delete),
                                    compact = true,
                                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                                )
                            }
                        }
                    }
                }
            }
            // Sections 1 to 4 share one shape: an arrow glyph plus a switch whose accessibility
            // description is the axis label. The state holds that axis's reverse flag, and the
            // switch passes the new value to the matching SettingsStore toggle.
            1 -> {
                // The label is resolved here, outside the semantics block, because stringResource
                // is composable and the semantics lambda is not.
                val label = stringResource(R.string.settings_joystick_reverse_roll)
                Text("\u2194", color = SecondaryContentColor)
                SettingsSwitch(
                    checked = state.value as Boolean,
                    onCheckedChange = SettingsStore::toggleJoystickReverseRoll,
                    modifier = Modifier.semantics { contentDescription = label },
                )
            }
            2 -> {
                val label = stringResource(R.string.settings_joystick_reverse_pitch)
                Text("\u2194", color = SecondaryContentColor)
                SettingsSwitch(
                    checked = state.value as Boolean,
                    onCheckedChange = SettingsStore::toggleJoystickReversePitch,
                    modifier = Modifier.semantics { contentDescription = label },
                )
            }
            3 -> {
                val label = stringResource(R.string.settings_joystick_reverse_yaw)
                Text("\u2194", color = SecondaryContentColor)
                SettingsSwitch(
                    checked = state.value as Boolean,
                    onCheckedChange = SettingsStore::toggleJoystickReverseYaw,
                    modifier = Modifier.semantics { contentDescription = label },
                )
            }
            4 -> {
                val label = stringResource(R.string.settings_joystick_reverse_throttle)
                Text("\u2194", color = SecondaryContentColor)
                SettingsSwitch(
                    checked = state.value as Boolean,
                    onCheckedChange = SettingsStore::toggleJoystickReverseThrottle,
                    modifier = Modifier.semantics { contentDescription = label },
                )
            }
            // Korea airspace switch; the state must hold a Boolean.
            5 -> {
                SettingsSwitchRow(
                    stringResource(R.string.settings_ui_korea_airspace),
                    state.value as Boolean,
                    SettingsStore::toggleKoreaAirspace,
                )
            }
            // The state holds the current alert type, and the button whose literal equals it is
            // shown as selected. Any other value leaves neither selected: "TTS" selects the first
            // button, while "tts" selects none.
            6 -> {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val ttsLabel = stringResource(R.string.settings_sound_alert_tts)
                    SettingsButton(
                        onClick = { SettingsStore.setAlertType("TTS") },
                        text = ttsLabel,
                        modifier = Modifier.weight(1f),
                        selected = state.value as String == "TTS",
                    )
                    val beepLabel = stringResource(R.string.settings_sound_alert_beep)
                    SettingsButton(
                        onClick = { SettingsStore.setAlertType("Beep") },
                        text = beepLabel,
                        modifier = Modifier.weight(1f),
                        selected = state.value as String == "Beep",
                    )
                }
            }
            7 -> {
                SettingsDescribedSwitch(
                    stringResource(R.string.settings_sound_airspace_voice),
                    state.value as Boolean,
                    true,
                    stringResource(R.string.settings_sound_airspace_voice_desc),
                    onCheckedChange = SettingsStore::toggleAirspaceVoice,
                )
            }
            // The local volume mirrors the stored number, so dragging the slider does not write to
            // SettingsStore on every move.
            8 -> {
                // remember keeps only the first value across recompositions, so the effect below
                // is what brings in later stored values.
                var volume by remember { mutableFloatStateOf((state.value as Number).toFloat()) }
                // Keyed on the stored value as a Float. When that value changes, the local copy is
                // overwritten, so a store change during a drag makes the slider jump to the stored
                // value.
                LaunchedEffect((state.value as Number).toFloat()) {
                    volume = (state.value as Number).toFloat()
                }
                // Exactly 0 shows the off icon, below 0.5 the down icon, and 0.5 or more the up
                // icon. For example, 0.3 shows the down icon and 0.5 the up icon.
                val icon = if (volume == 0f) {
                    R.drawable.ic_volume_off
                } else if (volume < 0.5f) {
                    R.drawable.ic_volume_down
                } else {
                    R.drawable.ic_volume_up
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painterResource(icon),
                        "Alert Volume",
                        Modifier.size(24.dp).clickable {
                            // Tapping the icon toggles between mute and full volume: any non-zero
                            // volume becomes 0 and 0 becomes 1. The new value is stored at once.
                            volume = if (volume == 0f) 1f else 0f
                            SettingsStore.setTtsVolume(volume)
                        },
                        tint = ContentColor,
                    )
                    // onValueChange only updates the local value; onValueChangeFinished stores it,
                    // giving one SettingsStore write per drag.
                    SettingsSlider(
                        value = volume,
                        onValueChange = { volume = it },
                        modifier = Modifier.weight(1f),
                        onValueChangeFinished = { SettingsStore.setTtsVolume(volume) },
                    )
                }
            }
            else -> {
                // Every section index not matched above, including negative values and values
                // above 8, lands on this gimbal touch-control switch.
                SettingsSwitchRow(
                    stringResource(R.string.settings_ui_gimbal_touch_control),
                    state.value as Boolean,
                    SettingsStore::toggleGimbalTouchControl,
                )
            }
        }
    }
}
