// Stand-in for an R8 outline (data-class hash step) under an invented name: (hash + value's hash) * factor.
package app.hashing;

public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combineHashWithInt(int hash, int factor, Object value) {
        return (hash + value.hashCode()) * factor;
    }
}
