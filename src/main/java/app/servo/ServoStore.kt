package app.servo

import app.settings.SettingCounter

/**
 * The servo page's parameter store: the vehicle's values ([params], with writes in flight), the values shown
 * ([values]: those with the pending edits laid over), the pending edits, and the link and armed state. It is the store
 * half of the R8-merged app.playback.PlaybackController (its second constructor, isAllowed, updateValue), whose media
 * half keeps that class out of the build.
 */
class ServoStore(
    val params: Map<String, Float>,
    val values: Map<String, Float>,
    val pending: SettingCounter,
    val connected: Boolean,
    val armed: Boolean,
) {
    fun has(key: String): Boolean = values.containsKey(key)

    /** Nothing is editable while disconnected; enable, direction and the PWM outputs are not while armed. */
    fun isEditable(key: String): Boolean = connected && !(armed && ServoSettings.isLinkParam(key))

    /** A pending edit of [key]; one equal to the vehicle's value is dropped. */
    fun set(key: String, value: Float) = pending.setValue(key, value, params[key])
}
