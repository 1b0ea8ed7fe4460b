package app.telemetry2;

/** The app's log under the name some callers use: the one log is DebugLog (log = addEntry). */
public abstract class AppLogger extends DebugLog {
    public static void log(String level, String message) {
        addEntry(level, message);
    }
}
