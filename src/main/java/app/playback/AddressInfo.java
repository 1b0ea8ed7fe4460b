package app.playback;

/**
 * A camera stream address as WirelessClient parses it from its URL: the URL without user info, host,
 * port (554 when absent), user, password, and fileName (the host's last two octets, e.g. "144.25").
 * kind is the R8 merge id its callers pass.
 */
public final class AddressInfo {
    public final int kind;
    public Object url;
    public Object host;
    public int port;
    public Object username;
    public Object password;
    public Object fileName;

    public AddressInfo(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "Address{host=" + host + ", port=" + port + ", fileName=" + fileName + "}";
    }
}
