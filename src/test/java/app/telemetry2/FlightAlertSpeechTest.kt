package app.telemetry2

import androidx.compose.runtime.mutableStateOf
import com.seldetec.drtview.mavlink.ObstacleAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The flight screen's obstacle speech (job 28, BannerAlerts.composeTtsAlert's effect): with the link up and the
 * alert type "TTS", an obstacle alert on ObstacleAlerts is spoken with its compass sector and half-metre distance;
 * with "Beep" it beeps as many times as the alert says.
 */
// In the Android host: outside it, coroutines' Android probe leaves android.os.Build broken for the Robolectric tests after it.
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
class FlightAlertSpeechTest {
    private val directions = listOf("front", "front right", "right", "back right", "back", "back left", "left", "front left")

    private fun speak(alertType: String, alert: ObstacleAlert, expect: Int, spoken: MutableList<String>, beeps: IntArray) = runBlocking {
        val effect = CommandResult(
            mutableStateOf(true), "Obstacle %1\$s, %2\$s meters", directions, "Obstacle, %1\$s meters",
            { text -> spoken.add(text) }, mutableStateOf(alertType), { beeps[0]++ }, mutableStateOf<String?>("en"),
        )
        val others = ObstacleAlerts.mutableAlerts.subscriptionCount.value // an earlier test's flight screen may still listen
        val job = CoroutineScope(Dispatchers.Default).launch { effect.invoke(this) }
        withTimeout(20_000) {
            // One alert, once the effect listens.
            while (ObstacleAlerts.mutableAlerts.subscriptionCount.value == others) delay(10)
            ObstacleAlerts.mutableAlerts.tryEmit(alert)
            while (spoken.size + beeps[0] < expect) delay(10)
        }
        job.cancelAndJoin()
    }

    @Test
    fun obstacleAlertIsSpokenWithDirectionOrBeeped() {
        val spoken = mutableListOf<String>()
        val beeps = IntArray(1)
        // 92 degrees falls in the "right" sector; 2.7 m is spoken as 2.5.
        speak("TTS", ObstacleAlert.Approach(92f, 2.7f, danger = false), 1, spoken, beeps)
        assertEquals("Obstacle right, 2.5 meters", spoken.first())
        assertEquals(0, beeps[0])

        spoken.clear()
        speak("Beep", ObstacleAlert.Rapid(1f), 3, spoken, beeps)
        assertEquals(emptyList<String>(), spoken)
        assertEquals(3, beeps[0])
    }
}
