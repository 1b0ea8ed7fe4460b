package app.collect;

/**
 * Argument checks of the immutable collections.
 */
public final class Checks {
    private Checks() {
    }

    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** An expected size or capacity must not be negative. */
    public static int checkCapacity(int value, String name) {
        return checkNonnegative(value, name);
    }

    /** Neither the key nor the value of an entry may be null. */
    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
