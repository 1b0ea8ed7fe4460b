package core

import app.telemetry2.MessageLog
import app.telemetry2.Severity

/** Shows a banner through MessageLog; key is the dedupe tag, a sticky banner stays pinned. */
object BannerCenter {
    @JvmStatic
    fun show(message: String, level: Severity, sticky: Boolean, key: String? = null) =
        MessageLog.log(message, level, isFc = false, tag = key, pinned = sticky)
}
