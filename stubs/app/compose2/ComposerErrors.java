// Stand-in for the Compose runtime's composeRuntimeError under the invented name app.compose2.ComposerErrors.
package app.compose2;

public final class ComposerErrors {
    private ComposerErrors() {
    }

    public static Void fail(String message) {
        return w0.k_2.new_(message);
    }
}
