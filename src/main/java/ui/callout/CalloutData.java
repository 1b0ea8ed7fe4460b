/*
 * Value wrapper around one marker for a callout. Equality depends only on the marker, while the
 * hash and the text form also include a fixed autoDismiss flag of true.
 */
package ui.callout;

import ui.marker.MarkerData;

public final class CalloutData {
    public final MarkerData markerData;

    public CalloutData(final MarkerData markerData) {
        this.markerData = markerData;
    }

    /** The marker it shows (the marker renderer's name for markerData). */
    public final MarkerData getLayer() {
        return this.markerData;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalloutData)) {
            return false;
        }
        final CalloutData calloutData = (CalloutData) o;
        // Throws NullPointerException if this object's markerData is null.
        return this.markerData.equals(calloutData.markerData);
    }

    @Override
    public final int hashCode() {
        // Combines the marker's hash with the constant flag's hash as a two-field record would, so
        // equal markers always give equal hashes.
        return (this.markerData.hashCode() * 31) + Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "CalloutData(markerData=" + this.markerData + ", autoDismiss=true)";
    }
}
