// Stand-in for Compose's argument-check reporting under an invented name: report(message) logs the message (the
// caller goes on with the value it was given).
package checks;

public final class Logger2 {
    private Logger2() {
    }

    public static void report(String message) {
        android.util.Log.w("Compose", message);
    }
}
