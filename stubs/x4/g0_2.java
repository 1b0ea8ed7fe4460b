// Stand-in for media3's Player.Listener under its R8 name: super_ = onPlaybackStateChanged,
// try_ = onPlayerError, for_ = onVideoSizeChanged, if_ = onIsPlayingChanged. All default to nothing.
package x4;

public interface g0_2 {
    default void super_(int playbackState) {
    }

    default void try_(c0_2 error) {
    }

    default void for_(w0_2 videoSize) {
    }

    default void if_(boolean isPlaying) {
    }
}
