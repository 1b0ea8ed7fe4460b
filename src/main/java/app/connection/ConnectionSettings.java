package app.connection;

/** HelloReply under the name ParcelCreator2 builds it as (kind 11); ConnectionParams holds it as HelloReply. */
public final class ConnectionSettings extends HelloReply {
    public ConnectionSettings(int version, boolean enabled, boolean detailed, int limit, int interval) {
        super(version, enabled, detailed, limit, interval);
    }
}
