/*
 * Converts a numeric callback value and passes it, with the stored key, to
 * PlaybackController.updateValue. Kind 0 sends a float, while kind 1 and every other kind send an
 * int. So 2.7 arrives as 2.7f for kind 0 or as 2 otherwise, since Number.intValue truncates toward
 * zero.
 */
package app.settings2;

import app.playback.PlaybackController;

public final class FloatSetter implements app.coroutines.flow.UnaryFunction {
    public final String key;
    public final int kind;
    public final PlaybackController target;

    public FloatSetter(PlaybackController playbackController, String str, int i) {
        this.kind = i;
        this.target = playbackController;
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        String str = this.key;
        PlaybackController playbackController = this.target;
        switch (i) {
            case 0:
                playbackController.updateValue(str, ((Number) obj).floatValue());
                break;
            case 1:
                playbackController.updateValue(str, ((Number) obj).intValue());
                break;
            default:
                playbackController.updateValue(str, ((Number) obj).intValue());
                break;
        }
        return pa.r_2.for_;
    }
}
