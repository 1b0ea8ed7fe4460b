// Stand-in for R8's outlined throws (kotlin require/check/error, `when` with no branch, binder failures) under an
// invented name: each member throws; none returns normally.
package pool;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** require(...) failed */
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    /** a caught failure (a binder call's RemoteException ...) rethrown unchecked */
    public static void report(Throwable e) {
        throw new RuntimeException(e);
    }

    /** next() with no element */
    public static void report() {
        throw new java.util.NoSuchElementException();
    }

    /** a box that ends before its header */
    public static void report(int position, int limit) {
        throw new IllegalArgumentException("position " + position + ", limit " + limit);
    }

    public static void onRemoteException(Throwable e) {
        throw new RuntimeException(e);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwArgumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIndexError(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** error(...) */
    public static void throwError(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportRange(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportStopped(Object reason) {
        throw new IllegalStateException(String.valueOf(reason));
    }

    public static void illegalState(Object a, Object b, Object c) {
        throw new IllegalStateException(String.valueOf(a) + b + c);
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    /** a `when` with no matching branch */
    public static void reportUnreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void reportUnexpected() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void reportUnknown() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void reportUnsupported() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void unexpected() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void unexpectedState() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void noBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void noMatchingBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void unmatchedBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void error() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void createStub() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
