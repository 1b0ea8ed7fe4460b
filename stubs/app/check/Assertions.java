// Stand-in for an R8 outline class under an invented name. Here: its precondition checks (Guava Preconditions,
// media3 Assertions). Other parts add the members of the same class that belong to their library.
package app.check;

public final class Assertions {
    private Assertions() {
    }

    public static void isTrue(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }

    public static void checkArgument(boolean condition, Object value, String template) {
        if (!condition) throw new IllegalArgumentException(template.replace("%s", String.valueOf(value)));
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    public static void checkState(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }

    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        return index;
    }

    public static int checkElement(int index, int size) {
        return checkElementIndex(index, size);
    }

    public static int checkIndex(int index, int size) {
        return checkPositionIndex(index, size);
    }

    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + "]");
        return index;
    }

    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) throw new IndexOutOfBoundsException("[" + start + ", " + end + ") not in [0, " + size + "]");
    }

    public static void check(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    public static void check(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }
}
