/*
 * Value type pairing a raw mode name with two integer resource ids, with equality, hashing and
 * text built over all three fields.
 */
package app.home;

import app.playback.PlayerUtils;
import app.util3.ValueUtils;

public final class GuidedMode {
    public final int descRes;
    public final int nameRes;
    public final String rawName;

    public GuidedMode(String rawName, int nameRes, int descRes) {
        this.rawName = rawName;
        this.nameRes = nameRes;
        this.descRes = descRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GuidedMode)) {
            return false;
        }
        GuidedMode that = (GuidedMode) other;
        // Equal only when the name and both resource ids all match; a null rawName throws here.
        if (!this.rawName.equals(that.rawName) || this.nameRes != that.nameRes || this.descRes != that.descRes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines exactly the three fields that equals compares, so equal modes always give equal
        // hashes.
        return Integer.hashCode(this.descRes) + PlayerUtils.hashInt(this.nameRes, this.rawName.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        String str = this.rawName;
        int i = this.nameRes;
        int i2 = this.descRes;
        StringBuilder sb = new StringBuilder("GuidedMode(rawName=");
        sb.append(str);
        sb.append(", nameRes=");
        sb.append(i);
        sb.append(", descRes=");
        // buildIntAndString receives descRes, the closing parenthesis and the builder to finish
        // the text.
        return ValueUtils.buildIntAndString(i2, ")", sb);
    }
}
