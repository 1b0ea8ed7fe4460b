/*
 * Mutable pair of gimbal and zoom version strings that has value equality. equals and hashCode
 * both read each field, so both fields must be set before an instance is compared or placed in a
 * hashed collection.
 */
package camera.state;

public final class GimbalZoomInfo {
    public String gimbalVersion;
    public String zoomVersion;

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GimbalZoomInfo) {
                GimbalZoomInfo info = (GimbalZoomInfo)other;
                // A null field on this instance throws NullPointerException. A null field only on
                // the other instance just makes the comparison false.
                if (this.gimbalVersion.equals(info.gimbalVersion) && this.zoomVersion.equals(info.zoomVersion)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Combines the hashes as 31 times the gimbal hash plus the zoom hash, matching the two
        // fields that equals compares.
        int result = this.gimbalVersion.hashCode();
        return result * 31 + this.zoomVersion.hashCode();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GimbalZoomInfo(gimbalVersion=");
        builder.append(this.gimbalVersion);
        builder.append(", ");
        builder.append("zoomVersion=");
        builder.append(this.zoomVersion);
        builder.append(')');
        return builder.toString();
    }
}
