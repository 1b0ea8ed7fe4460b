// Stand-in for Compose ui-unit's TextUnit.value under an invented name (the float in the low 32 bits).
package units;

public final class TextUnits {
    private TextUnits() {
    }

    public static float width(long textUnit) {
        return Float.intBitsToFloat((int) textUnit);
    }
}
