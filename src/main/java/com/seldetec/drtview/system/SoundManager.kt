/*
 * Plays spoken alerts through Android TextToSpeech and a short beep through SoundPool, with alert
 * text ordered by a SpeechQueue. init must run first: it creates the engine, which reports
 * readiness later in onInit, and it loads the beep sample. Until each is ready, speakAlert and
 * playBeep return without doing anything. speakAlert enqueues text under the queue lock. start
 * speaks one Marker and arms a 12-second watchdog; either finished or the watchdog then clears
 * queue.current and calls playNext on the main looper.
 */
package com.seldetec.drtview.system

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import app.telemetry2.AlertCallback
import app.telemetry2.AlertCategory
import app.telemetry2.Marker
import app.telemetry2.SpeechListener
import app.telemetry2.SpeechQueue
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavlinkStore
import java.util.Locale
import kotlin.math.pow

/**
 * 语音/提示音播报管理：TTS 初始化、SpeechQueue 调度、watchdog 看门狗、beep。
 */
class SoundManager : TextToSpeech.OnInitListener {
    private lateinit var context: Context
    private var onInitError: (() -> Unit)? = null
    private lateinit var tts: TextToSpeech
    private lateinit var soundPool: SoundPool
    private var beepSoundId: Int = 0
    private var isTtsInitialized = false
    private var isSoundPoolInitialized = false
    /**
     * The queue holds a reference back to this manager (queue.soundManager), and every access to
     * its current item or pending list here happens inside synchronized(queue).
     */
    private val queue = SpeechQueue(this)
    private val ttsWatchdogHandler = Handler(Looper.getMainLooper())
    private var ttsWatchdogRunnable: Runnable? = null
    /**
     * Watchdog timeout in milliseconds: an utterance still current 12000 ms after start is
     * abandoned and the queue moves on.
     */
    private val ttsWatchdogDelay = 12000L

    fun init(
        context: Context,
        onInitError: () -> Unit = {}
    ) {
        this.context = context
        this.onInitError = onInitError
        this.tts = TextToSpeech(context, this)
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(1)
            .setContentType(4)
            .build()
        this.soundPool = SoundPool.Builder()
            .setMaxStreams(2)
            .setAudioAttributes(audioAttributes)
            .build()
        // isSoundPoolInitialized becomes true only when the load reports status 0; after a failed
        // load, playBeep keeps returning early.
        this.soundPool.setOnLoadCompleteListener { _, _, status ->
            if (status == 0) {
                this.isSoundPoolInitialized = true
            } else {
                Log.e("SoundManager", "Failed to load beep sound")
            }
        }
        this.beepSoundId = this.soundPool.load(context, R.raw.beep, 1)
    }

    /**
     * Called by the engine once it is ready. Only on success can speakAlert enqueue text, and only
     * then are the language and the SpeechListener progress listener set.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            this.isTtsInitialized = true
            this.updateTtsLanguage()
            this.tts.setOnUtteranceProgressListener(SpeechListener(this))
        } else {
            Log.e("TTS", this.context.getString(R.string.alert_tts_init_failed))
            this.onInitError?.invoke()
        }
    }

    fun updateTtsLanguage() {
        if (this.isTtsInitialized) {
            // The stored app language wins; when it is null the system locale's language is used,
            // e.g. a null setting on a German-locale device gives the tag de.
            val languageCode = SettingsStore.appLanguage.value ?: Locale.getDefault().language
            val locale = Locale.forLanguageTag(languageCode)
            val result = this.tts.setLanguage(locale)
            // Missing or unsupported language data is reported through the same onInitError
            // callback as a failed engine start.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", this.context.getString(R.string.alert_tts_lang_not_supported))
                this.onInitError?.invoke()
            }
        }
    }

    fun start(speech: Marker) {
        val volumeValue = when (speech.kind) {
            AlertCategory.GENERAL -> SettingsStore.notificationVolume.value.toFloat()
            AlertCategory.OBSTACLE -> SettingsStore.alertVolume.value.toFloat()
        }
        // Volume is the setting cubed: 0.5 becomes 0.125, and 0.8 becomes 0.512.
        val volume = volumeValue.toDouble().pow(3.0).toFloat()
        val utteranceId = speech.id.toString()
        val params = Bundle()
        params.putFloat("volume", volume)
        params.putString("utteranceId", utteranceId)
        // Cancel any earlier watchdog so only this item's timer stays pending.
        ttsWatchdogRunnable?.let { ttsWatchdogHandler.removeCallbacks(it) }
        // 播报超时仍未结束时，中止当前条目并继续播放队列
        val watchdog = Runnable {
            synchronized(queue) {
                val now = System.currentTimeMillis()
                val currentSpeech = queue.current
                // Acts only if the same item is still current; if finished already advanced the
                // queue, a late watchdog does nothing.
                if (currentSpeech != null && currentSpeech.id == speech.id) {
                    queue.current = null
                    queue.soundManager.stop()
                    queue.playNext(now)
                }
            }
        }
        ttsWatchdogHandler.postDelayed(watchdog, ttsWatchdogDelay)
        this.ttsWatchdogRunnable = watchdog
        tts.speak(speech.title, 0, params, utteranceId)
    }

    fun finished(speechId: String?) {
        if (speechId == null) return
        // Ids that are null or not numeric are ignored, so utterances without a numeric id never
        // advance the queue.
        val id = speechId.toLongOrNull() ?: return
        ttsWatchdogHandler.post {
            synchronized(queue) {
                val now = System.currentTimeMillis()
                val currentSpeech = queue.current
                if (currentSpeech != null && currentSpeech.id == id) {
                    queue.current = null
                    queue.playNext(now)
                }
            }
        }
    }

    fun stop() {
        ttsWatchdogRunnable?.let { ttsWatchdogHandler.removeCallbacks(it) }
        tts.stop()
    }

    /**
     * A false value cancels the pending watchdog; both true and false are published to
     * MavlinkStore.
     */
    fun speakingChanged(speaking: Boolean) {
        if (!speaking) {
            ttsWatchdogRunnable?.let { ttsWatchdogHandler.removeCallbacks(it) }
        }
        MavlinkStore.updateTtsSpeaking(speaking)
    }

    fun playBeep() {
        if (!this.isSoundPoolInitialized) {
            return
        }
        // Uses alertVolume cubed, the same curve as obstacle speech, on both channels, played once
        // at normal rate.
        val volume = SettingsStore.alertVolume.value.toFloat().pow(3).toFloat()
        this.soundPool.play(
            this.beepSoundId,
            volume,
            volume,
            1,
            0,
            1.0f
        )
    }

    fun speak(message: String) {
        speakAlert(message, AlertCallback.GENERAL)
    }

    fun speakSystemAlert(text: String, callback: AlertCallback) {
        speakAlert(text, callback)
    }

    private fun speakAlert(text: String, callback: AlertCallback) {
        // Text arriving before onInit succeeded is dropped, not queued.
        if (!isTtsInitialized) return
        synchronized(queue) {
            queue.enqueue(
                text,
                callback.voice,
                callback.label,
                callback.priority,
                System.currentTimeMillis()
            )
        }
    }

    fun stopSpeaking() {
        if (!isTtsInitialized) return
        synchronized(queue) {
            val manager = queue.soundManager
            queue.queue.clear()
            // speakingChanged(false) is sent only if an item was current; MavlinkStore is told
            // false afterwards in either case.
            val wasSpeaking = queue.current !== null
            queue.current = null
            manager.stop()
            if (wasSpeaking) {
                manager.speakingChanged(false)
            }
        }
        MavlinkStore.updateTtsSpeaking(false)
    }

    fun release() {
        if (::tts.isInitialized) {
            tts.stop()
            tts.shutdown()
        }
        if (::soundPool.isInitialized) {
            soundPool.release()
        }
        ttsWatchdogRunnable?.let { ttsWatchdogHandler.removeCallbacks(it) }
    }
}
