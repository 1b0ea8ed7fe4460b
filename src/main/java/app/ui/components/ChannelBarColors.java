/*
 * Immutable holder of three packed color values (foreground, track and accent) with value
 * semantics. equals compares each pair through ColorUtils.colorEquals, hashCode folds the three
 * longs together with a multiplier of 31, and toString renders each color through
 * ColorUtils.colorString.
 */
package app.ui.components;

import app.playback.PlayerUtils;
import app.text2.Helpers;
import draw.path.ColorUtils;

public final class ChannelBarColors {
  public final long foreground;
  public final long track;
  public final long accent;

  public ChannelBarColors(long foreground, long track, long accent) {
    this.foreground = foreground;
    this.track = track;
    this.accent = accent;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ChannelBarColors)) {
      return false;
    }
    ChannelBarColors channelBarColors = (ChannelBarColors) obj;
    return ColorUtils.colorEquals(this.foreground, channelBarColors.foreground) && ColorUtils.colorEquals(this.track, channelBarColors.track) && ColorUtils.colorEquals(this.accent, channelBarColors.accent);
  }

  @Override
  public int hashCode() {
    // reads the color helper's static state before hashing
    int stable = ColorUtils.stable;
    // The foreground hash times 31 is combined with track through PlayerUtils.hashLong, and
    // accent's Long.hashCode is added last, so all three colors affect the result.
    int hash = PlayerUtils.hashLong(Long.hashCode(this.foreground) * 31, 31, this.track);
    return Long.hashCode(this.accent) + hash;
  }

  @Override
  public String toString() {
    String foregroundText = ColorUtils.colorString(this.foreground);
    String trackText = ColorUtils.colorString(this.track);
    String accentText = ColorUtils.colorString(this.accent);
    // Produces text of the form ChannelBarColors(foreground=..., track=..., accent=...).
    return Helpers.appendAndBuild(Helpers.builderOf("ChannelBarColors(foreground=", foregroundText, ", track=", trackText, ", accent="), accentText, ")");
  }
}
