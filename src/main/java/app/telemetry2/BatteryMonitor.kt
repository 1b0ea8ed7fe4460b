package app.telemetry2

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

/** The controller's (this device's) battery as the status rows show it. */
class BatteryDetail(
    @JvmField val percent: Int,
    @JvmField val charging: Boolean,
    @JvmField val chargerType: ChargerType,
    /** volts, null when the broadcast carries none */
    @JvmField val voltage: Float?,
    /** °C, null when the broadcast carries none */
    @JvmField val temperature: Float?,
    /** minutes until full while charging, null when unknown */
    @JvmField val runtimeMinutes: Int?,
)

/** The controller's battery, read from the sticky battery broadcast while the caller is composed. */
object BatteryMonitor {
    @JvmStatic
    @Composable
    fun rememberBatteryDetail(composer: w0.i_2): State<BatteryDetail?> {
        val context = LocalContext.current
        val detail = remember { mutableStateOf<BatteryDetail?>(null) }
        DisposableEffect(context) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) {
                    detail.value = fromIntent(c, intent)
                }
            }
            val sticky = context.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            if (sticky != null) detail.value = fromIntent(context, sticky)
            onDispose { context.unregisterReceiver(receiver) }
        }
        return detail
    }

    /** A battery broadcast as a detail; null without a level. */
    @JvmStatic
    fun fromIntent(context: Context, intent: Intent): BatteryDetail? {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        if (level < 0 || scale <= 0) return null
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        val charger = when (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
            0 -> ChargerType.NONE
            BatteryManager.BATTERY_PLUGGED_AC -> ChargerType.AC
            BatteryManager.BATTERY_PLUGGED_USB -> ChargerType.USB
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> ChargerType.WIRELESS
            else -> ChargerType.OTHER
        }
        val millivolts = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
        val tenthsC = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Int.MIN_VALUE)
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        val fullInMs = if (charging) manager?.computeChargeTimeRemaining() ?: -1L else -1L
        return BatteryDetail(
            level * 100 / scale, charging, charger,
            if (millivolts > 0) millivolts / 1000f else null,
            if (tenthsC != Int.MIN_VALUE) tenthsC / 10f else null,
            if (fullInMs >= 0) (fullInMs / 60_000L).toInt() else null,
        )
    }
}
