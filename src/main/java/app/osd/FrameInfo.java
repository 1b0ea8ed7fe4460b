/*
 * Immutable record of one frame: its index, offset, length, flag bits and delay, all fixed by the
 * constructor.
 */
package app.osd;

public final class FrameInfo {
   public final int delay;
   public final int frameIndex;
   public final int flags;
   public final int length;
   public final int offset;

   public FrameInfo(int frameIndex, int offset, int length, int flags, int delay) {
      this.frameIndex = frameIndex;
      this.offset = offset;
      this.length = length;
      this.flags = flags;
      this.delay = delay;
   }
}
