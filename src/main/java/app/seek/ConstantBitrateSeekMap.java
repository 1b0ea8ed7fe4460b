package app.seek;

import app.media.SeekPoint;
import app.media.SeekPoints;

/**
 * A seek map that supports seeking within a file of constant bitrate.
 */
public final class ConstantBitrateSeekMap implements TimedSeekMap {

    public final long contentLength;
    public final int blockSize;
    public final long firstBlockPosition;
    public final long durationUs;
    public final int bitrate;
    public final boolean allowSeeksIfLengthUnknown;
    public final boolean computeDurationFromInput;
    public final long dataSize;
    public final long dataStartPosition;
    public final int averageBitrate;
    public final int requestedBlockSize;
    public final boolean seeksAllowedIfLengthUnknown;
    public final long dataEndPosition;

    /**
     * @param inputLength                The length of the stream in bytes, or -1 if the length of the stream is unknown.
     * @param firstFrameBlockPosition    The position (byte offset) of the start of the first
     *                                   frame in the stream.
     * @param bitrate                    The bitrate in bits/second.
     * @param blockSize                  Data block size in bytes, or -1 if the data block size is unknown.
     * @param allowSeeksIfLengthUnknown  Whether to allow seeks even when the length of the input is
     *                                   unknown.
     * @param computeDurationFromInput   Value reported by {@link #canSeekWithoutLength()}.
     */
    public ConstantBitrateSeekMap(long inputLength, long firstFrameBlockPosition, int bitrate,
                                  int blockSize, boolean allowSeeksIfLengthUnknown, boolean computeDurationFromInput) {
        this.contentLength = inputLength;
        this.firstBlockPosition = firstFrameBlockPosition;
        this.bitrate = bitrate;
        this.allowSeeksIfLengthUnknown = allowSeeksIfLengthUnknown;
        this.computeDurationFromInput = computeDurationFromInput;
        // An unknown block size (-1) becomes 1, so the rounding and clamping below work in single
        // bytes and never divide by zero.
        this.blockSize = blockSize == -1 ? 1 : blockSize;

        if (inputLength == -1) {
            dataSize = -1;
            // This is the same sentinel that InterpolatingSeekMap treats as an unset duration.
            durationUs = -9223372036854775807L;
        } else {
            dataSize = inputLength - firstFrameBlockPosition;
            // getTimeUsAtPosition reads firstBlockPosition and bitrate, so both must be assigned
            // before this call. For example, 1,000,000 bytes from position 0 at 128,000 bits/s
            // gives 62,500,000 us.
            durationUs = getTimeUsAtPosition(inputLength);
        }

        dataStartPosition = firstFrameBlockPosition;
        averageBitrate = bitrate;
        requestedBlockSize = blockSize;
        seeksAllowedIfLengthUnknown = allowSeeksIfLengthUnknown;
        dataEndPosition = inputLength == -1 ? -1 : inputLength;
    }

    @Override
    public boolean isSeekable() {
        return dataSize != -1 || allowSeeksIfLengthUnknown;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // With no known length and no permission to seek blind, every seek resolves to the first
        // frame at time 0.
        if (dataSize == -1 && !allowSeeksIfLengthUnknown) {
            SeekPoint startSeekPoint = new SeekPoint(0, firstBlockPosition);
            return new SeekPoints(startSeekPoint, startSeekPoint);
        }
        // Byte offset = time (us) * bitrate (bits/s) / (8 * 1,000,000)
        long positionOffset = (timeUs * (long) bitrate / 8000000L);
        // This rounds down to a block boundary, so 32,000 with 3,000-byte blocks becomes 30,000.
        positionOffset = (positionOffset / blockSize) * blockSize;
        // The offset stays at least one whole block before the end of the data.
        positionOffset = dataSize != -1 ? Math.min(positionOffset, dataSize - blockSize) : positionOffset;
        // A negative offset, from a negative time or data shorter than one block, clamps to 0.
        // Adding firstBlockPosition then turns the data-relative offset into a stream position.
        positionOffset = Math.max(positionOffset, 0)+firstBlockPosition;

        long seekTimeUs = getTimeUsAtPosition(positionOffset);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, positionOffset);
        // When the rounded-down point is earlier than requested, the next block is offered as
        // well, but only if it starts inside the stream.
        if (dataSize != -1 && seekTimeUs < timeUs) {
            long secondSeekPosition = positionOffset + blockSize;
            if (secondSeekPosition < contentLength) {
                long secondSeekPositionTimeUs = getTimeUsAtPosition(secondSeekPosition);
                SeekPoint secondSeekPoint = new SeekPoint(secondSeekPositionTimeUs, secondSeekPosition);
                return new SeekPoints(seekPoint, secondSeekPoint);
            }
        }

        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public long getContentLength() {
        return dataEndPosition;
    }

    @Override
    public int getBitrate() {
        return averageBitrate;
    }

    @Override
    public boolean canSeekWithoutLength() {
        return computeDurationFromInput;
    }

    @Override
    public long getTimeUsAtPosition(long position) {
        // Positions before the first frame map to 0. bitrate must be non-zero, because integer
        // division by zero throws.
        return Math.max(0L, position-firstBlockPosition) * 8000000L / bitrate;
    }

}
