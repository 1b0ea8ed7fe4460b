package app.feed.sync

import androidx.compose.runtime.mutableStateOf
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The XF pod link's shared state: the attached session (null while no pod is attached), its
 * connection and readiness flags, the HUD overlay switch and the pod's last telemetry, and the
 * command path. Gimbal routing prefers the pod only while a session is attached and ready.
 */
object ChartScope {
    /** Held while the session or its commanded values are read or changed. */
    @JvmField val lock = Any()

    /** Pod I/O runs here, off the caller's thread. */
    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField @Volatile var session: LinkSession? = null

    /** The TCP connection to the pod is up. */
    @JvmField val connected = MutableStateFlow(false)

    /** The pod reports that it takes gimbal commands. */
    @JvmField val xfReady = MutableStateFlow(false)

    /** Joystick input may go to the pod. */
    @JvmField val enabledFlow = MutableStateFlow(true)

    /** The pod's control loop takes the commanded values. */
    @JvmField val activeFlow = MutableStateFlow(false)

    /** The HUD draws the pod's tracking frame. */
    @JvmField val overlayEnabled = mutableStateOf(true) as w0.g1_2<Boolean>

    /** The pod's last telemetry item, or null before the first. */
    @JvmField val status = mutableStateOf<Any?>(null) as w0.g1_2<Any?>

    /** Id of the target the pod currently acts on. */
    @JvmField @Volatile var activeId: Long = 0L

    val isReady: Boolean get() = session != null

    @JvmStatic fun isAttached(): Boolean = session != null

    @JvmStatic fun isConnected(): Boolean = connected.value

    /** Sends one command frame to the attached pod; without a connected session nothing is sent. */
    @JvmStatic fun send(command: Command) {
        val current = session ?: return
        if (!connected.value) return
        scope.launch {
            val pod = current.connection
            synchronized(pod.lock) {
                if (pod.socket.isConnected && !pod.socket.isClosed) {
                    try {
                        pod.socket.getOutputStream().apply {
                            write(encodePacket(command))
                            flush()
                        }
                    } catch (e: IOException) {
                        // The link dropped; this frame is not delivered.
                    }
                }
            }
        }
    }

    /** Stops the pod's gimbal: rates and zoom back to 0. */
    @JvmStatic fun stopXf() {
        synchronized(lock) {
            session?.state?.apply {
                yawSpeed = 0
                pitchSpeed = 0
                zoomSpeed = 0
            }
        }
    }

    /** Stops the gimbal and clears the joystick trims. */
    @JvmStatic fun reset() {
        synchronized(lock) {
            stopXf()
            session?.state?.apply {
                trimX = 0
                trimY = 0
            }
        }
    }
}
