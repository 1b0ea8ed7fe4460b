package app.net;

// Desired gimbal yaw, pitch and zoom.
public final class GimbalDesired {
    public final int yaw;
    public final int pitch;
    public final int zoom;

    /**
     * A shared all-zero value. All fields are final, so sharing it cannot leak changes.
     */
    public static final GimbalDesired ZERO = new GimbalDesired(0, 0, 0);

    public GimbalDesired(int yaw, int pitch, int zoom) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.zoom = zoom;
    }

    // $default bridge from Kotlin: a mask bit set means take the corresponding field from
    //  the receiver instead of the argument.
    public static GimbalDesired copy$default(GimbalDesired self, int yaw, int pitch, int zoom, int mask) {
        return new GimbalDesired((mask & 1) != 0 ? self.yaw : yaw, (mask & 2) != 0 ? self.pitch : pitch, (mask & 4) != 0 ? self.zoom : zoom);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GimbalDesired)) return false;
        GimbalDesired that = (GimbalDesired) other;
        return this.yaw == that.yaw && this.pitch == that.pitch && this.zoom == that.zoom;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(yaw) is yaw itself. For (1, 2, 3) the hash is (31 + 2) * 31 + 3 = 1026.
        return (Integer.hashCode(yaw) * 31 + pitch) * 31 + zoom;
    }

    @Override
    public String toString() {
        return "GimbalDesired(yaw=" + yaw + ", pitch=" + pitch + ", zoom=" + zoom + ")";
    }
}
