// Stand-in name for kotlin.math.MathKt.roundToInt (invented).
package math;

public final class FileIo {
    private FileIo() {
    }

    public static int roundToInt(double value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
