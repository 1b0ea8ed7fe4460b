/*
 * Initialises SoundManager against Robolectric's text-to-speech shadow and reports a successful
 * engine init by hand. It then checks that a failsafe alert's text is what the engine last spoke,
 * and that stopSpeaking leaves the engine stopped.
 */
package com.seldetec.drtview.system

import android.os.Looper
import app.telemetry2.AlertCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** Sound (job 28): a named alert is spoken through text-to-speech once the engine is up, and stopping speech stops it. */
@RunWith(RobolectricTestRunner::class)
class SoundManagerTest {
    @Test
    fun namedAlertSpokenThenStopped() {
        val app = RuntimeEnvironment.getApplication()
        val sound = SoundManager()
        sound.init(app)
        shadowOf(Looper.getMainLooper()).idle()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Reports the engine ready by calling the listener SoundManager registered, with SUCCESS.
        tts.onInitListener.onInit(android.speech.tts.TextToSpeech.SUCCESS)

        sound.speakSystemAlert("Failsafe: returning to launch", AlertCallback.FAILSAFE)
        // Runs any work the manager posted to the main looper before the shadow is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Failsafe: returning to launch", tts.lastSpokenText)

        sound.stopSpeaking()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tts.isStopped)
        sound.release()
    }
}
