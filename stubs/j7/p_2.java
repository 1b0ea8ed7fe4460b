// Stand-in for R8's outlined throws under an R8 name: check()/error() failures and empty-collection lookups.
package j7;

import java.util.NoSuchElementException;

public final class p_2 {
    private p_2() {
    }

    /** error(message) / check failed */
    public static void public_(String message) {
        throw new IllegalStateException(message);
    }

    /** check(...) failed */
    public static void return_() {
        throw new IllegalStateException("Check failed.");
    }

    /** first { } found nothing */
    public static void switch_(String message) {
        throw new NoSuchElementException(message);
    }

    /** next() with no element */
    public static void import_() {
        throw new NoSuchElementException();
    }
}
