/*
 * Immutable value pairing an airspace with the two coordinates of the tap that hit it and a nonce.
 * AirspaceTapHandler fills the nonce with the current time in milliseconds, so two taps on the
 * same spot still give unequal callouts.
 */
package app.map;

import app.playback.PlayerUtils;
import app.text2.Helpers;
import com.seldetec.drtview.data.AirspaceManager;

public final class AirspaceCallout {
    public final AirspaceManager.AirspaceInfo airspaceInfo;
    public final double screenX;
    public final double screenY;
    public final long nonce;

    public AirspaceCallout(AirspaceManager.AirspaceInfo airspaceInfo, double screenX, double screenY, long nonce) {
        this.airspaceInfo = airspaceInfo;
        this.screenX = screenX;
        this.screenY = screenY;
        this.nonce = nonce;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof AirspaceCallout)) {
                return false;
            }
            AirspaceCallout other = (AirspaceCallout) o;
            if (!airspaceInfo.equals(other.airspaceInfo)) {
                return false;
            }
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            if (Double.compare(screenX, other.screenX) != 0) {
                return false;
            }
            if (Double.compare(screenY, other.screenY) != 0) {
                return false;
            }
            if (nonce != other.nonce) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains airspaceInfo, screenX and screenY through Helpers.hashDouble, then adds the
        // nonce's hash, so it draws on the same four fields that equals compares.
        int h = this.airspaceInfo.hashCode() * 31;
        int hx = Helpers.hashDouble(screenX, h, 31);
        int hy = Helpers.hashDouble(screenY, hx, 31);
        return Long.hashCode(nonce) + hy;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TileAirspaceCallout(info=").append(airspaceInfo).append(", x=").append(screenX).append(", y=").append(screenY).append(", nonce=");
        return PlayerUtils.appendLong(nonce, ")", builder);
    }
}
