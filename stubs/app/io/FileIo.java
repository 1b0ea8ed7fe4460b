// Stand-in name for kotlin.math.MathKt.roundToInt (invented), as math.FileIo.
package app.io;

public final class FileIo {
    private FileIo() {
    }

    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
