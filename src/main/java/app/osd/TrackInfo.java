/*
 * Immutable track description. The matrix array is stored by reference, so later writes to the
 * caller's array show through.
 */
package app.osd;

public final class TrackInfo {
   public final int channels;
   public final boolean enabled;
   public final int[] matrix;
   public final int timescale;
   public final int trackId;
   public final int type;

   public TrackInfo(int trackId, boolean enabled, int timescale, int channels, int[] matrix, int type) {
      this.trackId = trackId;
      this.enabled = enabled;
      this.timescale = timescale;
      this.channels = channels;
      this.matrix = matrix;
      this.type = type;
   }
}
