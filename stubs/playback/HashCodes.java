// Stands in for an R8 outline of Kotlin data-class hashCode steps: (hash + value's hash) * multiplier.
package playback;

public final class HashCodes {
    private HashCodes() {}

    public static int combine(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
