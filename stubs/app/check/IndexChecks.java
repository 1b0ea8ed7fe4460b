// Stand-in for an outlined index-check failure under an invented name: the message gets the size.
package app.check;

public final class IndexChecks {
    private IndexChecks() {
    }

    public static void failWithSize(int size, StringBuilder message) {
        throw new IndexOutOfBoundsException(message.append(size).toString());
    }
}
