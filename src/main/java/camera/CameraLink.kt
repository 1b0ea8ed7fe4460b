package camera

import androidx.compose.runtime.mutableStateOf
import app.feed.sync.ChartScope
import app.feed.sync.Feedback
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * The XF Z2 Mini pod's control link (TCP, app.feed.sync frames), claimed by one activity at a time. Fields change
 * under [lock]; [generation] tells a connect job of an earlier claim from the current one.
 */
object CameraLink {
    @JvmField val lock = Any()
    @JvmField var owner: Any? = null
    @JvmField val destroyedOwners = WeakHashMap<Any, Boolean>()
    @JvmField val address = mutableStateOf<String?>(null)
    @JvmField val enabled = mutableStateOf(false)
    @JvmField val connected = mutableStateOf(false)
    @JvmField val status = mutableStateOf<Feedback?>(null)
    @JvmField var generation = 0L
    @JvmField var job: Job? = null
    /** The attached session is ChartScope's, the name the gimbal, HUD and aim handlers read. */
    var session: CameraSession?
        get() = ChartScope.session
        set(value) {
            ChartScope.session = value
        }
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun isEnabled(): Boolean = enabled.value

    fun setConnected(value: Boolean) {
        connected.value = value
        ChartScope.connected.value = value
    }

    fun closeSession(session: CameraSession?) {
        session?.close()
    }

    /** The address's authority ("host" or "host:port", from a plain address or a URL); null without a host. */
    fun normalizeAddress(address: String): String? {
        val authority = address.trim().substringAfter("://").substringBefore('/').substringAfter('@')
        return if (authority.substringBeforeLast(':').isBlank()) null else authority
    }
}
