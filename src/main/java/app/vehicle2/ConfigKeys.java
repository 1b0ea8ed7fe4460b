package app.vehicle2;

/**
 * Process-wide values R8 gathered in one holder; keyName is the report token the telemetry-log and
 * bug-report uploads send (blank: no upload). Its composable member stands aside in ConfigKeysComposables.
 */
public abstract class ConfigKeys {
    public static String labelText = "";
    public static String keyName = "";
    /**
     * These are mutable statics shared by every caller in the process.
     */
    public static int flags = 0;
    public static String valueText = "";
}
