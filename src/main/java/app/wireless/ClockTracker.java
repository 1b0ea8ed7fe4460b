package app.wireless;

/**
 * The wireless link's configuration ConnectionManager keeps: the RC link address (host:port) and the two
 * stream URLs (ssid the first channel's, password the second's; setWirelessUrl names them so). kind is the
 * R8 merge id its callers pass.
 */
public final class ClockTracker {
    public final int kind;
    public String address;
    public String ssid;
    public String password;

    public ClockTracker(int kind, boolean unused) {
        this.kind = kind;
    }
}
