// Stand-in for the outlined error()/check() failures under a second invented name (app.errors.CoroutineErrors,
// whose members it inherits); raise() is the argument-free failure the camera SDK's manager calls.
package Support;

public final class CoroutineErrors extends app.errors.CoroutineErrors {
    private CoroutineErrors() {
    }

    public static void raise() {
        throw new IllegalStateException();
    }
}
