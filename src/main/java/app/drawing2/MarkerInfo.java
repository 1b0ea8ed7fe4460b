/*
 * Immutable value record for a marker: an id, a position, two time offsets and a drawing order,
 * with equality, hashing and text form written by hand. The two offsets are handled differently.
 * relativeOffset is compared and printed through DelayEvent. absoluteOffset is compared as a plain
 * long and printed through OffsetFormat.
 */
package app.drawing2;

import app.playback.PlayerUtils;

import g3.OffsetFormat;

import app.text2.DiagnosticsModelKt;

import q1.DelayEvent;

public final class MarkerInfo {
    public final String id;
    public final double x;
    public final double y;
    public final long relativeOffset;
    public final long absoluteOffset;
    public final float zIndex;

    public MarkerInfo(String id, double x, double y, long relativeOffset, long absoluteOffset, float zIndex) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.relativeOffset = relativeOffset;
        this.absoluteOffset = absoluteOffset;
        this.zIndex = zIndex;
    }

    /**
     * Fields are checked in declaration order, and the first difference returns false.
     * Double.compare and Float.compare are used instead of ==, so NaN equals NaN while 0.0 and
     * -0.0 count as unequal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MarkerInfo)) {
            return false;
        } else {
            MarkerInfo that = (MarkerInfo) other;
            if (!this.id.equals(that.id)) {
                return false;
            } else if (Double.compare(this.x, that.x) != 0) {
                return false;
            } else if (Double.compare(this.y, that.y) != 0) {
                return false;
            } else if (!DelayEvent.equalsDelay(this.relativeOffset, that.relativeOffset)) {
                return false;
            } else if (this.absoluteOffset != that.absoluteOffset) {
                return false;
            } else {
                return Float.compare(this.zIndex, that.zIndex) == 0;
            }
        }
    }

    /**
     * Fields are mixed in the same order as in equals, with each step multiplying by 31 through
     * the helpers. Any change to the fields compared in equals must be mirrored here so that equal
     * objects keep equal hashes.
     */
    public int hashCode() {
        int result = this.id.hashCode();
        result = DiagnosticsModelKt.hashDouble(this.x, result * 31, 31);
        result = DiagnosticsModelKt.hashDouble(this.y, result, 31);
        result = PlayerUtils.hashLong(result, 31, this.relativeOffset);
        result = PlayerUtils.hashLong(result, 31, this.absoluteOffset);
        return Float.hashCode(this.zIndex) + result;
    }

    public String toString() {
        String relative = DelayEvent.formatDelay(this.relativeOffset);
        String absolute = OffsetFormat.format(this.absoluteOffset);
        StringBuilder builder = new StringBuilder("MarkerInfo(id=");
        builder.append(this.id);
        builder.append(", x=");
        builder.append(this.x);
        builder.append(", y=");
        builder.append(this.y);
        builder.append(", relativeOffset=");
        // One call writes the formatted relative value, the absoluteOffset label, its formatted
        // value and the zIndex label, so the output matches the other fields' name=value form.
        DiagnosticsModelKt.appendAll(builder, relative, ", absoluteOffset=", absolute, ", zIndex=");
        builder.append(this.zIndex);
        builder.append(")");
        return builder.toString();
    }
}
