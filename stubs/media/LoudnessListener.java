// Stand-in for Media3's loudness-codec update listener (R8 name): the platform listener type it implements.
package media;

import android.media.LoudnessCodecController;

public interface LoudnessListener extends LoudnessCodecController.OnLoudnessCodecUpdateListener {
}
