package app.state

import com.seldetec.drtview.data.SettingsStore

/**
 * MainActivity's state reads for its snapshot flows, by [id]: 3 the joystick-enabled setting (the SIYI RC channel
 * stream runs while it is on), 4 the device type (SIYI link and video source follow it).
 */
class StateReader(val id: Int) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        3 -> SettingsStore.joystickEnabled.value
        else -> SettingsStore.deviceType.value
    }
}
