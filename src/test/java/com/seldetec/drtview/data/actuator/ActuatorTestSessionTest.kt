package com.seldetec.drtview.data.actuator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Motor test (job 20): each started channel's value goes out and is refreshed; stopAll sends a stop per channel. */
// In the Android host: outside it, coroutines' Android probe leaves android.os.Build broken for the Robolectric tests after it.
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
class ActuatorTestSessionTest {
    @Test
    fun commandsGoOutPerChannelAndStop() = runBlocking {
        val sent = ArrayList<ActuatorTestCommand>()
        val scope = CoroutineScope(coroutineContext + Job())
        val session = ActuatorTestSession(scope, System::currentTimeMillis, { 0 }, { command ->
            sent += command
            delay(5)
            ActuatorTestAck.ACCEPTED
        })
        session.start(101, 0.1f)
        session.start(102, 0.2f)
        waitFor { sent.count { it.function == 101 } >= 2 && sent.count { it.function == 102 } >= 2 }
        assertEquals(setOf(0.1f, 0.2f), sent.filter { !it.isStop }.map { it.value }.toSet())
        assertEquals(mapOf(101 to 0.1f, 102 to 0.2f), session.state.value.activeValues)

        session.stopAll()
        waitFor { sent.filter { it.isStop }.map { it.function }.toSet() == setOf(101, 102) }
        assertTrue(session.state.value.activeValues.isEmpty())
        scope.cancel()
    }

    private suspend fun waitFor(condition: () -> Boolean) = withTimeout(20_000) {
        while (!condition()) delay(10)
    }
}
