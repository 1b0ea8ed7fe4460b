/*
 * Tripod configuration made of status flags, byte-valued gimbal and video settings, and a final
 * mode byte. All fields except mode can be changed after construction. Identity rests on mode
 * alone, so the mutable fields can change without affecting equality or hashing.
 */
package camera.state;

public final class TripodConfig {
    public boolean hdrStatus;

    public boolean logStatus;

    public boolean recordStatus;

    public byte gimbalMotionMode;

    public byte gimbalInstallDirection;

    public byte videoOutputMode;

    public boolean linkZoom;
    public final byte mode;

    public TripodConfig(byte mode) {
        this.mode = mode;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {

            if (other instanceof TripodConfig) {
                TripodConfig config = (TripodConfig)other;
                // Only mode is compared, so two configs that differ in hdrStatus, linkZoom or any
                // other setting still compare equal.
                if (this.mode == config.mode) {
                    return true;
                }
            }

            return false;
        }
    }

    public final int hashCode() {
        // Hashes the same single field that equals compares, which keeps instances usable as map
        // keys while other fields change.
        return Byte.hashCode(this.mode);
    }

    public final String toString() {
        // stitchingMode is printed as the constant -1, because the class has no such field.
        return "TripodConfig{mode='" + this.mode + ", " +
                "hdrStatus='" + this.hdrStatus + ", " +
                "logStatus=" + this.logStatus + ", " +
                "recordStatus=" + this.recordStatus + ", " +
                "gimbalMotionMode=" + this.gimbalMotionMode + ", " +
                "gimbalInstallDirection=" + this.gimbalInstallDirection + ", " +
                "videoOutputMode=" + this.videoOutputMode + ", " +
                "stitchingMode=" + (-1) + "," + " linkZoom=" + this.linkZoom + "}";
    }
}
