// Stand-in for media3's Player under its R8 name: the calls the app makes on a player and the states
// it reports (STATE_IDLE 1, BUFFERING 2, READY 3, ENDED 4).
package x4;

import androidx.media3.common.MediaItem;

public interface i0_2 {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;

    void addListener(g0_2 listener);

    void removeListener(g0_2 listener);

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    void play();

    void pause();

    void stop();

    void release();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    boolean isPlaying();

    c0_2 getPlayerError();

    int getRepeatMode();

    void setRepeatMode(int repeatMode);

    float getVolume();

    void setVolume(float volume);

    w0_2 getVideoSize();

    /** the playback position in ms */
    long getCurrentPosition();
}
