package app.status

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * The controller's own battery (the app runs on the handheld controller): [percent] 0..100, charging, and the
 * minutes left at the present drain when the battery reports its charge and current.
 */
data class ControllerBattery(val percent: Int, val isCharging: Boolean, val remainingMinutes: Int?)

/** The battery as of [intent] (a battery-changed broadcast), or null when it carries no level. */
fun controllerBatteryOf(context: Context, intent: Intent?): ControllerBattery? {
    val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
    val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
    if (level < 0 || scale <= 0) return null
    val status = intent!!.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
    val charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    val manager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
    // Charge in µAh over the draw in µA (negative while discharging) gives hours left.
    val chargeMicroAh = manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER) ?: 0
    val currentMicroA = manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) ?: 0
    val minutes = if (!charging && chargeMicroAh > 0 && currentMicroA < 0) {
        (chargeMicroAh.toLong() * 60 / -currentMicroA).toInt()
    } else {
        null
    }
    return ControllerBattery(level * 100 / scale, charging, minutes)
}

/** The controller battery while the caller is composed, updated on every battery-changed broadcast. */
@Composable
fun collectControllerBattery(): State<ControllerBattery?> {
    val context = LocalContext.current
    val state = remember { mutableStateOf<ControllerBattery?>(null) }
    DisposableEffect(context) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                state.value = controllerBatteryOf(c, intent)
            }
        }
        // The battery broadcast is sticky: registering hands back the latest one at once.
        state.value = controllerBatteryOf(context, context.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED)))
        onDispose { context.unregisterReceiver(receiver) }
    }
    return state
}
