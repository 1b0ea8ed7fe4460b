/*
 * A DataStore edit action that resets the joystick axis calibration by writing an empty string to
 * its key instead of removing the key.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

/** 조이스틱 캘리브레이션 초기화. */
private class ClearJoystickCalibration : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.joystickAxisCalKey] = ""
    }
}
