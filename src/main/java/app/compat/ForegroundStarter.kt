package app.compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo

/** Starts MavlinkService in the foreground with the type the manifest declares, as API 34 requires. */
object ForegroundStarter {
    const val NOTIFICATION_ID = 1001

    @JvmStatic
    fun start(service: Service, notification: Notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
    }
}
