// DelegatingAdapter's kinds other than 8, moved verbatim aside (left out of the build, build-excludes.txt): R8 had
// merged library code here (media3 RTSP session / Matroska reader / ProfileInstaller result codes, Compose layout-node
// sets, spline curves, popup offsets, header builders ...) whose types (curve, rtsp, parse, compose, h5, q5, u5 ...)
// are declared nowhere. Kind 8 (the spline-based fling decay fling.ui.ScrollDefaults remembers) stays in
// DelegatingAdapter. Constructors and `new` here renamed with the class; nothing in the build constructs these kinds
// (callers still out: app/api/ServiceBridge 11, app/iter/PersistentLongSet, app/map/util/MapLifecycleController 20,
// app/widget/ValueHolder's RTSP headers 22).
package app.stream;

import app.playback.m0_2;

import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstallReceiver;

import app.collect.ArrayBuilder;
import app.collect.Checks;
import app.collect.ImmutableListBuilder;
import app.compose.LayoutUtils;
import app.compose2.CharSplitStrategy;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.datastore.EvGateStatus;
import app.feed.sync.NavHoldCoroutine;
import app.map.util.MapLifecycleController;
import app.media.MatroskaState;
import app.media.TrackDetails;
import app.osd.OsdProtocolParser;
import app.rtsp.DoubleConnectionClient;
import app.subtitle.TaggedHolder;

import arrays.ByteArrays;

import assertion.Asserts;

import callback.StreamCallback;

import checks.Preconditions;

import clock.ClockTracker;

import codec.CodecWrapper;

import com.selrevio.imagetransmission.camera.SYSDKCameraManager;
import com.selrevio.imagetransmission.connection.ConnectionListener;
import com.selrevio.imagetransmission.connection.ConnectionManager;
import com.selrevio.imagetransmission.log.Logcat;

import compose.LayoutNodeRef;
import compose.LayoutNodeSet;
import compose.LayoutNodes;

import crypto.CryptoHolder;

import curve.Bezier;
import curve.Curve;
import curve.CurvePoint;
import curve.CurveProvider;
import curve.Interpolator;
import curve.SplineFactory;
import curve.SplineSegment;

import decay.KeywordCallback;

import decoder.DecoderInfo;

import errors.Failures;

import extractor.CuesSeekMap;

import fling.ui.FlingConstants;
import fling.ui.FlingCurve;
import fling.ui.FlingResult;
import fling.ui.FlingScroller;
import fling.ui.ScrollDefaults;

import h.w_2;

import h5.ly_2;
import h5.v_2;

import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

import l5.h_2;

import loader.EventSink;

import app.media.ba_2;

import n5.u0_2;

import parse.AuthException;
import parse.FieldMappings;
import parse.Uuids;

import policy.LoadErrorPolicy;

import q5.a_2;
import q5.c_2;

import resource.Releasable;

import rtsp.PacketExtractor;
import rtsp.RtspIgnorable;
import rtsp.RtspPoller;
import rtsp.RtspRunnable;
import rtsp.RtspSampleQueue;
import rtsp.RtspSession;
import rtsp.RtspTrack;
import rtsp.RtspTrackEntry;
import rtsp.SampleInfo;

import runtime.ValuesStore;

import text.TextViewHolder;

import u5.d0_2;
import u5.j_2;

import units.DataFlag;
import units.DataSink;
import units.PixelRect;
import units.Range;

import app.collect.c0_2;
import app.collect.e0_2;
import app.collect.q_2;

/**
 * One object serves many interfaces. Which methods are meaningful depends on the delegate chosen
 * by the constructor.
 */
public final class DelegatingAdapterMovedCases implements ConnectionListener, StreamCallback, EvGateStatus, CurveProvider, CodecWrapper, Interpolator, f1.e_2, EventSink, u0_2, KeywordCallback {
    // Selects which role the delegate object plays.
    public int kind;
    /**
     * The runtime type depends on kind. Each method casts to the type it expects, so calling a
     * method meant for another kind throws ClassCastException.
     */
    public Object delegate;

    /**
     * There is one segment per gap between consecutive time points, so n time points give n - 1
     * segments. arcModes and values must cover indices up to n - 2 and n - 1.
     */
    public DelegatingAdapterMovedCases(int[] arcModes, float[] timePoints, float[][] values) {
        this.kind = 13;
        int segmentCount = timePoints.length - 1;
        Bezier[][] arcs = new Bezier[segmentCount][];
        int toggledMode = 1;
        int mode = 1;
        for (int index = 0; index < segmentCount; index++) {
            int arcMode = arcModes[index];
            // Arc mode 0 gives curve mode 3 and mode 1 resets to 1. Modes 2, 4 and 5 are used as
            // they are. Mode 3 alternates between 1 and 2 on each use. Any other value keeps the
            // previous segment's mode.
            if (arcMode != 0) {
                if (arcMode != 1) {
                    if (arcMode == 2) {
                        toggledMode = 2;
                        mode = toggledMode;
                    } else if (arcMode != 3) {
                        if (arcMode == 4) {
                            mode = 4;
                        } else if (arcMode == 5) {
                            mode = 5;
                        }
                    } else {
                        if (toggledMode != 1) {
                            toggledMode = 1;
                        } else {
                            toggledMode = 2;
                        }
                        mode = toggledMode;
                    }
                } else {
                    toggledMode = 1;
                    mode = toggledMode;
                }
            } else {
                mode = 3;
            }
            float[] startValues = values[index];
            float[] endValues = values[index + 1];
            float startTime = timePoints[index];
            float endTime = timePoints[index + 1];
            int valueCount = startValues.length;
            int pairCount = valueCount / 2;
            int remainder = valueCount % 2;
            Bezier[] segmentArcs = new Bezier[pairCount + remainder];
            // Values are taken as consecutive x,y pairs, one arc per pair, all spanning the same
            // start and end times.
            for (int arc = 0; arc < remainder + pairCount; arc++) {
                int xIndex = arc * 2;
                int yIndex = xIndex + 1;
                segmentArcs[arc] = new Bezier(mode, startTime, endTime, startValues[xIndex], startValues[yIndex], endValues[xIndex], endValues[yIndex]);
            }
            arcs[index] = segmentArcs;
        }
        this.delegate = arcs;
    }

    public void handleError(androidx.datastore.preferences.protobuf.c_2 error) {
        RtspSession rtspSession = (RtspSession) this.delegate;
        // Ignorable errors end a session that has not started. Every other error is kept for later
        // reporting.
        if ((error instanceof RtspIgnorable) && !rtspSession.started) {
            RtspSession.finishSession(rtspSession);
        } else {
            rtspSession.error = error;
        }
    }

    /**
     * Each line is split at its first colon, with one optional space after it. The limit of 2
     * keeps later colons in the value, so "Range: npt=0.000-" gives "Range" and "npt=0.000-".
     * Lines with no colon are dropped.
     */
    public void parseHeaders(List list) {
        for (int i = 0; i < list.size(); i++) {
            String header = (String) list.get(i);
            String sharedText = m0_2.for_;
            String[] parts = header.split(":\\s?", 2);
            if (parts.length == 2) {
                addHeader(parts[0], parts[1]);
            }
        }
    }

    /**
     * Tracks whose URI path is missing from this update cancel pending polling. If a stream is
     * active, they also clear every seek time, so the later steps see equal start and end times.
     */
    public void onTracksUpdated(long startTimeUs, e0_2 timings) {
        ArrayList paths = new ArrayList<>(timings.size());
        for (int i = 0; i < timings.size(); i++) {
            String path = ((SampleInfo) timings.get(i)).uri.getPath();
            // The getClass calls throughout serve only to throw NullPointerException early on a
            // null value.
            path.getClass();
            paths.add(path);
        }
        for (int i = 0; i < ((RtspSession) this.delegate).tracks.size(); i++) {
            if (!paths.contains(((RtspTrack) ((RtspSession) this.delegate).tracks.get(i)).queue.source.uri.getPath())) {
                RtspPoller rtspPoller = (RtspPoller) ((RtspSession) this.delegate).loader.poller;
                rtspPoller.pending = false;
                rtspPoller.reset();
                if (((RtspSession) this.delegate).hasActiveStream()) {
                    RtspSession session = (RtspSession) this.delegate;
                    session.seeking = true;
                    // -9223372036854775807 (Long.MIN_VALUE + 1) is the unset marker for every time
                    // in this class.
                    session.seekStartUs = -9223372036854775807L;
                    session.seekEndUs = -9223372036854775807L;
                    session.pendingSeekUs = -9223372036854775807L;
                }
            }
        }
        for (int i = 0; i < timings.size(); i++) {
            SampleInfo sampleInfo = (SampleInfo) timings.get(i);
            RtspSession session = (RtspSession) this.delegate;
            Uri uri = sampleInfo.uri;
            ArrayList trackEntries = session.trackEntries;
            int entryIndex = 0;
            RtspSampleQueue queue;
            while (true) {
                // Finds the first entry that is not removed and whose source URI equals the
                // update's URI. If there is none, that timing is ignored.
                if (entryIndex >= trackEntries.size()) {
                    queue = null;
                    break;
                }
                if (!((RtspTrackEntry) trackEntries.get(entryIndex)).removed) {
                    RtspTrack track = ((RtspTrackEntry) trackEntries.get(entryIndex)).track;
                    if (track.queue.source.uri.equals(uri)) {
                        queue = track.queue;
                        break;
                    }
                }
                entryIndex++;
            }
            if (queue != null) {
                long timeUs = sampleInfo.timeUs;
                if (timeUs != -9223372036854775807L) {
                    PacketExtractor extractor = queue.extractor;
                    extractor.getClass();
                    // The first timestamp and sequence are only seeded before the extractor reads
                    // its first packet. Later updates leave them alone.
                    if (!extractor.firstPacketRead) {
                        queue.extractor.firstTimestamp = timeUs;
                    }
                }
                int flags = sampleInfo.flags;
                PacketExtractor extractor = queue.extractor;
                extractor.getClass();
                if (!extractor.firstPacketRead) {
                    queue.extractor.firstSequence = flags;
                }
                if (((RtspSession) this.delegate).hasActiveStream()) {
                    RtspSession current = (RtspSession) this.delegate;
                    // Equal seek start and end, including both unset, means no seek is in flight,
                    // so the queue takes the new time window.
                    if (current.seekStartUs == current.seekEndUs) {
                        long sampleTimeUs = sampleInfo.timeUs;
                        queue.startUs = startTimeUs;
                        queue.endUs = sampleTimeUs;
                    }
                }
            }
        }
        boolean active = ((RtspSession) this.delegate).hasActiveStream();
        RtspSession rtspSession = (RtspSession) this.delegate;
        // With an active stream, an in-flight seek is finished by seeking to its end time.
        // Otherwise both times are just cleared.
        if (active) {
            long seekStartUs = rtspSession.seekStartUs;
            long seekEndUs = rtspSession.seekEndUs;
            if (seekStartUs == seekEndUs) {
                rtspSession.seekStartUs = -9223372036854775807L;
                rtspSession.seekEndUs = -9223372036854775807L;
                return;
            }
            rtspSession.seekStartUs = -9223372036854775807L;
            rtspSession.seekTo(seekEndUs);
            return;
        }
        long pendingSeekUs = rtspSession.pendingSeekUs;
        // A seek requested before the session started is applied once it has started, then cleared
        // so it runs only once.
        if (pendingSeekUs != -9223372036854775807L && rtspSession.started) {
            rtspSession.seekTo(pendingSeekUs);
            ((RtspSession) this.delegate).pendingSeekUs = -9223372036854775807L;
        }
    }

    @Override
    public void onResultCode(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Only codes 6 to 8 are logged, and for them obj is cast to Throwable, so it must be a
        // Throwable or null. Every code, including unknown ones, is still passed on.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(i);
    }

    public void setImportError(String message, IOException cause) {
        IOException importError;
        RtspSession rtspSession = (RtspSession) this.delegate;
        if (cause == null) {
            importError = new IOException(message);
        } else {
            importError = new IOException(message, cause);
        }
        rtspSession.importError = importError;
    }

    @Override
    public long computeMaxOf(Curve initialValue, Curve targetValue, Curve initialVelocity) {
        return ((OsdProtocolParser) this.delegate).computeMaxOf(initialValue, targetValue, initialVelocity);
    }

    @Override
    public long computeOffsets(PixelRect anchorBounds, long windowSize, DataFlag layoutDirection, long contentSize) {
        long packed = ((Range) ((NullaryFunction) this.delegate).invoke()).packed;
        // Packs x into the high 32 bits and y into the low 32, with the offset from Range.packed
        // added to the anchor. Only x follows the layout direction. The mask keeps a negative y
        // from spilling into x.
        return (long) LayoutUtils.computeOffset(anchorBounds.x + (int) (packed >> 32), (int) (contentSize >> 32), (int) (windowSize >> 32), layoutDirection == DataFlag.Ltr) << 32
                | LayoutUtils.computeOffset(anchorBounds.y + (int) (packed & 0xffffffffL), (int) (contentSize & 0xffffffffL), (int) (windowSize & 0xffffffffL),
                true) & 0xffffffffL;
    }

    @Override
    public Curve computeVelocity(long playTimeNanos, Curve initialValue, Curve targetValue, Curve initialVelocity) {
        return ((OsdProtocolParser) this.delegate).computeVelocity(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public Object runSuspend(BinaryFunction binaryFunction, kotlin.coroutines.Continuation continuation) {
        return ((EvGateStatus) this.delegate).runSuspend(new NavHoldCoroutine(binaryFunction, null), continuation);
    }

    /**
     * Reads a binary element body into the Matroska state. Ids 161 and 163 run a resumable block
     * parser, the listed ids copy raw bytes into the current track, and any other id throws.
     */
    public void readElementData(int id, int size, j_2 input) throws AuthException {
        MatroskaState state = (MatroskaState) this.delegate;
        ba_2 varintReader = state.varintReader;
        SparseArray tracks = state.tracks;
        BoxReader seekIdBytes = state.seekEntryIdBytes;
        BoxReader scratch = state.scratch;
        if (id == 161 || id == 163) {
            // sampleBytesRead works as a stage marker here. 0 means the track number is not read
            // yet, 1 means the block header is pending, and 2 means the sizes are known and sample
            // data is being read. It stays at 2 after id 161, so a later id 165 can see it.
            if (state.sampleBytesRead == 0) {
                state.trackNumber = (int) varintReader.new_(input, false, true, 8);
                state.trackNumberLength = varintReader.try_;
                state.sampleTimeUs = -9223372036854775807L;
                state.sampleBytesRead = 1;
                scratch.reset(0);
            }
            TrackDetails trackDetails = (TrackDetails) tracks.get(state.trackNumber);
            // Blocks for tracks that were never declared are skipped whole, and the stage resets
            // so the next block starts fresh.
            if (trackDetails == null) {
                input.public_(size - state.trackNumberLength);
                state.sampleBytesRead = 0;
                return;
            }
            trackDetails.output.getClass();
            if (state.sampleBytesRead == 1) {
                state.readScratch(input, 3);
                // Bits 1 and 2 of the third header byte select the lacing. 0 means one sample, 1
                // and 3 mean the two size-coded forms handled here, and 2 means equal sizes.
                int lacing = (scratch.data[2] & 6) >> 1;
                if (lacing == 0) {
                    state.sampleStrippedBytes = 1;
                    int[] sizes = state.sampleSegmentIndices;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    state.sampleSegmentIndices = sizes;
                    // An unlaced block is a single sample: everything after the track number and
                    // the 3 header bytes.
                    sizes[0] = size - state.trackNumberLength - 3;
                } else {
                    state.readScratch(input, 4);
                    // The fourth byte holds the sample count minus one, so a laced block carries 1
                    // to 256 samples.
                    int sampleCount = (scratch.data[3] & 0xff) + 1;
                    state.sampleStrippedBytes = sampleCount;
                    int[] sizes = state.sampleSegmentIndices;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        // The size table is reused across blocks. It grows to the larger of double
                        // its length or the needed count, and it never shrinks.
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    state.sampleSegmentIndices = sizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 0xFF bytes plus a final byte.
                            int sample = 0;
                            int total = 0;
                            int offset = 4;
                            int last;
                            int[] sampleSizes;
                            while (true) {
                                last = state.sampleStrippedBytes - 1;
                                sampleSizes = state.sampleSegmentIndices;
                                if (sample >= last) {
                                    break;
                                }
                                sampleSizes[sample] = 0;
                                while (true) {
                                    int next = offset + 1;
                                    state.readScratch(input, next);
                                    int value = scratch.data[offset] & 0xff;
                                    // Each 255 byte adds to the running size and continues the
                                    // run. The first byte below 255 ends it. For example, the
                                    // bytes 255, 44 give 299.
                                    int accumulated = state.sampleSegmentIndices[sample] += value;
                                    if (value != 255) {
                                        total += accumulated;
                                        sample++;
                                        offset = next;
                                        break;
                                    }
                                    offset = next;
                                }
                            }
                            // The last sample has no size in the header. It gets whatever is left
                            // of the block after the track number, the lacing bytes and the
                            // earlier sizes. For example, a block of 1000 bytes with a 1-byte
                            // track number, an offset of 6 and earlier sizes totalling 600 gives
                            // 1000 - 1 - 6 - 600 = 393.
                            sampleSizes[last] = size - state.trackNumberLength - offset - total;
                        } else {
                            if (lacing != 3) {
                                throw AuthException.create(null, "Unexpected lacing value: " + lacing);
                            }
                            // EBML lacing: sizes after the first are signed varint differences.
                            int sample = 0;
                            int total = 0;
                            int offset = 4;
                            int last;
                            int[] sampleSizes;
                            while (true) {
                                last = state.sampleStrippedBytes - 1;
                                sampleSizes = state.sampleSegmentIndices;
                                if (sample >= last) {
                                    break;
                                }
                                sampleSizes[sample] = 0;
                                int position = offset + 1;
                                state.readScratch(input, position);
                                if (scratch.data[offset] == 0) {
                                    throw AuthException.create(null, "No valid varint length mask found");
                                }
                                int width = 0;
                                long value;
                                int end;
                                while (true) {
                                    if (width >= 8) {
                                        value = 0L;
                                        end = position;
                                        break;
                                    }
                                    // The width is the number of leading zero bits in the first
                                    // byte, and it gives how many extra bytes follow. A first byte
                                    // of 0x40 has one leading zero, so one more byte is read.
                                    int mask = 1 << 7 - width;
                                    if ((scratch.data[offset] & mask) == 0) {
                                        width++;
                                        continue;
                                    }
                                    end = position + width;
                                    state.readScratch(input, end);
                                    // The length-marker bit is cleared from the first byte, and
                                    // the following bytes are shifted in big-endian order.
                                    value = scratch.data[offset] & 0xff & ~mask;
                                    for (; position < end; position++) {
                                        value = value << 8 | scratch.data[position] & 0xff;
                                    }
                                    if (sample > 0) {
                                        // For every size after the first, the varint is signed:
                                        // subtracting (2^(7*width+6) - 1) centres its range on
                                        // zero. With a one-byte varint (width 0) the bias is 63,
                                        // so byte 0xBF gives 63 - 63 = 0 and byte 0x81 gives 1 -
                                        // 63 = -62.
                                        value -= (1L << width * 7 + 6) - 1L;
                                    }
                                    break;
                                }
                                // The result must fit in an int, because it is stored in the int
                                // size table.
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw AuthException.create(null, "EBML lacing sample size out of range.");
                                }
                                int sampleSize = (int) value;
                                int[] currentSizes = state.sampleSegmentIndices;
                                if (sample != 0) {
                                    // After the first sample, each decoded value is a difference
                                    // from the previous size. If the first size is 500 and the
                                    // next delta is -62, the second size is 438.
                                    sampleSize += currentSizes[sample - 1];
                                }
                                currentSizes[sample] = sampleSize;
                                total += sampleSize;
                                sample++;
                                offset = end;
                            }
                            // As with the other lacing, the last size is the rest of the block
                            // after the header bytes and the earlier sizes.
                            sampleSizes[last] = size - state.trackNumberLength - offset - total;
                        }
                    } else {
                        int remaining = size - state.trackNumberLength - 4;
                        int count = state.sampleStrippedBytes;
                        // With equal-size lacing, the payload is split evenly and integer division
                        // drops any remainder. 300 bytes over 3 samples gives 100 each.
                        Arrays.fill(sizes, 0, count, remaining / count);
                    }
                }
                byte[] header = scratch.data;
                // The first header byte is sign-extended, so the timecode is a signed 16-bit
                // offset from the cluster time. The bytes 0xFF, 0xF6 give -10.
                int high = header[0] << 8;
                int timecode = header[1] & 0xff | high;
                long clusterTimeUs = state.clusterTimeUs;
                // In this method, this field holds the block's absolute time: the scaled relative
                // timecode plus the cluster time.
                state.sampleCurrentNalBytesRemaining = state.scaleTimecode(timecode) + clusterTimeUs;
                // Track type 1 always gets flag value 1. Other tracks get 1 only for id 163 with
                // bit 0x80 of the third header byte set.
                state.sampleHasSkipSamplesExtension = trackDetails.type != 1 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                state.sampleBytesRead = 2;
                state.sampleStartTimeUs = 0;
            }
            if (id == 163) {
                while (true) {
                    int index = state.sampleStartTimeUs;
                    if (index >= state.sampleStrippedBytes) {
                        break;
                    }
                    int written = state.readToTarget(input, trackDetails, state.sampleSegmentIndices[index], false);
                    long blockTimeUs = state.sampleCurrentNalBytesRemaining;
                    // Each laced sample is timed from the block time plus its index times
                    // defaultSampleDuration / 1000. With a duration of 20000, sample 2 lands 40
                    // units after the block time.
                    state.commitSampleToOutput(trackDetails, state.sampleStartTimeUs * trackDetails.defaultSampleDuration / 1000 + blockTimeUs, state.sampleHasSkipSamplesExtension, written, 0);
                    state.sampleStartTimeUs++;
                }
                state.sampleBytesRead = 0;
                return;
            }
            while (true) {
                int index = state.sampleStartTimeUs;
                if (index >= state.sampleStrippedBytes) {
                    return;
                }
                int[] sampleSizes = state.sampleSegmentIndices;
                // For id 161, no sample is committed here. The size slot is overwritten with the
                // value readToTarget returns.
                sampleSizes[index] = state.readToTarget(input, trackDetails, sampleSizes[index], true);
                state.sampleStartTimeUs++;
            }
        }
        if (id != 165) {
            if (id != 16877) {
                if (id != 16981) {
                    if (id != 18402) {
                        if (id != 21419) {
                            if (id != 25506) {
                                if (id != 30322) {
                                    throw AuthException.create(null, "Unexpected id: " + id);
                                }
                                state.assertInTrackElement(id);
                                input.readFully(state.currentTrack.projectionData = new byte[size], 0, size);
                                return;
                            }
                            state.assertInTrackElement(id);
                            input.readFully(state.currentTrack.picSpecificConfig = new byte[size], 0, size);
                            return;
                        }
                        // The seek id is right-aligned into 4 zeroed bytes and read as an unsigned
                        // int. Two bytes AB CD give 0x0000ABCD. The size must be at most 4 for the
                        // start offset to be valid.
                        Arrays.fill(seekIdBytes.data, (byte) 0);
                        input.readFully(seekIdBytes.data, 4 - size, size);
                        seekIdBytes.setPosition(0);
                        state.seekEntryId = (int) seekIdBytes.readUnsignedInt();
                        return;
                    }
                    byte[] bytes = new byte[size];
                    input.readFully(bytes, 0, size);
                    state.assertInTrackElement(id);
                    state.currentTrack.cryptoData = new d0_2(1, 0, 0, bytes);
                    return;
                }
                state.assertInTrackElement(id);
                input.readFully(state.currentTrack.fieldDefaultValue = new byte[size], 0, size);
                return;
            }
            state.assertInTrackElement(id);
            TrackDetails currentTrack = state.currentTrack;
            int flipVideo = currentTrack.flipVideo;
            // binDefaultValue is filled only when flipVideo holds one of these two values.
            // Otherwise the element body is skipped.
            if (flipVideo != 1685485123 && flipVideo != 1685480259) {
                input.public_(size);
                return;
            }
            input.readFully(currentTrack.binDefaultValue = new byte[size], 0, size);
            return;
        }
        // Id 165 data is kept only after a block's sizes are read, and only for addition id 4 on a
        // track whose codec string is "V_VP9". Anything else is skipped.
        if (state.sampleBytesRead == 2) {
            TrackDetails trackDetails = (TrackDetails) tracks.get(state.trackNumber);
            int blockAdditionId = state.blockAdditionIdParsed;
            BoxReader additionalData = state.blockAdditionalData;
            if (blockAdditionId == 4 && "V_VP9".equals(trackDetails.track)) {
                additionalData.reset(size);
                input.readFully(additionalData.data, 0, size);
                return;
            }
            input.public_(size);
            return;
        }
    }

    public void onMetadataChanged(ly_2 metadata) {}

    /**
     * Without retrying, the error is recorded and loading stops. With retrying, a BindException
     * cause retries while the count before increment is below 3, so three retries are allowed
     * before c_2.else_. Other errors become the session error.
     */
    @Override
    public LoadErrorPolicy onLoadError(a_2 loadable, long loadStartMs, long loadDurationMs, IOException error, int errorCount) {
        RtspSampleQueue queue = (RtspSampleQueue) loadable;
        RtspSession rtspSession = (RtspSession) this.delegate;
        if (!rtspSession.retrying) {
            rtspSession.importError = error;
        } else if (error.getCause() instanceof BindException) {
            int retryCount = rtspSession.retryCount;
            rtspSession.retryCount = retryCount + 1;
            if (retryCount < 3) {
                return c_2.case_;
            }
        } else {
            rtspSession.error = new androidx.datastore.preferences.protobuf.c_2(queue.source.uri.toString(), error);
        }
        return c_2.else_;
    }

    public boolean removeNode(LayoutNodeRef layoutNodeRef) {
        // Unattached nodes fail the precondition before the set is touched.
        if (!layoutNodeRef.getIsAttached()) {
            Preconditions.checkState("DepthSortedSet.remove called on an unattached node");
        }
        return ((LayoutNodeSet) this.delegate).remove(layoutNodeRef);
    }

    @Override
    public void queueInputBuffer2(int index, int size, int flags, long presentationTimeUs) {
        ((MediaCodec) this.delegate).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public Curve computeValue(long playTimeNanos, Curve initialValue, Curve targetValue, Curve initialVelocity) {
        return ((OsdProtocolParser) this.delegate).computeValue(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    /**
     * Starts a master element. Most ids reset the per-element fields that later child values fill
     * in. Cue-related ids are ignored once the seek map has been sent.
     */
    public void startMasterElement(int id, long contentPosition, long contentSize) throws AuthException {
        MatroskaState state = (MatroskaState) this.delegate;
        state.output.getClass();
        if (id != 160) {
            if (id != 174) {
                if (id != 183) {
                    if (id != 187) {
                        if (id == 19899) {
                            state.seekEntryId = -1;
                            state.seekEntryPosition = -1L;
                            return;
                        }
                        if (id == 20533) {
                            state.assertInTrackElement(id);
                            state.currentTrack.hasContentEncryption = true;
                            return;
                        }
                        if (id == 21968) {
                            state.assertInTrackElement(id);
                            state.currentTrack.hasColorInfo = true;
                            return;
                        }
                        if (id == 408125543) {
                            long segmentPosition = state.segmentContentPosition;
                            // Only one Segment is accepted. Seeing the same one again is allowed,
                            // but a second one at another position throws.
                            if (segmentPosition != -1L && segmentPosition != contentPosition) {
                                throw AuthException.create(null, "Multiple Segment elements not supported");
                            }
                            state.segmentContentPosition = contentPosition;
                            state.segmentContentSize = contentSize;
                            return;
                        }
                        if (id != 475249515) {
                            if (id == 524531317 && !state.sentSeekMap) {
                                // The first time this id appears, either a cues seek is scheduled
                                // or, if that is off or the cues position is unknown, a
                                // duration-only seek map is sent. Either way, later occurrences do
                                // nothing.
                                if (state.seekForCuesEnabled && state.cuesContentPosition != -1L) {
                                    state.seekForCues = true;
                                    return;
                                }
                                state.output.seekMap(new CuesSeekMap(state.durationUs));
                                state.sentSeekMap = true;
                                return;
                            }
                        } else if (!state.sentSeekMap) {
                            state.seenCues = true;
                            return;
                        }
                    } else if (!state.sentSeekMap) {
                        state.assertMasterElement(id);
                        state.cueTimeUs = -9223372036854775807L;
                        return;
                    }
                } else if (!state.sentSeekMap) {
                    state.assertMasterElement(id);
                    state.cueTrackNumber = -1;
                    state.cueClusterPosition = -1L;
                    state.cueRelativePosition = -1L;
                }
                return;
            }
            // A new track starts with -1 for "not given" on most fields, plus the defaults stated
            // here, which the track's child elements then override.
            TrackDetails trackDetails = new TrackDetails();
            trackDetails.width = -1;
            trackDetails.height = -1;
            trackDetails.colorCode = -1;
            trackDetails.displayWidth = -1;
            trackDetails.displayHeight = -1;
            trackDetails.displayUnit = 0;
            trackDetails.projectionType = -1;
            trackDetails.projectionYaw = 0.0F;
            trackDetails.projectionPitch = 0.0F;
            trackDetails.projectionRoll = 0.0F;
            trackDetails.projectionData = null;
            trackDetails.stereoMode = -1;
            trackDetails.hasColorInfo = false;
            trackDetails.colorTransfer = -1;
            trackDetails.colorSpace = -1;
            trackDetails.colorRange = -1;
            trackDetails.maxContentLuminance = 1000;
            trackDetails.maxFrameAverageLuminance = 200;
            trackDetails.primaryRChromaticityX = -1.0F;
            trackDetails.primaryRChromaticityY = -1.0F;
            trackDetails.primaryGChromaticityX = -1.0F;
            trackDetails.primaryGChromaticityY = -1.0F;
            trackDetails.primaryBChromaticityX = -1.0F;
            trackDetails.primaryBChromaticityY = -1.0F;
            trackDetails.whitePointChromaticityX = -1.0F;
            trackDetails.whitePointChromaticityY = -1.0F;
            trackDetails.maxMasteringLuminance = -1.0F;
            trackDetails.minMasteringLuminance = -1.0F;
            trackDetails.channelCount = 1;
            trackDetails.audioBitDepth = -1;
            trackDetails.sampleRate = 8000;
            trackDetails.codecDelayNs = 0L;
            trackDetails.seekPreRollNs = 0L;
            trackDetails.flagForced = false;
            trackDetails.flagDefault = true;
            trackDetails.language = "eng";
            state.currentTrack = trackDetails;
            trackDetails.isWebm = state.isWebm;
            return;
        }
        // Resets the per-block-group fields so values from the previous group do not carry over.
        state.inBlock = false;
        state.sampleDurationByteCount = 0L;
    }

    public void onMetadataReceived(ly_2 metadata) {}

    @Override
    public void flush() {}

    @Override
    public boolean isEnabled() {
        ((OsdProtocolParser) this.delegate).getClass();
        return false;
    }

    public void onStringElement(int id, String value) throws AuthException {
        MatroskaState state = (MatroskaState) this.delegate;
        if (id != 134) {
            if (id != 17026) {
                if (id != 21358) {
                    if (id == 2274716) {
                        state.assertInTrackElement(id);
                        state.currentTrack.language = value;
                        return;
                    }
                    return;
                }
                state.assertInTrackElement(id);
                state.currentTrack.name = value;
                return;
            }
            // Only these two doc types are accepted. isWebm is set from the exact "webm" match.
            if (!"webm".equals(value) && !"matroska".equals(value)) {
                throw AuthException.create(null, "DocType " + value + " not supported");
            }
            state.isWebm = value.equals("webm");
            return;
        }
        state.assertInTrackElement(id);
        // This is the codec string later compared against "V_VP9".
        state.currentTrack.track = value;
    }

    @Override
    public Flow getData() {
        return ((EvGateStatus) this.delegate).getData();
    }

    @Override
    public float getVolume() {
        return 0.0F;
    }

    /**
     * Applies an unsigned integer element to the state. The ids with a "not supported" message
     * accept only the one value or range they check and throw otherwise. Unknown ids and unmapped
     * values are ignored.
     */
    public void onIntegerElement(int id, long value) throws AuthException {
        MatroskaState state = (MatroskaState) this.delegate;
        if (id != 240) {
            if (id != 241) {
                if (id != 20529) {
                    if (id != 20530) {
                        switch (id) {
                            case 131: {
                                // The raw track type is remapped: 1 becomes 2, 2 becomes 1, 17
                                // becomes 3, 33 becomes 5, and anything else becomes -1.
                                int trackType = (int) value;
                                if (trackType != 1) {
                                    if (trackType != 2) {
                                        if (trackType != 17) {
                                            if (trackType != 33) {
                                                state.assertInTrackElement(id);
                                                state.currentTrack.type = -1;
                                                return;
                                            }
                                            state.assertInTrackElement(id);
                                            state.currentTrack.type = 5;
                                            return;
                                        }
                                        state.assertInTrackElement(id);
                                        state.currentTrack.type = 3;
                                        return;
                                    }
                                    state.assertInTrackElement(id);
                                    state.currentTrack.type = 1;
                                    return;
                                }
                                state.assertInTrackElement(id);
                                state.currentTrack.type = 2;
                                return;
                            }
                            case 136:
                                state.assertInTrackElement(id);
                                state.currentTrack.flagDefault = value == 1L;
                                return;
                            case 155:
                                state.sampleTimeUs = state.scaleTimecode(value);
                                return;
                            case 159:
                                state.assertInTrackElement(id);
                                state.currentTrack.channelCount = (int) value;
                                return;
                            case 176:
                                state.assertInTrackElement(id);
                                state.currentTrack.width = (int) value;
                                return;
                            case 179:
                                if (!state.sentSeekMap) {
                                    state.assertMasterElement(id);
                                    state.cueTimeUs = state.scaleTimecode(value);
                                    return;
                                }
                                break;
                            case 186:
                                state.assertInTrackElement(id);
                                state.currentTrack.height = (int) value;
                                return;
                            case 215:
                                state.assertInTrackElement(id);
                                state.currentTrack.colorXChroma = (int) value;
                                return;
                            case 231:
                                state.clusterTimeUs = state.scaleTimecode(value);
                                return;
                            case 238:
                                state.blockAdditionIdParsed = (int) value;
                                return;
                            case 247:
                                if (!state.sentSeekMap) {
                                    state.assertMasterElement(id);
                                    state.cueTrackNumber = (int) value;
                                    return;
                                }
                                break;
                            case 251:
                                state.inBlock = true;
                                return;
                            case 16871:
                                state.assertInTrackElement(id);
                                state.currentTrack.flipVideo = (int) value;
                                return;
                            case 16980:
                                if (value != 3L) {
                                    throw AuthException.create(null, "ContentCompAlgo " + value + " not supported");
                                }
                                break;
                            case 17029:
                                if (value < 1L || value > 2L) {
                                    throw AuthException.create(null, "DocTypeReadVersion " + value + " not supported");
                                }
                                break;
                            case 17143:
                                if (value != 1L) {
                                    throw AuthException.create(null, "EBMLReadVersion " + value + " not supported");
                                }
                                break;
                            case 18401:
                                if (value != 5L) {
                                    throw AuthException.create(null, "ContentEncAlgo " + value + " not supported");
                                }
                                break;
                            case 18408:
                                if (value != 1L) {
                                    throw AuthException.create(null, "AESSettingsCipherMode " + value + " not supported");
                                }
                                break;
                            case 21420:
                                // The stored position is relative to the segment's content start,
                                // so it is offset by it. For example, 100 with a segment starting
                                // at 4000 gives 4100.
                                state.seekEntryPosition = value + state.segmentContentPosition;
                                return;
                            case 21432: {
                                int mode = (int) value;
                                state.assertInTrackElement(id);
                                // Stereo mode values are remapped as 0 to 0, 1 to 2, 3 to 1 and 15
                                // to 3. Other values leave the field unchanged.
                                if (mode != 0) {
                                    if (mode != 1) {
                                        if (mode != 3) {
                                            if (mode != 15) {
                                                break;
                                            }
                                            state.currentTrack.stereoMode = 3;
                                            return;
                                        }
                                        state.currentTrack.stereoMode = 1;
                                        return;
                                    }
                                    state.currentTrack.stereoMode = 2;
                                    return;
                                }
                                state.currentTrack.stereoMode = 0;
                                return;
                            }
                            case 21680:
                                state.assertInTrackElement(id);
                                state.currentTrack.displayWidth = (int) value;
                                return;
                            case 21682:
                                state.assertInTrackElement(id);
                                state.currentTrack.displayUnit = (int) value;
                                return;
                            case 21690:
                                state.assertInTrackElement(id);
                                state.currentTrack.displayHeight = (int) value;
                                return;
                            case 21930:
                                state.assertInTrackElement(id);
                                state.currentTrack.flagOriginal = value == 1L;
                                return;
                            case 21938: {
                                state.assertInTrackElement(id);
                                TrackDetails currentTrack = state.currentTrack;
                                currentTrack.hasColorInfo = true;
                                currentTrack.colorCode = (int) value;
                                return;
                            }
                            case 21998:
                                state.assertInTrackElement(id);
                                state.currentTrack.maxBlockAdditionId = (int) value;
                                return;
                            case 22186:
                                state.assertInTrackElement(id);
                                state.currentTrack.codecDelayNs = value;
                                return;
                            case 22203:
                                state.assertInTrackElement(id);
                                state.currentTrack.seekPreRollNs = value;
                                return;
                            case 25188:
                                state.assertInTrackElement(id);
                                state.currentTrack.audioBitDepth = (int) value;
                                return;
                            case 30114:
                                state.sampleDurationByteCount = value;
                                return;
                            case 30321: {
                                state.assertInTrackElement(id);
                                int projection = (int) value;
                                if (projection != 0) {
                                    if (projection != 1) {
                                        if (projection != 2) {
                                            if (projection != 3) {
                                                break;
                                            }
                                            state.currentTrack.projectionType = 3;
                                            return;
                                        }
                                        state.currentTrack.projectionType = 2;
                                        return;
                                    }
                                    state.currentTrack.projectionType = 1;
                                    return;
                                }
                                state.currentTrack.projectionType = 0;
                                return;
                            }
                            case 2352003:
                                state.assertInTrackElement(id);
                                state.currentTrack.defaultSampleDuration = (int) value;
                                return;
                            case 2807729:
                                state.timecodeScale = value;
                                return;
                            default:
                                switch (id) {
                                    case 21945: {
                                        state.assertInTrackElement(id);
                                        int range = (int) value;
                                        // Range 1 is stored as 2 and range 2 as 1. Other values
                                        // are ignored.
                                        if (range != 1) {
                                            if (range != 2) {
                                                break;
                                            }
                                            state.currentTrack.colorRange = 1;
                                            return;
                                        }
                                        state.currentTrack.colorRange = 2;
                                        return;
                                    }
                                    case 21946: {
                                        state.assertInTrackElement(id);
                                        int colorSpace = FieldMappings.mapMatrixCoefficients((int) value);
                                        // Values the mapping does not recognise (-1) leave the
                                        // previous color space in place.
                                        if (colorSpace != -1) {
                                            state.currentTrack.colorSpace = colorSpace;
                                            return;
                                        }
                                        break;
                                    }
                                    case 21947: {
                                        state.assertInTrackElement(id);
                                        state.currentTrack.hasColorInfo = true;
                                        int colorTransfer = FieldMappings.mapRange((int) value);
                                        if (colorTransfer != -1) {
                                            state.currentTrack.colorTransfer = colorTransfer;
                                            return;
                                        }
                                        break;
                                    }
                                    case 21948:
                                        state.assertInTrackElement(id);
                                        state.currentTrack.maxContentLuminance = (int) value;
                                        return;
                                    case 21949:
                                        state.assertInTrackElement(id);
                                        state.currentTrack.maxFrameAverageLuminance = (int) value;
                                        return;
                                    default:
                                        break;
                                }
                                break;
                        }
                    } else if (value != 1L) {
                        throw AuthException.create(null, "ContentEncodingScope " + value + " not supported");
                    }
                } else if (value != 0L) {
                    throw AuthException.create(null, "ContentEncodingOrder " + value + " not supported");
                }
            } else if (!state.sentSeekMap) {
                state.assertMasterElement(id);
                // Only the first value inside a cue point is kept. Later ones are ignored until
                // the next reset to -1.
                if (state.cueClusterPosition == -1L) {
                    state.cueClusterPosition = value;
                    return;
                }
            }
        } else if (!state.sentSeekMap) {
            state.assertMasterElement(id);
            if (state.cueRelativePosition == -1L) {
                state.cueRelativePosition = value;
            }
        }
    }

    @Override
    public void waitUntilQueued() {}

    public void notifyVisibilityChanged(View view, int visibility, boolean isVisible) {
        // The platform call exists only from API 27, so earlier versions skip it.
        if (Build.VERSION.SDK_INT >= 27) {
            ((AutofillManager) this.delegate).notifyViewVisibilityChanged(view, visibility, isVisible);
        }
    }

    public v_2 getTrackOutput() {
        return (v_2) this.delegate;
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) this.delegate).setParameters(bundle);
    }

    @Override
    public void onConnected(int i) {
        new WirelessLinkListener((ConnectionManager) this.delegate).onConnected(i);
    }

    @Override
    public void onDisconnected(int i) {
        new WirelessLinkListener((ConnectionManager) this.delegate).onDisconnected(i);
    }

    public void addNode(LayoutNodeRef layoutNodeRef) {
        if (!layoutNodeRef.getIsAttached()) {
            Preconditions.checkState("DepthSortedSet.add called on an unattached node");
        }
        ((LayoutNodeSet) this.delegate).add(layoutNodeRef);
    }

    public void addHeader(String name, String value) {
        CharSplitStrategy charSplitStrategy = (CharSplitStrategy) this.delegate;
        // Names are normalised by h_2.for_ and values are trimmed. Repeated names keep every value
        // in insertion order.
        String headerName = h_2.for_(name.trim());
        String headerValue = value.trim();
        charSplitStrategy.getClass();
        Checks.checkEntry(headerName, headerValue);
        q_2 headerMap = (q_2) charSplitStrategy.map;
        // The header map is created on first use.
        if (headerMap == null) {
            headerMap = q_2.for_();
            charSplitStrategy.map = headerMap;
        }
        ArrayBuilder values = (ArrayBuilder) headerMap.get(headerName);
        if (values == null) {
            c0_2 emptyIterator = e0_2.this_;
            Checks.checkCapacity(4, "expectedSize");
            // Each new header name starts with a list sized for 4 values.
            values = new ImmutableListBuilder(4);
            q_2 currentMap = (q_2) charSplitStrategy.map;
            if (currentMap == null) {
                currentMap = q_2.for_();
                charSplitStrategy.map = currentMap;
            }
            currentMap.put(headerName, values);
        }
        values.add(headerValue);
    }

    public UUID getDrmSchemeUuid() {
        return Uuids.SCHEME_UUID;
    }

    @Override
    public void shutdown() {}

    @Override
    public void start() {}

    /**
     * Kind 14 picks a segment by index. Kind 15 returns its single segment for any index. Other
     * kinds return the delegate itself.
     */
    public CurvePoint getSampleDrop(int index) {
        switch (this.kind) {
            case 14:
                return ((SplineSegment[]) this.delegate)[index];
            case 15:
                return (SplineSegment) this.delegate;
            default:
                return (CurvePoint) this.delegate;
        }
    }

    @Override
    public Curve computeEndVelocity(Curve initialValue, Curve targetValue, Curve initialVelocity) {
        return ((OsdProtocolParser) this.delegate).computeEndVelocity(initialValue, targetValue, initialVelocity);
    }

    public void setListener(ClockTracker clockTracker) {
        MapLifecycleController mapLifecycleController = (MapLifecycleController) this.delegate;
        mapLifecycleController.delegateHolder = clockTracker;
        // Every held resource is released before the stack is cleared, and the saved state is
        // dropped, so nothing from before the new listener survives.
        Iterator iterator = mapLifecycleController.lifecycleStack.iterator();
        while (iterator.hasNext()) {
            ((Releasable) iterator.next()).release();
        }
        mapLifecycleController.lifecycleStack.clear();
        mapLifecycleController.savedState = null;
    }

    @Override
    public void onLoadCompleted(a_2 loadable, long loadStartMs, long loadDurationMs, boolean released) {
        RtspSampleQueue queue = (RtspSampleQueue) loadable;
    }

    @Override
    public void onPrepared() {
        RtspSession rtspSession = (RtspSession) this.delegate;
        rtspSession.handler.post(new RtspRunnable(rtspSession, 1));
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 9:
                return ((LayoutNodeSet) this.delegate).toString();
            case 25:
                return "RtspHead{mNodeList=" + (LinkedList) this.delegate + "}";
            default:
                return super.toString();
        }
    }

    public int getChannelCount() {
        return 1;
    }

    @Override
    public void queueSecureInputBuffer2(int index, CryptoHolder cryptoHolder, long presentationTimeUs, int flags) {
        ((MediaCodec) this.delegate).queueSecureInputBuffer(index, 0, cryptoHolder.cryptoInfo, presentationTimeUs, flags);
    }

    public DecoderInfo getDecoderInfo() {
        return null;
    }

    @Override
    public void onLoadSucceeded(a_2 loadable, long loadStartMs, long loadDurationMs) {
        RtspSampleQueue queue = (RtspSampleQueue) loadable;
        RtspSession rtspSession = (RtspSession) this.delegate;
        long bufferedPositionUs = rtspSession.getBufferedPositionUs();
        ArrayList trackEntries = rtspSession.trackEntries;
        // A buffered position of 0 means nothing was loaded. It ends the session only before it
        // started, and skips the entry cancel and client state change.
        if (bufferedPositionUs == 0L) {
            if (!rtspSession.started) {
                RtspSession.finishSession(rtspSession);
            }
            return;
        }
        for (int i = 0; i < trackEntries.size(); i++) {
            RtspTrackEntry entry = (RtspTrackEntry) trackEntries.get(i);
            // Only the first entry owning this queue is cancelled.
            if (entry.track.queue == queue) {
                entry.cancel();
                break;
            }
        }
        rtspSession.client.state = 1;
    }

    public DelegatingAdapterMovedCases(boolean z) {
        this.kind = 6;
        this.delegate = new AtomicBoolean(z);
    }

    public DelegatingAdapterMovedCases(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    public DelegatingAdapterMovedCases(int i) {
        this.kind = i;
        switch (i) {
            case 19: {
                ValuesStore valuesStore = new ValuesStore();
                this.delegate = valuesStore;
                // The store is initialised only once. Entering a second time fails the assertion.
                if (!valuesStore.composing) {
                    if (valuesStore.entered) {
                        Asserts.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    valuesStore.init();
                    valuesStore.entered = true;
                }
                return;
            }
            case 22:
                this.delegate = new CharSplitStrategy(6);
                return;
            // Kind 25 leaves the delegate null until it is set elsewhere.
            case 25:
                return;
            default:
                this.delegate = new LayoutNodeSet(LayoutNodes.comparator);
                return;
        }
    }

    /**
     * Headers are added in a fixed order: User-Agent, then CSeq. Session is added only when a
     * session is given.
     */
    public DelegatingAdapterMovedCases(String userAgent, String session, int sequence) {
        this(22);
        addHeader("User-Agent", userAgent);
        addHeader("CSeq", String.valueOf(sequence));
        if (session != null) {
            addHeader("Session", session);
        }
    }

    public DelegatingAdapterMovedCases(TextView view) {
        this.kind = 27;
        this.delegate = new TextViewHolder(view);
    }

    public DelegatingAdapterMovedCases(EditText editText) {
        this.kind = 26;
        this.delegate = new TaggedHolder(editText);
    }

    public DelegatingAdapterMovedCases(long[] values) {
        this.kind = 5;
        w_2 list;
        if (values != null) {
            // The input is copied, so later changes to the caller's array do not reach the list. A
            // null input gives an empty list with capacity 16.
            long[] copy = Arrays.copyOf(values, values.length);
            list = new w_2(copy.length);
            int size = list.new_;
            if (size < 0) {
                Failures.raise("");
                throw null;
            }
            if (copy.length != 0) {
                int required = copy.length + size;
                long[] content = list.for_;
                if (content.length < required) {
                    // When capacity is short, it grows to the larger of the needed size or 1.5
                    // times the current length.
                    list.for_ = Arrays.copyOf(content, Math.max(required, content.length * 3 / 2));
                }
                long[] target = list.for_;
                int currentSize = list.new_;
                if (size != currentSize) {
                    ByteArrays.copyInto(target, target, copy.length + size, size, currentSize);
                }
                ByteArrays.copyInto(copy, target, size, 0, copy.length);
                list.new_ += copy.length;
            }
        } else {
            list = new w_2(16);
        }
        this.delegate = list;
    }

    public DelegatingAdapterMovedCases(float f, float f2, Curve curve) {
        this.kind = 17;
        int[] defaults = SplineFactory.defaults;
        // With a curve, there is one spline segment per curve element. Without one, there is a
        // single segment with the fixed 0.01 value.
        DelegatingAdapterMovedCases delegatingAdapter = curve != null ? new DelegatingAdapterMovedCases(curve, f, f2) : new DelegatingAdapterMovedCases(f, f2);
        this.delegate = new OsdProtocolParser(delegatingAdapter);
    }

    public DelegatingAdapterMovedCases(Curve curve, float f, float f2) {
        this.kind = 14;
        int size = curve.size();
        SplineSegment[] splineSegments = new SplineSegment[size];
        for (int i = 0; i < size; i++) {
            splineSegments[i] = new SplineSegment(f, f2, curve.get(i));
        }
        this.delegate = splineSegments;
    }

    public DelegatingAdapterMovedCases(float f, float f2) {
        this.kind = 15;
        this.delegate = new SplineSegment(f, f2, 0.01F);
    }
}
