package app.vehicle2;

/**
 * App constants the main screen reads: the name and version the home screen shows as
 * "appName (appVersion)" (the manifest's label and versionName), and the shape of the surface the
 * main screen sits on (the whole window, so a rectangle).
 */
public final class Log2 {
    public static final String appName = "DRT View";
    public static final String appVersion = "1.0";
    public static final r1.h0_2 surfaceShape = r1.w_2.new_;

    private Log2() {
    }
}
