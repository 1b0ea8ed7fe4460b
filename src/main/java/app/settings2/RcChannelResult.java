/*
 * Immutable value holding one RC channel's number, minimum, maximum, trim and reversed flag, with
 * equals, hashCode and toString built over all five.
 */
package app.settings2;

import app.playback.PlayerUtils;
import app.text2.Helpers;

// ---------------------------------------------------------------------------
// Data Models
// ---------------------------------------------------------------------------

/** RC channel range, trim and direction. */
public final class RcChannelResult {
    public final int channel;
    public final int min;
    public final int max;
    public final int trim;
    public final boolean reversed;

    public RcChannelResult(int channel, int min, int max, int trim, boolean reversed) {
        this.channel = channel;
        this.min = min;
        this.max = max;
        this.trim = trim;
        this.reversed = reversed;
    }

    /**
     * Equal only when all five fields match; null or another class is never equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RcChannelResult)) return false;
        RcChannelResult o = (RcChannelResult) other;
        return channel == o.channel
                && min == o.min
                && max == o.max
                && trim == o.trim
                && reversed == o.reversed;
    }

    /**
     * Starts from the channel times 31 (channel 3 gives 93), then folds min, max and trim in turn
     * through mixHash with 31. Finally it adds Boolean.hashCode(reversed), which is 1231 for true
     * and 1237 for false. Uses exactly the fields equals compares, so a new field belongs in both.
     */
    @Override
    public final int hashCode() {
        int channelHash = Integer.hashCode(channel) * 31;
        int minHash = PlayerUtils.mixHash(min, channelHash, 31);
        int maxHash = PlayerUtils.mixHash(max, minHash, 31);
        int trimHash = PlayerUtils.mixHash(trim, maxHash, 31);
        return Boolean.hashCode(reversed) + trimHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = PlayerUtils.beginToString("RcChannelResult(channel=", channel, ", min=", min, ", max=");
        Helpers.appendIntFields(max, trim, ", trim=", ", reversed=", builder);
        return PlayerUtils.endToString(builder, reversed, ")");
    }
}
