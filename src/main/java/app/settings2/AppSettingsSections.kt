@file:JvmName("AppSettingsSections")

package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore

/** The app settings panel's sections (SettingsScreenContent: "Recording", "UI", "Sound"), built of their rows. */

/** Sound: alert type (voice or beep), airspace voice alerts, alert volume. */
@Composable
fun soundSettings() {
    Column {
        SettingsSectionContent(SettingsStore.alertType, 6)(this)
        SettingsSectionContent(SettingsStore.airspaceVoice, 7)(this)
        SettingsSectionContent(SettingsStore.alertVolume, 8)(this)
    }
}

/** Display: artificial horizon, obstacle distance, map switch button, gimbal touch control. */
@Composable
fun uiSettings() {
    Column {
        SettingsSectionContent2(SettingsStore.showHorizon, SettingsStore.showObstacleDistance, SettingsStore.useMapView, 1)
            .invoke(s.r_2.for_, currentComposer as w0.i_2, 0)
        SettingsSectionContent(SettingsStore.showGimbalTouchControl, 9)(this)
    }
}

/** Recording: the save folder with its change button ([onChangeFolder]), auto start on arm, subtitles, auto cleanup. */
@Composable
fun recordingSettings(onChangeFolder: () -> Unit) {
    Column {
        val path = SettingsStore.recordingSavePath.value
        SettingsInfoRow(
            stringResource(R.string.settings_recording_change_path),
            if (path == null) stringResource(R.string.settings_recording_path_default) else stringResource(R.string.settings_recording_path_selected, path),
        )
        components.SettingsButton(onClick = onChangeFolder, text = stringResource(R.string.settings_recording_change_path))
        SettingsSectionContent2(SettingsStore.autoRecordOnArm, SettingsStore.recordingSubtitle, SettingsStore.recordingAutoCleanup, 0)
            .invoke(s.r_2.for_, currentComposer as w0.i_2, 0)
    }
}
