package input

import com.seldetec.drtview.data.SettingsStore
import joystick.JoystickButtonAction
import joystick.JoystickUtils

/** The game-controller button bindings in force, read from SettingsStore's button map; reloaded when one changes. */
object JoystickInputMapper {
    @JvmField val lock = Any()
    @JvmField val bindingCache = HashMap<Int, JoystickButtonAction>()

    fun reloadBindings() {
        bindingCache.putAll(JoystickUtils.parseBindings(SettingsStore.joystickButtonMap.value))
    }
}
