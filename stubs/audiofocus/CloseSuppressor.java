// Stand-in for an R8-merged helper class under an invented name. Here: kotlin's closeFinally and AbstractList's
// index checks. Other parts add the members of the same class that belong to their library (one class, one file).
package audiofocus;

public final class CloseSuppressor {
    private CloseSuppressor() {
    }

    /** kotlin.io.CloseableKt.closeFinally (Cursor and friends are Closeable) */
    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        y4.ly_2.while_(closeable, cause);
    }

    /** AbstractList.checkElementIndex */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }

    /** AbstractList.checkPositionIndex */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }
}
