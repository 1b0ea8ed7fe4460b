/*
 * Walks a chunk-offset table one chunk per advance call, reading each offset as 64-bit or 32-bit
 * depending on isFixed. It tracks each chunk's size from a run table whose entries start at
 * 1-based chunk numbers.
 */
package app.sample;

import app.error.AuthException;
import app.parse.ParserChecks;
import app.playback.BoxReader;

public final class ChunkIterator {

    public final BoxReader chunkSizes;
    public final BoxReader chunkBits;
    public final boolean isFixed;
    public final int chunkCount;
    public int index;
    public int chunkSize;
    public int remaining;
    public int nextChunkStart;
    public long chunkOffset;

    public ChunkIterator(BoxReader stcoBox, BoxReader sizeBox, boolean isFixed) throws AuthException {
        chunkSizes = stcoBox;
        chunkBits = sizeBox;
        this.isFixed = isFixed;
        // Both readers seek to offset 12 before their counts; the run reader ends on its first
        // entry's size field.
        sizeBox.seekTo(12);
        chunkCount = sizeBox.readUInt();
        stcoBox.seekTo(12);
        remaining = stcoBox.readUInt();
        ParserChecks.isTrue("first_chunk must be 1", stcoBox.readInt() == 1);
        index = -1;
    }

    public boolean advance() {
        index++;
        if (index == chunkCount) {
            return false;
        }
        chunkOffset = isFixed ? chunkBits.readUInt64() : chunkBits.readUInt32AsLong();
        // nextChunkStart starts at 0, so chunk 0 loads the first run. For example, runs
        // (1,5),(3,2) give size 5 for chunks 0–1, then at index 2 size 2 and nextChunkStart -1.
        if (index == nextChunkStart) {
            chunkSize = chunkSizes.readUInt();
            chunkSizes.skip(4);
            remaining--;
            nextChunkStart = remaining > 0 ? chunkSizes.readUInt() - 1 : -1;
        }
        return true;
    }

}
