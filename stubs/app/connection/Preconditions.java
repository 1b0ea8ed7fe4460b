// Stand-in for Play services' Preconditions under the name the map model files use (app.connection.Preconditions).
// Other parts add the members their files call.
package app.connection;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNullWithMessage(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        return checkNotNullWithMessage(value, message);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
