/*
 * Immutable record of one stream: its id, its TrackInfo, frame count, rates, rotation, timescale,
 * offset, size, flags and duration, stored as given.
 */
package app.osd;

public final class StreamLayout {
   public final int bitrate;
   public final int channels;
   public final int duration;
   public final int flags;
   public final float frameRate;
   public final int frameCount;
   public final int id;
   public final int offset;
   public final int rotation;
   public final int sampleRate;
   public final int size;
   public final int timescale;
   public final TrackInfo track;

   /**
    * Arguments follow this parameter order, not the field order. Mixing up the adjacent int
    * parameters is not caught at compile time.
    */
   public StreamLayout(int id, TrackInfo track, int frameCount, int bitrate, int channels, int sampleRate, int rotation, int timescale, float frameRate, int offset, int size, int flags, int duration) {
      this.id = id;
      this.track = track;
      this.frameCount = frameCount;
      this.bitrate = bitrate;
      this.channels = channels;
      this.sampleRate = sampleRate;
      this.rotation = rotation;
      this.timescale = timescale;
      this.frameRate = frameRate;
      this.offset = offset;
      this.size = size;
      this.flags = flags;
      this.duration = duration;
   }
}
