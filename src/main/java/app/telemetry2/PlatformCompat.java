/*
 * Static wrappers, each around a single platform call: turning off bounds-based width on a
 * StaticLayout builder, creating a loudness codec controller for an audio session, and removing
 * the first element of a list.
 */
package app.telemetry2;

import android.media.LoudnessCodecController;
import android.text.StaticLayout;

import audio.LoudnessCallback;
import media.LoudnessListener;

import java.util.List;

public abstract class PlatformCompat {

    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }

    public static LoudnessCodecController createLoudnessController(int audioSessionId, LoudnessListener listener) {
        // The shared LoudnessCallback instance is passed together with the caller's listener.
        return LoudnessCodecController.create(audioSessionId, LoudnessCallback.INSTANCE, listener);
    }

    public static void removeFirstItem(List list) {
        // Throws IndexOutOfBoundsException when the list is empty.
        list.remove(0);
    }
}
