package codec;

import app.playback.BitReader;

import android.graphics.Rect;

import java.util.Arrays;

public final class RleBitmapDecoder {
    public long firstTimestamp = -9223372036854775807L;
    public long lastTimestamp = -9223372036854775807L;
    public int[] pixelBuffer;
    public boolean flipped;
    public boolean hasPalette;
    /**
     * Four entries because each run's color index is the low two bits of its code.
     */
    public final int[] palette = new int[4];
    public Rect clipRect;
    public int lastRun = -1;
    public int lastValue = -1;
    public int rowCount;
    public int rowPosition;

    /**
     * Out-of-range indexes fall back to element 0; an empty array still throws.
     */
    public static int safeGet(int[] arr, int idx) {
        return (idx < 0 || idx >= arr.length) ? arr[0] : arr[idx];
    }

    public static int packArgb(int rgb, int alphaNibble) {
        // Multiplying by 17 spreads a 4-bit alpha over 0..255, e.g. 8 gives 0x88 and 15 gives
        // 0xFF; the top byte of rgb is dropped.
        return (alphaNibble * 17 << 24) | (rgb & 0x00FFFFFF);
    }

    public final void decode(BitReader reader, boolean indexed, Rect rect, int[] output) {
        int width = rect.width();
        int height = rect.height();
        
        // Rows advance by two, so one call decodes only the even rows (indexed) or only the odd
        // rows.
        int currentRow = !indexed ? 1 : 0;
        // Output is row-major with a stride of width.
        int pixelOffset = width * currentRow;
        
        while (true) {
            int column = 0;
            while (true) {
                int mask = 1;
                int code = 0;
                int colorIdx;
                int runLength;
                
                // Decode variable-length code
                while (true) {
                    // Codes are one to four nibbles: reading stops once the code reaches the
                    // threshold (4, 16, then 64) or after the fourth nibble. Example: a single
                    // nibble 0x9 gives color 1, run 2.
                    if (code >= mask || mask > 64) {
                        // Extract color index and run length; a zero run length fills the rest of the row
                        colorIdx = code & 3;
                        runLength = code < 4 ? width : code >> 2;
                        break;
                    }
                    
                    // Not enough bits left for the next nibble
                    if (reader.bitsAvailable() < 4) {
                        // The -1 index is never looked up, since a zero run makes fillCount zero.
                        colorIdx = -1;
                        runLength = 0;
                        break;
                    }
                    
                    // Read 4 bits
                    code = (code << 4) | reader.readBits(4);
                    mask <<= 2;
                }
                
                // Apply run to output
                int fillCount = Math.min(runLength, width - column);
                
                if (fillCount > 0) {
                    int endOffset = pixelOffset + fillCount;
                    // Fill with color from palette
                    Arrays.fill(output, pixelOffset, endOffset, palette[colorIdx]);
                    column += fillCount;
                    // Advance offset
                    pixelOffset = endOffset;
                }
                
                // Data ended before all rows were filled
                if (runLength == 0) {
                    return;
                }
                
                // Advance to next row if needed
                if (column >= width) {
                    currentRow += 2; // Skip every other row for interlaced
                    if (currentRow >= height) {
                        return;
                    }
                    
                    pixelOffset = width * currentRow;
                    reader.skipToNextRow();
                    break;
                }
            }
        }
    }
}
