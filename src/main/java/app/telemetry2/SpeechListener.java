/*
 * Reports the end of each text-to-speech utterance to SoundManager.finished by its id, whether it
 * finished normally or with an error. onStart does nothing. The overload that receives an error
 * code also logs that code under the TTS tag.
 */
package app.telemetry2;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.seldetec.drtview.system.SoundManager;

public final class SpeechListener extends UtteranceProgressListener {
    public final SoundManager soundManager;

    public SpeechListener(SoundManager soundManager) {
        super();
        this.soundManager = soundManager;
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public void onStart(String utteranceId) {
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public void onDone(String utteranceId) {
        soundManager.finished(utteranceId);
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public void onError(String utteranceId) {
        soundManager.finished(utteranceId);
    }

    /**
     * Both error overloads end the utterance the same way, so the manager hears of each callback
     * once, whichever overload the engine calls.
     */
    @Override // android.speech.tts.UtteranceProgressListener
    public void onError(String utteranceId, int errorCode) {
        Log.e("TTS", "TTS Error: " + errorCode + " for utterance: " + utteranceId);
        soundManager.finished(utteranceId);
    }
}
