package monitor

import android.content.Context
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.SiyiControllerDetector

/** Whether the device type is settled: chosen in the settings, or a SIYI controller detected on this device. */
object DeviceCheck {
    fun isReady(context: Context): Boolean =
        SettingsStore.deviceType.value != "UNKNOWN" || SiyiControllerDetector.INSTANCE.detect(context) != null
}
