// Stand-in for Play services' Preconditions.checkNotNull under the name JsonPayload uses (app.connection.Checks).
package app.connection;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }
}
