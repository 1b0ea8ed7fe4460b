package rtsp;

/**
 * One RTSP header line, name and value.
 */
public final class RtspHeader {
    public final String name;
    public final String value;

    public RtspHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
