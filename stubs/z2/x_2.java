// Stand-in for media3's UDP data-source factory under its R8 name: what ProgressiveMediaSource.Factory (n5.q0)
// reads a UDP transport stream with. The stand-in player reads nothing, so it carries no state.
package z2;

public final class x_2 {
}
