/*
 * Immutable bundle of nineteen stream properties, from size and bit depth to color, HDR values and
 * keyframe count. The constructor stores each one with no checks.
 */
package app.osd;

public final class HeaderFlags {
   public final int bitDepth;
   public final int channelCount;
   public final int codecType;
   public final int colorRange;
   public final boolean isFullRange;
   public final boolean isInterlaced;
   public final boolean isProgressive;
   public final int height;
   public final int hdrFormat;
   public final int hdrMeta;
   public final int keyframeCount;
   public final int matrixCoefficients;
   public final int maxFrameRate;
   public final int primaries;
   public final int sampleRate;
   public final int width;
   public final int frameRate;
   public final int transferCharacteristics;
   public final float pixelAspect;

   /**
    * Parameters are in a different order from the fields, and many adjacent ones are ints or
    * booleans, so callers must follow this order exactly. Swapped arguments of the same type
    * compile without error.
    */
   public HeaderFlags(int width, int height, int bitDepth, int channelCount, int sampleRate, int codecType, float pixelAspect, int frameRate, int maxFrameRate, boolean isInterlaced, boolean isProgressive, int colorRange, int matrixCoefficients, int transferCharacteristics, boolean isFullRange, int primaries, int hdrFormat, int hdrMeta, int keyframeCount) {
      this.width = width;
      this.height = height;
      this.bitDepth = bitDepth;
      this.channelCount = channelCount;
      this.sampleRate = sampleRate;
      this.codecType = codecType;
      this.pixelAspect = pixelAspect;
      this.frameRate = frameRate;
      this.maxFrameRate = maxFrameRate;
      this.isInterlaced = isInterlaced;
      this.isProgressive = isProgressive;
      this.colorRange = colorRange;
      this.matrixCoefficients = matrixCoefficients;
      this.transferCharacteristics = transferCharacteristics;
      this.isFullRange = isFullRange;
      this.primaries = primaries;
      this.hdrFormat = hdrFormat;
      this.hdrMeta = hdrMeta;
      this.keyframeCount = keyframeCount;
   }
}
