/*
 * Applies one fixed change to a shared state holder, chosen by kind. The change may flip a
 * boolean, set true, false, null or an empty string, count up, or first clear a stored setting or
 * the inspector selection.
 */
package app.settings2

import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector

/**
 * No-argument action that toggles, sets or clears a piece of UI state;
 * `kind` selects what is done.
 */
class StateToggleAction(
    private val state: w0.v0_2<Any?>,
    private val kind: Int,
) : db.l_2 {
    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0, 12 and 17 cast the current value to Boolean, so the holder must already
            // contain a Boolean.
            0 -> state.value = !(state.value as Boolean)
            1 -> state.value = null
            2 -> state.value = if (state.value == "") null else ""
            3 -> state.value = true
            4, 6, 8, 16, 23, 28 -> state.value = false
            5, 7, 15, 20, 22, 27 -> state.value = true
            9, 10, 11 -> state.value = null
            12, 17 -> state.value = !(state.value as Boolean)
            13 -> state.value = true
            14 -> state.value = false
            18 -> {
                SettingsStore.setEsriApiKey("")
                state.value = null
            }
            // The value must be a Number and is truncated to Int before adding, so 3.7 becomes 4.
            19 -> state.value = (state.value as Number).toInt() + 1
            21 -> state.value = false
            24, 26 -> {
                MavlinkInspector.select(null)
                state.value = null
            }
            25 -> state.value = ""
            else -> state.value = true
        }
        return Unit
    }
}
