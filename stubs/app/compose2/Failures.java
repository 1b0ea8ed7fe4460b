// Stand-in for the Compose runtime's error helper under the invented name app.compose2.Failures.
package app.compose2;

public final class Failures {
    private Failures() {
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
