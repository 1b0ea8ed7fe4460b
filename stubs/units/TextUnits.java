// Stand-in for Compose ui-unit's TextUnit.value under an invented name (the float in the low 32 bits).
package units;

public final class TextUnits {
    private TextUnits() {
    }

    /** Int.sp under the HUD overlay's name: a TextUnit of type Sp (0x1_0000_0000) over the value's bits */
    public static long colorIndex(int value) {
        return 0x100000000L | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }

    public static float width(long textUnit) {
        return Float.intBitsToFloat((int) textUnit);
    }
}
