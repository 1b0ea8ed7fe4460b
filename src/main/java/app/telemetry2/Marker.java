/*
 * Immutable record holding an id, a title, an UpdateMode position, a snippet, an AlertCategory
 * kind and a timestamp.
 */
package app.telemetry2;

public final class Marker {
    public final long id;
    public final AlertCategory kind;
    public final UpdateMode position;
    public final String snippet;
    public final long timestamp;
    public final String title;

    public Marker(long id, String title, UpdateMode position, String snippet, AlertCategory kind, long timestamp) {
        // Calling getClass throws NullPointerException for a null title. The other references are
        // stored without checks and may be null.
        title.getClass();
        this.id = id;
        this.title = title;
        this.kind = kind;
        this.snippet = snippet;
        this.position = position;
        this.timestamp = timestamp;
    }
}
