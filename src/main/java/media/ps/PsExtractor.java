/*
 * Splits the stream into per-id readers and works out its duration for seeking. When the length is
 * known, read first runs an SCR search through searchState over several calls, asking the caller
 * to move to the last 20000 bytes and then to the start, and derives durationUs from the two
 * values. It then publishes a seek map once, lets the seeker serve any pending seek, and otherwise
 * walks start codes, creating a reader per stream id until a search limit passes and handing each
 * packet's payload and time to it. seek resets the adjuster, seeker and readers.
 */
package media.ps;

import app.playback.BitReader;
import app.playback.BoxReader;
import app.playback.TimestampAdjuster;

import android.util.SparseArray;

import app.seek.CancelledMarker;

/** MPEG-2 program stream extractor. */
public final class PsExtractor implements app.extractor.StreamExtractor {


    /**
     * Position past which reader creation stops unless both a video-range reader and another
     * reader exist.
     */
    private static final int MAX_SEARCH_LENGTH = 1048576;
    /**
     * With both kinds of reader found, creation stops this many bytes after the latest reader's
     * position.
     */
    private static final int MAX_OUTPUT_SEARCH_LENGTH = 8192;
    /**
     * Reused packet buffer; starts at 4096 bytes and grows through ensureCapacity for longer
     * packets.
     */
    public final app.playback.BoxReader scratch = new app.playback.BoxReader(4096);
    public app.extractor.ExtractorOutput output;
    /**
     * Set once the limit is passed; afterwards unseen ids get no reader and endTracks is not
     * called again.
     */
    public boolean abandoned;
    public final TimestampAdjuster timestampAdjuster;
    public final android.util.SparseArray<DataStoreFile> payloadReaders;
    /**
     * Duration search state and result; read turns to packets only once its done flag is set or
     * the length is unknown.
     */
    public final GradientNode searchState;
    public boolean foundVideoHeader;
    public long lastPacketPosition;
    public boolean hasStreamInfo;
    public boolean outputsStarted;
    /**
     * Built only when a duration was found; while null, the pending-seek path is skipped.
     */
    public UpdateCancelCommand seeker;

    public PsExtractor() {
        this.timestampAdjuster = new TimestampAdjuster(0L);
        this.payloadReaders = new android.util.SparseArray();
        this.searchState = new GradientNode(0);
    }

    @Override
    public boolean sniff(app.extractor.ExtractorInput input) {
        // The first four bytes must equal 442 and fixed marker bits in bytes 4, 6, 8, 9 and 12
        // must match.
        byte[] scratchData = new byte[14];
        app.extractor.DefaultExtractorInput dataInput = (app.extractor.DefaultExtractorInput) input;
        dataInput.peekFully(scratchData, 0, 14, false);

        int headerInt = (scratchData[0] & 255) << 24 | (scratchData[1] & 255) << 16
                | (scratchData[2] & 255) << 8 | (scratchData[3] & 255);
        if (442 != headerInt || (scratchData[4] & 196) != 68 || (scratchData[6] & 4) != 4
                || (scratchData[8] & 4) != 4 || (scratchData[9] & 1) != 1
                || (scratchData[12] & 3) != 3) {
            return false;
        }

        // The low three bits of byte 13 give the stuffing to skip, e.g. 0xFA gives 2; the next
        // three bytes must then be 00 00 01.
        int packStuffingLength = scratchData[13] & 7;
        dataInput.advancePeekPosition(packStuffingLength, false);
        dataInput.peekFully(scratchData, 0, 3, false);
        return 1 == ((scratchData[0] & 255) << 16 | (scratchData[1] & 255) << 8
                | scratchData[2] & 255);
    }

    @Override
    public void seek(long position, long timeUs) {
        SparseArray readers = this.payloadReaders;
        TimestampAdjuster adjuster = this.timestampAdjuster;
        boolean shouldReset;
        // The value -9223372036854775807 marks no first timestamp yet, and then the adjuster is
        // always reset.
        synchronized (adjuster) {
            shouldReset = adjuster.firstTimestamp == -9223372036854775807L;
        }
        // Otherwise reset only if a last sample time is set, nonzero and different from timeUs; a
        // last time of 0 keeps the current base.
        if ((!shouldReset ? 1 : 0) != 0) {
            long last = adjuster.getLastSampleTimestamp();
            shouldReset = last != -9223372036854775807L && last != 0L && last != timeUs;
        }
        if (shouldReset) {
            adjuster.reset(timeUs);
        }
        UpdateCancelCommand seekerCopy = this.seeker;
        if (seekerCopy != null) {
            seekerCopy.resetTo(timeUs);
        }
        // Clearing dtsSeen makes the next packet with a DTS feed it to the adjuster again.
        for (int id = 0; id < readers.size(); id++) {
            DataStoreFile mediaInfo = (DataStoreFile) readers.valueAt(id);
            mediaInfo.dtsSeen = false;
            mediaInfo.payloadReader.seek();
        }
    }

    @Override
    public void init(app.extractor.ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public void release() {
    }

    /**
     * Returns 0 to be called again, 1 after storing a position in seekPosition for the caller to
     * move to, and -1 at the 441 code or when four bytes cannot be peeked.
     */
    @Override
    public final int read(app.extractor.ExtractorInput input, CancelledMarker seekPosition) throws app.error.AuthException {
        long streamLength = input.getLength();
        boolean hasLength = (streamLength != -1);

        // Each search step returns, so the search spans several read calls and runs only for
        // inputs of known length.
        if (hasLength && !this.searchState.done) {
            GradientNode durationReader = this.searchState;
            TimestampAdjuster scrAdjuster = durationReader.timestampAdjuster;
            BoxReader packetBuffer = durationReader.packetBuffer;
            if (!durationReader.lastScrValueRead) {
                // Search backwards from the end of the stream for the last pack header with an SCR.
                long inputLength = input.getLength();
                // Example: a 1,000,000-byte input searches from 980,000; a 5,000-byte one searches
                // all of it from 0.
                int bytesToSearch = (int) Math.min(20000L, inputLength);
                long searchStart = inputLength - bytesToSearch;
                // When the input is elsewhere, the caller is asked to seek and the next call lands
                // here at the right position.
                if (input.getPosition() != searchStart) {
                    seekPosition.position = searchStart;
                    return 1;
                }
                packetBuffer.ensureCapacity(bytesToSearch);
                input.resetPeekPosition();
                input.readInto(0, bytesToSearch, packetBuffer.data);
                long lastScr = -9223372036854775807L;
                int searchStartPosition = packetBuffer.position;
                // Scanning backwards makes the first 442 match with a readable SCR the last in the
                // window; matches whose SCR reads as the unset marker are passed over.
                for (int searchPosition = packetBuffer.limit - 4; searchPosition >= searchStartPosition; searchPosition--) {
                    if (GradientNode.peekIntAt(searchPosition, packetBuffer.data) == 442) {
                        packetBuffer.setPosition(searchPosition + 4);
                        long scrValue = GradientNode.readScrValue(packetBuffer);
                        if (scrValue != -9223372036854775807L) {
                            lastScr = scrValue;
                            break;
                        }
                    }
                }
                durationReader.lastScrValue = lastScr;
                durationReader.lastScrValueRead = true;
                // Recording the result even when none was found keeps the backward search from
                // repeating.
                return 0;
            }
            if (durationReader.lastScrValue == -9223372036854775807L) {
                durationReader.finishRead(input);
                return 0;
            }
            if (!durationReader.firstScrValueRead) {
                // Search forwards from the start of the stream for the first pack header with an SCR.
                int bytesToSearch = (int) Math.min(20000L, input.getLength());
                long searchStart = 0;
                if (input.getPosition() != searchStart) {
                    seekPosition.position = searchStart;
                    return 1;
                }
                packetBuffer.ensureCapacity(bytesToSearch);
                input.resetPeekPosition();
                input.readInto(0, bytesToSearch, packetBuffer.data);
                packetBuffer.setPosition(0);
                int searchPosition = packetBuffer.position;
                int bufferLimit = packetBuffer.limit;
                long firstScr;
                while (true) {
                    // Stopping three bytes before the limit keeps the four bytes read at
                    // searchPosition inside the data; reaching it means no SCR was found.
                    if (searchPosition >= bufferLimit - 3) {
                        firstScr = -9223372036854775807L;
                        break;
                    }
                    if (GradientNode.peekIntAt(searchPosition, packetBuffer.data) == 442) {
                        packetBuffer.setPosition(searchPosition + 4);
                        firstScr = GradientNode.readScrValue(packetBuffer);
                        if (firstScr != -9223372036854775807L) {
                            break;
                        }
                    }
                    searchPosition++;
                }
                durationReader.firstScrValue = firstScr;
                durationReader.firstScrValueRead = true;
                return 0;
            }
            long firstScr = durationReader.firstScrValue;
            if (firstScr == -9223372036854775807L) {
                durationReader.finishRead(input);
                return 0;
            }
            long firstScrTime = scrAdjuster.adjustTimestamp(firstScr);
            // The duration is the last SCR minus the first, both in microseconds. The first SCR
            // goes through adjustTimestamp before the last one.
            durationReader.durationUs = scrAdjuster.adjustTimestamp(durationReader.lastScrValue) - firstScrTime;
            durationReader.finishRead(input);
            return 0;
        }
        if (!this.outputsStarted) {
            this.outputsStarted = true;
            // Runs once: a known duration gets a seeker spanning streamLength, an unknown one an
            // unseekable map built from the unset duration.
            long durationUs = this.searchState.durationUs;
            if (durationUs != -9223372036854775807L) {
                TimestampAdjuster timestampAdjuster = this.searchState.timestampAdjuster;
                this.seeker =
                        new UpdateCancelCommand(
                                new app.extractor.SerializersModule(), new app.subtitle.TaggedHolder(timestampAdjuster)
                                        , durationUs,
                                        durationUs + 1, 0, streamLength, 188, 1000);
                this.output.seekMap(this.seeker.seekMap);
            } else {
                this.output.seekMap(new app.extractor.UnseekableSeekMap(durationUs));
            }
        }

        // While a seek is pending, the seeker handles the call and its return value is passed
        // straight back.
        if (seeker != null && seeker.pendingSeek != null) {
            return seeker.readSeek(input, seekPosition);
        }

        input.resetPeekPosition();
        long maxPeakPosition;
        if (!hasLength) {
            maxPeakPosition = -1;
        } else {
            maxPeakPosition = streamLength - input.getPeekPosition();
        }
        // With a known length, fewer than four bytes left ends reading with -1 without peeking.
        if ((maxPeakPosition == -1 || maxPeakPosition >= 4)
                && input.peekFully(scratch.data, 0, 4, true)) {
            scratch.setPosition(0);
            // Example: bytes 00 00 01 E0 give 0x1E0, which is 480.
            int nextStartCode = scratch.readUnsignedShort() << 16 | scratch.readUnsignedShort();

            if (nextStartCode == 441) {
                return -1;
            } else if (nextStartCode == 442) {
                // Skips 14 plus the low three bits of byte 9 of the ten read; a value of 2 skips
                // 16.
                input.readInto(0, 10, scratch.data);
                scratch.setPosition(9);
                input.skipFully((scratch.readNextByte() & 0b111) + 14);
                return 0;
            } else if (nextStartCode == 443) {
                // The two bytes give a length to which 6 is added before skipping; 0x0010 skips 22
                // bytes.
                input.readInto(0, 2, scratch.data);
                scratch.setPosition(0);
                input.skipFully(scratch.readUnsignedShort() + 6);
                return 0;
            } else if (((nextStartCode & 0xFFFFFF00) >> 8) != 1) {
                input.skipFully(1);
                return 0;
            }

            int streamId = nextStartCode & 0xFF;
            DataStoreFile payloadReader = payloadReaders.get(streamId);

            if (!abandoned) {
                if (payloadReader == null) {
                    ElementaryStreamReader payloadReader1 = null;
                    // Id 189 and ids 0xC0 to 0xDF set hasStreamInfo, ids 0xE0 to 0xEF set
                    // foundVideoHeader; any other id gets no reader and its packets are skipped.
                    if (streamId == 189) {
                        payloadReader1 = new PendingAction("video/mp2p");
                        hasStreamInfo = true;
                        lastPacketPosition = input.getPosition();
                    } else if ((nextStartCode & 0xE0) == 192) {
                        payloadReader1 = new NackFrame(null, 0, "video/mp2p");
                        hasStreamInfo = true;
                        lastPacketPosition = input.getPosition();
                    } else if ((nextStartCode & 0xF0) == 224) {
                        payloadReader1 = new SettingsStateHolder(null, "video/mp2p");
                        foundVideoHeader = true;
                        lastPacketPosition = input.getPosition();
                    }

                    if (payloadReader1 != null) {
                        // Tracks are created before the reader is stored, so createTracks runs
                        // once per id.
                        TrackIdGenerator trackIdGenerator = new TrackIdGenerator(streamId, 256);
                        payloadReader1.createTracks(output, trackIdGenerator);
                        payloadReader = new DataStoreFile(payloadReader1, timestampAdjuster);
                        payloadReaders.put(streamId, payloadReader);
                    }
                }

                // Example: with both flags set and the last reader created at 50,000, the limit is
                // 58,192; otherwise it is 1,048,576.
                long searchLimit =
                        hasStreamInfo && foundVideoHeader
                                ? lastPacketPosition + MAX_OUTPUT_SEARCH_LENGTH
                                : MAX_SEARCH_LENGTH;
                if (input.getPosition() > searchLimit) {
                    this.abandoned = true;
                    this.output.endTracks();
                }
            }

            input.readInto(0, 2, scratch.data);
            scratch.setPosition(0);
            // Six is added for the start code and length bytes the 16-bit field leaves out: 0x07F8
            // gives 2046.
            int packetLength = scratch.readUnsignedShort() + 6;

            if (payloadReader == null) {
                input.skipFully(packetLength);
            } else {
                scratch.ensureCapacity(packetLength);
                input.readFully(scratch.data, 0, packetLength);
                scratch.setLimit(packetLength);
                scratch.setPosition(6);
                ElementaryStreamReader streamReader = payloadReader.payloadReader;
                BitReader pesScratch = payloadReader.pesScratch;
                // PES header flags: PTS/DTS presence, then the header data length.
                scratch.readBytes(0, 3, pesScratch.data);
                pesScratch.setPosition(0);
                pesScratch.skipBits(8);
                payloadReader.ptsFlag = pesScratch.readBit();
                payloadReader.dtsFlag = pesScratch.readBit();
                pesScratch.skipBits(6);
                // The declared header length is clamped to the bytes left: packetLength 20 at
                // position 9 allows at most 11.
                int headerDataLength = Math.min(pesScratch.readBits(8),
                        Math.max(0, packetLength - scratch.position));
                int headerStart = scratch.position;
                // Only as many header bytes as pesScratch holds are copied, but scratch still
                // skips the full header so the payload follows it.
                scratch.readBytes(0, Math.min(headerDataLength, pesScratch.data.length), pesScratch.data);
                scratch.setPosition(headerStart + headerDataLength);
                pesScratch.setPosition(0);
                TimestampAdjuster adjuster = payloadReader.timestampAdjuster;
                payloadReader.timeUs = 0L;
                if (payloadReader.ptsFlag) {
                    // 33-bit PTS split into 3 + 15 + 15 bits with marker bits between.
                    pesScratch.skipBits(4);
                    long ptsHigh = (long) pesScratch.readBits(3) << 30;
                    pesScratch.skipBits(1);
                    long ptsMiddle = ptsHigh | pesScratch.readBits(15) << 15;
                    pesScratch.skipBits(1);
                    // Example: fields 1, 0 and 5 give 2^30 + 5 = 1,073,741,829.
                    long pts = ptsMiddle | pesScratch.readBits(15);
                    pesScratch.skipBits(1);
                    // Only the first DTS after creation or a seek goes to the adjuster, and before
                    // the PTS is mapped.
                    if (!payloadReader.dtsSeen && payloadReader.dtsFlag) {
                        pesScratch.skipBits(4);
                        long dtsHigh = (long) pesScratch.readBits(3) << 30;
                        pesScratch.skipBits(1);
                        int dtsMiddle = pesScratch.readBits(15) << 15;
                        pesScratch.skipBits(1);
                        // dtsMiddle is an int, but a 15-bit value shifted by 15 is at most 2^30 -
                        // 1, so it fits before joining the long parts.
                        long dts = dtsMiddle | dtsHigh | pesScratch.readBits(15);
                        pesScratch.skipBits(1);
                        adjuster.adjustTimestamp(dts);
                        payloadReader.dtsSeen = true;
                    }
                    payloadReader.timeUs = adjuster.adjustTimestamp(pts);
                }
                // Each packet is one unit: started with the value 4 and its time, fed from scratch
                // at the payload, then finished.
                streamReader.packetStarted(4, payloadReader.timeUs);
                streamReader.consume(scratch);
                streamReader.packetFinished(false);

                // Restores the full limit so later peeks and reads can use the whole array.
                scratch.setLimit(scratch.data.length);
            }

            return 0;
        }

        return -1;
    }
}
