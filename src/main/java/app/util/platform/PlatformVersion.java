package app.util.platform;

/**
 * The Android API level this process runs on, or null off Android (where android.os.Build has no SDK_INT).
 */
public final class PlatformVersion {
    public static final Integer version = read();

    private PlatformVersion() {
    }

    private static Integer read() {
        try {
            return Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
