/*
 * Reads a variable-length integer whose length, 1 to 8 bytes, is the position of the first set bit
 * in its leading byte. readVarint reads that byte, works out the length and then reads the rest
 * into buffer. decodeVarint then folds the bytes big-endian into a long, optionally clearing the
 * length marker bit.
 */
package app.media;

import app.coroutines.Support.CoroutineErrors;

import app.extractor.ExtractorInput;

public final class VarintReader {

    public static final long[] leadingBitMasks = {0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01};

    public final byte[] buffer = new byte[8];
    public int length;
    public int state;

    /**
     * For example, bytes 0x41 0x02 with length 2 and removeMask set: clearing 0x40 leaves 0x01,
     * and shifting in 0x02 gives 0x0102 = 258.
     */
    public static long decodeVarint(int length, boolean removeMask, byte[] data) {
        long result = data[0] & 0xFFL;
        if (removeMask) {
            result &= ~leadingBitMasks[length - 1];
        }
        for (int i = 1; i < length; i++) {
            result = (result << 8) | (data[i] & 0xFFL);
        }
        return result;
    }

    /**
     * Returns -1 when end of input is allowed and reached at the leading byte. Returns -2 when the
     * length exceeds maxLength, with the remaining bytes left unread. Returns 0 after reporting a
     * leading byte of zero.
     */
    public long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeMask, int maxLength) {
        if (state == 0) {
            if (!input.readFullyAllowEnd(buffer, 0, 1, allowEndOfInput)) {
                return -1;
            }
            // We have successfully read the leading byte.
            int firstByte = buffer[0] & 0xFF;
            length = -1;
            for (int i = 0; i < 8; i++) {
                if ((firstByte & leadingBitMasks[i]) != 0) {
                    length = i + 1;
                    break;
                }
            }
            if (length == -1) {
                CoroutineErrors.reportError("No valid varint length mask found");
                return 0;
            }
            // If readFully below throws, state stays 1, so the next call skips re-reading the
            // leading byte and reuses the stored length.
            state = 1;
        }
        if (length > maxLength) {
            state = 0;
            return -2;
        }
        if (length != 1) {
            input.readFully(buffer, 1, length - 1);
        }
        state = 0;
        return decodeVarint(length, removeMask, buffer);
    }
}
