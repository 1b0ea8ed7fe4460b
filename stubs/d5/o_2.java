// Stand-in for media3's subtitle output buffer contract under its R8 name (an output buffer released back
// to its decoder); SubtitleOutputBuffer extends it.
package d5;

public interface o_2 {
}
